/*
 * Shows one list of countries, its kind chosen by an int list type read from the fragment
 * arguments, and routes row actions to a host listener, a detail screen, analytics or the view
 * model. onViewCreated runs three base-class hooks in a fixed order: onHideProgress sets the
 * header title, onShowErrorState builds the RecyclerView layout and adapter, and onShowProgress
 * subscribes to view-model LiveData that feeds the adapter. Each data emission reapplies the
 * stored query and goes through onEmptyChanged, which toggles the section, tells the host and may
 * start a sync. Views are looked up through a per-view cache that onDestroyView clears.
 */
package com.caldenor.android.ui.frags;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.caldenor.android.R;
import com.caldenor.android.services.get.SyncService;
import com.caldenor.android.services.post.AnalyticService;
import com.caldenor.android.ui.activities.ExploreCountryActivity;

import app.resource.ids.ResourceIds;
import app.db.entity.SourceModel;
import app.viewmodel.SourceViewModel;
import app.adapter.CountryAdapter;
import app.fragments.BaseFragment;
import app.ui.base.BaseListener;
import app.model.ActionType;
import app.util.validation.Validations;

import app.feedback.ToastHelper;

import java.util.HashMap;
import java.util.List;

/**
 * Country's Fragment
 */
public final class CountryFrag extends BaseFragment {
    /**
     * The single shared instance that holds the factory; the static newInstance below delegates to
     * it.
     */
    public static final Companion Companion = new Companion();

    /**
     * Read in onCreate from the argument key "11". It stays 0 when the fragment has no arguments
     * and becomes 3 when arguments exist without that key. It selects the layout direction, the
     * title, the data source and how row actions are handled.
     */
    private int listType;
    private CountryAdapter adapter;
    private BaseListener listeners;
    private LinearLayout parentLayout;
    /**
     * The last filter text given to setQuery. It is reapplied on every data emission, and while it
     * is set no analytics event is started for explores.
     */
    private String query;
    /**
     * Lookups keyed by view id. The map is created lazily in findCachedViewById and emptied in
     * onDestroyView, so an id never resolves to a view from a destroyed hierarchy.
     */
    private HashMap<Integer, View> viewCache;
    private SourceViewModel viewModel;

    /**
     * Receives row actions from the adapter that onShowErrorState builds.
     */
    private final BaseListener adapterListener = new BaseListener() {
        @Override
        public void onItemAction(Object object, ActionType actionType) {
            super.onItemAction(object, actionType);

            SourceModel source = (SourceModel) object;

            // Type 4 only hands the tapped source to the host through onItemEvent. It skips the
            // explore, toast, save and onItemAction steps.
            if (listType == 4) {
                if (Validations.isNotNull(listeners)) {
                    listeners.onItemEvent(source);
                }
            } else {
                if (actionType == ActionType.ACTION_EXPLORE) {
                    // Analytics starts only for explores made with no query set, as judged by
                    // Validations.isNotNull.
                    if (!Validations.isNotNull(query)) {
                        AnalyticService.Companion.start(
                                CountryFrag.this.getContext(),
                                4,
                                "3",
                                source.getCountryId()
                        );
                    }
                    // The tapped source goes to ExploreCountryActivity as the extra "13".
                    CountryFrag.this.startActivity(
                            new Intent(CountryFrag.this.getContext(), ExploreCountryActivity.class).putExtra(
                                    "13", source
                            )
                    );
                } else {
                    // The toast reads the shortlist flag already on the source, so it reports the
                    // new state; the action is 1 (success) when shortlisted and 0 (error) when
                    // removed.
                    ToastHelper.getInstance()
                            .showToast(
                                    CountryFrag.this.getActivity(), source.isShortlist()
                                            ? CountryFrag.this.getString(R.string.string_toast_successful_shortlist)
                                            : CountryFrag.this.getString(R.string.string_toast_successful_shortlist_removed),
                                    source.isShortlist() ? 1 : 0
                            );
                    // Persists the source, with the shortlist flag it carries, through the lazily
                    // created view model.
                    getViewModel().saveSource(source);
                }
                // Outside type 4, the host hears of every action, explore or not, after the local
                // handling is done.
                if (Validations.isNotNull(listeners)) {
                    listeners.onItemAction(source, actionType);
                }
            }
        }
    };

    /**
     * Created on first use because the listener and clearList may need it before onShowProgress.
     */
    private SourceViewModel getViewModel() {
        if (viewModel == null) {
            viewModel = ViewModelProviders.of(this).get(SourceViewModel.class);
        }
        return viewModel;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        clearViewCache();
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater,
            ViewGroup container,
            Bundle savedInstanceState
    ) {
        return inflater.inflate(R.layout.frag_country, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Kept for onEmptyChanged, which hides or shows this section.
        parentLayout = view.findViewById(R.id.id_parent);
        // Order matters: onShowErrorState must create the adapter before onShowProgress
        // subscribes, because the type 7 and 9 observer uses that adapter directly.
        onHideProgress();
        onShowErrorState();
        onShowProgress();
    }

    public final void setListeners(BaseListener listeners) {
        this.listeners = listeners;
    }

    /**
     * Called before the view exists, the query is only stored; the adapter built later applies it
     * when its rows arrive.
     */
    public final void setQuery(String query) {
        this.query = query;
        if (adapter != null) {
            adapter.filter(query);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (Validations.isNotNull(getArguments())) {
            // A missing key gives type 3, which is neither 0 nor 4 and falls outside 7 to 10, so
            // the list scrolls horizontally under the title "Listed Countries".
            listType = getArguments().getInt("11", 3);
        }
    }

    /**
     * Returns the view for an id and searches the current root only on a cache miss. It returns
     * null without caching anything while the fragment has no view. A null lookup result is
     * stored, but because get then returns null, that id is searched again the next time.
     */
    public View findCachedViewById(int id) {
        if (viewCache == null) {
            viewCache = new HashMap<>();
        }
        View cachedView = viewCache.get(id);
        if (cachedView == null) {
            View rootView = getView();
            if (rootView == null) {
                return null;
            }
            cachedView = rootView.findViewById(id);
            viewCache.put(id, cachedView);
        }

        return cachedView;
    }

    /**
     * isEmpty is true when the list is empty or null. It hides the section and reports position 4
     * to the listener.
     */
    @Override
    public void onEmptyChanged(boolean isEmpty) {
        super.onEmptyChanged(isEmpty);

        if (parentLayout != null) {
            parentLayout.setVisibility(isEmpty ? View.GONE : View.VISIBLE);
        }

        if (Validations.isNotNull(listeners)) {
            listeners.onItemPosition(isEmpty, 4);
        }

        // Only the vertical types 0 and 4 start SyncService when the list is empty, and each empty
        // emission starts it again.
        if (isEmpty && (listType == 4 || listType == 0)) {
            // fetch the latest data
            SyncService.start(getContext());
        }
    }

    @Override
    public void clearViewCache() {
        if (viewCache != null) {
            viewCache.clear();
        }
    }

    @Override
    public void onShowErrorState() {
        super.onShowErrorState();

        // Types 4 and 0 scroll vertically. Any other type, for example 7, gets a horizontal row
        // that is not reversed.
        if (listType == 4 || listType == 0) {
            ((RecyclerView) findCachedViewById(ResourceIds.id_recycler_view)).setLayoutManager(new LinearLayoutManager(getContext()));
        } else {
            ((RecyclerView) findCachedViewById(ResourceIds.id_recycler_view)).setLayoutManager(
                    new LinearLayoutManager(
                            getContext(),
                            LinearLayoutManager.HORIZONTAL,
                            false
                    )
            );
        }

        ((RecyclerView) findCachedViewById(ResourceIds.id_recycler_view)).setNestedScrollingEnabled(false);


        // setQuery and both observers read this field, so they act on the adapter attached here.
        adapter = new CountryAdapter(listType, adapterListener);
        ((RecyclerView) findCachedViewById(ResourceIds.id_recycler_view)).setAdapter(adapter);
    }

    @Override
    public void onHideProgress() {
        super.onHideProgress();

        // Makes the header visible and titles it by list type: types 7 to 10 get specific names,
        // and any other type gets "Listed Countries".
        findCachedViewById(ResourceIds.id_parent_header).setVisibility(View.VISIBLE);
        String title;
        switch (listType) {
            case 7:
                title = "Trending Countries";
                break;
            case 8:
                title = "Viewed Countries";
                break;
            case 9:
                title = "Mostly Used Countries";
                break;
            case 10:
                title = "Shortlisted Countries";
                break;
            default:
                title = "Listed Countries";
                break;
        }
        ((TextView) findCachedViewById(ResourceIds.id_text)).setText(title);
    }

    @Override
    public void onShowProgress() {
        super.onShowProgress();

        // Types 7 and 9 subscribe to a shared sources stream and then ask the view model for a
        // page of that type. Other types observe a stream built for their own type.
        if (listType == 7 || listType == 9) {
            LiveData data = getViewModel().getSourcesLive();
            if (data != null) {
                // Bound to the view lifecycle, so the subscription ends with the view, and a
                // recreated view subscribes again through onViewCreated.
                data.observe(getViewLifecycleOwner(), new Observer<List<SourceModel>>() {
                    @Override
                    public void onChanged(List<SourceModel> sources) {
                        adapter.setCountries(sources);
                        // A query stored before this adapter existed applies to its rows too.
                        adapter.filter(query);

                        onEmptyChanged(Validations.isNullOrEmptyCollection(sources));
                    }
                });
            }

            getViewModel().fetchPage(listType);
        } else {
            getViewModel().observeSources(listType).observe(
                    getViewLifecycleOwner(),
                    new Observer<List<SourceModel>>() {
                        @Override
                        public void onChanged(List<SourceModel> sources) {
                            if (adapter != null) {
                                adapter.setCountries(sources);
                                adapter.filter(query);
                            }

                            onEmptyChanged(Validations.isNullOrEmptyCollection(sources));
                        }
                    });
        }
    }

    /**
     * Type 8 clears the recent stamps, and other types clear the shortlist.
     */
    public final void clearList() {
        if (listType == 8)
            getViewModel().clearRecent();
        else
            getViewModel().clearShortlist();
    }

    /**
     * The companion's newInstance, for Kotlin callers (they reach the nested class, not the field,
     * under the name Companion).
     */
    public static CountryFrag newInstance(int listType) {
        return Companion.newInstance(listType);
    }

    public static final class Companion {
        /**
         * Private, so the static Companion field is the only instance.
         */
        private Companion() {
        }

        /**
         * Stores listType under the key "11", which onCreate reads back.
         */
        public final CountryFrag newInstance(int listType) {
            CountryFrag fragment = new CountryFrag();
            Bundle args = new Bundle();
            args.putInt("11", listType);
            fragment.setArguments(args);

            return fragment;
        }
    }
}
