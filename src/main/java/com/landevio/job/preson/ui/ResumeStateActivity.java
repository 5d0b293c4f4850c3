/*
 * Shows delivery states as tabs: the pager gets a ResumeStateAdapter on the support fragment
 * manager, and the tab bar mirrors its pages.
 */
package com.landevio.job.preson.ui;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;

import butterknife.Bind;

import com.landevio.job.R;
import com.landevio.job.base.BaseTitleBarActivity;

/**
 * My deliveries by state: one tab per ResumeStateAdapter page.
 */
public class ResumeStateActivity extends BaseTitleBarActivity {

    @Bind(R.id.tablayout)
    TabLayout tablayout;
    @Bind(R.id.viewpager)
    ViewPager viewpager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setInjectContentView(R.layout.activity_resume_state);
        viewpager.setAdapter(new ResumeStateAdapter(getSupportFragmentManager()));
        // Must come after setAdapter, because the tabs are built from the adapter's pages and
        // titles.
        tablayout.setupWithViewPager(viewpager);
    }
}
