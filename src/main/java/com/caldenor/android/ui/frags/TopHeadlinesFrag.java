/*
 * Shows the headlines for one SourceModel passed in the arguments, through a sources picker, a
 * shortlist listing and a recent listing held as child fragments. Each child's tag begins with the
 * model's name. newInstance stores the model in the bundle, onCreate reads it back, and
 * onViewCreated creates the ProgressHelper, binds the explore button, then runs onRefreshData. The
 * recent listing reports through a BaseListener that drives the spinner and the explore-more
 * panel, and the explore button reruns that listing's search.
 */
package com.caldenor.android.ui.frags;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import app.fragments.BaseFragment;
import app.ui.base.BaseListener;
import app.model.ActionType;
import app.model.StatusType;
import app.util.validation.Validations;
import app.db.entity.SourceModel;

import com.caldenor.android.R;
import com.caldenor.android.utils.ProgressHelper;

public class TopHeadlinesFrag extends BaseFragment {
  private SourceModel feed;
  private NewsListingFrag newsFrag;
  private ProgressHelper exploreHelper;

  /**
   * The model travels in the argument bundle so it is still there when the system recreates the
   * fragment, and onCreate reads it under the same key.
   */
  public static TopHeadlinesFrag newInstance(SourceModel model) {
    TopHeadlinesFrag frag = new TopHeadlinesFrag();
    Bundle bundle = new Bundle();
    bundle.putParcelable("13", model);
    frag.setArguments(bundle);
    return frag;
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    return inflater.inflate(R.layout.frag_top_headlines, container, false);
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    exploreHelper = new ProgressHelper(getActivity(), view);
    onShowEmptyState();
    onRefreshData();
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // feed is set only when arguments exist, and onRefreshData needs it to be non-null because it
    // builds every tag from feed.getName.
    if (Validations.isNotNull(getArguments())) {
      feed = getArguments().getParcelable("13");
    }
  }

  @Override
  public void onRefreshData() {
    super.onRefreshData();

    // newsFrag is assigned here before any tap can reach the explore button, whose handler calls
    // newsFrag.search.
    // Listings that the child fragment manager kept or restored are reused, not added again.
    Fragment kept = getChildFragmentManager().findFragmentByTag(feed.getName() + "_Recent");
    newsFrag = kept != null ? (NewsListingFrag) kept : NewsListingFrag.Companion.newInstance(8, feed, true);
    // The listener is attached before the early return, so a reused listing also reports to this
    // fragment's helper.
    newsFrag.setListener(new BaseListener()  {
      @Override
      public void onItemAction(Object object, ActionType actionType) {
        super.onItemEvent(object);
        if (actionType == ActionType.ACTION_EXPLORE_MORE) {
          exploreHelper.hideProgress();
          View parent = exploreHelper.getRootView().findViewById(R.id.id_parent_explore_more);
          parent.setVisibility(object == StatusType.TYPE_REFRESH ? View.VISIBLE : View.GONE);
        } else if (actionType == ActionType.ACTION_PROGRESS) {
          exploreHelper.showProgress();
        }
      }
    });
    // A kept recent listing means the three children were committed together in one transaction,
    // so returning here avoids adding duplicates under the same tags.
    if (kept != null) {
      return;
    }

    FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
    transaction.add(R.id.id_frag_source, SourcesFrag.factory.newInstance(7, feed), feed.getName() + "_Sources");
    transaction.add(R.id.id_frag_popular, NewsListingFrag.Companion.newInstance(7, feed, false), feed.getName() + "_Shortlist");
    transaction.add(R.id.id_frag_recent, newsFrag, feed.getName() + "_Recent");
    transaction.commit();
  }

  @Override
  public void onShowEmptyState() {
    super.onShowEmptyState();
    exploreHelper.getScrollView();
    View button = exploreHelper.getRootView().findViewById(R.id.id_linear_button_explore);
    button.setOnClickListener(view1 -> {
      exploreHelper.showProgress();
      newsFrag.search("");
      View parent = exploreHelper.getRootView().findViewById(R.id.id_parent_explore_more);
      parent.setVisibility(View.GONE);
    });
  }
}
