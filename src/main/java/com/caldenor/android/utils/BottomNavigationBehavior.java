/*
 * Slides a BottomNavigationView out of view or back in, following the direction of vertical flings
 * inside a CoordinatorLayout. Each change is reported to a BaseListener as onItemEvent(true) when
 * shown and onItemEvent(false) when hidden. The child view is stored from whichever layout
 * callback arrives first.
 */
package com.caldenor.android.utils;

import android.view.View;
import android.widget.FrameLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.ViewCompat;

import app.ui.base.BaseListener;
import app.util.validation.Validations;

import com.google.android.material.bottomnavigation.BottomNavigationView;

public class BottomNavigationBehavior extends CoordinatorLayout.Behavior<BottomNavigationView> {
  private BottomNavigationView bottomNavigationView;
  private BaseListener listener;

  public BottomNavigationBehavior(BaseListener callback) {
    this.listener = callback;
  }

  @Override
  public boolean layoutDependsOn(CoordinatorLayout parent, BottomNavigationView child, View dependency) {
    bottomNavigationView = child;
    // Any FrameLayout sibling counts as a dependency, and the call also serves to remember the
    // view.
    return dependency instanceof FrameLayout;
  }

  @Override
  public boolean onNestedPreFling(CoordinatorLayout coordinatorLayout, BottomNavigationView child, View target, float velocityX, float velocityY) {
    this.bottomNavigationView = child;
    // A negative velocityY shows the bar and a positive one hides it, while exactly zero leaves it
    // where it is.
    if (velocityY < 0) {
      show();
    } else if (velocityY > 0) {
      hide();
    }
    return super.onNestedPreFling(coordinatorLayout, child, target, velocityX, velocityY);
  }

  @Override
  public boolean onStartNestedScroll(CoordinatorLayout coordinatorLayout, BottomNavigationView child, View directTargetChild, View target, int axes, int type) {
    this.bottomNavigationView = child;
    // Only vertical nested scrolls are accepted, so horizontal ones never reach onNestedPreFling.
    return axes == ViewCompat.SCROLL_AXIS_VERTICAL;
  }

  public void hide() {
    // Nothing happens until one of the callbacks has stored the view.
    if (Validations.isNotNull(bottomNavigationView)) {
      // Translating by the view's own height moves it fully below its laid-out position, and show
      // brings it back with a translation of 0.
      bottomNavigationView.animate().translationY(bottomNavigationView.getHeight());
      listener.onItemEvent(false);
    }
  }

  public void show() {
    if (Validations.isNotNull(bottomNavigationView)) {
      bottomNavigationView.animate().translationY(0);
      listener.onItemEvent(true);
    }
  }
}
