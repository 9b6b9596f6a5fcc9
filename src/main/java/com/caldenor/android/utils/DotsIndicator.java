/*
 * Draws a row of page dots into a LinearLayout, with the current page highlighted. The first
 * showPage builds two ImageViews per page, an active one and an inactive one, both tinted with the
 * given color resource. Later calls reuse those views and refill the container with the right one
 * at each slot.
 */
package com.caldenor.android.utils;

import android.content.Context;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;

import com.caldenor.android.R;

public class DotsIndicator {
  private int count;
  private LinearLayout container;
  private Context context;
  private boolean initialized;
  private ImageView[] activeDots;
  private ImageView[] inactiveDots;
  /**
   * This holds a color resource id, which ContextCompat.getColor resolves only when the dots are
   * first built.
   */
  private int activeColor;

  public DotsIndicator(Context context, int count, LinearLayout container, int activeColor) {
    this.count = count;
    this.context = context;
    this.container = container;
    this.activeColor = activeColor;
  }

  public void showPage(int position) {
    // Clearing first is needed because the same ImageView objects are added back, and a view that
    // still has a parent cannot be added again.
    container.removeAllViews();

    if (!initialized) {
      final int activeCl = ContextCompat.getColor(context, activeColor);
      activeDots = new ImageView[count];
      inactiveDots = new ImageView[count];

      for (int i = 0; i < count; i++) {
        activeDots[i] = new ImageView(context);
        activeDots[i].setImageResource(R.drawable.icon_vd_dots_active);
        activeDots[i].setColorFilter(activeCl);

        inactiveDots[i] = new ImageView(context);
        inactiveDots[i].setColorFilter(activeCl);
        inactiveDots[i].setImageResource(R.drawable.icon_vd_dots_inactive);

        // For count 3 and position 1, the row is inactive, active, inactive. A position outside 0
        // to count-1 leaves every dot inactive.
        container.addView(position == i ? activeDots[i] : inactiveDots[i]);
      }
    } else {
      for (int i = 0; i < count; i++) {
        container.addView(position == i ? activeDots[i] : inactiveDots[i]);
      }
    }

    initialized = true;
  }

  public void setCount(int count) {
    this.count = count;
  }
}
