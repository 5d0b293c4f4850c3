/*
 * Shows a preview of a job posting before it is published. PublishJobActivity hands over its
 * collected form values as a sticky SendMessageEvent, onEvent picks it up when this activity
 * registers in onCreate, and requestData sends the map through previewPublishJob on an IO thread.
 * The reply comes back on the main thread, where onNext copies the position fields into the text
 * views, fills the benefit tags through mBenefitTagAdapter, and loads the company and publisher
 * avatars with Picasso. Registration with EventBus lasts from onCreate to onDestroy.
 */
package com.landevio.job.jobs.ui;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.hhl.library.FlowTagLayout;
import com.landevio.job.R;
import com.landevio.job.base.BaseTitleBarActivity;
import com.landevio.job.base.HttpResult;
import com.landevio.job.base.SendMessageEvent;
import com.landevio.job.jobs.adapter.TagAdapter;
import com.landevio.job.jobs.data.CompanyInfoBean;
import com.landevio.job.jobs.data.JobInfoBean;
import com.landevio.job.jobs.data.PositionInfoBean;
import com.landevio.job.network.api.MyNetwork;
import com.landevio.job.utils.LogUtils;
import com.landevio.job.utils.StringUtil;
import com.squareup.picasso.Picasso;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import jp.wasabeef.picasso.transformations.CropCircleTransformation;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Description:预览发布职位界面
 */

public class PreviewPublishActivity extends BaseTitleBarActivity {
    public static final String PARAM = "param";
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

    /**
     * Adapter behind ftlPreview. initTagView creates it, and initBenefitData refills it whenever a
     * reply carries benefit tags.
     */
    private TagAdapter<String> mBenefitTagAdapter;

    /**
     * Parameter map last received from PublishJobActivity; onEvent replaces it wholesale, and it
     * is empty until then.
     */
    private HashMap<String, String> previewParams = new HashMap<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Views must be bound here, before any reply can write into them.
        setInjectContentView(R.layout.activity_preview_publish);
        // A sticky SendMessageEvent that is already posted is delivered during this call on the
        // main thread, so requestData starts before initTagView runs. This is harmless, because
        // the reply is posted to the main looper and handled only after onCreate has returned,
        // when mBenefitTagAdapter already exists.
        EventBus.getDefault().register(this);
        initTagView();
    }

    @Override
    protected void onDestroy() {
        // Unregistering stops further events from reaching this instance once it is being
        // destroyed.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }


    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(SendMessageEvent event) {
        if (event != null) {
            switch (event.sendId) {
                // Only events tagged with PublishJobActivity.SEND_ID are used, and the cast relies
                // on that sender putting a HashMap<String, String> in message.
                case PublishJobActivity.SEND_ID:
                    previewParams = (HashMap<String, String>) event.message;
                    requestData(previewParams);
                    break;
            }
            // Removes the sticky event of this class whatever its id, so a later instance of this
            // screen does not replay an old preview when it registers.
            EventBus.getDefault().removeStickyEvent(SendMessageEvent.class);
        }
    }

    /**
     * Attaches an empty adapter to ftlPreview, so initBenefitData only has to swap the adapter's
     * contents.
     */
    private void initTagView() {
        mBenefitTagAdapter = new TagAdapter<>(this);
        ftlPreview.setTagCheckedMode(0);
        ftlPreview.setAdapter(mBenefitTagAdapter);
    }

    /**
     * subscribeOn(Schedulers.io()) runs the call off the main thread, and observeOn(mainThread)
     * brings every callback back to it, which the view updates in onNext require.
     */
    public void requestData(Map<String, String> params) {
        MyNetwork.getMyApi()
                .previewPublishJob(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<HttpResult<JobInfoBean>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Failures are only logged, and the views keep their current content.
                        LogUtils.LOGW("guanglog", e.toString());
                    }

                    @Override
                    public void onNext(HttpResult<JobInfoBean> bean) {
                        if (bean != null) {
                            PositionInfoBean positionInfoBean = bean.ChildS.position_info;
                            CompanyInfoBean companyInfoBean = bean.ChildS.company_info;
                            if (positionInfoBean != null) {
                                tvPreviewJob.setText(positionInfoBean.position_name);
                                // Wraps the salary in full-width brackets, so a salary of 8000
                                // shows as 【8000】.
                                tvPreviewPay.setText("【" + positionInfoBean.position_salary + "】");
                                tvPreviewPlace.setText(positionInfoBean.working_place);
                                tvPreviewYears.setText(positionInfoBean.experience);
                                tvPreviewEducation.setText(positionInfoBean.education);
                                tvPreviewProp.setText(positionInfoBean.eature);
                                tvPreviewDuty.setText(positionInfoBean.duty);
                                tvPreviewRequire.setText(positionInfoBean.require);
                                tvPreviewCountry.setText(positionInfoBean.nominate);
                                // Puts a fixed label in front of the detailed address.
                                tvPreviewDetailPlace.setText("地址:" + positionInfoBean.detailed);
                                tvPreviewTime.setText(positionInfoBean.time);
                                // Tags are refreshed only when the list is non-empty, so an empty
                                // list leaves the adapter's previous tags in place.
                                if (positionInfoBean.tempt.size() > 0) {
                                    initBenefitData(positionInfoBean.tempt);
                                }
                            }

                            if (companyInfoBean != null) {
                                // Picasso loads the image asynchronously, shows avatar_normal
                                // while loading and when loading fails, and crops the result to a
                                // circle.
                                Picasso.with(mContext)
                                        .load(StringUtil.getImgUrl(companyInfoBean.thump_img))
                                        .transform(new CropCircleTransformation())
                                        .error(R.drawable.avatar_normal)
                                        .placeholder(R.drawable.avatar_normal)
                                        .into(imgAvatarCompany);
                                tvAvatarCompanyName.setText(companyInfoBean.corporate_name);
                                // Joins three company fields with "|"; for example, industry
                                // Retail, place Berlin and scale 50-99 show as
                                // Retail|Berlin|50-99.
                                tvAvatarCompanyDesc.setText(companyInfoBean.industry_type + "|" +
                                        companyInfoBean.company_place + "|" +
                                        companyInfoBean.scale);
                                Picasso.with(mContext)
                                        .load(StringUtil.getImgUrl(companyInfoBean.release_thumb))
                                        .transform(new CropCircleTransformation())
                                        .error(R.drawable.avatar_normal)
                                        .placeholder(R.drawable.avatar_normal)
                                        .into(imgAvatarPublisher);
                                tvAvatarPublisherName.setText(companyInfoBean.release_name);
                                // Joins the company name and release rank with a dot, so company
                                // Foo with rank HR shows as Foo.HR.
                                tvAvatarPublisherDesc.setText(companyInfoBean.corporate_name + "." + companyInfoBean.release_rank);
                            }

                        }
                    }
                });
    }

    private void initBenefitData(List<String> datas) {
        // Hands the whole list to the adapter in one call.
        mBenefitTagAdapter.clearAndAddAll(datas);
    }
}
