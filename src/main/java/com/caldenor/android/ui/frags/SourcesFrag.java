/*
 * Shows ChannelModel items for one display mode in a grid or a horizontal row, with a titled
 * header, text filtering and a sync request when some modes come up empty. newInstance stores the
 * mode under key "11", and onCreate reads it. onViewCreated finds the parent layout, then calls
 * onShowErrorState to build the RecyclerView and TopicAdapter, onShowProgress to obtain
 * BannerViewModel and observe its LiveData, and onHideProgress to set the header title. Each
 * emission replaces the adapter's items and calls onEmptyChanged. Item actions open
 * ExploreSourceActivity or save through the view model, and each is passed on to the outer
 * listener when one is set.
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
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.caldenor.android.R;
import com.caldenor.android.services.get.SyncService;
import com.caldenor.android.services.post.AnalyticService;
import com.caldenor.android.ui.activities.ExploreSourceActivity;

import app.resource.ids.ResourceIds;
import app.db.entity.ChannelModel;
import app.db.entity.SourceModel;
import app.viewmodel.BannerViewModel;
import app.adapter.TopicAdapter;
import app.fragments.BaseFragment;
import app.ui.base.BaseListener;
import app.model.ActionType;
import app.util.validation.Validations;

import java.util.HashMap;
import java.util.List;
import java.util.Objects;

public final class SourcesFrag extends BaseFragment {

    public static final Factory factory = new Factory();
    private TopicAdapter adapter;
    /**
     * The last text passed to search. When it is non-empty, an explore tap also starts
     * AnalyticService with the item's source id.
     */
    private String query;
    /**
     * Found directly in onViewCreated rather than through the cache; onEmptyChanged checks it for
     * null.
     */
    private LinearLayout parentLayout;
    /**
     * Defaults to 3, so a fragment with no arguments gets the grid, the "Listed Sources" title and
     * a sync when empty. onCreate overwrites it, again with 3 when the key is missing.
     */
    private int displayMode = 3;

    private BannerViewModel viewModel;
    private BaseListener listener;
    private HashMap<Integer, View> viewCache;

    /**
     * Only ACTION_EXPLORE and ACTION_UPDATE do local work. Every action type, including any
     * others, is still forwarded to listener if one is set.
     */
    private final BaseListener itemListener = new BaseListener() {
        @Override
        public void onItemAction(Object object, ActionType actionType) {

            super.onItemAction(object, actionType);
            ChannelModel item = (ChannelModel) object;

            if (actionType == ActionType.ACTION_EXPLORE) {
                if (!Validations.isNullOrEmptyString(query)) {
                    // Sends analytics only while a search query is non-empty, with 3 and "3"
                    // passed as they stand.
                    AnalyticService.Companion.start(Objects.requireNonNull(getContext()), 3, "3", item.getSourceId());
                }

                Intent intent = new Intent(getContext(), ExploreSourceActivity.class);
                intent.putExtra("13", item);
                startActivity(intent);
            }else if (actionType == ActionType.ACTION_UPDATE) {
                if (viewModel != null) {
                    // Skipped until onShowProgress has created the view model.
                    viewModel.saveBanner(item);
                }
            }
            if (Validations.isNotNull(listener)) {
                listener.onItemAction(item, actionType);
            }
        }
    };


    @Override
    public void onDestroyView() {

        super.onDestroyView();
        clearViewCache();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        return inflater.inflate(R.layout.frag_source, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {

        super.onViewCreated(view, savedInstanceState);

        // Looked up before the three setup calls so that onEmptyChanged can use it once data
        // arrives.
        parentLayout = view.findViewById(R.id.id_parent);

        // The adapter must be built before onShowProgress, whose observers call adapter.setItems
        // without a check. The header title is set last.
        onShowErrorState();
        onShowProgress();
        onHideProgress();
    }

    public final void setListener(BaseListener listeners) {
        listener = listeners;
    }

    /**
     * Stores the query even before the adapter exists, but filtering happens only once
     * onShowErrorState has built the adapter. The stored value also decides whether itemListener
     * sends analytics.
     */
    public final void search(String query) {

        this.query = query;

        if (Validations.isNotNull(adapter)) {
            adapter.filter(query);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (Validations.isNotNull(getArguments())) {
            displayMode = getArguments().getInt("11", 3);
        }
    }

    // Looks a view up once and keeps it until clearViewCache is called
    public View findCachedViewById(int id) {
        if (viewCache == null) {
            viewCache = new HashMap<>();
        }
        View view = viewCache.get(id);
        if (view == null) {
            View root = getView();
            // Returns null before the view exists. A null lookup result is stored, yet the next
            // call looks it up again because get returns null for it.
            if (root == null) {
                return null;
            }
            view = root.findViewById(id);
            viewCache.put(id, view);
        }
        return view;
    }

    @Override
    public void onEmptyChanged(boolean isEmpty) {

        super.onEmptyChanged(isEmpty);

        // Hides the section for a null or empty list. The null check covers a call made before
        // onViewCreated has found the layout.
        if (Validations.isNotNull(parentLayout)) {
            parentLayout.setVisibility(isEmpty ? View.GONE : View.VISIBLE);
        }
        if (Validations.isNotNull(listener)) {
            // Reports emptiness with the tag 3; CategoryFrag uses 2.
            listener.onItemPosition(isEmpty, 3);
        }
        // an empty list in these modes triggers a new sync
        if (isEmpty && (displayMode == 3 || displayMode == 0)) {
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

        RecyclerView recyclerView = (RecyclerView) findCachedViewById(ResourceIds.id_recycler_view);
        // Mode 3 lays items out in a three-column grid; any other mode uses one horizontal row.
        if (displayMode == 3) {
            recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 3));
        }else recyclerView.setLayoutManager(new LinearLayoutManager(getContext(),LinearLayoutManager.HORIZONTAL,false));

        recyclerView.setNestedScrollingEnabled(false);
        adapter = new TopicAdapter(displayMode,itemListener);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onShowProgress() {
        super.onShowProgress();
        viewModel = ViewModelProviders.of(this).get(BannerViewModel.class);
        // Modes 7 and 9 use the shared banners LiveData together with an explicit page fetch.
        // Other modes observe the per-mode LiveData from observeBanners, and a null result leaves
        // the list unobserved.
        if (displayMode != 7 && displayMode != 9) {
            if (viewModel != null) {
                LiveData<List<ChannelModel>> bannersLiveData = viewModel.observeBanners(displayMode);
                if (bannersLiveData != null) {
                    bannersLiveData.observe(getViewLifecycleOwner(), new Observer<List<ChannelModel>>() {
                        @Override
                        public final void onChanged(List<ChannelModel> items) {
                            // Null or empty lists still reach the adapter before onEmptyChanged
                            // hides the section.
                            adapter.setItems(items);
                            onEmptyChanged(Validations.isNullOrEmptyCollection(items));
                        }
                    });
                }
            }
        } else {

            LiveData<List<ChannelModel>> bannersLiveData;
            if (viewModel != null) {
                bannersLiveData = viewModel.getBannersLive();
                if (bannersLiveData != null) {
                    bannersLiveData.observe(getViewLifecycleOwner(), new Observer<List<ChannelModel>>() {
                        @Override
                        public final void onChanged(List<ChannelModel> items) {
                            adapter.setItems(items);
                            onEmptyChanged(Validations.isNullOrEmptyCollection(items));
                        }
                    });
                }
            }

            if (viewModel != null) {
                // Called even when getBannersLive returned null and no observer was attached.
                viewModel.fetchPage(displayMode);
            }
        }
    }

    @Override
    public void onHideProgress() {

        super.onHideProgress();

        // Unlike in CategoryFrag, the header is never hidden here. Unknown modes get the "Listed
        // Sources" title instead of an empty one.
        findCachedViewById(ResourceIds.id_parent_header).setVisibility(View.VISIBLE);

        String title;
        // Modes 7 to 10 map to their own titles; mode 3 and every other value fall to the default.
        switch (displayMode) {
            case 10:
                title = "Shortlisted Sources";
                break;
            case 7:
                title = "Top Sources";
                break;
            case 9:
                title = "Mostly Used Sources";
                break;
            case 8:
                title = "Viewed Sources";
                break;

            default:
                title = "Listed Sources";
        }

        ((TextView) findCachedViewById(ResourceIds.id_text)).setText(title);
    }

    public final void clearList() {

        // Mode 8 clears the recent stamps, while other modes clear the shortlist. Nothing happens
        // until onShowProgress has set viewModel.
        if (displayMode == 8) {
            if (Validations.isNotNull(viewModel)) {
                viewModel.clearRecent();
            }
        } else {
            if (Validations.isNotNull(viewModel)) {
                viewModel.clearShortlist();
            }
        }
    }

    public static final class Factory {

        private Factory() {}

        /**
         * Same as the single-argument form, plus the source stored as a Parcelable under key "13".
         */
        public final SourcesFrag newInstance(int segmentType, SourceModel source) {
            SourcesFrag frag = new SourcesFrag();
            Bundle bundle = new Bundle();
            bundle.putParcelable("13", source);
            bundle.putInt("11", segmentType);
            frag.setArguments(bundle);
            return frag;
        }

        /**
         * Stores only segmentType under key "11", which onCreate reads.
         */
        public final SourcesFrag newInstance(int segmentType) {
            SourcesFrag frag = new SourcesFrag();
            Bundle bundle = new Bundle();
            bundle.putInt("11", segmentType);
            frag.setArguments(bundle);
            return frag;
        }
    }
}
