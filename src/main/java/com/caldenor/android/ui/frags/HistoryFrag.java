/*
 * Shows the saved search history in a vertical list with a clear button and forwards row events to
 * a host listener. onViewCreated attaches the adapter built with the fragment, wires the clear
 * button, then fetches FavoriteViewModel and observes its searches. Each emission toggles the
 * section's visibility and refills the adapter. Views are looked up through an id cache that
 * onDestroyView empties.
 */
package com.caldenor.android.ui.frags;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.caldenor.android.R;

import app.resource.ids.ResourceIds;
import app.db.entity.HistoryModel;
import app.viewmodel.FavoriteViewModel;
import app.adapter.HistoryAdapter;
import app.fragments.BaseFragment;
import app.ui.base.BaseListener;
import app.util.validation.Validations;

import java.util.HashMap;
import java.util.List;

/**
 * History View
 */
public final class HistoryFrag extends BaseFragment {

    /**
     * Built with the fragment, before any view exists, so the same adapter is reattached when the
     * view is recreated. Row events reach the host only when a listener has been set.
     */
    private final HistoryAdapter adapter = new HistoryAdapter(new BaseListener() {
        @Override
        public void onItemEvent(Object source) {
            super.onItemEvent(source);
            if (listener != null) {
                listener.onItemEvent(source);
            }
        }
    });

    private BaseListener listener;

    public void setListener(BaseListener listener) {
        this.listener = listener;
    }

    private LinearLayout parentLayout;

    private FavoriteViewModel viewModel;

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
        return inflater.inflate(R.layout.frag_history, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Kept for onEmptyChanged, which hides or shows the whole history section.
        parentLayout = view.findViewById(R.id.id_parent_history);

        // The adapter is attached first, then the clear button is wired, then data is observed.
        // The button handler allows for viewModel still being null.
        onShowErrorState();
        onShowEmptyState();
        onShowProgress();
    }

    /**
     * Looks up each id once per view and returns null without caching while no view exists.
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
     * Hides the history section for an empty or null list and shows it otherwise.
     */
    @Override
    public void onEmptyChanged(boolean isEmpty) {
        if (parentLayout != null) {
            parentLayout.setVisibility(isEmpty ? View.GONE : View.VISIBLE);
        }
    }

    @Override
    public void onShowEmptyState() {
        findCachedViewById(ResourceIds.id_button_clear).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The section hides at once, before the view model clears the stored searches.
                onEmptyChanged(true);
                if (viewModel != null) {
                    viewModel.clearSearches();
                }
            }
        });
    }

    @Override
    public void onShowErrorState() {
        ((RecyclerView) findCachedViewById(ResourceIds.id_recycler_view)).setLayoutManager(new LinearLayoutManager(getContext()));

        ((RecyclerView) findCachedViewById(ResourceIds.id_recycler_view)).setAdapter(adapter);
    }

    @Override
    public void onShowProgress() {
        // Scoped to this fragment, so the clear button and the observer share one instance.
        viewModel = ViewModelProviders.of(this)
                .get(FavoriteViewModel.class);

        if (viewModel != null) {
            LiveData data = viewModel.getSearches();
            if (data != null) {
                data.observe(
                        getViewLifecycleOwner(),
                        new Observer<List<HistoryModel>>() {
                            @Override
                            public void onChanged(List<HistoryModel> histories) {
                                // On each emission, visibility is set before the list reaches the
                                // adapter.
                                onEmptyChanged(Validations.isNullOrEmptyCollection(histories));

                                if (adapter != null) {
                                    adapter.setHistories(histories);
                                }
                            }
                        });
            }
        }
    }

    @Override
    public void clearViewCache() {
        if (viewCache != null) {
            viewCache.clear();
        }
    }

    /**
     * Filled lazily by findCachedViewById and emptied in onDestroyView.
     */
    private HashMap<Integer, View> viewCache;
}
