package com.landevio.job.news.ui;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;

import butterknife.Bind;

import com.landevio.job.R;
import com.landevio.job.base.BaseTitleBarActivity;
import com.landevio.job.news.adapter.NewsViewPagerAdapter;

/**
 * Five news tabs. NewsViewPagerAdapter gives no page titles, so the tab texts are set here; the
 * last tab is the one NewsFragment gives a city header.
 */
public class NewsActivity extends BaseTitleBarActivity {

    private static final String[] TITLES = {"头条", "要闻", "娱乐", "体育", "本地"};

    @Bind(R.id.tablayout)
    TabLayout tablayout;
    @Bind(R.id.viewpager)
    ViewPager viewpager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setInjectContentView(R.layout.activity_news);
        viewpager.setAdapter(new NewsViewPagerAdapter(getSupportFragmentManager()));
        tablayout.setupWithViewPager(viewpager);
        for (int i = 0; i < TITLES.length; i++) {
            tablayout.getTabAt(i).setText(TITLES[i]);
        }
    }
}
