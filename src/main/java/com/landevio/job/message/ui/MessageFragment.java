/*
 * Acts as a menu screen: five container views, wired to onViewClicked by the generated view
 * binder, each open one activity. The five @Bind TextView fields are filled and cleared by that
 * binder.
 */
package com.landevio.job.message.ui;

import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.landevio.job.R;
import com.landevio.job.base.BaseFragment;
import com.landevio.job.preson.ui.NewResumeNotifyActivity;
import com.landevio.job.preson.ui.ResumeStateActivity;
import com.landevio.job.utils.ActivityUtil;

public class MessageFragment extends BaseFragment {
    @Bind(R.id.tv_message_resume_state)
    TextView tvMessageResumeState;
    @Bind(R.id.tv_message_msg_look)
    TextView tvMessageMsgLook;
    @Bind(R.id.tv_message_msg_invite)
    TextView tvMessageMsgInvite;
    @Bind(R.id.tv_message_msg_job_look)
    TextView tvMessageMsgJobLook;
    @Bind(R.id.tv_avatar_company_desc)
    TextView tvAvatarCompanyDesc;

    /**
     * Creates the fragment without an arguments bundle.
     */
    public static MessageFragment newInstance() {
        MessageFragment fragment = new MessageFragment();
        return fragment;
    }

    @Override
    protected int getRootLayoutId() {
        return R.layout.fragment_message;
    }

    @Override
    protected void onInflateView(View view) {

    }


    @OnClick({R.id.ll_message_resume_state, R.id.ll_message_look, R.id.ll_message_invite, R.id.ll_message_job_look, R.id.ll_message_new_resume})
    public void onViewClicked(View view) {
        // Dispatches on the clicked view's id; each case starts one activity through ActivityUtil,
        // passing only the context and target class, and an id outside the five does nothing.
        switch (view.getId()) {
            case R.id.ll_message_resume_state:
                ActivityUtil.startActivity(mContext, ResumeStateActivity.class);
                break;
            case R.id.ll_message_look:
                ActivityUtil.startActivity(mContext, WhoSeeResumeActivity.class);
                break;
            case R.id.ll_message_invite:
                ActivityUtil.startActivity(mContext, InterviewActivity.class);
                break;
            case R.id.ll_message_job_look:
                ActivityUtil.startActivity(mContext, WhoSeeJobActivity.class);
                break;
            case R.id.ll_message_new_resume:
                ActivityUtil.startActivity(mContext, NewResumeNotifyActivity.class);
                break;
        }
    }
}
