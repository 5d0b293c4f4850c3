/*
 * Shows a row of tabs over a swipeable pager, one page per title in mTitles. onCreate sets the
 * layout, binds the views with ButterKnife, then builds the pager adapter from the titles and
 * links the tabs to the pager.
 */
package com.landevio.job.jobs.ui;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.landevio.job.R;
import com.landevio.job.base.BaseActivity;
import com.landevio.job.jobs.adapter.SlideViewPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class JobsFutureActivity extends BaseActivity {

    @Bind(R.id.tablayout)
    TabLayout tablayout;
    @Bind(R.id.viewpager)
    ViewPager viewpager;

    private SlideViewPagerAdapter mAdapter;

    private String[] mTitles = {"IT", "金融", "建筑", "会计", "经济", "汽车", "互联网", "电子", "科技"};
    private ArrayList<Fragment> mFragments = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_jobs_future);
        // Binding must follow setContentView, because the views are looked up in that content.
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        List<String> list = null;
        if (list != null && !list.isEmpty()) {
            mTitles = list.toArray(mTitles);
        }

        mAdapter = new SlideViewPagerAdapter(getSupportFragmentManager(), mTitles);
        viewpager.setAdapter(mAdapter);
        // Called after setAdapter, so the tabs are built from the adapter's pages.
        tablayout.setupWithViewPager(viewpager);
    }
}
