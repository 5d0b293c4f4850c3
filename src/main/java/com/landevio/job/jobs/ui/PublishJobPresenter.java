/*
 * Drives the publish-job screen with RxJava: requestAllInfo fetches the draft on an IO thread and,
 * back on the main thread, copies ids into previewParams and formats each section into text for
 * the view. publish sends that same map to addAllPublish, so it carries no ids until a load has
 * delivered. onEditClick posts the last loaded bean as a sticky event. Both network calls are held
 * in mSubscriptions, which unsubscribe clears.
 */
package com.landevio.job.jobs.ui;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.landevio.job.R;
import com.landevio.job.base.App;
import com.landevio.job.base.HttpResult;
import com.landevio.job.base.SendMessageEvent;
import com.landevio.job.jobs.data.CompanyInfoBean;
import com.landevio.job.jobs.data.JobInfoBean;
import com.landevio.job.jobs.data.PositionInfoBean;
import com.landevio.job.network.api.MyNetwork;
import com.landevio.job.utils.LogUtils;
import com.landevio.job.utils.LoginUtil;
import com.landevio.job.utils.StringUtil;
import com.landevio.job.utils.ToastUtil;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * Loads the user's draft job and fills the view section by section. It also gathers the ids that
 * publish() later sends in previewParams.
 */
public class PublishJobPresenter implements PublishJobContract.Presenter {
    @NonNull
    private final PublishJobContract.View mPublishJobView;

    /**
     * Holds both pending network subscriptions so one clear() drops their callbacks; clear()
     * leaves the composite usable, so a later load or publish can still be added.
     */
    @NonNull
    private CompositeSubscription mSubscriptions;

    /**
     * Null until the first load delivers; onEditClick posts whatever it holds at that moment, null
     * included.
     */
    private JobInfoBean mJobInfoChildBean;

    /**
     * One map for the presenter's whole life: later loads overwrite keys rather than clearing it,
     * and the view receives this same instance.
     */
    private HashMap<String, String> previewParams = new HashMap<>();

    public PublishJobPresenter(@NonNull PublishJobContract.View publishJobView) {
        mSubscriptions = new CompositeSubscription();

        mPublishJobView = publishJobView;
    }

    /**
     * Tag carried in the sticky event so a receiver can tell this presenter sent it.
     */
    public static final String SEND_ID = "PublishJobPresenter";

    @Override
    public void subscribe() {
    }

    @Override
    public void unsubscribe() {
        // subscribe does nothing, so loading starts only when requestAllInfo is called; clearing
        // here stops responses from reaching the view after teardown.
        mSubscriptions.clear();
    }


    @Override
    public void requestAllInfo(String userId) {
        mSubscriptions.add(MyNetwork.getMyApi().getJobsInfo(userId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<HttpResult<JobInfoBean>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed load is only logged, so the view keeps whatever it showed
                        // before.
                        LogUtils.LOGW("guanglog", e.toString());

                    }

                    @Override
                    public void onNext(HttpResult<JobInfoBean> jobInfoBean) {
                        // Only the wrapper is null-checked; ChildS is read directly.
                        if (jobInfoBean != null) {
                            mJobInfoChildBean = jobInfoBean.ChildS;
                            PositionInfoBean pos = jobInfoBean.ChildS.position_info;
                            CompanyInfoBean comp = jobInfoBean.ChildS.company_info;


                            if (pos != null) {
                                previewParams.put("recruit_id", pos.recruit_id);
                                previewParams.put("work_address_id", pos.work_address_id);
                                // user_id comes from the login state, not from the userId passed
                                // to requestAllInfo.
                                previewParams.put("user_id", LoginUtil.getUserId());

                                previewParams.put("description_id", pos.description_id);
                                previewParams.put("tempt_id", pos.tempt_id);

                                // Only position_name decides whether the block is shown; the other
                                // five fields are appended as they are, each as label, space,
                                // value and newline.
                                if (!TextUtils.isEmpty(pos.position_name)) {
                                    String infoText = App.getAppContext().getString(R.string.position_name) + " " + pos.position_name + '\n'
                                            + App.getAppContext().getString(R.string.position_pay) + " " + pos.position_salary + '\n'
                                            + App.getAppContext().getString(R.string.working_place) + " " + pos.working_place + '\n'
                                            + App.getAppContext().getString(R.string.work_experience) + " " + pos.experience + '\n'
                                            + App.getAppContext().getString(R.string.education) + " " + pos.education + '\n'
                                            + App.getAppContext().getString(R.string.work_prop) + " " + pos.eature + '\n';
                                    // Turns every asterisk in the whole text, labels included,
                                    // into a space; the backslashes are needed because a bare * is
                                    // a regex quantifier. For example, a salary of "3k*5k" is
                                    // shown as "3k 5k".
                                    infoText = infoText.replaceAll("\\*", " ");
                                    mPublishJobView.setJobInfoText(infoText);
                                }

                                // Three layouts: both sections with their headings, duty alone
                                // with a trailing newline, or requirements alone. If both are
                                // empty, setJobDescText is not called and the view keeps its
                                // earlier text.
                                if (!TextUtils.isEmpty(pos.duty) && !TextUtils.isEmpty(pos.require)) {
                                    mPublishJobView.setJobDescText("岗位职责:\n" + pos.duty + "\n任职要求:\n" + pos.require);
                                } else {
                                    if (!TextUtils.isEmpty(pos.duty)) {
                                        mPublishJobView.setJobDescText("岗位职责:\n" + pos.duty + '\n');
                                    } else {
                                        if (!TextUtils.isEmpty(pos.require)) {
                                            mPublishJobView.setJobDescText("任职要求:\n" + pos.require);
                                        }
                                    }
                                }

                                if (!TextUtils.isEmpty(pos.detailed)) {
                                    mPublishJobView.setAddressText(pos.detailed);
                                }

                                // The benefit list is pushed only when it has at least one entry.
                                if (pos.tempt.size() > 0) {
                                    mPublishJobView.setJobBenefitView(pos.tempt);
                                }
                            }
                            if (comp != null) {
                                previewParams.put("company_id", comp.company_id);
                                previewParams.put("release_id", comp.release_id);
                                // The company id goes both into the map and straight to the view.
                                mPublishJobView.setCompanyId(comp.company_id);

                                if (!TextUtils.isEmpty(comp.corporate_name)) {
                                    // Joins three fields with '|' and appends 人; for example "IT",
                                    // "Beijing" and "50-99" give "IT|Beijing|50-99人".
                                    String desc = comp.industry_type + '|' + comp.company_place + '|' + comp.scale + "人";
                                    mPublishJobView.setCompanyInfoView(StringUtil.getImgUrl(comp.thump_img), comp.corporate_name, desc);
                                }
                                if (!TextUtils.isEmpty(comp.release_name)) {
                                    String desc = comp.release_rank;
                                    // The publisher's rank is the line under the name; both
                                    // avatars pass through StringUtil.getImgUrl before reaching
                                    // the view.
                                    mPublishJobView.setPublisherView(StringUtil.getImgUrl(comp.release_thumb), comp.release_name, desc);
                                }
                            }
                            // Called even when both sections were null, so the view always gets
                            // the shared map after a non-null response.
                            mPublishJobView.setPreviewParams(previewParams);
                        }
                    }

                }));
    }

    @Override
    public void publish() {
        requestPublish();
    }

    @Override
    public void onEditClick() {
        // Sticky, so a screen that registers with EventBus after this post still receives the
        // bean.
        EventBus.getDefault().postSticky(new SendMessageEvent(SEND_ID, mJobInfoChildBean));
    }


    private void requestPublish() {

        // Sends previewParams as it stands now, so publishing before a load finishes sends an
        // empty or stale map.
        mSubscriptions.add(MyNetwork.getMyApi().addAllPublish(previewParams)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<HttpResult<String>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtil.showShort("发布失败，请稍后重试");
                    }

                    @Override
                    public void onNext(HttpResult<String> stringHttpResult) {
                        // A code of 1 counts as success and closes the screen; any other code asks
                        // the user to finish the draft, while a network failure shows a separate
                        // retry message.
                        if (stringHttpResult.code == 1) {
                            mPublishJobView.backPress();
                        } else {
                            ToastUtil.showShort("请检查是否添加完后重试");
                        }
                    }

                }));


    }


}
