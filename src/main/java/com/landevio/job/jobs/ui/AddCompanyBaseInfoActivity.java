/*
 * Lets the user create or edit a company's base info: name, industry type, scale and location. A
 * sticky SendMessageEvent from AddCompanyInfoPresenter that carries an existing record triggers a
 * load, and the load fills the fields. Clicks on type and scale fetch a menu from the server and
 * show a picker, while location uses an address picker. All of these write into the shared params
 * map, which requestSubmit completes with the user and form values and posts; on success a sticky
 * result event is posted and the screen goes back.
 */
package com.landevio.job.jobs.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.OnClick;

import cn.qqtheme.framework.entity.City;
import cn.qqtheme.framework.entity.County;
import cn.qqtheme.framework.entity.Province;

import com.landevio.job.R;
import com.landevio.job.base.BaseTitleBarActivity;
import com.landevio.job.base.HttpResult;
import com.landevio.job.base.ResultMessageEvent;
import com.landevio.job.base.SendMessageEvent;
import com.landevio.job.jobs.adapter.AddressPickTask;
import com.landevio.job.jobs.data.ChoiceBean;
import com.landevio.job.jobs.data.CompanyBaseInfoBean;
import com.landevio.job.jobs.data.CompanyInfoBean;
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

import rx.Observable;
import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class AddCompanyBaseInfoActivity extends BaseTitleBarActivity implements TitleBarView.OnSubmitClickListener {

    /**
     * These keys serve twice: requestData sends them to the server as the menu type, and its pick
     * listener switches on them to choose which field receives the picked name.
     */
    private static final String INDUSTRY_TYPE = "industry_type";
    private static final String SCALE = "scale";
    @Bind(R.id.et_company_name)
    EditText etCompanyName;
    @Bind(R.id.et_select_company_type)
    EditText etSelectCompanyType;
    @Bind(R.id.et_select_company_scale)
    EditText etSelectCompanyScale;
    @Bind(R.id.et_select_company_location)
    EditText etSelectCompanyLocation;
    /**
     * Request body built up across the screen. company_id comes from the incoming event, provice,
     * city and area come from the load or the address picker, and the remaining keys are added at
     * submit time. Entries persist, so a second submit resends the earlier values.
     */
    Map<String, String> params = new HashMap<>();
    /**
     * The load, submit and menu requests, cancelled in onDestroy.
     */
    private CompositeSubscription mSubscriptions = new CompositeSubscription();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setInjectContentView(R.layout.activity_add_company_base_info);
        mTitleBarView.setOnSubmitClickListener(this);
        mTitleBarView.setSubmitTextColor(R.color.green);
        // Registration comes last because a pending sticky event is delivered right on register,
        // and by then the title bar and form are already set up.
        EventBus.getDefault().register(this);
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(SendMessageEvent message) {
        // Events from other senders return before the sticky removal below, so they stay pending
        // for other subscribers.
        if (message == null || !message.sendId.equals("AddCompanyInfoPresenter"))
            return;
        CompanyBaseInfoBean myMessage = (CompanyBaseInfoBean) message.message;
        // An empty corporate_name is treated as a new company: no company_id is stored and nothing
        // is loaded, so the submitted map carries no company_id.
        if(myMessage!=null&&!TextUtils.isEmpty(myMessage.corporate_name)){
            params.put("company_id",myMessage.company_id);
            getData(myMessage.company_id);
        }
        // Removing the sticky event keeps it from being delivered again when this or another
        // screen registers later.
        EventBus.getDefault().removeStickyEvent(SendMessageEvent.class);
    }

    /**
     * Loads the saved record on the io scheduler and applies it on the main thread. A failure only
     * shows a toast and leaves the fields as they were.
     */
    private void getData(String company_id) {
        Observable<HttpResult<CompanyInfoBean>> observable = MyNetwork.getMyApi()
                .getCompanyBaseInfo(company_id);
        mSubscriptions.add(observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<HttpResult<CompanyInfoBean>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtil.showShort("数据初始化失败");
                    }

                    @Override
                    public void onNext(HttpResult<CompanyInfoBean> result) {
                        // Location shows the three parts joined with no separators, for example A,
                        // B and C give ABC. params keep the parts apart, so a submit without
                        // re-picking still sends each one.
                        if(result!=null){
                            etCompanyName.setText(result.ChildS.corporate_name);
                            etSelectCompanyType.setText(result.ChildS.industry_type);
                            etSelectCompanyScale.setText(result.ChildS.scale);
                            etSelectCompanyLocation.setText(
                                    result.ChildS.company_provice + result.ChildS.company_city + result.ChildS.company_area);
                            params.put("provice", result.ChildS.company_provice);
                            params.put("city", result.ChildS.company_city);
                            params.put("area", result.ChildS.company_area);
                        }
                    }
                }));
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        // Unsubscribing keeps late network results from updating a screen that has been destroyed.
        mSubscriptions.unsubscribe();
        super.onDestroy();
    }

    @Override
    public void onSubmitClick() {
        boolean check = true;
        // The form counts as incomplete when the check reports true for the four fields. In that
        // case nothing is sent and only a toast appears.
        if (CheckUtil.checkViewTextsNull(etCompanyName, etSelectCompanyType, etSelectCompanyScale, etSelectCompanyLocation)) {
            check = false;
        }
        if (check) {
            requestSubmit();
        } else {
            ToastUtil.showShort("您还没有填写完成");
        }
    }


    private void requestSubmit() {
        // Form values are read at submit time, so edits made after a load replace what the load
        // showed. Location is not read from its text field; it comes from the provice, city and
        // area entries already in params.
        params.put("user_id", LoginUtil.getUserId());
        params.put("company_name", etCompanyName.getText().toString());
        params.put("company_type", etSelectCompanyType.getText().toString());
        params.put("company_scale", etSelectCompanyScale.getText().toString());
        Observable<HttpResult<String>> observable = MyNetwork.getMyApi().addCompanyBaseInfo(params);
        mSubscriptions.add(observable.subscribeOn(Schedulers.io())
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
                        // Only code 1 counts as success. Any other code, like a network error,
                        // shows the same retry toast and keeps the screen open, so the user can
                        // submit again.
                        if (stringHttpResult.code == 1) {
                            // A sticky post stays available to a subscriber that registers after
                            // this screen has gone back.
                            EventBus.getDefault().postSticky(new ResultMessageEvent("AddCompanyInfoActivity", null));
                            onBackPressed();
                        } else {
                            ToastUtil.showShort("添加失败，请重试");
                        }
                    }
                }));
    }

    @OnClick({R.id.et_select_company_type, R.id.et_select_company_scale, R.id.et_select_company_location})
    public void onClick(View view) {
        // Type and scale share requestData and differ only in the key passed. Location opens the
        // address picker locally instead of asking the server.
        switch (view.getId()) {
            case R.id.et_select_company_type:
                requestData(INDUSTRY_TYPE);
                break;
            case R.id.et_select_company_scale:
                requestData(SCALE);
                break;
            case R.id.et_select_company_location:
                AddressPickTask task = new AddressPickTask(this);
                // Both hide flags are false, so the picker shows the province and county levels as
                // well as the city.
                task.setHideProvince(false);
                task.setHideCounty(false);
                task.setCallback(new AddressPickTask.Callback() {
                    @Override
                    public void onAddressInitFailed() {
                        ToastUtil.showShort("数据初始化失败");
                    }

                    @Override
                    public void onAddressPicked(Province province, City city, County county) {
                        // Without a county the area is sent empty.
                        if (county == null) {
                            etSelectCompanyLocation.setText(province.getAreaName() + city.getAreaName());
                        } else {
                            etSelectCompanyLocation.setText(province.getAreaName() + city.getAreaName() + county.getAreaName());
                        }
                        // Each pick replaces the location entries in params and overrides any
                        // values the initial load stored.
                        params.put("provice", province.getAreaName());
                        params.put("city", city.getAreaName());
                        params.put("area", county == null ? "" : county.getAreaName());
                    }
                });
                task.execute("广东", "广州", "天河");
                break;
        }
    }

    /**
     * @param type industry_type 公司类型:、scale 公司规模
     */
    private void requestData(final String type) {
        // Fetches the options for one menu on the io scheduler and opens a picker over them on the
        // main thread; each click issues a new request. Failures are only logged, so a failed
        // click shows nothing to the user.
        Observable<HttpResult<List<ChoiceBean>>> observable = MyNetwork.getMyApi().getCompanyBaseMenu(type);
        mSubscriptions.add(observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<HttpResult<List<ChoiceBean>>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtils.LOGW("applog",e.toString());
                    }

                    @Override
                    public void onNext(HttpResult<List<ChoiceBean>> result) {
                        if (result != null) {
                            final MyOptionPicker optionPicker = PickerUtil.createOptionPicker(AddCompanyBaseInfoActivity.this, result.ChildS);
                            optionPicker.setOnOptionPickListener(new MyOptionPicker.OnOptionPickListener() {

                                @Override
                                public void onOptionPicked(int index, ChoiceBean item) {
                                    // type is captured from the enclosing call, so the industry
                                    // picker writes only the type field and the scale picker
                                    // writes only the scale field.
                                    switch (type) {
                                        case INDUSTRY_TYPE:
                                            etSelectCompanyType.setText(item.name);
                                            break;
                                        case SCALE:
                                            etSelectCompanyScale.setText(item.name);
                                            break;
                                    }
                                }
                            });
                            optionPicker.show();
                        }
                    }
                }));
    }
}
