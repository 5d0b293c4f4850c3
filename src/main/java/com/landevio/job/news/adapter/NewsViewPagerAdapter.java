/*
 * Supplies a pager with five news pages, each a NewsFragment for its position. The state-saving
 * base class calls getItem whenever a page must be created or recreated, and getCount bounds the
 * positions it asks for.
 */
package com.landevio.job.news.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.landevio.job.news.ui.NewsFragment;

public class NewsViewPagerAdapter extends FragmentStatePagerAdapter{
    final static int NUM_ITEMS = 5;


    public NewsViewPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        Fragment f=null;
        // Position p maps to page index p; positions outside 0..4 would return null.
        switch (position){
            case 0:
                f=NewsFragment.newInstance(0);
                break;
            case 1:
                f=NewsFragment.newInstance(1);
                break;
            case 2:
                f=NewsFragment.newInstance(2);
                break;
            case 3:
                f=NewsFragment.newInstance(3);
                break;
            case 4:
                f=NewsFragment.newInstance(4);
                break;
        }
        return f;
    }

    @Override
    public int getCount() {
        return NUM_ITEMS;
    }

}
