/*
 * Loads the user's resume and its completion figure from the server, turns them into display text
 * for the view, uploads a new avatar, and shares the loaded resume through a sticky event. Every
 * request runs on the io scheduler, delivers on the main thread and is added to one
 * CompositeSubscription, which unsubscribe cancels. The last loaded resume is kept in bean, so
 * onEditClick posts whatever requestAllInfo stored last, or null before the first load succeeds.
 */
package com.landevio.job.resume.ui;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.landevio.job.base.HttpResult;
import com.landevio.job.base.SendMessageEvent;
import com.landevio.job.network.api.MyNetwork;
import com.landevio.job.resume.data.ResumeBean;
import com.landevio.job.resume.data.TeachInfoBean;
import com.landevio.job.utils.LogUtils;
import com.landevio.job.utils.LoginUtil;
import com.landevio.job.utils.StringUtil;
import com.landevio.job.utils.ToastUtil;
import com.landevio.job.utils.TransFormUtil;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class AddMyResumePresenter implements AddMyResumeContract.Presenter {
    @NonNull
    private final AddMyResumeContract.View mResumeView;
    private ResumeBean.ResumeChildSBean bean;
    /**
     * Reused across uploads; each call overwrites the user_id entry before sending.
     */
    private Map<String, String> params = new HashMap<>();

    /**
     * Once unsubscribed, a CompositeSubscription unsubscribes any subscription added later at
     * once, so requests started after unsubscribe never deliver.
     */
    @NonNull
    private CompositeSubscription mSubscriptions;

    public AddMyResumePresenter(@NonNull AddMyResumeContract.View resumeView) {
        mSubscriptions = new CompositeSubscription();
        mResumeView = resumeView;
    }

    @Override
    public void subscribe() {

    }

    @Override
    public void unsubscribe() {
        mSubscriptions.unsubscribe();
    }

    @Override
    public void requestUpload(String path) {
        params.put("user_id", LoginUtil.getUserId());
        MultipartBody.Part body = null;
        // With an empty or null path the upload is sent with a null file part and only the
        // parameters.
        if (!TextUtils.isEmpty(path)) {
            File file = new File(path);
            RequestBody requestFile =
                    RequestBody.create(MediaType.parse("image/*"), file);
            // The part goes under the form field "file" with the file's own name, typed as any
            // image.
            body = MultipartBody.Part.createFormData("file", file.getName(), requestFile);
        }
        mSubscriptions.add(MyNetwork.getMyApi().uploadResumeAvatar(body, TransFormUtil.strMap2respMap(params))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new rx.Observer<HttpResult<String>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Request errors and non-success codes end in the same failure toast.
                        ToastUtil.showShort("上传头像失败");
                    }

                    @Override
                    public void onNext(HttpResult<String> httpResult) {
                        // Code 1 means success and any other code shows the failure toast.
                        if (httpResult.code == 1) {
                            ToastUtil.showShort("上传头像成功");
                        } else {
                            ToastUtil.showShort("上传头像失败");
                        }
                    }
                }));
    }

    @Override
    public void requestAllInfo(String userId) {
        mSubscriptions.add(MyNetwork.getMyApi().getResume(userId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResumeBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtils.LOGW("devlog", e.toString());
                    }

                    @Override
                    public void onNext(ResumeBean resumeBean) {
                        // A non-null response first starts the completion request, then fills each
                        // section whose data is present; sections without data keep what they
                        // showed before.
                        if (resumeBean != null) {
                            requestUpdateProcess();
                            bean = resumeBean.ChildS;
                            // Base info, description, avatar and work experience all sit inside
                            // this check, so a missing position_info skips all four.
                            if (bean.position_info != null) {
                                // Fields are joined one per line as label, colon and value, ending
                                // with a newline; a null field appears as the text null.
                                String content = "姓名: " + bean.position_info.name + "\n性别: " + bean.position_info.gender + "\n最高学历: " + bean.position_info.education +
                                        "\n工作年限: " + bean.position_info.life + "\n出生年月: " + bean.position_info.birthday + "\n所在城市: " + bean.position_info.city +
                                        "\n联系电话: " + bean.position_info.phone + "\n联系邮箱: " + bean.position_info.mailbox + "\n";
                                mResumeView.setResumeBaseInfoText(content);
                                if (!TextUtils.isEmpty(bean.position_info.introduce)) {
                                    mResumeView.setResumeDescText(bean.position_info.introduce);
                                }
                                if (!TextUtils.isEmpty(bean.position_info.thump)) {
                                    mResumeView.setResumeAvatar(StringUtil.getImgUrl(bean.position_info.thump));
                                }
                                // The experience list is shown only when it has at least one
                                // entry; an empty list leaves the section unchanged.
                                if (bean.ndergo_info.size() > 0) {
                                    mResumeView.setResumeWorkExperience(bean.ndergo_info);
                                }
                            }
                            TeachInfoBean educationBean = bean.teach_info;
                            // Education appears only when its name is non-empty.
                            if (educationBean != null && !TextUtils.isEmpty(educationBean.name)) {
                                mResumeView.setResumeEducationText(educationBean.graduate, educationBean.name, educationBean.education, educationBean.major);
                            }
                            if (bean.expect_info != null && !TextUtils.isEmpty(bean.expect_info.name)) {
                                // For example name A and salary B give A on the first line and B
                                // on the second.
                                mResumeView.setResumeHopeJobText(bean.expect_info.name + "\n" + bean.expect_info.salary);
                            }
                        }
                    }
                }));
    }

    private void requestUpdateProcess() {
        mSubscriptions.add(MyNetwork.getMyApi().getResumeCal(LoginUtil.getUserId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new rx.Observer<HttpResult<String>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(HttpResult<String> httpResult) {
                        if (httpResult.code == 1) {
                            // Success with an empty ChildS changes nothing, success with text sets
                            // the title to the completion prefix plus that text, any other code
                            // shows an error toast, and request errors are ignored.
                            if (!TextUtils.isEmpty(httpResult.ChildS)) {
                                mResumeView.updateProcess("我的简历完成度:" + httpResult.ChildS);
                            }
                        } else {
                            ToastUtil.showShort("添加失败，请重试");
                        }
                    }
                }));

    }

    @Override
    public void onEditClick() {
        // Posted sticky so a subscriber that registers after this call, such as a screen started
        // just afterwards, still receives the bean.
        EventBus.getDefault().postSticky(new SendMessageEvent(AddMyResumeActivity.SEND_ID, bean));
    }
}
