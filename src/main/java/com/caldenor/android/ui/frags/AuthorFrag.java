/*
 * Lists author articles, with the data source, layout and header set by a list type from the
 * fragment arguments. onViewCreated runs three hooks in a set order. onShowErrorState builds the
 * RecyclerView and adapter, onShowProgress gets the view model and observes the data for the type,
 * and onHideProgress fills in the header title. Each data update goes to the adapter and then to
 * onEmptyChanged, which toggles the list and reports emptiness to the listener. Item actions from
 * the adapter open the author screen or save the article, and are then passed to the outer
 * listener.
 */
package com.caldenor.android.ui.frags;

import android.content.Context;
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

import app.fragments.BaseFragment;
import app.ui.base.BaseListener;
import app.model.ActionType;
import app.util.validation.Validations;
import app.resource.ids.ResourceIds;
import app.db.entity.Article;
import app.viewmodel.ArticleViewModel;
import app.adapter.SourceAdapter;

import com.caldenor.android.R;
import com.caldenor.android.services.get.SyncService;
import com.caldenor.android.services.post.AnalyticService;
import com.caldenor.android.ui.activities.ExploreAuthorActivity;

import kotlin.jvm.internal.DefaultConstructorMarker;

import java.util.HashMap;
import java.util.List;

// List type from the "11" argument: 5 = explore, 7 = top, 8 = last viewed, 9 = most used, 10 = shortlisted.
public final class AuthorFrag extends BaseFragment {
    public static final Companion Companion = new Companion(null);
    private BaseListener listener;
    private SourceAdapter adapter;
    /**
     * Stays 5 when there are no arguments or the bundle lacks the "11" key.
     */
    private int listType = 5;
    /**
     * Holds the last search text; the explore action checks it to decide whether to send
     * analytics.
     */
    private String query;
    private LinearLayout parentLayout;
    /**
     * Filled lazily by findViewCached and cleared in onDestroyView, so no view from an earlier
     * layout is returned.
     */
    private HashMap<Integer, View> viewCache;
    private ArticleViewModel viewModel;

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
        this.parentLayout = view.findViewById(R.id.id_parent);
        // The order matters. The adapter made in onShowErrorState must exist before the observers
        // set up in onShowProgress call adapter.setItems. getView, which findViewCached needs, is
        // already set at this point.
        onShowErrorState();
        onShowProgress();
        onHideProgress();
    }

    public final void setListener(BaseListener listener) {
        this.listener = listener;
    }

    /**
     * Stores the query even before the adapter exists, but filters only when the adapter is
     * present.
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
        // Arguments come from Companion.newInstance; a fragment created any other way keeps type
        // 5.
        if (Validations.isNotNull(getArguments())) {
            this.listType = getArguments().getInt("11", 5);
        }
    }

    /**
     * Receives item actions from the adapter. The object is cast to Article, so the adapter must
     * pass Article items.
     */
    private final BaseListener actionListener = new BaseListener() {
        @Override
        public void onItemAction(Object object, ActionType actionType) {
            super.onItemAction(object, actionType);

            Article article = (Article) object;
            if (actionType == ActionType.ACTION_EXPLORE) {
                // Analytics is sent only when an author is explored while a search query is set. A
                // null context or name throws instead of sending.
                if (!Validations.isNullOrEmptyString(query)) {
                    Context context = AuthorFrag.this.getContext();
                    if (context == null) {
                        throw new NullPointerException();
                    }
                    String name = article.getName();
                    if (name == null) {
                        throw new NullPointerException();
                    }
                    AnalyticService.Companion.start(context, 5, "3", name);
                }
                // The author screen gets the whole article under the "13" extra, whether or not a
                // query is set.
                AuthorFrag.this.startActivity(new Intent(AuthorFrag.this.getContext(), ExploreAuthorActivity.class).putExtra("13", article));
            } else if (actionType == ActionType.ACTION_UPDATE) {
                // An update action saves the article through the view model. Other action types
                // reach only the outer listener below.
                if (viewModel != null) {
                    viewModel.saveArticle(article);
                }
            }
            // Every action is forwarded to the outer listener after local handling, when a
            // listener is set.
            if (Validations.isNotNull(listener)) {
                listener.onItemAction(article, actionType);
            }
        }
    };

    @Override
    public void onEmptyChanged(boolean isEmpty) {
        super.onEmptyChanged(isEmpty);
        if (parentLayout != null) {
            // The list hides when isEmpty is true, which the observers pass for a null or empty
            // result.
            parentLayout.setVisibility(isEmpty ? View.GONE : View.VISIBLE);
        }
        // Reports emptiness to the listener as a Boolean, with the fixed position value 5.
        if (Validations.isNotNull(listener) && listener != null) {
            listener.onItemPosition(Boolean.valueOf(isEmpty), 5);
        }
        if (isEmpty) {
            // An empty list of type 5 or 0 starts SyncService; other types stay empty.
            if (listType == 5 || listType == 0) {
                SyncService.start(getContext());
            }
        }
    }

    /**
     * Returns the cached view for id, or looks it up under the fragment's root on a miss. With no
     * root view it returns null and caches nothing. A lookup that finds nothing stores null, so
     * the next call searches again.
     */
    public View findViewCached(int id) {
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
    public void clearViewCache() {
        if (viewCache != null) {
            viewCache.clear();
        }
    }

    /**
     * Does nothing while viewModel is null, that is, before onShowProgress has run.
     */
    public final void clearList() {
        // Type 8 (last viewed) clears the recent stamps. Every other type clears the shortlist
        // instead.
        if (listType == 8) {
            if (viewModel != null) {
                viewModel.clearRecent();
            }
        } else {
            if (viewModel != null) {
                viewModel.clearShortlist();
            }
        }
    }

    @Override
    public void onHideProgress() {
        super.onHideProgress();
        findViewCached(ResourceIds.id_parent_header).setVisibility(View.VISIBLE);

        TextView textView = (TextView) findViewCached(ResourceIds.id_text);
        // The nested conditional picks the header title: 10 gives Shortlisted, 7 Top, 8 Viewed, 9
        // Mostly Used, and anything else Listed Author. For example, type 8 fails the 10 and 7
        // tests and matches on the third.
        textView.setText(listType != 10 ? listType != 7 ? listType != 8 ? listType != 9 ? "Listed Author" : "Mostly Used Author" : "Viewed Author" : "Top Author" : "Shortlisted Author");
    }

    @Override
    public void onShowProgress() {
        super.onShowProgress();
        // Because it is scoped to this fragment, the same view model instance comes back across
        // configuration changes while the fragment lives.
        viewModel = ViewModelProviders.of(this).get(ArticleViewModel.class);

        // Types 7 and 9 observe one shared LiveData and need an explicit fetchPage call to fill
        // it. All other types observe a per-type LiveData from observeArticles.
        if (listType == 7 || listType == 9) {
            if (viewModel != null) {
                LiveData liveData = viewModel.getArticlesLive();
                if (liveData != null) {
                    // Tied to the view lifecycle, so the observer stops when the view is
                    // destroyed.
                    liveData.observe(getViewLifecycleOwner(), new Observer<List<Article>>() {
                        @Override
                        public final void onChanged(List<Article> it) {
                            adapter.setItems(it);
                            onEmptyChanged(Validations.isNullOrEmptyCollection(it));
                        }
                    });
                }
            }
            if (viewModel != null) {
                viewModel.fetchPage(listType);
            }
        } else {
            if (viewModel != null) {
                LiveData liveData2 = viewModel.observeArticles(listType);
                if (liveData2 != null) {
                    liveData2.observe(getViewLifecycleOwner(), new Observer<List<Article>>() {
                        @Override
                        public final void onChanged(List<Article> it) {
                            adapter.setItems(it);
                            onEmptyChanged(Validations.isNullOrEmptyCollection(it));
                        }
                    });
                }
            }
        }
    }

    @Override
    public void onShowErrorState() {
        super.onShowErrorState();
        RecyclerView recyclerView = (RecyclerView) findViewCached(ResourceIds.id_recycler_view);
        if (listType == 5) {
            // Explore mode shows authors in a three-column grid.
            recyclerView.setLayoutManager(new GridLayoutManager(this.getContext(), 3));
        } else {
            // Every type other than 5 shows a single horizontal row.
            recyclerView.setLayoutManager(new LinearLayoutManager(this.getContext(), RecyclerView.HORIZONTAL, false));
        }
        recyclerView.setNestedScrollingEnabled(false);
        // A new adapter is created each time the view is built. It takes the list type and
        // actionListener, which receives its item actions.
        adapter = new SourceAdapter(listType, actionListener);
        recyclerView.setAdapter(adapter);
    }

    /**
     * The companion's newInstance, for Kotlin callers (they reach the nested class, not the field,
     * under the name Companion).
     */
    public static AuthorFrag newInstance(int listType) {
        // Java callers can write AuthorFrag.newInstance(type) instead of going through the
        // Companion field.
        return Companion.newInstance(listType);
    }

    public static final class Companion {
        private Companion() {
        }

        /**
         * The public constructor taking a DefaultConstructorMarker lets the static field be built
         * with a null argument.
         */
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public final AuthorFrag newInstance(int listType) {
            AuthorFrag fragment = new AuthorFrag();
            Bundle args = new Bundle();
            // Stores the type under "11", the key onCreate reads back.
            args.putInt("11", listType);
            fragment.setArguments(args);
            return fragment;
        }
    }
}
