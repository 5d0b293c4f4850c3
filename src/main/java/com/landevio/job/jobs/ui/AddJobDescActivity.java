/*
 * Edits a job's duty and requirement texts and submits both with the user id. onCreate sets up the
 * two counted editors with a 600-character limit. It then registers with EventBus, so a sticky
 * SendMessageEvent from PublishJobPresenter can fill them and store description_id in the shared
 * params map. Submit requires both texts, and a code-1 reply posts a sticky ResultMessageEvent for
 * PublishJobActivity and closes the screen.
 */
package com.landevio.job.jobs.ui;

import android.os.Bundle;
import android.text.TextUtils;

import butterknife.Bind;

import com.landevio.job.R;
import com.landevio.job.base.BaseTitleBarActivity;
import com.landevio.job.base.HttpResult;
import com.landevio.job.base.ResultMessageEvent;
import com.landevio.job.base.SendMessageEvent;
import com.landevio.job.jobs.data.JobInfoBean;
import com.landevio.job.jobs.data.PositionInfoBean;
import com.landevio.job.network.api.MyNetwork;
import com.landevio.job.utils.CheckUtil;
import com.landevio.job.utils.LoginUtil;
import com.landevio.job.utils.ToastUtil;
import com.landevio.job.widget.FJEditTextCount;
import com.landevio.job.widget.TitleBarView;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class AddJobDescActivity extends BaseTitleBarActivity implements TitleBarView.OnSubmitClickListener {

    @Bind(R.id.et_job_duty)
    FJEditTextCount etJobDuty;
    @Bind(R.id.et_job_requirement)
    FJEditTextCount etJobRequirement;
    /**
     * Carries description_id from onEvent into requestSubmit, which adds duty, require and user_id
     * to it.
     */
    private Map<String, String> params = new HashMap<>();
    public static final String EVENT_ID = "002";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setInjectContentView(R.layout.activity_add_job_desc);
        mTitleBarView.setOnSubmitClickListener(this);
        mTitleBarView.setSubmitTextColor(R.color.green);
        // Both editors use the same chain of settings, which show() applies; the hint states the
        // same 600 limit that setLength enforces.
        etJobDuty.setEtHint("详细描述岗位职责，600字内")
                .setEtMinHeight(200)
                .setLength(600)
                .setType("Percentage")
                .setLineColor("#3F51B5").show();
        etJobRequirement.setEtHint("详细描述任职要求，600字内")
                .setEtMinHeight(200)
                .setLength(600)
                .setType("Percentage")
                .setLineColor("#3F51B5").show();
        // Registering after the editors are set up means a sticky event delivered here writes into
        // views that are ready.
        EventBus.getDefault().register(this);
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(SendMessageEvent event) {
        if (event != null) {
            // Only PublishJobPresenter events are handled and removed; the cast expects a
            // JobInfoBean in message.
            if (event.sendId.equals("PublishJobPresenter")) {
                JobInfoBean data = (JobInfoBean) event.message;
                if (data != null) {
                    // A non-empty position name counts as existing data; otherwise the editors
                    // stay blank and description_id is not stored.
                    if (!TextUtils.isEmpty(data.position_info.position_name)) {
                        PositionInfoBean childInfo = data.position_info;
                        etJobDuty.setEtText(childInfo.duty);
                        etJobRequirement.setEtText(childInfo.require);
                        params.put("description_id", childInfo.description_id);
                    }
                }
                // 记得要把它删除掉
                EventBus.getDefault().removeStickyEvent(SendMessageEvent.class);
            }
        }
    }


    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void onSubmitClick() {
        // Both texts must pass CheckUtil before anything is sent; otherwise a toast asks the user
        // to finish.
        boolean isNotNull = !CheckUtil.checkStringsNull(etJobDuty.getText(), etJobRequirement.getText());
        if (isNotNull) {
            requestSubmit();
        } else {
            ToastUtil.showShort("您还没有填写完成");
        }
    }

    /**
     * Writes the current texts into params, replacing values from any earlier failed attempt, so a
     * retry sends the latest edits.
     */
    private void requestSubmit() {
        params.put("duty", etJobDuty.getText());
        params.put("require", etJobRequirement.getText());
        params.put("user_id", LoginUtil.getUserId());
        MyNetwork.getMyApi().addJobsDesc(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<HttpResult<String>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtil.showShort("添加失败，请重试");
                    }

                    @Override
                    public void onNext(HttpResult<String> stringHttpResult) {
                        // Only code 1 counts as success; any other code keeps the screen open with
                        // a retry toast.
                        if (stringHttpResult.code == 1) {
                            EventBus.getDefault().postSticky(new ResultMessageEvent("PublishJobActivity", null));
                            onBackPressed();
                        } else {
                            ToastUtil.showShort("添加失败，请重试");
                        }
                    }
                });
    }
}
