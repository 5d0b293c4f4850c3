/*
 * Lets the user enter or edit one education entry and send it to the server. On creation it sets
 * the layout, hooks the title bar's submit action and registers with EventBus. A sticky event from
 * AddMyResumeActivity may then prefill the fields and teach_id. The graduation-time and education
 * fields open pickers that write the chosen value into them. Submitting checks the fields, copies
 * them into params and calls addMyEducation off the main thread. On code 1 it posts a sticky
 * result event and goes back.
 */
package com.landevio.job.resume.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.OnClick;

import cn.qqtheme.framework.picker.DatePicker;
import cn.qqtheme.framework.picker.OptionPicker;

import com.landevio.job.R;
import com.landevio.job.base.BaseTitleBarActivity;
import com.landevio.job.base.HttpResult;
import com.landevio.job.base.ResultMessageEvent;
import com.landevio.job.base.SendMessageEvent;
import com.landevio.job.network.api.MyNetwork;
import com.landevio.job.resume.data.ResumeBean;
import com.landevio.job.resume.data.TeachInfoBean;
import com.landevio.job.utils.CheckUtil;
import com.landevio.job.utils.LoginUtil;
import com.landevio.job.utils.PickerUtil;
import com.landevio.job.utils.ToastUtil;
import com.landevio.job.widget.TitleBarView;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class AddEducationActivity extends BaseTitleBarActivity implements TitleBarView.OnSubmitClickListener {

    @Bind(R.id.et_school_name)
    EditText          etSchoolName;
    @Bind(R.id.et_field)
    EditText          etField;
    @Bind(R.id.et_select_my_graduate_time)
    EditText          etSelectMyGraduateTime;
    @Bind(R.id.et_select_my_education)
    EditText          etSelectMyEducation;
    /**
     * Request parameters shared between onEvent and requestSubmit. A teach_id put here during
     * prefill stays in the map and is sent with the submit. Without a prefill, the key is never
     * added.
     */
    private Map<String, String> params = new HashMap<>();
    /**
     * Kept so that onDestroy can cancel a request that is still pending.
     */
    private Subscription mSubscription;

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setInjectContentView(R.layout.activity_add_education);

        mTitleBarView.setOnSubmitClickListener(this);
        mTitleBarView.setSubmitTextColor(R.color.green);

        // Registration comes after the layout is set because a sticky event is delivered right
        // away and onEvent writes into the bound fields.
        EventBus.getDefault().register(this);
    }

    /**
     * Sticky delivery hands over an event posted before this activity registered. MAIN runs the
     * handler on the UI thread, so it can set the field texts.
     */
    @Subscribe(sticky = true,threadMode = ThreadMode.MAIN)
    public void onEvent(SendMessageEvent event){
        // Only events whose sendId is "AddMyResumeActivity" are handled, and sendId must be
        // non-null.
        if(event!=null && event.sendId.equals("AddMyResumeActivity")){
            ResumeBean.ResumeChildSBean childS = (ResumeBean.ResumeChildSBean) event.message;
            // When there is no resume data or its person name is empty, the empty branch leaves
            // the form blank for a new entry. position_info must be non-null for this check.
            if(childS==null || TextUtils.isEmpty(childS.position_info.name)){
            }else{
                // teach_info is assumed present whenever the person name is set.
                TeachInfoBean teachInfoBean = childS.teach_info;
                etSchoolName.setText(teachInfoBean.name);
                etField.setText(teachInfoBean.major);
                etSelectMyGraduateTime.setText(teachInfoBean.graduate);
                etSelectMyEducation.setText(teachInfoBean.education);
                params.put("teach_id",teachInfoBean.teach_id);
            }
            // Removing the sticky event stops it from being delivered again to a later
            // registration. This happens only for a matching sendId.
            EventBus.getDefault().removeStickyEvent(SendMessageEvent.class);
        }
    }

    @Override protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        // Cancelling the pending request keeps its callbacks from running toasts or onBackPressed
        // on a destroyed activity.
        if (mSubscription != null) mSubscription.unsubscribe();
        super.onDestroy();
    }

    @Override public void onSubmitClick() {
        // The submit goes ahead only when CheckUtil.checkViewTextsNull returns false for all four
        // fields; otherwise a short toast is shown.
        boolean isNotNull = !CheckUtil.checkViewTextsNull(etSchoolName,etField,etSelectMyGraduateTime,etSelectMyEducation);
        if(isNotNull){
            requestSubmit();
        }else
            ToastUtil.showShort("您还没有填写完成");
    }

    private void requestSubmit() {
        // These keys are overwritten on every submit, so a retry sends the current field texts
        // together with any earlier teach_id.
        params.put("user_id", LoginUtil.getUserId());
        params.put("name",etSchoolName.getText().toString());
        params.put("major",etField.getText().toString());
        params.put("graduate",etSelectMyGraduateTime.getText().toString());
        params.put("education",etSelectMyEducation.getText().toString());

        // The request runs on an IO thread, and results come back on the main thread so that
        // toasts and navigation touch the UI safely.
        mSubscription = MyNetwork.getMyApi().addMyEducation(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<HttpResult<String>>() {
                    @Override public void onCompleted() {

                    }

                    // Network or parsing failures show the same failure toast as a non-success
                    // code.
                    @Override public void onError(Throwable throwable) {
                        ToastUtil.showShort("添加失败，请重试");
                    }

                    @Override public void onNext(HttpResult<String> stringHttpResult) {
                        // Code 1 is the only value treated as success; any other code shows the
                        // failure toast and keeps the form open.
                        if(stringHttpResult.code==1){
                            // Posted as sticky so the receiving screen still gets it when it
                            // registers after this activity closes.
                            EventBus.getDefault().postSticky(new ResultMessageEvent("AddMyResumeActivity",null));
                            onBackPressed();
                        }else{
                            ToastUtil.showShort("添加失败，请重试");
                        }
                    }
                });
    }

    @OnClick({R.id.et_select_my_graduate_time, R.id.et_select_my_education})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.et_select_my_graduate_time:
                // The date picker reports only a year and a month.
                final DatePicker picker = PickerUtil.createNormalDatePicker(this);
                picker.setOnDatePickListener(new DatePicker.OnYearMonthPickListener() {

                    @Override public void onDatePicked(String year, String month) {
                        // For example, year "2016" and month "07" give "2016-07".
                        etSelectMyGraduateTime.setText(year + "-" + month );
                    }
                });
                picker.show();
                break;
            case R.id.et_select_my_education:
                // Offers five education levels, and the chosen label is written into the field as
                // shown.
                final OptionPicker optionPicker = PickerUtil.createOptionPicker(this,new String[]{"专科","本科","硕士","博士","博士后"});
                optionPicker.setOnOptionPickListener(new OptionPicker.OnOptionPickListener() {

                    @Override public void onOptionPicked(int index, String item) {
                        etSelectMyEducation.setText(item);
                    }
                });
                optionPicker.show();
                break;
        }
    }
}
