/*
 * Form screen for a job's basic details: a name typed by hand, plus type, pay, experience,
 * education and property chosen from pickers. Four of the selectors fetch their options from the
 * server through requestData and write the picked name into their EditText. Pay uses a local
 * two-column picker and records its bounds in params right away. A sticky SendMessageEvent can
 * prefill the form and seed params. On submit, the field texts are added to the same params map
 * and posted, and success is reported back with a sticky ResultMessageEvent.
 */
package com.landevio.job.jobs.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.OnClick;

import cn.qqtheme.framework.picker.LinkagePicker;

import com.landevio.job.R;
import com.landevio.job.base.BaseTitleBarActivity;
import com.landevio.job.base.HttpResult;
import com.landevio.job.base.ResultMessageEvent;
import com.landevio.job.base.SendMessageEvent;
import com.landevio.job.jobs.data.ChoiceBean;
import com.landevio.job.jobs.data.JobInfoBean;
import com.landevio.job.jobs.data.PositionInfoBean;
import com.landevio.job.network.api.MyNetwork;
import com.landevio.job.utils.CheckUtil;
import com.landevio.job.utils.LogUtils;
import com.landevio.job.utils.LoginUtil;
import com.landevio.job.utils.PickerUtil;
import com.landevio.job.utils.ToastUtil;
import com.landevio.job.widget.MyOptionPicker;
import com.landevio.job.widget.TitleBarView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * 企业发布通用方法 1.用sticky事件来接受传递来的数据，显示以前填写的信息 2.设置点击事件和点后的事件处理
 */


public class AddJobInfoActivity extends BaseTitleBarActivity implements TitleBarView.OnSubmitClickListener {

    @Bind(R.id.et_job_name)
    EditText etJobName;
    @Bind(R.id.et_select_job_type)
    EditText etSelectJobType;
    @Bind(R.id.et_select_job_pay)
    EditText etSelectJobPay;
    @Bind(R.id.et_select_job_experience)
    EditText etSelectJobExperience;
    @Bind(R.id.et_select_job_education)
    EditText etSelectJobEducation;
    @Bind(R.id.et_select_job_property)
    EditText etSelectJobProperty;

    /**
     * Each constant does two jobs: it is the menu type sent to getJobsMenuInfo and a case label in
     * the picker callback. Because they are final with literal values, they are compile-time
     * constants, which a String switch requires.
     */
    private final String POSITIONTYPE = "positiontype";
    private final String EXPERIENCE = "experience";
    private final String EDUCATION = "education";
    private final String EATURE = "eature";


    /**
     * Request body built up over the screen's life. The salary bounds come from the pay picker or
     * the prefill event, recruit_id comes from the prefill event only, and the text fields are
     * added at submit time. A job entered from scratch therefore goes out without recruit_id.
     */
    private Map<String, String> params = new HashMap<>();
    /**
     * The menu and submit requests, cancelled in onDestroy.
     */
    private CompositeSubscription mSubscriptions = new CompositeSubscription();

    /**
     * Only events tagged PublishJobPresenter are taken, and only a JobInfoBean with a non-empty
     * position name prefills the form.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(SendMessageEvent event) {
        if (event != null && event.sendId.equals("PublishJobPresenter")) {
            JobInfoBean info = (JobInfoBean) event.message;
            if (info != null && !TextUtils.isEmpty(info.position_info.position_name)) {
                PositionInfoBean childInfo = info.position_info;
                etJobName.setText(childInfo.position_name);
                etSelectJobType.setText(childInfo.position_type);
                etSelectJobPay.setText(childInfo.position_salary);
                etSelectJobExperience.setText(childInfo.experience);
                etSelectJobEducation.setText(childInfo.education);
                etSelectJobProperty.setText(childInfo.eature);
                // For a stored text like "8K - 15K", the split gives "8K " and " 15K"; the spaces
                // are trimmed, as the picker sends "8K" and "15K".
                String[] pays = childInfo.position_salary.split("-");
                // A salary text with no hyphen leaves both bounds unset, so the submit carries
                // only what the pay picker sets later, if anything.
                if (pays.length > 1) {
                    params.put("positionsalary_left", pays[0].trim());
                    params.put("positionsalary_right", pays[1].trim());
                }
                params.put("recruit_id", childInfo.recruit_id);
            }
            // Removed whether or not it carried data, so the same event is not handed again to a
            // later registration.
            EventBus.getDefault().removeStickyEvent(SendMessageEvent.class);
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setInjectContentView(R.layout.activity_add_job_info);
        mTitleBarView.setOnSubmitClickListener(this);
        mTitleBarView.setSubmitTextColor(R.color.green);
        // Registered last, after the content view is set, because a pending sticky event is
        // delivered to onEvent during this call and writes into the bound views.
        EventBus.getDefault().register(this);
    }


    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        // Stops any running menu or submit request so its callback cannot open a picker or
        // navigate after the screen is gone.
        mSubscriptions.unsubscribe();
        super.onDestroy();
    }


    @OnClick({R.id.et_select_job_type, R.id.et_select_job_pay, R.id.et_select_job_experience, R.id.et_select_job_education, R.id.et_select_job_property})
    public void onClick(View view) {
        // Pay is the only selector that makes no server request; the other four differ only in the
        // menu type passed to requestData.
        switch (view.getId()) {
            case R.id.et_select_job_type:
                requestData(POSITIONTYPE);
                break;
            case R.id.et_select_job_pay:
                payClick();
                break;
            case R.id.et_select_job_experience:
                requestData(EXPERIENCE);
                break;
            case R.id.et_select_job_education:
                requestData(EDUCATION);
                break;
            case R.id.et_select_job_property:
                requestData(EATURE);
                break;
        }
    }

    private void payClick() {
        LinkagePicker picker = PickerUtil.createMoneyPicker(this);
        picker.setOnLinkageListener(new LinkagePicker.OnLinkageListener() {
            @Override
            public void onPicked(String first, String second, String third) {
                // parseInt drops leading zeros from the picker's values. For example, "08" and
                // "15" become "8K" and "15K", displayed as "8K - 15K".
                String lowPay = Integer.parseInt(first) + "K";
                String highPay = Integer.parseInt(second) + "K";
                etSelectJobPay.setText(lowPay + " - " + highPay);
                // Stored without the spaces used in the displayed text, which matches the trimmed
                // form onEvent produces.
                params.put("positionsalary_left", lowPay);
                params.put("positionsalary_right", highPay);
            }
        });
        picker.show();
    }

    //从网络上获取职位信息数据
    private void requestData(final String type) {
        // The request runs on the io scheduler and its result returns on the main thread, where
        // the picker is built. The subscription is kept so onDestroy can cancel it.
        mSubscriptions.add(MyNetwork.getMyApi()
                .getJobsMenuInfo(type)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<HttpResult<List<ChoiceBean>>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // On failure the error is only logged; no picker opens and the field keeps
                        // its current text.
                        LogUtils.LOGW("guanglog", e.toString());
                    }

                    @Override
                    public void onNext(HttpResult<List<ChoiceBean>> listHttpResult) {
                        if (listHttpResult != null) {
                            MyOptionPicker optionPicker = PickerUtil.createOptionPicker(AddJobInfoActivity.this, listHttpResult.ChildS);
                            optionPicker.setOnOptionPickListener(new MyOptionPicker.OnOptionPickListener() {
                                @Override
                                public void onOptionPicked(int index, ChoiceBean item) {
                                    // type is the final parameter captured from requestData, so
                                    // each picker writes into the field that opened it. Only the
                                    // item's name is kept, and requestSubmit later reads it back
                                    // from that field.
                                    switch (type) {
                                        case POSITIONTYPE:
                                            etSelectJobType.setText(item.name);
                                            break;
                                        case EXPERIENCE:
                                            etSelectJobExperience.setText(item.name);
                                            break;
                                        case EDUCATION:
                                            etSelectJobEducation.setText(item.name);
                                            break;
                                        case EATURE:
                                            etSelectJobProperty.setText(item.name);
                                            break;
                                    }
                                }
                            });
                            optionPicker.show();
                        }
                    }
                }));
    }


    @Override
    public void onSubmitClick() {
        // All six fields are checked, pay included, even though pay is submitted through the
        // salary bounds in params rather than as its text.
        boolean isNotNull = !CheckUtil.checkViewTextsNull(etJobName, etSelectJobType, etSelectJobPay, etSelectJobExperience, etSelectJobEducation,
                etSelectJobProperty);
        if (isNotNull) {
            requestSubmit();
        } else {
            ToastUtil.showShort("您还没有填写完成");
        }

    }

    private void requestSubmit() {
        // The field texts overwrite any keys left from an earlier failed attempt, while the salary
        // bounds and recruit_id keep what the picker or prefill set.
        params.put("position_name", etJobName.getText().toString());
        params.put("user_id", LoginUtil.getUserId());
        params.put("positiontype", etSelectJobType.getText().toString());
        params.put("experience", etSelectJobExperience.getText().toString());
        params.put("education", etSelectJobEducation.getText().toString());
        params.put("eature", etSelectJobProperty.getText().toString());
        mSubscriptions.add(MyNetwork.getMyApi()
                .addJobsBaseInfo(params)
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
                        // Only code 1 counts as success. Any other code, like a transport error in
                        // onError, shows the same retry toast and leaves the screen open with the
                        // entered values.
                        if (stringHttpResult.code == 1) {
                            EventBus.getDefault().postSticky(new ResultMessageEvent("PublishJobActivity", null));
                            // The result event is posted before onBackPressed, so it is already
                            // pending when this screen starts to close.
                            onBackPressed();
                        } else {
                            ToastUtil.showShort("添加失败，请重试");
                        }

                    }
                }));
    }


}
