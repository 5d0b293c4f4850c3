/*
 * Lets the user fill in or edit a resume's basic personal details and posts them to the server. If
 * a sticky SendMessageEvent from "AddMyResumeActivity" is waiting, onEvent prefills the fields and
 * the location keys of params. The pickers opened from onClick then overwrite field text, and the
 * address picker also refreshes the location keys. On submit, requestSubmit adds the field values
 * to the same params map and sends it through MyNetwork on an IO thread; a result code of 1 posts
 * a sticky ResultMessageEvent and closes the screen. EventBus registration and the Rx subscription
 * are released in onDestroy.
 */
package com.landevio.job.resume.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.OnClick;

import cn.qqtheme.framework.entity.City;
import cn.qqtheme.framework.entity.County;
import cn.qqtheme.framework.entity.Province;
import cn.qqtheme.framework.picker.DatePicker;
import cn.qqtheme.framework.picker.OptionPicker;

import com.landevio.job.R;
import com.landevio.job.base.BaseTitleBarActivity;
import com.landevio.job.base.HttpResult;
import com.landevio.job.base.ResultMessageEvent;
import com.landevio.job.base.SendMessageEvent;
import com.landevio.job.jobs.adapter.AddressPickTask;
import com.landevio.job.network.api.MyNetwork;
import com.landevio.job.resume.data.PersonInfo;
import com.landevio.job.resume.data.ResumeBean;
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

/**
 * 编辑简历基本信息
 */

public class EditResumeInfoActivity extends BaseTitleBarActivity implements TitleBarView.OnSubmitClickListener {

    /**
     * Package-private rather than private because EditResumeInfoActivity$$ViewBinder assigns these
     * fields directly.
     */
    @Bind(R.id.et_select_sex)
    EditText etSelectSex;
    @Bind(R.id.et_name)
    EditText etName;
    @Bind(R.id.et_select_work_years)
    EditText etSelectWorkYears;
    @Bind(R.id.et_select_education)
    EditText etSelectEducation;
    @Bind(R.id.et_select_born_time)
    EditText etSelectBornTime;
    @Bind(R.id.et_select_city_location)
    EditText etSelectCityLocation;
    @Bind(R.id.et_phone)
    EditText etPhone;
    @Bind(R.id.et_email)
    EditText etEmail;
    /**
     * Request body shared by onEvent, the address picker callback and requestSubmit. The location
     * keys and basic_id are set only by the first two, while requestSubmit adds the rest just
     * before sending. The map is never cleared, so a second submit resends every key from the
     * first.
     */
    private Map<String, String> params = new HashMap<>();
    private Subscription mSubscription;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setInjectContentView(R.layout.activity_edit_resume_info);
        mTitleBarView.setOnSubmitClickListener(this);
        mTitleBarView.setSubmitTextColor(R.color.green);
        // Registered last because a sticky event posted before this screen opened is delivered
        // during register(), and onEvent writes to the views, so the layout must already be set
        // up.
        EventBus.getDefault().register(this);
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(SendMessageEvent event) {
        // Events from any other sender are ignored and stay sticky.
        if (null != event && event.sendId.equals("AddMyResumeActivity")) {
            ResumeBean.ResumeChildSBean resumeChildSBean = (ResumeBean.ResumeChildSBean) event.message;
            // A resume whose person info has no name counts as having no basic info yet, so the
            // form stays empty; the sticky event is still removed below.
            if (null != resumeChildSBean && !TextUtils.isEmpty(resumeChildSBean.position_info.name)) {
                PersonInfo childInfo = resumeChildSBean.position_info;
                etSelectSex.setText(childInfo.gender);
                etName.setText(childInfo.name);
                etSelectEducation.setText(childInfo.education);
                etSelectWorkYears.setText(childInfo.life);
                etSelectBornTime.setText(childInfo.birthday);
                // Location is shown as one run-together string: provice "A", city "B" and area "C"
                // give "ABC". The parts are also kept separately in params, so submit sends them
                // as distinct keys.
                etSelectCityLocation.setText(childInfo.provice + childInfo.city + childInfo.area);
                etPhone.setText(childInfo.phone);
                etEmail.setText(childInfo.mailbox);
                params.put("provice", childInfo.provice);
                params.put("city", childInfo.city);
                params.put("area", childInfo.area);
                // basic_id is set only here, so a submit from a form that was not prefilled sends
                // no basic_id.
                params.put("basic_id", childInfo.basic_id);
            }

            // Removing the event stops it from being delivered again to a later registration, such
            // as the next time this screen opens.
            EventBus.getDefault().removeStickyEvent(SendMessageEvent.class);

        }
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        if (mSubscription != null) mSubscription.unsubscribe();
        super.onDestroy();
    }

    @OnClick({R.id.et_select_sex, R.id.et_select_education, R.id.et_select_work_years, R.id.et_select_born_time, R.id.et_select_city_location})
    public void onClick(View view) {
        // Each picker callback writes the chosen text into the tapped field, and the address case
        // also updates params; the other values are read from the fields only at submit.
        switch (view.getId()) {
            case R.id.et_select_sex:
                OptionPicker sexPicker = PickerUtil.createOptionPicker(this, new String[]{"男", "女"});
                sexPicker.setOnOptionPickListener(new OptionPicker.OnOptionPickListener() {
                    @Override
                    public void onOptionPicked(int index, String item) {
                        etSelectSex.setText(item);
                    }
                });
                sexPicker.show();
                break;
            case R.id.et_select_education:
                OptionPicker educationPicker = PickerUtil.createOptionPicker(this, new String[]{"专科", "本科", "硕士", "博士", "博士后"});
                educationPicker.setOnOptionPickListener(new OptionPicker.OnOptionPickListener() {
                    @Override
                    public void onOptionPicked(int index, String item) {
                        etSelectEducation.setText(item);
                    }
                });
                educationPicker.show();
                break;
            case R.id.et_select_work_years:
                OptionPicker workYearsPicker = PickerUtil.createOptionPicker(this, new String[]{"应届毕业生", "1年", "2年", "3年", "4年", "5年", "6年"});
                workYearsPicker.setOnOptionPickListener(new OptionPicker.OnOptionPickListener() {
                    @Override
                    public void onOptionPicked(int index, String item) {
                        etSelectWorkYears.setText(item);
                    }
                });
                workYearsPicker.show();
                break;
            case R.id.et_select_born_time:
                DatePicker picker = PickerUtil.createNormalDatePicker(this);
                picker.setOnDatePickListener(new DatePicker.OnYearMonthPickListener() {
                    @Override
                    public void onDatePicked(String year, String month) {
                        // Only year and month are kept, joined by a dash: year "1990" and month
                        // "05" give "1990-05".
                        etSelectBornTime.setText(year + "-" + month);
                    }
                });
                picker.show();
                break;
            case R.id.et_select_city_location:
                AddressPickTask task = new AddressPickTask(this);
                task.setHideProvince(false);
                task.setHideCounty(false);
                task.setCallback(new AddressPickTask.Callback() {
                    @Override
                    public void onAddressInitFailed() {
                        ToastUtil.showShort("数据初始化失败");
                    }

                    @Override
                    public void onAddressPicked(Province province, City city, County county) {
                        // With no county, the area key is sent as an empty string, so a value from
                        // an earlier pick or prefill does not linger.
                        if (county == null) {
                            etSelectCityLocation.setText(province.getAreaName()
                                    + city.getAreaName());
                        } else {
                            etSelectCityLocation.setText(province.getAreaName() + city.getAreaName()
                                    + county.getAreaName());
                        }
                        params.put("provice", province.getAreaName());
                        params.put("city", city.getAreaName());
                        params.put("area", county == null ? "" : county.getAreaName());
                    }
                });
                task.execute("广东", "广州", "天河");
                break;

        }
    }

    @Override
    public void onSubmitClick() {
        // requestSubmit runs only when CheckUtil.checkViewTextsNull returns false for the eight
        // fields; otherwise a toast asks the user to finish the form.
        boolean isNotNull = !CheckUtil.checkViewTextsNull(etSelectSex, etName, etSelectEducation, etSelectWorkYears, etSelectBornTime, etSelectCityLocation, etPhone, etEmail);
        if (isNotNull) {
            requestSubmit();
        } else {
            ToastUtil.showShort("您还没有填写完成");

        }

    }

    private void requestSubmit() {
        params.put("user_id", LoginUtil.getUserId());
        params.put("name", etName.getText().toString());
        params.put("gender", etSelectSex.getText().toString());
        params.put("education", etSelectEducation.getText().toString());
        params.put("life", etSelectWorkYears.getText().toString());
        params.put("birthday", etSelectBornTime.getText().toString());
        params.put("phone", etPhone.getText().toString());
        params.put("mailbox", etEmail.getText().toString());
        // The request runs on an IO thread and its result comes back on the main thread, because
        // onNext shows toasts and closes the screen.
        mSubscription = MyNetwork.getMyApi()
                .addResumeBaseInfo(params)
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
                        // onError, shows the same retry toast and keeps the screen open with its
                        // fields intact.
                        if (stringHttpResult.code == 1) {
                            // Posted sticky with the same sender id, so a subscriber that
                            // registers after this post still receives it; no payload is attached.
                            EventBus.getDefault().postSticky(new ResultMessageEvent("AddMyResumeActivity", null));
                            onBackPressed();
                        } else {
                            ToastUtil.showShort("添加失败，请重试");
                        }
                    }
                });
    }
}
