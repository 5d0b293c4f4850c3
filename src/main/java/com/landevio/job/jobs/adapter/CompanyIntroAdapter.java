/*
 * Feeds a ViewPager exactly two fragment pages; TITLES fixes the page count and tab texts, while
 * getItem chooses the fragment by position.
 */
package com.landevio.job.jobs.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.landevio.job.jobs.ui.CompanyHomeFragment;
import com.landevio.job.jobs.ui.HiringFragment;

/**
 * The two tabs of the company introduction: its home page and its open positions.
 */
public class CompanyIntroAdapter extends FragmentPagerAdapter {
    private static final String[] TITLES = {"公司主页", "在招职位"};

    public CompanyIntroAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        // Any position other than 0 gives the hiring list. FragmentPagerAdapter calls getItem only
        // when the manager has no fragment for that position yet.
        return position == 0 ? CompanyHomeFragment.newInstance() : HiringFragment.newInstance();
    }

    @Override
    public int getCount() {
        return TITLES.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return TITLES[position];
    }
}
