/*
 * Shows a candidate's resume loaded from the server and lets the viewer send an interview invite
 * or mark the candidate unfit. The request parameters do not come from the Intent. onCreate
 * registers with EventBus, and a sticky SendMessageEvent delivers a string map, which onEvent
 * stores in params before calling requestData. The same params map is then reused by requestUnfit
 * and forwarded to ChooseInviteActivity. Both network calls run on the io scheduler and report on
 * the main thread, and their subscriptions are collected in mSubscriptions and cancelled in
 * onDestroy.
 */
package com.landevio.job.resume.ui;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.landevio.job.R;
import com.landevio.job.base.BaseTitleBarActivity;
import com.landevio.job.base.HttpResult;
import com.landevio.job.base.SendMessageEvent;
import com.landevio.job.network.api.MyNetwork;
import com.landevio.job.resume.adapter.WorkExperienceAdapter;
import com.landevio.job.resume.data.ResumeBean;
import com.landevio.job.resume.data.TeachInfoBean;
import android.content.Intent;
import com.landevio.job.utils.ImageLoaderUtil;
import com.landevio.job.utils.RecyclerUtil;
import com.landevio.job.utils.StringUtil;
import com.landevio.job.utils.ToastUtil;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class PersonDetailActivity extends BaseTitleBarActivity {
    /**
     * Extra key under which params is passed to ChooseInviteActivity.
     */
    public static final String PARAM = "param";

    @Bind(R.id.rcv_pre_experiences)
    RecyclerView rcvPreExperiences;
    @Bind(R.id.img_resume_avatar)
    ImageView imgResumeAvatar;

    @Bind(R.id.ll_change_resume_avatar)
    LinearLayout llChangeResumeAvatar;
    @Bind(R.id.tv_exp_pay)
    TextView tvExpPay;
    @Bind(R.id.tv_exp_job)
    TextView tvExpJob;
    @Bind(R.id.tv_exp_city)
    TextView tvExpCity;
    @Bind(R.id.tv_exp_type)
    TextView tvExpType;
    @Bind(R.id.tv_edu_time)
    TextView tvEduTime;
    @Bind(R.id.tv_edu_school)
    TextView tvEduSchool;
    @Bind(R.id.tv_edu_education)
    TextView tvEduEducation;
    @Bind(R.id.tv_edu_subject)
    TextView tvEduSubject;
    @Bind(R.id.tv_pre_desc)
    TextView tvPreDesc;
    @Bind(R.id.tv_pre_name)
    TextView tvPreName;
    @Bind(R.id.tv_pre_main)
    TextView tvPreMain;
    /**
     * Made visible by initResumeNotify, which only runs for events from NewResumeNotifyActivity.
     */
    @Bind(R.id.img_person_unfit)
    ImageView imgPersonUnfit;

    private WorkExperienceAdapter adapter;
    /**
     * Starts empty and is replaced by each accepted event's map. Until an event arrives, both
     * requests and the invite extra carry this empty map.
     */
    private HashMap<String, String> params = new HashMap<>();
    /**
     * Holds the candidate and unfit requests together, so one unsubscribe in onDestroy cancels
     * whichever is still pending before its callback can touch views.
     */
    private CompositeSubscription mSubscriptions = new CompositeSubscription();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setInjectContentView(R.layout.activity_person_detail);
        // Because onEvent is a sticky subscriber, registering delivers the most recent
        // SendMessageEvent posted before this screen opened, and that is how params gets loaded.
        // The response reaches onNext later through the main-thread scheduler, after
        // initRecyclerView has created the adapter.
        EventBus.getDefault().register(this);
        initRecyclerView();
    }

    @Override
    protected void onDestroy() {

        // Unregistered before super.onDestroy so no further events reach this instance.
        EventBus.getDefault().unregister(this);
        mSubscriptions.unsubscribe();
        super.onDestroy();
    }

    /**
     * The cast of event.message to HashMap<String, String> is unchecked, so a message that is not
     * a HashMap throws ClassCastException here. An unknown sendId changes nothing, but the sticky
     * event is still removed.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(SendMessageEvent event) {
        if (event != null) {
            switch (event.sendId) {
                case "PersonActivity":

                    params = (HashMap<String, String>) event.message;
                    requestData();

                    break;
                case "WhoSeeJobActivity":

                    params = (HashMap<String, String>) event.message;
                    requestData();

                    break;
                case "CompanyActivity":
                    params = (HashMap<String, String>) event.message;
                    requestData();

                    break;
                case "NewResumeNotifyActivity":
                    params = (HashMap<String, String>) event.message;
                    requestData();
                    // Only this source also reveals the unfit button.
                    initResumeNotify();

                    break;
                case "JobMainFragment":
                    params = (HashMap<String, String>) event.message;
                    requestData();

                    break;


            }
            //清除粘性事件
            EventBus.getDefault().removeStickyEvent(SendMessageEvent.class);
        }
    }

    private void initResumeNotify() {
        imgPersonUnfit.setVisibility(View.VISIBLE);
    }

    /**
     * The adapter is created once here. requestData later replaces its rows with setNewData.
     */
    private void initRecyclerView() {
        adapter = new WorkExperienceAdapter();

        RecyclerUtil.initVerticalRecycler(rcvPreExperiences, adapter);
    }

    /**
     * Results are handled on the main thread. An error shows a toast, and the views keep their
     * previous text.
     */
    private void requestData() {

        mSubscriptions.add(MyNetwork.getMyApi().getCandidate(params).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<ResumeBean>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                ToastUtil.showShort("数据初始化失败");
            }

            @Override
            public void onNext(ResumeBean resumeBean) {
                if (resumeBean != null) {

                    // Each section below updates its views only when its part of the response is
                    // non-null, so a missing part leaves those views as they were.
                    ResumeBean.ResumeChildSBean childSBean = resumeBean.ChildS;
                    if (childSBean.position_info != null) {
                        ImageLoaderUtil.loadLogoImage(mContext, imgResumeAvatar, StringUtil.getImgUrl(childSBean.position_info.thump));


                        tvPreName.setText(childSBean.position_info.name);

                        // Joins city, education and life with slashes, and a fixed suffix follows
                        // each of the last two. A null field appears as the text "null".
                        tvPreMain.setText(childSBean.position_info.city + "/" + childSBean.position_info.education + "学历/" + childSBean.position_info.life + "经验");


                        if (!TextUtils.isEmpty(childSBean.position_info.introduce)) {
                            tvPreDesc.setText(childSBean.position_info.introduce);

                        }
                    }

                    // A null or empty list leaves the adapter's earlier rows in place rather than
                    // clearing them.
                    if (childSBean.ndergo_info != null && childSBean.ndergo_info.size() > 0) {

                        adapter.setNewData(childSBean.ndergo_info);
                    }

                    TeachInfoBean teachInfoBean = childSBean.teach_info;
                    if (teachInfoBean != null) {
                        // The graduate value is followed by a fixed suffix.
                        tvEduTime.setText(childSBean.teach_info.graduate + "毕业");
                        tvEduSchool.setText(childSBean.teach_info.name);
                        tvEduEducation.setText(childSBean.teach_info.education);
                        tvEduSubject.setText(childSBean.teach_info.major);
                    }

                    if (childSBean.expect_info != null) {
                        tvExpPay.setText(childSBean.expect_info.salary);
                        tvExpJob.setText(childSBean.expect_info.name);
                        tvExpCity.setText(childSBean.expect_info.city);
                        tvExpType.setText(childSBean.expect_info.work_type);
                    }


                }
            }
        }));

    }

    /**
     * Attached to both views by the binder, and dispatched here by view id.
     */
    @OnClick({R.id.btn_send_interview, R.id.img_person_unfit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_send_interview:
                // The HashMap goes into the Intent as a Serializable extra under PARAM.
                startActivity(new Intent(mContext, ChooseInviteActivity.class).putExtra(PARAM, params));
                break;
            case R.id.img_person_unfit:
                requestUnfit();

                break;
        }
    }

    /**
     * Code 1 shows a success toast and closes the screen. Any other code shows a failure toast and
     * stays. A network error shows the failure toast too.
     */
    private void requestUnfit() {
        // Sends the same params that loaded the candidate, so the unfit mark applies to that
        // candidate.
        mSubscriptions.add(MyNetwork.getMyApi().unfitInterview(params).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<HttpResult<String>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                ToastUtil.showShort("标记不合适失败");
            }

            @Override
            public void onNext(HttpResult<String> stringHttpResult) {
                // A null result shows no toast and keeps the screen open.
                if (stringHttpResult != null) {
                    if (stringHttpResult.code == 1) {
                        ToastUtil.showShort("标记不合适成功");
                        onBackPressed();
                    } else {
                        ToastUtil.showShort("标记不合适失败");

                    }

                }
            }
        }));
    }
}
