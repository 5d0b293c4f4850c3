/*
 * Collects the parts of a job posting and lets the user preview or publish it. Each of six
 * AddThingView rows opens its own editing activity on add or edit. A sticky ResultMessageEvent
 * tagged with RECEIVE_ID makes the presenter reload everything for the logged-in user.
 * PublishJobPresenter does the loading and publishing and pushes results back through the View
 * setters, including the preview parameter map and the company id. The title bar's submit button
 * hands that map to PreviewPublishActivity as a sticky SendMessageEvent, while the publish button
 * calls the presenter's publish.
 */
package com.landevio.job.jobs.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import butterknife.Bind;
import butterknife.OnClick;

import com.hhl.library.FlowTagLayout;
import com.landevio.job.R;
import com.landevio.job.base.BaseTitleBarActivity;
import com.landevio.job.base.ResultMessageEvent;
import com.landevio.job.base.SendMessageEvent;
import com.landevio.job.jobs.adapter.TagAdapter;
import com.landevio.job.utils.ActivityUtil;
import com.landevio.job.utils.LoginUtil;
import com.landevio.job.widget.AddThingView;
import com.landevio.job.widget.TitleBarView;

import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Description:发布职位的界面
 */

public class PublishJobActivity extends BaseTitleBarActivity implements
        PublishJobContract.View, TitleBarView.OnSubmitClickListener, AddThingView.OnEditClickListener,
        AddThingView.OnAddThingClickListener {
    /**
     * SEND_ID and RECEIVE_ID hold the same string: PreviewPublishActivity matches on SEND_ID, and
     * onEvent here matches on RECEIVE_ID.
     */
    public static final String SEND_ID = "PublishJobActivity";
    public static final String RECEIVE_ID = "PublishJobActivity";
    private PublishJobContract.Presenter mPresenter;
    @Bind(R.id.atv_job_info)
    AddThingView atvJobInfo;
    @Bind(R.id.atv_job_desc)
    AddThingView atvJobDesc;
    @Bind(R.id.atv_job_benefit)
    AddThingView atvJobBenefit;
    @Bind(R.id.atv_company_info)
    AddThingView atvCompanyInfo;
    @Bind(R.id.atv_work_location)
    AddThingView atvWorkLocation;
    @Bind(R.id.atv_publisher)
    AddThingView atvPublisher;
    private TagAdapter<String> mBenefitTagAdapter;

    /**
     * The presenter fills this through setPreviewParams, and onSubmitClick posts it unchanged; it
     * stays empty if the presenter has not supplied a map yet.
     */
    private HashMap<String, String> previewParams = new HashMap<>();

    /**
     * Set through setCompanyId and passed to AddCompanyInfoActivity on edit; null until the
     * presenter provides it.
     */
    private String companyId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setInjectContentView(R.layout.activity_publish_job);
        // 设置标题栏点击事件
        mTitleBarView.setOnSubmitClickListener(this);
        mTitleBarView.setSubmitTextColor(R.color.green);

        // This activity handles add and edit clicks for all six rows, and the handlers tell the
        // rows apart by view id.
        atvJobInfo.setOnAddThingClickListener(this);
        atvJobInfo.setOnEditClickListener(this);
        atvJobDesc.setOnAddThingClickListener(this);
        atvJobDesc.setOnEditClickListener(this);
        atvJobBenefit.setOnAddThingClickListener(this);
        atvJobBenefit.setOnEditClickListener(this);
        atvCompanyInfo.setOnAddThingClickListener(this);
        atvCompanyInfo.setOnEditClickListener(this);
        atvWorkLocation.setOnAddThingClickListener(this);
        atvWorkLocation.setOnEditClickListener(this);
        atvPublisher.setOnAddThingClickListener(this);
        atvPublisher.setOnEditClickListener(this);

        // The presenter is built here rather than through setPresenter, and the first load for the
        // logged-in user starts at once.
        mPresenter = new PublishJobPresenter(this);
        mPresenter.requestAllInfo(LoginUtil.getUserId());
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Registering in onStart and unregistering in onStop limits delivery to while this screen
        // is started. Because the subscriber is sticky, a result posted while another screen
        // covers this one is delivered as soon as this one starts again.
        EventBus.getDefault().register(this);
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(ResultMessageEvent event) {
        // Events without a receiveId are skipped, and events with another id stay sticky for their
        // own receiver; only a matching event is removed, after its reload has started.
        if (event != null && !TextUtils.isEmpty(event.receiveId)) {
            switch (event.receiveId) {
                case RECEIVE_ID:
                    mPresenter.requestAllInfo(LoginUtil.getUserId());
                    EventBus.getDefault().removeStickyEvent(event);
                    break;
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Running requests are dropped when the screen is destroyed, so no late reply reaches it.
        mPresenter.unsubscribe();
        super.onDestroy();
    }

    @Override
    protected void onStop() {
        EventBus.getDefault().unregister(this);
        super.onStop();
    }

    @OnClick({R.id.btn_publish_ok})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_publish_ok:
                mPresenter.publish();
                break;
        }
    }

    @Override
    public void onAddThingClickClick(View v) {
        Intent intent = new Intent();
        switch (v.getId()) {
            case R.id.atv_job_info:
                intent.setClass(mContext, AddJobInfoActivity.class);
                break;
            case R.id.atv_job_desc:
                intent.setClass(mContext, AddJobDescActivity.class);
                break;
            case R.id.atv_job_benefit:
                intent.setClass(mContext, AddJobBenefitActivity.class);
                break;
            case R.id.atv_company_info:
                intent.setClass(mContext, AddCompanyInfoActivity.class);
                break;
            case R.id.atv_work_location:
                intent.setClass(mContext, AddWorkPlaceActivity.class);
                break;
            case R.id.atv_publisher:
                intent.setClass(mContext, AddPublisherActivity.class);
                break;
        }

        // startActivity runs only when resolveActivity finds an activity for the intent.
        if (intent.resolveActivity(mContext.getPackageManager()) != null) {
            mContext.startActivity(intent);
        }
    }

    @Override
    public void onEditClick(View v) {
        // The presenter is notified before the editor opens, for every row.
        mPresenter.onEditClick();
        Intent intent = new Intent();
        switch (v.getId()) {
            case R.id.atv_job_info:
                intent.setClass(mContext, AddJobInfoActivity.class);
                break;
            case R.id.atv_job_desc:
                intent.setClass(mContext, AddJobDescActivity.class);
                break;
            case R.id.atv_job_benefit:
                intent.setClass(mContext, AddJobBenefitActivity.class);
                break;
            case R.id.atv_company_info:
                intent.setClass(mContext, AddCompanyInfoActivity.class);
                // Only the company row passes an extra: the company_id last set through
                // setCompanyId.
                intent.putExtra("company_id", companyId);
                break;
            case R.id.atv_work_location:
                intent.setClass(mContext, AddWorkPlaceActivity.class);
                break;
            case R.id.atv_publisher:
                intent.setClass(mContext, AddPublisherActivity.class);
                break;
        }
        if (intent.resolveActivity(mContext.getPackageManager()) != null) {
            mContext.startActivity(intent);
        }
    }

    @Override
    public void onSubmitClick() {
        // The event is posted sticky because PreviewPublishActivity does not exist yet when this
        // line runs; it receives the event when it registers in its onCreate and then removes it.
        EventBus.getDefault().postSticky(new SendMessageEvent(SEND_ID, previewParams));
        ActivityUtil.startActivity(mContext, PreviewPublishActivity.class);
    }

    @Override
    public void setPresenter(PublishJobContract.Presenter presenter) {
    }

    @Override
    public void setJobInfoText(String text) {
        atvJobInfo.setContentText(text);
    }

    @Override
    public void setJobDescText(String text) {
        atvJobDesc.setContentText(text);
    }

    @Override
    public void setAddressText(String text) {
        atvWorkLocation.setContentText(text);
    }

    @Override
    public void setCompanyInfoView(String avatarUrl, String name, String desc) {
        atvCompanyInfo.setAvatarView(avatarUrl, name, desc);
    }

    @Override
    public void setPublisherView(String avatarUrl, String name, String desc) {
        atvPublisher.setAvatarView(avatarUrl, name, desc);
    }

    @Override
    public void setJobBenefitView(List<String> benefits) {
        // Each call builds a new tag layout and a new adapter. mBenefitTagAdapter then refers only
        // to the newest one.
        FlowTagLayout flowTagLayout = new FlowTagLayout(this);
        // initTagView must run before initBenefitData, so the tags go into the adapter attached to
        // the layout being shown.
        initTagView(flowTagLayout);
        atvJobBenefit.setCustomView(flowTagLayout);
        initBenefitData(benefits);
    }

    @Override
    public void setPreviewParams(HashMap<String, String> params) {
        // Keeps the reference as given, and onSubmitClick later posts this same map.
        previewParams = params;
    }

    @Override
    public void setCompanyId(String companyId) {
        this.companyId = companyId;
    }

    @Override
    public void backPress() {
        // Lets the presenter close this screen through the normal back handling.
        onBackPressed();
    }

    /**
     * Creates an adapter for the given layout and keeps it in mBenefitTagAdapter, which
     * initBenefitData fills next.
     */
    private void initTagView(FlowTagLayout flowTagLayout) {
        mBenefitTagAdapter = new TagAdapter<>(this);
        flowTagLayout.setTagCheckedMode(0);
        flowTagLayout.setAdapter(mBenefitTagAdapter);
    }

    private void initBenefitData(List<String> datas) {
        mBenefitTagAdapter.clearAndAddAll(datas);
    }
}
