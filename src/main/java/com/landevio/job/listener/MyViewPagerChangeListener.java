/*
 * Any callback a subclass does not override is still delivered by the ViewPager but ignored, so a
 * subclass writes only the one method it needs.
 */
package com.landevio.job.listener;

import android.support.v4.view.ViewPager;

/**
 * Empty OnPageChangeListener: subclasses override only what they need.
 */
public class MyViewPagerChangeListener implements ViewPager.OnPageChangeListener {
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
