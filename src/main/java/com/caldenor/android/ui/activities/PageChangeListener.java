/*
 * Keeps a DotsIndicator in step with a ViewPager by calling showPage with each newly selected page
 * index; scroll progress and scroll state changes are ignored.
 */
package com.caldenor.android.ui.activities;

import androidx.viewpager.widget.ViewPager;

import com.caldenor.android.utils.DotsIndicator;

public final class PageChangeListener implements ViewPager.OnPageChangeListener {

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageSelected(int position) {
        this.dots.showPage(position);
    }

    PageChangeListener(DotsIndicator dots) {
	this.dots = dots;
    }

    /**
     * Supplied by the constructor and never replaced.
     */
    final DotsIndicator dots;
}
