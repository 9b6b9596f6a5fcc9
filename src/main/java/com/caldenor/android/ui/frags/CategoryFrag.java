/*
 * Shows a list of Category items for one display mode, with a titled header and a hook that
 * reports whether the list is empty. newInstance stores the mode under key "11", and onCreate
 * reads it back. onViewCreated runs three steps in order: onShowErrorState builds the RecyclerView
 * and adapter, onHideProgress sets the header title, and onShowProgress obtains CategoryViewModel
 * and observes its LiveData. Each emission replaces the adapter's models and calls onEmptyChanged,
 * which hides the section and informs the outer listener.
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
import com.caldenor.android.ui.activities.ExploreCategoryActivity;

import app.resource.ids.ResourceIds;
import app.db.entity.Category;
import app.viewmodel.CategoryViewModel;
import app.adapter.CategoryAdapter;
import app.fragments.BaseFragment;
import app.ui.base.BaseListener;
import app.model.ActionType;
import app.util.validation.Validations;

import java.util.HashMap;
import java.util.List;
import java.util.Objects;

public final class CategoryFrag extends BaseFragment {

    public static final Factory factory = new Factory();
    private CategoryAdapter adapter;
    /**
     * Read once in onCreate. It stays 0 without arguments and becomes 3 when the bundle lacks the
     * key. It decides the layout orientation, the header title, the data source and what clearList
     * clears.
     */
    private int displayMode;

    /**
     * Set in onShowProgress and null before then, which is why clearList checks it.
     */
    private CategoryViewModel viewModel;
    /**
     * Optional outer receiver of empty-state reports; it may stay null, and onEmptyChanged checks
     * for that.
     */
    private BaseListener listener;
    private HashMap<Integer, View> viewCache;

    /**
     * Adapter callback. A tap opens ExploreCategoryActivity with the item under extra "13". An
     * action sends the item's category id, country id and shortlist flag to the view model.
     */
    private final BaseListener itemListener = new BaseListener() {
        @Override
        public void onItemEvent(Object object) {
            super.onItemEvent(object);
            Category item = (Category) object;
            startActivity(new Intent(getContext(), ExploreCategoryActivity.class).putExtra("13", item));
        }

        @Override
        public void onItemAction(Object object, ActionType actionType) {

            super.onItemAction(object, actionType);
            // The cast expects the adapter to pass only Category objects. A null country id makes
            // requireNonNull throw before subscribe runs.
            Category item = (Category) object;
            //deliver action item to update Category Item
            viewModel.subscribe(item.getCategoryId(), Objects.requireNonNull(item.getCountryId()), item.isShortlist());
        }
    };

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dropping cached views here stops the next onViewCreated from reaching views of the
        // destroyed hierarchy.
        clearViewCache();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.frag_category, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The order matters: the adapter must exist before onShowProgress attaches observers,
        // because they call adapter.setModels without a null check.
        onShowErrorState();
        onHideProgress();
        onShowProgress();
    }

    public final void setListener(BaseListener listeners) {
        listener = listeners;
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

        // Hides the whole parent section when the list is null or empty, and shows it otherwise.
        findCachedViewById(ResourceIds.id_parent).setVisibility(isEmpty ? View.GONE : View.VISIBLE);

        if (Validations.isNotNull(listener)) {
            // Reports emptiness with the tag 2; SourcesFrag makes the same call with 3.
            listener.onItemPosition(isEmpty, 2);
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
        // Mode 4 lists vertically; every other mode uses a single horizontal row.
        if (displayMode == 4) {
            recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        }else recyclerView.setLayoutManager(new LinearLayoutManager(getContext(),LinearLayoutManager.HORIZONTAL,false));

        adapter = new CategoryAdapter(displayMode,itemListener);
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onHideProgress() {

        super.onHideProgress();

        LinearLayout header = (LinearLayout) findCachedViewById(ResourceIds.id_parent_header);
        // Shown by default; the switch hides it again for modes that have no title.
        header.setVisibility(View.VISIBLE);

        String title;
        // Modes 7, 8, 9 and 10 get a title. Any other mode, such as 3 or 4, gets an empty title
        // and a hidden header.
        switch (displayMode) {
            case 10:
                title = "Shortlisted Categories";
                break;
            case 7:
                title = "Top Categories";
                break;
            case 9:
                title = "Mostly Used Categories";
                break;
            case 8:
                title = "Viewed Categories";
                break;

            default:
                title = "";
                header.setVisibility(View.GONE);
        }

        ((TextView) findCachedViewById(ResourceIds.id_text)).setText(title);
    }

    @Override
    public void onShowProgress() {
        super.onShowProgress();

        viewModel = ViewModelProviders.of(this).get(CategoryViewModel.class);
        // Modes 7 and 9 read the view model's shared categories LiveData and request a page with
        // fetchPage. All other modes observe the LiveData that observeCategories returns for their
        // mode.
        if (displayMode != 7 && displayMode != 9) {
            // Bound to the view lifecycle, so updates stop when the view is destroyed and a
            // recreated view registers its own observer.
            viewModel.observeCategories(displayMode).observe(getViewLifecycleOwner(), new Observer<List<Category>>() {

                @Override
                public final void onChanged(List<Category> items) {
                    adapter.setModels(items);
                    onEmptyChanged(Validations.isNullOrEmptyCollection(items));
                }

            });
        } else {
            LiveData<List<Category>> categoriesLiveData;
            if (viewModel != null) {
                categoriesLiveData = viewModel.getCategoriesLive();
                if (categoriesLiveData != null) {
                    categoriesLiveData.observe(getViewLifecycleOwner(), new Observer<List<Category>>() {

                        @Override
                        public final void onChanged(List<Category> items) {
                            adapter.setModels(items);
                            onEmptyChanged(Validations.isNullOrEmptyCollection(items));
                        }
                    });
                }
            }
            if (viewModel != null) {
                // Runs even when getCategoriesLive returned null and nothing is being observed.
                viewModel.fetchPage(displayMode);
            }
        }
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
         * Stores segmentType under key "11", the key that onCreate reads.
         */
        public final CategoryFrag newInstance(int segmentType) {
            CategoryFrag frag = new CategoryFrag();
            Bundle bundle = new Bundle();
            bundle.putInt("11", segmentType);
            frag.setArguments(bundle);
            return frag;
        }
    }
}
