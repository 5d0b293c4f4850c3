/*
 * Connects the four EditText fields of AddHopeJobActivity to their views in the layout and routes
 * clicks on the three picker fields to the activity's onClick. bind runs once the layout is in
 * place, and unbind later clears the references.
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
import cn.qqtheme.framework.picker.LinkagePicker;
import cn.qqtheme.framework.picker.OptionPicker;

import com.landevio.job.R;
import com.landevio.job.base.BaseTitleBarActivity;
import com.landevio.job.base.HttpResult;
import com.landevio.job.base.ResultMessageEvent;
import com.landevio.job.base.SendMessageEvent;
import com.landevio.job.jobs.adapter.AddressPickTask;
import com.landevio.job.network.api.MyNetwork;
import com.landevio.job.resume.data.ExpectInfoBean;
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
 * AddHopeJobActivity 填写更多的求职期望
 */
public class AddHopeJobActivity extends BaseTitleBarActivity implements TitleBarView.OnSubmitClickListener {

    @Bind(R.id.et_hope_job)
    EditText etHopeJob;
    @Bind(R.id.et_select_hope_job_type)
    EditText etSelectHopeJobType;
    @Bind(R.id.et_select_hope_city)
    EditText etSelectHopeCity;
    @Bind(R.id.et_select_hope_pay)
    EditText etSelectHopePay;

    /**
     * Request body shared by onEvent, the address picker and requestSubmit. The location parts and
     * expect_id come only from the first two, so the location sent is whatever was loaded or
     * picked last, not the text shown in etSelectHopeCity.
     */
    Map<String, String> params = new HashMap<>();
    /**
     * Held so that onDestroy can cancel an unfinished submit.
     */
    private Subscription mSubscription;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setInjectContentView(R.layout.activity_add_hope_job);

        mTitleBarView.setOnSubmitClickListener(this);
        mTitleBarView.setSubmitTextColor(R.color.green);

        // Registering after the layout is set matters: a sticky event already posted is delivered
        // during register, and onEvent writes into the bound fields.
        EventBus.getDefault().register(this);
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(SendMessageEvent event) {
        if (event != null && event.sendId.equals("AddMyResumeActivity")) {
            ResumeBean.ResumeChildSBean bean = (ResumeBean.ResumeChildSBean) event.message;
            if (bean != null && !TextUtils.isEmpty(bean.position_info.name)) {
                ExpectInfoBean childInfo = bean.expect_info;
                etHopeJob.setText(childInfo.name);
                etSelectHopeJobType.setText(childInfo.work_type);
                // The location text is the three names joined with no separator.
                etSelectHopeCity.setText(childInfo.province + childInfo.city + childInfo.area);
                etSelectHopePay.setText(childInfo.salary);

                params.put("province", childInfo.province);
                params.put("city", childInfo.city);
                params.put("area", childInfo.area);
                // expect_id is put only here, so it is in the request only when the screen was
                // filled from an existing expectation.
                params.put("expect_id", childInfo.expect_id);
            }

            // Removing the sticky event, even when the bean was empty, keeps it from being
            // delivered again to a later registration.
            EventBus.getDefault().removeStickyEvent(SendMessageEvent.class);
        }
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        // Unregistering and unsubscribing before super.onDestroy keeps late events and network
        // results from touching this finished activity.
        if (mSubscription != null) mSubscription.unsubscribe();
        super.onDestroy();
    }

    @OnClick({R.id.et_select_hope_job_type, R.id.et_select_hope_city, R.id.et_select_hope_pay})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.et_select_hope_job_type:
                OptionPicker optionPicker = PickerUtil.createOptionPicker(this, new String[]{"全职", "兼职"});
                optionPicker.setOnOptionPickListener(new OptionPicker.OnOptionPickListener() {
                    @Override
                    public void onOptionPicked(int index, String item) {
                        etSelectHopeJobType.setText(item);
                    }
                });
                optionPicker.show();
                break;
            case R.id.et_select_hope_city:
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
                        // With no county, the text is province plus city, and area is sent as an
                        // empty string rather than kept from an earlier pick.
                        if (county == null) {
                            etSelectHopeCity.setText(province.getAreaName() + city.getAreaName());
                        } else {
                            etSelectHopeCity.setText(province.getAreaName() + city.getAreaName() + county.getAreaName());
                        }
                        params.put("province", province.getAreaName());
                        params.put("city", city.getAreaName());
                        params.put("area", county == null ? "" : county.getAreaName());
                    }
                });
                task.execute("广东", "广州", "天河");
                break;
            case R.id.et_select_hope_pay:
                payClick();
                break;
        }
    }

    private void payClick() {
        LinkagePicker picker = PickerUtil.createMoneyPicker(this);
        picker.setOnLinkageListener(new LinkagePicker.OnLinkageListener() {
            @Override
            public void onPicked(String first, String second, String third) {
                // Only the first two picker columns are used, and both must be integer strings or
                // parseInt throws; for example "5" and "10" give "5K - 10K".
                int lowPay = Integer.parseInt(first);
                int HighPay = Integer.parseInt(second);
                String lowMoney = lowPay + "K";
                String highMoney = HighPay + "K";
                etSelectHopePay.setText(lowMoney + " - " + highMoney);
            }
        });
        picker.show();
    }

    @Override
    public void onSubmitClick() {
        boolean isNotNull = true;
        // If the check flags any of the four fields, a toast asks the user to finish the form and
        // nothing is sent.
        if (CheckUtil.checkViewTextsNull(etHopeJob, etSelectHopeJobType, etSelectHopeCity, etSelectHopePay)) {
            isNotNull = false;
        }

        if (isNotNull) {
            requestSubmit();
        } else {
            ToastUtil.showShort("您还没有填写完成");
        }
    }

    private void requestSubmit() {
        // These four keys are set on every submit, overwriting earlier values, while location and
        // expect_id stay as onEvent or the picker left them.
        params.put("user_id", LoginUtil.getUserId());
        params.put("name", etHopeJob.getText().toString());
        params.put("work_type", etSelectHopeJobType.getText().toString());
        params.put("salary", etSelectHopePay.getText().toString());

        // The request runs on the io scheduler and its results come back on the main thread, where
        // the callbacks touch views and show toasts.
        mSubscription = MyNetwork.getMyApi().addHopeJob(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<HttpResult<String>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // A network failure and a non-success code show the same retry toast and
                        // leave the screen open.
                        ToastUtil.showShort("添加失败，请重试");
                    }

                    @Override
                    public void onNext(HttpResult<String> stringHttpResult) {
                        // Code 1 counts as success; the sticky result event reaches the receiver
                        // even if it registers after this screen closes.
                        if (stringHttpResult.code == 1) {
                            EventBus.getDefault().postSticky(new ResultMessageEvent("AddMyResumeActivity", null));
                            onBackPressed();
                        } else {
                            ToastUtil.showShort("添加失败，请重试");
                        }
                    }
                });
    }
}
