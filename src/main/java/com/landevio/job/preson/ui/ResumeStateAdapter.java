/*
 * Feeds a four-page pager of resume lists. Each position maps to a state constant, which is passed
 * to a fresh AllResumeFragment as the PAGE_STATE argument. getPageTitle gives each page its tab
 * title in the same order.
 */
package com.landevio.job.preson.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.landevio.job.message.ui.AllResumeFragment;

public class ResumeStateAdapter extends FragmentPagerAdapter {
    /**
     * Pages 0 to 3. getItem and getPageTitle handle only these positions and return null and an
     * empty title for any other.
     */
    final static int NUM_ITEMS = 4;

    public ResumeStateAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public int getCount() {
        return NUM_ITEMS;
    }

    @Override
    public Fragment getItem(int position) {
        AllResumeFragment f = null;
        switch (position) {
            case 0:
                f = getFragment(AllResumeFragment.ALL);
                break;
            case 1:
                f = getFragment(AllResumeFragment.LOOKED);
                break;
            case 2:
                f = getFragment(AllResumeFragment.INTERVIEW);
                break;
            case 3:
                f = getFragment(AllResumeFragment.UNFIT);
                break;
        }
        return f;
    }

    private AllResumeFragment getFragment(String resultStatus) {
        AllResumeFragment f = new AllResumeFragment();
        // Pass the page state as an argument.
        Bundle args = new Bundle();
        f.setArguments(args);
        // Putting the value after setArguments still works because the fragment keeps this same
        // Bundle object.
        args.putString(AllResumeFragment.PAGE_STATE, resultStatus);
        return f;
    }

    // Returns the page title
    @Override
    public CharSequence getPageTitle(int position) {
        String title = "";
        switch (position) {
            case 0:
                title = "全部";
                break;
            case 1:
                title = "被查看";
                break;
            case 2:
                title = "面试";
                break;
            case 3:
                title = "不合适";
                break;
        }
        return title;
    }
}
