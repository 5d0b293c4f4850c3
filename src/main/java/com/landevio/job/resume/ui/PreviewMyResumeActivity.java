/*
 * Shows the logged-in user's own resume as a read-only preview. onCreate sets the layout and
 * immediately requests the resume for LoginUtil.getUserId(). onNext runs on the main thread, fills
 * the header text views, and fills each AddThingView section through a setter that writes text or
 * an inflated custom view and then calls setEditEnable(false). The single request is kept in
 * mSubscription and unsubscribed in onDestroy. Errors are only logged.
 */
package com.landevio.job.resume.ui;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.landevio.job.R;
import com.landevio.job.base.BaseTitleBarActivity;
import com.landevio.job.network.api.MyNetwork;
import com.landevio.job.resume.adapter.WorkExperienceAdapter;
import com.landevio.job.resume.data.NdergoInfoBean;
import com.landevio.job.resume.data.ResumeBean;
import com.landevio.job.resume.data.TeachInfoBean;
import com.landevio.job.utils.LogUtils;
import com.landevio.job.utils.LoginUtil;
import com.landevio.job.utils.StringUtil;
import com.landevio.job.widget.AddThingView;
import com.squareup.picasso.Picasso;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import java.util.List;

import jp.wasabeef.picasso.transformations.CropCircleTransformation;

import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class PreviewMyResumeActivity extends BaseTitleBarActivity {

    @Bind(R.id.img_resume_pre_avatar)
    ImageView imgResumePreAvatar;
    @Bind(R.id.tv_resume_pre_name)
    TextView tvResumePreName;
    @Bind(R.id.tv_resume_pre_job)
    TextView tvResumePreJob;
    @Bind(R.id.tv_resume_pre_experience)
    TextView tvResumePreExperience;
    @Bind(R.id.tv_resume_pre_state)
    TextView tvResumePreState;
    @Bind(R.id.atv_resume_info)
    AddThingView atvResumeInfo;
    @Bind(R.id.atv_resume_experience)
    AddThingView atvResumeExperience;
    @Bind(R.id.atv_resume_education)
    AddThingView atvResumeEducation;
    @Bind(R.id.atv_resume_hope_job)
    AddThingView atvResumeHopeJob;
    @Bind(R.id.atv_resume_desc)
    AddThingView atvResumeDesc;
    /**
     * Assigned by requestData, which onCreate calls, so it is set by the time onDestroy
     * unsubscribes it.
     */
    private Subscription mSubscription;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setInjectContentView(R.layout.activity_preview_my_resume);

        requestData();
    }

    @Override
    protected void onDestroy() {
        mSubscription.unsubscribe();
        super.onDestroy();
    }

    private void requestData() {

        mSubscription = MyNetwork.getMyApi().getResume(LoginUtil.getUserId()).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<ResumeBean>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                // The failure is only logged under the tag "resumelog", and every section keeps
                // its layout defaults.
                LogUtils.LOGW("resumelog", e.toString());
            }

            @Override
            public void onNext(ResumeBean resumeBean) {
                if (resumeBean != null) {
                    ResumeBean.ResumeChildSBean childSBean = resumeBean.ChildS;
                    if (childSBean.position_info != null) {
                        // Eight labelled lines, each ending in a newline, including the last. A
                        // null field shows as "null".
                        String infoContentText = "姓名: " + childSBean.position_info.name + "\n"
                                + "性别: " + childSBean.position_info.gender + "\n"
                                + "最高学历: " + childSBean.position_info.education + "\n"
                                + "工作年限: " + childSBean.position_info.life + "\n"
                                + "出生年月: " + childSBean.position_info.birthday + "\n"
                                + "所在城市: " + childSBean.position_info.city + "\n"
                                + "联系电话: " + childSBean.position_info.phone + "\n"
                                + "联系邮箱: " + childSBean.position_info.mailbox + "\n";

                        setResumeBaseInfoText(infoContentText);

                        tvResumePreName.setText(childSBean.position_info.name);

                        // The life value is followed by a fixed suffix.
                        tvResumePreExperience.setText(childSBean.position_info.life + "工作经验");


                        // The description section is only filled when introduce is non-empty.
                        // Otherwise it keeps its layout content.
                        if (!TextUtils.isEmpty(childSBean.position_info.introduce)) {
                            setResumeDescText(childSBean.position_info.introduce);
                        }

                        // The avatar is loaded only for a non-empty thump, so the layout's image
                        // stays otherwise.
                        if (!TextUtils.isEmpty(childSBean.position_info.thump)) {
                            setResumeAvatar(StringUtil.getImgUrl(childSBean.position_info.thump));

                        }

                        // Nested under the position_info check, so without position_info the
                        // work-experience section is never filled, even if the response has
                        // experience data. An empty list also leaves the section unset.
                        if (childSBean.ndergo_info.size() > 0) {

                            setResumeWorkExperience(childSBean.ndergo_info);


                        }
                    }
                    TeachInfoBean teachInfoBean = childSBean.teach_info;
                    // The education section requires a non-empty school name. graduate, education
                    // and major may still be empty and are shown as they are.
                    if (teachInfoBean != null && !TextUtils.isEmpty(teachInfoBean.name)) {

                        setResumeEducationText(teachInfoBean.graduate, teachInfoBean.name, teachInfoBean.education, teachInfoBean.major);

                    }
                    // Requires a non-empty expectation name. The section shows the name and salary
                    // on two lines, and the same name also goes into the header job view.
                    if (childSBean.expect_info != null && !TextUtils.isEmpty(childSBean.expect_info.name)) {
                        String jobContent = childSBean.expect_info.name + "\n"
                                + childSBean.expect_info.salary;
                        setResumeHopeJobText(jobContent);

                        tvResumePreJob.setText(childSBean.expect_info.name);

                    }


                }
            }
        });
    }


    /**
     * Every section setter here writes its content first and then calls setEditEnable(false).
     */
    private void setResumeBaseInfoText(String contentText) {

        atvResumeInfo.setContentText(contentText);
        atvResumeInfo.setEditEnable(false);

    }

    private void setResumeDescText(String content) {
        atvResumeDesc.setContentText(content);
        atvResumeDesc.setEditEnable(false);

    }

    //设置教育经历
    private void setResumeEducationText(String graduate, String name, String education, String major) {
        // Reuses the work-experience row layout for education. With a null root, inflate's attach
        // flag has no effect and no parent layout params are applied to the row.
        View customView = LayoutInflater.from(mContext).inflate(R.layout.item_work_experience, null, true);

        TextView tvTime = (TextView) customView.findViewById(R.id.tv_experience_time);
        TextView tvJob = (TextView) customView.findViewById(R.id.tv_experience_job);
        TextView tvContent = (TextView) customView.findViewById(R.id.tv_experience_content);
        // The content line is hidden. The time line shows graduate plus a suffix, and the job line
        // joins school, education and major with bars, giving "A|B|C" for values A, B and C.
        tvContent.setVisibility(View.GONE);
        tvTime.setText(graduate + "年毕业");

        tvJob.setText(name + "|" + education + "|" + major);
        atvResumeEducation.setCustomView(customView);
        atvResumeEducation.setEditEnable(false);

    }

    private void setResumeHopeJobText(String jobContent) {
        atvResumeHopeJob.setContentText(jobContent);

        atvResumeHopeJob.setEditEnable(false);

    }

    private void setResumeWorkExperience(List<NdergoInfoBean> ndergoInfo) {

        // Each call inflates a new list_experience view holding its own RecyclerView, and that
        // view becomes the section's custom view.
        View customView = LayoutInflater.from(mContext).inflate(R.layout.list_experience, null, true);

        RecyclerView recyclerView = (RecyclerView) customView.findViewById(R.id.rcv_resume_experience);

        initRecyclerView(recyclerView, ndergoInfo);


        atvResumeExperience.setCustomView(customView);

        atvResumeExperience.setEditEnable(false);


    }

    /**
     * Builds a vertical list with a horizontal divider between rows and a new
     * WorkExperienceAdapter. The rows are given last, once the adapter and layout manager are both
     * set.
     */
    private void initRecyclerView(RecyclerView recyclerView, List<NdergoInfoBean> ndergoInfo) {
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        manager.setOrientation(LinearLayoutManager.VERTICAL);

        WorkExperienceAdapter adapter = new WorkExperienceAdapter();
        recyclerView.setAdapter(adapter);
        recyclerView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(mContext).build());
        recyclerView.setLayoutManager(manager);
        adapter.setNewData(ndergoInfo);
    }

    private void setResumeAvatar(String url) {

        // Crops the image to a circle, shows avatar_normal while loading and on failure, and uses
        // fit() to size the image to the ImageView once it has been measured.
        Picasso.with(mContext)
                .load(url)
                .transform(new CropCircleTransformation())
                .error(R.drawable.avatar_normal)
                .placeholder(R.drawable.avatar_normal)
                .fit()
                .into(imgResumePreAvatar);

    }


}
