/*
 * Shows one job posting together with its company and publisher, loaded from the server by a job
 * id that arrives as a sticky EventBus message from the screen that opened it. The sender also
 * decides the layout changes. The online and offline job lists hide the send-resume button and
 * show a bottom bar with edit and state buttons, and the interview screen hides the send-resume
 * button and the title-bar action. Field recruitId, set from the event, is the job id used by the
 * detail load, the title-bar collect request, resume sending and the state toggle. The detail
 * response also supplies companyId and mJobInfoBean, which the click handler passes on to company
 * screens through sticky events.
 */
package com.landevio.job.jobs.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.hhl.library.FlowTagLayout;
import com.landevio.job.R;
import com.landevio.job.base.BaseTitleBarActivity;
import com.landevio.job.base.HttpResult;
import com.landevio.job.base.ResultMessageEvent;
import com.landevio.job.base.SendMessageEvent;
import com.landevio.job.base.SendMessageEvent2;
import com.landevio.job.jobs.adapter.TagAdapter;
import com.landevio.job.jobs.data.CompanyInfoBean;
import com.landevio.job.jobs.data.JobInfoBean;
import com.landevio.job.jobs.data.PositionInfoBean;
import com.landevio.job.network.api.MyNetwork;
import com.landevio.job.utils.ActivityUtil;
import com.landevio.job.utils.LogUtils;
import com.landevio.job.utils.LoginUtil;
import com.landevio.job.utils.StringUtil;
import com.landevio.job.utils.ToastUtil;
import com.landevio.job.widget.TitleBarView;
import com.squareup.picasso.Picasso;

import java.util.List;

import jp.wasabeef.picasso.transformations.CropCircleTransformation;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class CompanyDetailActivity extends BaseTitleBarActivity implements TitleBarView.OnSubmitClickListener {

    @Bind(R.id.tv_preview_place)
    TextView tvPreviewPlace;
    @Bind(R.id.tv_preview_years)
    TextView tvPreviewYears;
    @Bind(R.id.tv_preview_education)
    TextView tvPreviewEducation;
    @Bind(R.id.tv_preview_prop)
    TextView tvPreviewProp;
    @Bind(R.id.tv_preview_time)
    TextView tvPreviewTime;
    @Bind(R.id.ftl_preview)
    FlowTagLayout ftlPreview;
    @Bind(R.id.tv_preview_duty)
    TextView tvPreviewDuty;
    @Bind(R.id.tv_preview_require)
    TextView tvPreviewRequire;
    @Bind(R.id.img_avatar_company)
    ImageView imgAvatarCompany;
    @Bind(R.id.tv_avatar_company_name)
    TextView tvAvatarCompanyName;
    @Bind(R.id.tv_avatar_company_desc)
    TextView tvAvatarCompanyDesc;
    @Bind(R.id.tv_preview_country)
    TextView tvPreviewCountry;
    @Bind(R.id.img_avatar_publisher)
    ImageView imgAvatarPublisher;
    @Bind(R.id.tv_avatar_publisher_name)
    TextView tvAvatarPublisherName;
    @Bind(R.id.tv_avatar_publisher_desc)
    TextView tvAvatarPublisherDesc;
    @Bind(R.id.tv_preview_job)
    TextView tvPreviewJob;
    @Bind(R.id.tv_preview_pay)
    TextView tvPreviewPay;
    @Bind(R.id.tv_preview_detail_place)
    TextView tvPreviewDetailPlace;
    @Bind(R.id.ll_company_layout)
    LinearLayout llCompanyLayout;
    @Bind(R.id.btn_send_resume)
    Button btnSendResume;
    @Bind(R.id.btn_job_edit)
    Button btnJobEdit;
    @Bind(R.id.btn_job_state)
    Button btnJobState;
    @Bind(R.id.ll_job_bottom)
    LinearLayout llJobBottom;
    public static final String PARAM = "params";
    private String recruitId;//职位id
    private String companyId;//公司id
    /**
     * Sender tag stamped on the events this screen posts; onEvent compares incoming sender ids
     * against it.
     */
    public static final String SEND_ID = "CompanyDetailActivity";
    private TagAdapter<String> mBenefitTagAdapter;
    /**
     * Last loaded detail. It stays null until the first detail response arrives and is forwarded
     * as it stands to the company introduction screen.
     */
    private JobInfoBean mJobInfoBean;
    /**
     * Sent unchanged as the state argument of the online/offline request. It is set from the
     * sender, so a screen opened from the offline list sends "2", one opened from the online list
     * sends "1", and any other sender leaves "1".
     */
    private String type = "1";//1上线，2下线

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be bound before registering, because registering delivers a pending
        // sticky event at once and the handler changes views.
        setInjectContentView(R.layout.activity_company_detail);
        EventBus.getDefault().register(this);
        mTitleBarView.setSubmitTextColor(R.color.green);
        mTitleBarView.setOnSubmitClickListener(this);
        // The tag adapter can be created after registering because its tags come from the detail
        // response, which the main thread delivers only after onCreate has returned.
        initTagView();
    }

    @Override
    protected void onDestroy() {
        // Unregistering here stops later events, sticky or not, from reaching a screen that is
        // being destroyed.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Sticky, so an id posted before this screen started is still delivered. sendId only decides
     * which extra layout changes apply. Every known sender triggers the same detail request. An
     * unknown sender loads nothing, but its event is still removed below; this screen's own event
     * is left for the screen it opens.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(SendMessageEvent message) {
        if (message != null && !SEND_ID.equals(message.sendId)) {
            switch (message.sendId) {
                case "OnlineJobFragment":
                    recruitId = (String) message.message;
                    requestData(recruitId);
                    initOnlineView();
                    break;
                case "OfflineJobFragment":
                    recruitId = (String) message.message;
                    requestData(recruitId);
                    initOfflineView();
                    break;
                case "JobMainFragment":
                    recruitId = (String) message.message;
                    requestData(recruitId);
                    break;
                case "AllResumeFragment":
                    recruitId = (String) message.message;
                    requestData(recruitId);
                    break;
                case "InterviewActivity":
                    recruitId = (String) message.message;
                    requestData(recruitId);
                    initInterview();
                    break;
                case "CompanyActivity":
                    recruitId = (String) message.message;
                    requestData(recruitId);
                    break;
                default:
                    break;
            }
            EventBus.getDefault().removeStickyEvent(SendMessageEvent.class);
        }
    }

    /**
     * Interview callers get neither resume sending nor the collect action in the title bar.
     */
    private void initInterview() {
        btnSendResume.setVisibility(View.GONE);
        mTitleBarView.setTvSubmitVisability(View.GONE);
    }

    /**
     * The state button shows the opposite of type: offline jobs get 上线 here and online jobs get
     * 下线.
     */
    private void initOfflineView() {
        type = "2";
        btnSendResume.setVisibility(View.GONE);
        llJobBottom.setVisibility(View.VISIBLE);
        btnJobState.setText("上线");
    }

    private void initOnlineView() {
        type = "1";
        btnSendResume.setVisibility(View.GONE);
        llJobBottom.setVisibility(View.VISIBLE);
        btnJobState.setText("下线");
    }

    /**
     * Creates the benefit tag adapter once; each detail response that carries tags refills it
     * through initBenefitData.
     */
    private void initTagView() {
        mBenefitTagAdapter = new TagAdapter<>(this);
        ftlPreview.setTagCheckedMode(0);
        ftlPreview.setAdapter(mBenefitTagAdapter);
    }

    @Override
    public void onSubmitClick() {
        // Does nothing until an event has supplied a job id.
        if (recruitId != null) {
            requestCollect();
        }
    }

    /**
     * Sends the user id and job id. Result code 1 shows a success toast and any other code a
     * failure toast. A null result or a network error shows nothing, since onError is empty.
     */
    private void requestCollect() {
        MyNetwork.getMyApi().setCollect(LoginUtil.getUserId(), recruitId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<HttpResult<String>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(HttpResult<String> stringHttpResult) {
                        if (stringHttpResult != null) {
                            if (stringHttpResult.code == 1) {
                                ToastUtil.showShort("收藏成功");
                            } else {
                                ToastUtil.showShort("收藏失败");
                            }
                        }
                    }
                });

    }

    /**
     * Requests the detail on the IO scheduler and fills views on the main thread. Position fields
     * go to the preview rows and company fields to the company and publisher rows. Each part is
     * skipped when it is null, and those views keep their previous text.
     */
    public void requestData(String id) {
        MyNetwork.getMyApi().getJobDetail(LoginUtil.getUserId(), id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<HttpResult<JobInfoBean>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Errors are only logged; the views keep whatever they showed before.
                        LogUtils.LOGW("guanglog", e.toString());
                    }

                    @Override
                    public void onNext(HttpResult<JobInfoBean> bean) {
                        if (bean != null) {
                            // Stored before any field is read, so later clicks can forward the
                            // detail even when its position or company part is null.
                            mJobInfoBean = bean.ChildS;
                            PositionInfoBean positionInfoBean = bean.ChildS.position_info;
                            CompanyInfoBean companyInfoBean = bean.ChildS.company_info;
                            if (positionInfoBean != null) {
                                tvPreviewJob.setText(positionInfoBean.position_name);
                                // Example: salary "8k" is shown as 【8k】.
                                tvPreviewPay.setText("【" + positionInfoBean.position_salary + "】");
                                tvPreviewPlace.setText(positionInfoBean.working_place);
                                tvPreviewYears.setText(positionInfoBean.experience);
                                tvPreviewEducation.setText(positionInfoBean.education);
                                tvPreviewProp.setText(positionInfoBean.eature);
                                tvPreviewDuty.setText(positionInfoBean.duty);
                                tvPreviewRequire.setText(positionInfoBean.require);
                                tvPreviewCountry.setText(positionInfoBean.nominate);
                                tvPreviewDetailPlace.setText("地址:" + positionInfoBean.detailed);
                                tvPreviewTime.setText(positionInfoBean.time);
                                // Tags are replaced only when the list is non-empty, so an empty
                                // list leaves the tags from an earlier load in place.
                                if (positionInfoBean.tempt.size() > 0) {
                                    initBenefitData(positionInfoBean.tempt);
                                }
                            }
                            if (companyInfoBean != null) {
                                // Until this runs companyId is null, and the edit button click
                                // does nothing.
                                companyId = companyInfoBean.company_id;
                                Picasso.with(mContext).load(StringUtil.getImgUrl(companyInfoBean.thump_img))
                                        .transform(new CropCircleTransformation())
                                        .error(R.drawable.avatar_normal)
                                        .placeholder(R.drawable.avatar_normal)
                                        .into(imgAvatarCompany);//公司logo
                                tvAvatarCompanyName.setText(companyInfoBean.corporate_name);//公司名
                                // Example: industry "IT", place "Beijing" and scale "50" produce
                                // "IT|Beijing|50".
                                tvAvatarCompanyDesc.setText(companyInfoBean.industry_type + "|" + companyInfoBean.company_place + "|" + companyInfoBean.scale);//公司信息

                                Picasso.with(mContext).load(StringUtil.getImgUrl(companyInfoBean.release_thumb))
                                        .transform(new CropCircleTransformation())
                                        .error(R.drawable.avatar_normal)
                                        .placeholder(R.drawable.avatar_normal)
                                        .into(imgAvatarPublisher);//发布人头像
                                tvAvatarPublisherName.setText(companyInfoBean.release_name);//发布人姓名
                                // Example: corporate name "Foo" and rank "HR" produce "Foo.HR".
                                tvAvatarPublisherDesc.setText(companyInfoBean.corporate_name + "." + companyInfoBean.release_rank);//公布人职位
                            }
                        }
                    }
                });
    }

    private void initBenefitData(List<String> list) {
        mBenefitTagAdapter.clearAndAddAll(list);
    }

    /**
     * All four clickable views arrive here, also wired by the binder, and are told apart by view
     * id.
     */
    @OnClick({R.id.ll_company_layout, R.id.btn_send_resume, R.id.btn_job_edit, R.id.btn_job_state})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_company_layout:
                // The activity is started before the event is posted. This works because a sticky
                // event is kept and handed to a subscriber that registers later. If the detail has
                // not loaded yet, the event carries null.
                ActivityUtil.startActivity(mContext, CompanyIntroductionActivity.class);
                EventBus.getDefault().postSticky(new SendMessageEvent2(SEND_ID, mJobInfoBean));
                break;
            case R.id.btn_job_edit:
                // Editing needs the company id from the detail response, so the click is ignored
                // before the response arrives.
                if (companyId != null) {
                    ActivityUtil.startActivity(mContext, AddCompanyInfoActivity.class);
                    EventBus.getDefault().postSticky(new SendMessageEvent(SEND_ID, companyId));
                }
                break;
            case R.id.btn_send_resume:
                requestSendResume();
                break;
            case R.id.btn_job_state:
                requestOnOrOffline();
                break;
            default:
                break;
        }
    }

    /**
     * Shows the server's dec text whatever the result code; a network error shows nothing.
     */
    private void requestSendResume() {
        MyNetwork.getMyApi().sendResume(LoginUtil.getUserId(), recruitId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<HttpResult<String>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(HttpResult<String> stringHttpResult) {
                        if (stringHttpResult != null) {
                            ToastUtil.showShort(stringHttpResult.dec);
                        }
                    }
                });
    }

    /**
     * Sends the current type for recruitId. On code 1 it posts a sticky result event addressed to
     * "JobManagerActivity" with an empty message and closes this screen. On any other code the
     * screen stays open and shows a retry toast.
     */
    private void requestOnOrOffline() {
        MyNetwork.getMyApi().OnOrOffLine(LoginUtil.getUserId(), recruitId, type)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<HttpResult<String>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(HttpResult<String> stringHttpResult) {
                        if (stringHttpResult != null) {
                            if (stringHttpResult.code == 1) {
                                // Sticky, so the event is still delivered if its receiver
                                // registers only after this screen has closed.
                                EventBus.getDefault().postSticky(new ResultMessageEvent("JobManagerActivity", ""));
                                onBackPressed();
                            } else {
                                ToastUtil.showShort("失败,请稍后重试");
                            }
                        }
                    }
                });
    }
}
