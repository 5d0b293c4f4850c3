/*
 * Builds one job list page per title by passing the title to JobsFutureFragment.newInstance; the
 * titles array sets both the page count and the tab texts.
 */
package com.landevio.job.jobs.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.landevio.job.jobs.ui.JobsFutureFragment;

/**
 * One JobsFutureFragment per title, in the titles' order.
 */
public class SlideViewPagerAdapter extends FragmentPagerAdapter {
    private final String[] mTitles;

    public SlideViewPagerAdapter(FragmentManager fm, String[] titles) {
        super(fm);
        mTitles = titles;
    }

    @Override
    public Fragment getItem(int position) {
        // The position indexes mTitles directly, so page i gets the same title that tab i shows.
        return JobsFutureFragment.newInstance(mTitles[position]);
    }

    @Override
    public int getCount() {
        return mTitles.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mTitles[position];
    }
}
