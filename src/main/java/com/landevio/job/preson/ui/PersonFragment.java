/*
 * Shows the signed-in user's profile page. When the fragment starts and a user is logged in, it
 * fires two background requests, and their results fill in the name, introduction, avatar and
 * resume completion text on the main thread. Both requests are held in one CompositeSubscription
 * that is cleared when the view is destroyed. The profile response also stores the company id,
 * which the company-info row hands to the activity it opens through a sticky EventBus event.
 */
package com.landevio.job.preson.ui;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.landevio.job.R;
import com.landevio.job.base.BaseFragment;
import com.landevio.job.base.HttpResult;
import com.landevio.job.base.SendMessageEvent;
import com.landevio.job.jobs.ui.AddCompanyInfoActivity;
import com.landevio.job.network.api.MyNetwork;
import com.landevio.job.resume.data.PersonInfo;
import com.landevio.job.resume.ui.AddMyResumeActivity;
import com.landevio.job.setting.ui.SettingActivity;
import com.landevio.job.utils.ActivityUtil;
import com.landevio.job.utils.ImageLoaderUtil;
import com.landevio.job.utils.LoginUtil;
import com.landevio.job.utils.StringUtil;

import org.greenrobot.eventbus.EventBus;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class PersonFragment extends BaseFragment {

    /**
     * Sender tag on the sticky event, so a receiver can tell this fragment's company id apart from
     * other SendMessageEvent messages.
     */
    public static final String SEND_ID = "PersonFragment";
    @Bind(R.id.tv_resume_complete_cal)
    TextView tvResumeCompleteCal;
    @Bind(R.id.img_person_avatar)
    ImageView imgPersonAvatar;
    @Bind(R.id.tv_person_main_desc)
    TextView tvPersonMainDesc;
    @Bind(R.id.tv_person_desc)
    TextView tvPersonDesc;
    private CompositeSubscription mSubscriptions;
    /**
     * Company id from the latest profile response; stays null until a response with a profile
     * arrives.
     */
    private String companyId;

    public static PersonFragment newInstance() {
        PersonFragment f = new PersonFragment();
        return f;
    }

    @Override
    protected int getRootLayoutId() {
        return R.layout.fragment_person;
    }

    @Override
    protected void onInflateView(View view) {
        // onStart and both request methods add to this container, so it has to exist before the
        // fragment starts.
        mSubscriptions = new CompositeSubscription();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs on every start, so returning to this page refreshes the profile. When no user is
        // logged in, the views keep whatever they show and companyId stays null.
        if (LoginUtil.isLogin(mContext)) {
            requestPersonInfo();
            requestResumeComplete();
        }
    }

    private void requestPersonInfo() {
        mSubscriptions.add(MyNetwork.getMyApi().getPersonInfo(LoginUtil.getUserId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<HttpResult<PersonInfo>>() {

                    @Override
                    public void onCompleted() {
                    }

                    // Errors are ignored, and the views keep what they showed before.
                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(HttpResult<PersonInfo> bean) {
                        // Only a non-null result with a non-null profile touches the views;
                        // otherwise nothing changes, not even companyId.
                        if (bean != null) {
                            PersonInfo personInfo = bean.ChildS;
                            if (personInfo != null) {
                                companyId = personInfo.company_id;
                                tvPersonMainDesc.setText(personInfo.user_name);
                                tvPersonDesc.setText(personInfo.introduce);
                                ImageLoaderUtil.loadLogoImage(mContext, imgPersonAvatar, StringUtil.getImgUrl(personInfo.thumb));
                            }
                        }
                    }
                }));

    }

    private void requestResumeComplete() {
        mSubscriptions.add(MyNetwork.getMyApi().getResumeCal(LoginUtil.getUserId())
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
                        // Text is set only when code is 1 and the payload is non-empty. For
                        // example, code 1 with ChildS "80" shows 完成度:80, while code 0 or an empty
                        // string leaves the previous text.
                        if (stringHttpResult.code == 1 && !TextUtils.isEmpty(stringHttpResult.ChildS)) {
                            tvResumeCompleteCal.setText("完成度:" + stringHttpResult.ChildS);
                        }
                    }
                }));
    }

    @Override
    public void onDestroyView() {
        // clear unsubscribes the pending requests, so no late response reaches the views after
        // they are torn down.
        mSubscriptions.clear();
        super.onDestroyView();
    }

    /**
     * Six rows share this handler, and the switch on view id chooses the screen. Avatar and
     * settings open only through LoginUtil.checkLogin's onLogin callback, while the other four
     * open directly.
     */
    @OnClick({R.id.ll_my_online_resume, R.id.ll_change_person_avatar, R.id.ll_my_online_collect, R.id.ll_person_job_manager, R.id.ll_person_company_info, R.id.ll_person_setting})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_my_online_resume:
                ActivityUtil.startActivity(mContext, AddMyResumeActivity.class);
                break;
            case R.id.ll_change_person_avatar:
                LoginUtil.checkLogin(mContext, new LoginUtil.LoginCallback() {
                    @Override
                    public void onLogin() {
                        ActivityUtil.startActivity(mContext, MyInfoActivity.class);
                    }
                });
                break;
            case R.id.ll_my_online_collect:
                ActivityUtil.startActivity(mContext, CollectActivity.class);
                break;
            case R.id.ll_person_job_manager:
                ActivityUtil.startActivity(mContext, JobManagerActivity.class);
                break;
            case R.id.ll_person_company_info:
                ActivityUtil.startActivity(mContext, AddCompanyInfoActivity.class);
                // The event is posted after the activity is started; because it is sticky, the new
                // activity still receives it when it registers. If the profile has not loaded, no
                // id is sent.
                if (companyId != null) {
                    EventBus.getDefault().postSticky(new SendMessageEvent(SEND_ID, companyId));
                }
                break;
            case R.id.ll_person_setting:
                LoginUtil.checkLogin(mContext, new LoginUtil.LoginCallback() {
                    @Override
                    public void onLogin() {
                        ActivityUtil.startActivity(mContext, SettingActivity.class);
                    }
                });

                break;
        }
    }
}
