/*
 * Runs the home screen, which holds three pickers (sources, country, category) and three news
 * listings as child fragments in fixed containers of frag_home. Each child is keyed by a tag, so a
 * child the child fragment manager kept is reused. onViewCreated builds a ProgressHelper over the
 * inflated view, wires the explore button through onHideProgress, then runs onRefreshData, so the
 * helper exists before any listener reads it. The recent listing reports progress and explore-more
 * state back through a BaseListener, which toggles the spinner and the explore-more panel.
 * updateFeeds pushes a newly chosen country into all three listings and restarts their searches.
 */
package com.caldenor.android.ui.frags;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.fragments.BaseFragment;
import app.ui.base.BaseListener;
import app.model.ActionType;
import app.model.StatusType;
import app.db.entity.SourceModel;
import app.prefs.PreferenceStore;

import com.caldenor.android.R;
import com.caldenor.android.utils.ProgressHelper;

import java.util.HashMap;
import java.util.Objects;

public final class HomeFrag extends BaseFragment {
    /**
     * The pickers are built in the constructor, but onRefreshData swaps each one for the child
     * kept under its tag, so these fields may not hold the constructed instances.
     */
    private SourcesFrag sourcesFrag;
    private CountryFrag countryFrag;
    private CategoryFrag categoryFrag;
    private ProgressHelper exploreHelper;
    /**
     * The listings are looked up or recreated on every onRefreshData and stay null until the first
     * refresh, which is why updateFeeds and the click handlers test them for null.
     */
    private NewsListingFrag recentFrag;
    private NewsListingFrag trendingFrag;
    private NewsListingFrag mostlyFrag;
    private HashMap viewCache;

    /**
     * The pickers are made eagerly so that onRefreshData can always call isAdded on them, while
     * the listings wait for the stored country.
     */
    public HomeFrag() {
        sourcesFrag = SourcesFrag.factory.newInstance(7);
        countryFrag = CountryFrag.Companion.newInstance(7);
        categoryFrag = CategoryFrag.factory.newInstance(2);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        clearViewCache();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.frag_home, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // requireNonNull throws at once if the fragment has no activity, rather than building a
        // helper without one.
        exploreHelper = new ProgressHelper(Objects.requireNonNull(getActivity()), view);
        onHideProgress();
        onRefreshData();
    }

    /**
     * Each listing, in the order trending, recent, mostly, gets the new country, resets its paging
     * and runs search with an empty query. A listing still null before the first refresh is
     * skipped.
     */
    public void updateFeeds(SourceModel model) {
        if (trendingFrag != null) {
            trendingFrag.setCountryModel(model);
        }
        if (trendingFrag != null) {
            trendingFrag.resetPaging();
        }
        if (trendingFrag != null) {
            trendingFrag.search("");
        }

        if (recentFrag != null) {
            recentFrag.setCountryModel(model);
        }
        if (recentFrag != null) {
            recentFrag.resetPaging();
        }
        if (recentFrag != null) {
            recentFrag.search("");
        }

        if (mostlyFrag != null) {
            mostlyFrag.setCountryModel(model);
        }
        if (mostlyFrag != null) {
            mostlyFrag.resetPaging();
        }
        if (mostlyFrag != null) {
            mostlyFrag.search("");
        }
    }


    @Override
    public void clearViewCache() {
        if (viewCache != null) {
            viewCache.clear();
        }
    }

    @Override
    public void onRefreshData() {
        super.onRefreshData();

        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        // Flushing pending transactions first lets findFragmentByTag and isAdded see children from
        // earlier commits.
        getChildFragmentManager().executePendingTransactions();

        // Each add is skipped when isAdded() returns true for that fragment. A child that the child
        // fragment manager kept or restored under its tag takes the field's place first.
        FragmentManager children = getChildFragmentManager();
        Fragment kept = children.findFragmentByTag("Trending Sources");
        if (kept != null)
            sourcesFrag = (SourcesFrag) kept;
        kept = children.findFragmentByTag("Trending Country");
        if (kept != null)
            countryFrag = (CountryFrag) kept;
        kept = children.findFragmentByTag("Trending Category");
        if (kept != null)
            categoryFrag = (CategoryFrag) kept;
        if (!sourcesFrag.isAdded())
            transaction.add(R.id.id_frag_source, sourcesFrag, "Trending Sources");

        if (!countryFrag.isAdded())
            transaction.add(R.id.id_frag_country, countryFrag, "Trending Country");

        if (!categoryFrag.isAdded())
            transaction.add(R.id.id_frag_category, categoryFrag, "Trending Category");

        // The country is read from PreferenceStore on each refresh, so a country saved since the
        // last refresh is picked up.
        SourceModel model = PreferenceStore.Companion.getInstance().getCountry();

        // A new instance, or the kept one set to this country, replaces the field on each refresh.
        // updateFeeds and the explore button always act on the latest one.
        kept = children.findFragmentByTag("Recently News");
        recentFrag = kept != null ? (NewsListingFrag) kept : NewsListingFrag.Companion.newInstance(8, model, true);
        if (kept != null)
            recentFrag.setCountryModel(model);
        if (!recentFrag.isAdded())
            transaction.add(R.id.id_frag_recent, recentFrag, "Recently News");

        kept = children.findFragmentByTag("Trending News");
        trendingFrag = kept != null ? (NewsListingFrag) kept : NewsListingFrag.Companion.newInstance(7, model, false);
        if (kept != null)
            trendingFrag.setCountryModel(model);
        if (!trendingFrag.isAdded())
            transaction.add(R.id.id_frag_trending, trendingFrag, "Trending News");

        kept = children.findFragmentByTag("Mostly News");
        mostlyFrag = kept != null ? (NewsListingFrag) kept : NewsListingFrag.Companion.newInstance(9, model, false);
        if (kept != null)
            mostlyFrag.setCountryModel(model);
        if (!mostlyFrag.isAdded()) {
            transaction.add(R.id.id_frag_mostly, mostlyFrag, "Mostly News");
            transaction.commit();
        }
        // The listener is set on every refresh because recentFrag may be a new instance. An
        // explore-more action hides the spinner and shows the explore-more panel only when the
        // object is StatusType.TYPE_REFRESH, hiding it otherwise. A progress action shows the
        // spinner.
        if (recentFrag != null) {
            recentFrag.setListener(new BaseListener() {
                @Override
                public void onItemAction(Object object, ActionType actionType) {
                    super.onItemEvent(object);
                    if (actionType == ActionType.ACTION_EXPLORE_MORE) {
                        if (exploreHelper != null)
                            exploreHelper.hideProgress();
                        if (exploreHelper != null) {
                            View root = exploreHelper.getRootView();
                            if (root != null) {
                                View parent = root.findViewById(R.id.id_parent_explore_more);
                                if (parent != null)
                                    parent.setVisibility(object == StatusType.TYPE_REFRESH ? View.VISIBLE : View.GONE);
                            }
                        }
                    } else if (actionType == ActionType.ACTION_PROGRESS) {
                        if (exploreHelper != null)
                            exploreHelper.showProgress();
                    }
                }
            });
        }
    }

    /**
     * Binds the explore button. A tap shows the spinner, reruns the recent listing's empty search
     * and hides the explore-more panel until the listener reports TYPE_REFRESH again. Every
     * reference is null-checked, so a call before onViewCreated leaves the button without a
     * handler.
     */
    @Override
    public void onHideProgress() {
        super.onHideProgress();
        if (exploreHelper != null)
            exploreHelper.getScrollView();
        if (exploreHelper != null) {
            View root = exploreHelper.getRootView();
            View button = root != null ? root.findViewById(R.id.id_linear_button_explore) : null;
            if (button != null)
                button.setOnClickListener(view -> {
                    if (exploreHelper != null)
                        exploreHelper.showProgress();
                    if (recentFrag != null)
                        recentFrag.search("");
                    if (exploreHelper != null) {
                        View rootView = exploreHelper.getRootView();
                        if (rootView != null) {
                            View parent = rootView.findViewById(R.id.id_parent_explore_more);
                            if (parent != null)
                                parent.setVisibility(View.GONE);
                        }
                    }
                });
        }
    }
}
