/*
 * Supplies the three pages of a FragmentPagerAdapter: position 0 is JobMainFragment, 1 is
 * MessageFragment and 2 is PersonFragment, each made through its own newInstance factory.
 */
package com.landevio.job.main.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.landevio.job.base.BaseFragment;
import com.landevio.job.main.ui.JobMainFragment;
import com.landevio.job.message.ui.MessageFragment;
import com.landevio.job.preson.ui.PersonFragment;

public class MainViewPagerAdapter extends FragmentPagerAdapter {

    /**
     * getCount returns this, so the pager only asks getItem for positions 0, 1 and 2.
     */
    final static int NUM_ITEMS = 3;

    public MainViewPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public int getCount() {
        return NUM_ITEMS;
    }

    @Override
    public Fragment getItem(int position) {
        // Any position outside 0 to 2 matches no case and returns this null.
        BaseFragment fragment=null;
        switch (position) {
            case 0:
                //求职
                fragment =JobMainFragment.newInstance();
                break;
            case 1:
                //消息
                fragment =MessageFragment.newInstance();
                break;
            case 2:
                //我的
                fragment = PersonFragment.newInstance();
                break;
        }
        return fragment;
    }


}
