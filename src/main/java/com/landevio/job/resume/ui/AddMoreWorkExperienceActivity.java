/*
 * Screen for adding, editing or deleting one work experience entry: company, position, start and
 * end months, and a description. A sticky SendMessageEvent with an existing entry fills the
 * fields, shows the delete button and stores undergo_id in both request maps. Month pickers fill
 * the date fields; submit validates the form and posts params, while delete posts delParams.
 * Either success sets RESULT_OK and closes the screen. Both requests go into one
 * CompositeSubscription that is cancelled in onDestroy.
 */
package com.landevio.job.resume.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.OnClick;

import cn.qqtheme.framework.picker.DatePicker;

import com.landevio.job.R;
import com.landevio.job.base.BaseTitleBarActivity;
import com.landevio.job.base.HttpResult;
import com.landevio.job.base.SendMessageEvent;
import com.landevio.job.network.api.MyNetwork;
import com.landevio.job.resume.data.NdergoInfoBean;
import com.landevio.job.utils.CheckUtil;
import com.landevio.job.utils.LoginUtil;
import com.landevio.job.utils.PickerUtil;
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
import rx.subscriptions.CompositeSubscription;

/**
 * AddMoreWorkExperienceActivity 更多工作经历
 */
public class AddMoreWorkExperienceActivity extends BaseTitleBarActivity implements TitleBarView.OnSubmitClickListener {

    @Bind(R.id.et_job_content)
    FJEditTextCount etJobContent;
    @Bind(R.id.et_select_in_time)
    EditText etSelectInTime;
    @Bind(R.id.et_company_name)
    EditText etCompanyName;
    @Bind(R.id.et_job)
    EditText etJob;
    @Bind(R.id.et_select_out_time)
    EditText etSelectOutTime;
    @Bind(R.id.btn_del_work_experience)
    Button btnDelWorkExperience;

    /**
     * Body for the add request. undergo_id is present only after onEvent has loaded an entry, and
     * requestSubmit fills in the rest.
     */
    Map<String, String> params = new HashMap<>();
    /**
     * Body for the delete request, filled only by onEvent, so it stays empty unless an entry was
     * loaded.
     */
    Map<String, String> delParams = new HashMap<>();
    /**
     * Holds both requests so that one unsubscribe in onDestroy cancels whichever are still
     * running; anything added after that is unsubscribed at once.
     */
    private CompositeSubscription mSubscriptions = new CompositeSubscription();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setInjectContentView(R.layout.activity_add_more_work_experience);

        mTitleBarView.setOnSubmitClickListener(this);
        mTitleBarView.setSubmitTextColor(R.color.green);

        // Sets the description editor's hint, minimum height 200, length 600, "Percentage" type
        // and line colour, ending with show().
        etJobContent.setEtHint("请输入工作内容").setEtMinHeight(200).setLength(600).setType("Percentage").setLineColor("#3F51B5").show();

        // Registered after the views are bound, because a pending sticky event is delivered during
        // register and writes to them.
        EventBus.getDefault().register(this);
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(SendMessageEvent event) {
        if (event != null && event.sendId.equals("AddWorkExperienceActivity")) {
            NdergoInfoBean bean = (NdergoInfoBean) event.message;
            // A bean with an empty company name is ignored, leaving the form blank and the delete
            // button as the layout set it.
            if (bean != null && !TextUtils.isEmpty(bean.name)) {

                btnDelWorkExperience.setVisibility(View.VISIBLE);

                etJobContent.setEtText(bean.text);
                etSelectInTime.setText(bean.entry_time);
                etSelectOutTime.setText(bean.quit_time);
                etCompanyName.setText(bean.name);
                etJob.setText(bean.position);

                delParams.put("user_id", LoginUtil.getUserId());
                delParams.put("undergo_id", bean.undergo_id);
                params.put("undergo_id", bean.undergo_id);
            }

            // The sticky event is removed whenever the tag matches, so reopening the screen does
            // not reload a stale entry.
            EventBus.getDefault().removeStickyEvent(SendMessageEvent.class);
        }
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        mSubscriptions.unsubscribe();
        super.onDestroy();
    }

    @OnClick({R.id.et_select_in_time, R.id.et_select_out_time, R.id.btn_del_work_experience})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.et_select_in_time:
                DatePicker inTimePicker = PickerUtil.createNormalDatePicker(AddMoreWorkExperienceActivity.this);
                inTimePicker.setOnDatePickListener(new DatePicker.OnYearMonthPickListener() {
                    @Override
                    public void onDatePicked(String year, String month) {
                        // The date text is year and month joined by a dash, e.g. "2015" and "07"
                        // give "2015-07", and the same string is sent as entry_time.
                        etSelectInTime.setText(year + "-" + month);
                    }
                });
                inTimePicker.show();

                break;
            case R.id.et_select_out_time:

                DatePicker outTimePicker = PickerUtil.createNormalDatePicker(AddMoreWorkExperienceActivity.this);
                outTimePicker.setOnDatePickListener(new DatePicker.OnYearMonthPickListener() {
                    @Override
                    public void onDatePicked(String year, String month) {
                        // Same format as the start date, sent as quit_time.
                        etSelectOutTime.setText(year + "-" + month);
                    }
                });
                outTimePicker.show();
                break;
            case R.id.btn_del_work_experience:

                // Deletion runs straight from the button, with no confirmation step.
                requestDel();

                break;
        }
    }

    private void requestDel() {
        mSubscriptions.add(MyNetwork.getMyApi().delWorkExperience(delParams)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<HttpResult<String>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtil.showShort("删除失败");
                    }

                    @Override
                    public void onNext(HttpResult<String> stringHttpResult) {

                        if (stringHttpResult.code == 1) {
                            // RESULT_OK is set before closing so the caller sees the change
                            // through its activity result; this screen posts no result event.
                            setResult(RESULT_OK);
                            ToastUtil.showShort("删除成功");
                            onBackPressed();
                        } else {
                            ToastUtil.showShort("删除失败");
                        }
                    }
                }));
    }

    @Override
    public void onSubmitClick() {
        boolean isNotNull = true;
        // The four EditTexts go through CheckUtil, and the description goes through
        // TextUtils.isEmpty, which also counts null as empty.
        if (CheckUtil.checkViewTextsNull(etSelectInTime, etCompanyName, etJob, etSelectOutTime) || TextUtils.isEmpty(etJobContent.getText())) {
            isNotNull = false;
        }

        if (isNotNull) {
            requestSubmit();
        } else {
            ToastUtil.showShort("您还没有填写完成");
        }
    }

    private void requestSubmit() {
        // These keys are rewritten from the fields on each submit, so a retry after an error sends
        // the current text.
        params.put("user_id", LoginUtil.getUserId());
        params.put("name", etCompanyName.getText().toString());
        params.put("position", etJob.getText().toString());
        params.put("entry_time", etSelectInTime.getText().toString());
        params.put("quit_time", etSelectOutTime.getText().toString());
        params.put("text", etJobContent.getText());

        // Runs on the io scheduler and reports on the main thread, where the callbacks show toasts
        // and close the screen.
        mSubscriptions.add(MyNetwork.getMyApi().addWorkExperience(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<HttpResult<String>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Network errors and non-1 codes both show the retry toast and keep the
                        // form for another try.
                        ToastUtil.showShort("添加失败，请重试");
                    }

                    @Override
                    public void onNext(HttpResult<String> stringHttpResult) {

                        if (stringHttpResult.code == 1) {
                            setResult(RESULT_OK);
                            onBackPressed();
                        } else {
                            ToastUtil.showShort("添加失败，请重试");
                        }
                    }
                }));
    }
}
