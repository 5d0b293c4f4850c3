/*
 * Shows my job postings in two tabs, online first and offline second, through a pager whose
 * adapter builds one fragment per title. The screen is registered on the default EventBus from the
 * end of onCreate until onDestroy. A sticky ResultMessageEvent addressed to RECEIVE_ID is consumed
 * and becomes a plain UpdateBean broadcast.
 */
package com.landevio.job.preson.ui;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

import butterknife.Bind;

import com.landevio.job.R;
import com.landevio.job.base.BaseTitleBarActivity;
import com.landevio.job.base.ResultMessageEvent;
import com.landevio.job.preson.data.UpdateBean;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * My postings: online and offline tabs. When CompanyDetailActivity moves a posting on or off line
 * it posts a sticky ResultMessageEvent for this screen, which tells both lists to reload.
 */
public class JobManagerActivity extends BaseTitleBarActivity {

    /**
     * Senders put this value in ResultMessageEvent.receiveId so that onEvent accepts their event.
     */
    public static final String RECEIVE_ID = "JobManagerActivity";
    /**
     * The length of this array sets the page count, and index 0 maps to the online fragment.
     */
    private static final String[] TITLES = {"在线职位", "已下线职位"};

    @Bind(R.id.tablayout)
    TabLayout tablayout;
    @Bind(R.id.viewpager)
    ViewPager viewpager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setInjectContentView(R.layout.activity_job_manager);
        viewpager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                // Any position other than 0 gets the offline fragment, which is right only because
                // getCount returns 2.
                return position == 0 ? OnlineJobFragment.newInstance() : OfflineJobFragment.newInstance();
            }

            @Override
            public int getCount() {
                return TITLES.length;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return TITLES[position];
            }
        });
        // Comes after setAdapter so that the tabs take their labels from getPageTitle.
        tablayout.setupWithViewPager(viewpager);
        // Registered last, after the views exist, because EventBus hands over a waiting sticky
        // event right at registration.
        EventBus.getDefault().register(this);
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(ResultMessageEvent event) {
        if (event != null && RECEIVE_ID.equals(event.receiveId)) {
            // The event is removed first so it is not delivered again the next time this screen
            // opens. The UpdateBean post is not sticky, so only subscribers registered at this
            // moment receive it.
            EventBus.getDefault().removeStickyEvent(event);
            EventBus.getDefault().post(new UpdateBean(true));
        }
    }

    @Override
    protected void onDestroy() {
        // Unregistered before super so that no event reaches an activity that is being destroyed.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
