/*
 * Builds an interview invitation for a candidate passed in as a request map. The job comes from a
 * picker over my online postings and the date and time from system dialogs, while the address,
 * name and phone are typed in. The picked posting's recruit_id is kept in a field, because the job
 * text field shows only the name. Submit sends all of this, with the user id and the candidate's
 * resume_id, as JSON and closes the screen on code 1.
 */
package com.landevio.job.resume.ui;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TimePicker;

import butterknife.Bind;
import butterknife.OnClick;

import cn.qqtheme.framework.picker.OptionPicker;

import com.landevio.job.R;
import com.landevio.job.base.BaseTitleBarActivity;
import com.landevio.job.base.HttpResult;
import com.landevio.job.jobs.data.JobListBean;
import com.landevio.job.message.data.InterviewBean;
import com.landevio.job.network.api.MyNetwork;
import com.landevio.job.utils.CheckUtil;
import com.landevio.job.utils.JsonUtil;
import com.landevio.job.utils.LoginUtil;
import com.landevio.job.utils.PickerUtil;
import com.landevio.job.utils.ToastUtil;
import com.landevio.job.widget.TitleBarView;

import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Invites the candidate that PersonDetailActivity hands on (its request map, extra
 * PersonDetailActivity.PARAM) to an interview for one of my online postings.
 */
public class ChooseInviteActivity extends BaseTitleBarActivity implements TitleBarView.OnSubmitClickListener {

    @Bind(R.id.et_select_invite_job)
    EditText etSelectInviteJob;
    @Bind(R.id.et_select_invite_date)
    EditText etSelectInviteDate;
    @Bind(R.id.et_select_invite_time)
    EditText etSelectInviteTime;
    @Bind(R.id.et_invite_address)
    EditText etInviteAddress;
    @Bind(R.id.et_invite_name)
    EditText etInviteName;
    @Bind(R.id.et_invite_phone)
    EditText etInvitePhone;

    /**
     * Candidate request map from the intent; it is never null after onCreate, so candidate.get on
     * submit cannot throw.
     */
    private Map<String, String> candidate;
    /**
     * recruit_id of the posting last picked in the job picker; it is null until a pick is made and
     * is replaced on each new pick.
     */
    private String recruitId;

    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setInjectContentView(R.layout.activity_choose_invite);
        mTitleBarView.setOnSubmitClickListener(this);
        mTitleBarView.setSubmitTextColor(R.color.green);
        candidate = (Map<String, String>) getIntent().getSerializableExtra(PersonDetailActivity.PARAM);
        // Without the extra, an empty map is used, so submit puts a null resume_id instead of
        // throwing.
        if (candidate == null) {
            candidate = new HashMap<>();
        }
    }

    @OnClick({R.id.et_select_invite_job, R.id.et_select_invite_date, R.id.et_select_invite_time})
    public void onClick(View view) {
        // Read once per click so that both dialogs open at the current date and time.
        Calendar now = Calendar.getInstance();
        switch (view.getId()) {
            case R.id.et_select_invite_job:
                requestMyJobs();
                break;
            case R.id.et_select_invite_date:
                new DatePickerDialog(mContext, new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker picker, int year, int month, int day) {
                        // DatePicker months start at 0, hence month + 1: month 0 and day 5 give
                        // the suffix -01-05. Locale.US keeps ASCII digits whatever the device
                        // locale is.
                        etSelectInviteDate.setText(String.format(Locale.US, "%d-%02d-%02d", year, month + 1, day));
                    }
                }, now.get(Calendar.YEAR), now.get(Calendar.MONTH), now.get(Calendar.DAY_OF_MONTH)).show();
                break;
            case R.id.et_select_invite_time:
                new TimePickerDialog(mContext, new TimePickerDialog.OnTimeSetListener() {
                    @Override
                    public void onTimeSet(TimePicker picker, int hour, int minute) {
                        // The last argument true picks a 24-hour clock, so hour 9 and minute 5
                        // give 09:05.
                        etSelectInviteTime.setText(String.format(Locale.US, "%02d:%02d", hour, minute));
                    }
                }, now.get(Calendar.HOUR_OF_DAY), now.get(Calendar.MINUTE), true).show();
                break;
        }
    }

    /**
     * Loads my online postings (type "1") and offers their names in a picker.
     */
    private void requestMyJobs() {
        // Fetched on io and handled on the main thread; onError is empty, so a failed request
        // shows neither a picker nor a toast.
        MyNetwork.getMyApi().getOnlineOfflinePosition(LoginUtil.getUserId(), "1")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<HttpResult<List<JobListBean>>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(HttpResult<List<JobListBean>> listHttpResult) {
                        // A null result, a null list and an empty list all end in the same toast,
                        // with no picker shown.
                        if (listHttpResult == null || listHttpResult.ChildS == null || listHttpResult.ChildS.isEmpty()) {
                            ToastUtil.showShort("您还没有在线职位");
                            return;
                        }
                        // Final so that the pick listener can map the chosen index back to its
                        // posting.
                        final List<JobListBean> jobs = listHttpResult.ChildS;
                        String[] names = new String[jobs.size()];
                        for (int i = 0; i < names.length; i++) {
                            // names is filled in the same order as jobs, so a picker index
                            // addresses both arrays alike.
                            names[i] = jobs.get(i).position_name;
                        }
                        OptionPicker picker = PickerUtil.createOptionPicker(ChooseInviteActivity.this, names);
                        picker.setOnOptionPickListener(new OptionPicker.OnOptionPickListener() {
                            @Override
                            public void onOptionPicked(int index, String item) {
                                // Only the id is kept here, because the text field gets the name,
                                // which cannot be mapped back to a posting.
                                recruitId = jobs.get(index).recruit_id;
                                etSelectInviteJob.setText(item);
                            }
                        });
                        picker.show();
                    }
                });
    }

    @Override
    public void onSubmitClick() {
        // If the check flags any of the six fields, nothing is sent and the user sees a toast.
        if (CheckUtil.checkViewTextsNull(etSelectInviteJob, etSelectInviteDate, etSelectInviteTime,
                etInviteAddress, etInviteName, etInvitePhone)) {
            ToastUtil.showShort("您还没有填写完成");
            return;
        }
        // Sent as one JSON object in "array", keyed like InterviewBean.
        Map<String, Object> params = new HashMap<>();
        params.put("user_id", LoginUtil.getUserId());
        // Taken from the candidate map; it is null when no extra was passed in.
        params.put("resume_id", candidate.get("resume_id"));
        // Still null if the job field got text without a pick from the picker.
        params.put("recruit_id", recruitId);
        // m_time and jt_time carry the texts as the dialogs formatted them, such as 09:05 for the
        // time.
        params.put("m_time", etSelectInviteDate.getText().toString());
        params.put("jt_time", etSelectInviteTime.getText().toString());
        params.put("adds", etInviteAddress.getText().toString());
        params.put("name", etInviteName.getText().toString());
        params.put("phone", etInvitePhone.getText().toString());
        // map2json turns the whole map into one string before the call.
        MyNetwork.getMyApi().sendInterview(JsonUtil.map2json(params))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<HttpResult<InterviewBean>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(HttpResult<InterviewBean> result) {
                        // Only code 1 counts as success. Any other code, or a null result, keeps
                        // the screen open with a failure toast, while a network error reaches the
                        // empty onError and shows nothing.
                        if (result != null && result.code == 1) {
                            ToastUtil.showShort("邀请成功");
                            // Closes the screen without setting a result, so the caller sees a
                            // cancel.
                            onBackPressed();
                        } else {
                            ToastUtil.showShort("邀请失败");
                        }
                    }
                });
    }
}
