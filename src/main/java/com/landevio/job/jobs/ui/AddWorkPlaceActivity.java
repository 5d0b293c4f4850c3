/*
 * Lets the user set a work address as a province-city-county choice plus a detail line, and saves
 * it to the server. On creation the screen registers with EventBus, so a sticky SendMessageEvent
 * from "PublishJobPresenter" that carries an existing JobInfoBean is delivered at once. That event
 * supplies the address id and loads the stored place into both fields. Loading a place or picking
 * an area writes the provice, city and area keys into params, which the submit button later sends
 * with the user id and the detail text.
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
import com.landevio.job.jobs.data.JobInfoBean;
import com.landevio.job.jobs.data.JobPlaceBean;
import com.landevio.job.network.api.MyNetwork;
import com.landevio.job.utils.CheckUtil;
import com.landevio.job.utils.LoginUtil;
import com.landevio.job.utils.ToastUtil;
import com.landevio.job.widget.TitleBarView;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class AddWorkPlaceActivity extends BaseTitleBarActivity implements TitleBarView.OnSubmitClickListener {

    @Bind(R.id.et_select_work_place)
    EditText etSelectWorkPlace;
    @Bind(R.id.et_work_detail_place)
    EditText etWorkDetailPlace;
    /**
     * Body of the save request, filled in at several points over the screen's life.
     * work_address_id is present only when an existing place came in through the event.
     */
    private Map<String, String> params = new HashMap<>();
    /**
     * Query for loading an existing place: work_address_id from the event, plus user_id added in
     * getData.
     */
    private Map<String, String> queryParams = new HashMap<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setInjectContentView(R.layout.activity_add_work_place);
        mTitleBarView.setOnSubmitClickListener(this);
        mTitleBarView.setSubmitTextColor(R.color.green);
        // A SendMessageEvent posted sticky before this screen opened is delivered on registration,
        // so onEvent and getData can run within this call and need the fields bound by then.
        EventBus.getDefault().register(this);
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(SendMessageEvent event) {
        if (event != null && event.sendId.equals("PublishJobPresenter")) {
            JobInfoBean bean = (JobInfoBean) event.message;
            // Only a bean whose detailed address is non-empty counts as an existing place to load;
            // otherwise the screen starts blank.
            if (bean != null && !TextUtils.isEmpty(bean.position_info.detailed)) {
                params.put("work_address_id", bean.position_info.work_address_id);
                queryParams.put("work_address_id", bean.position_info.work_address_id);
                getData();
            }
            // Removing the sticky event stops it from being handed again to a later registration,
            // such as the next time this screen opens.
            EventBus.getDefault().removeStickyEvent(SendMessageEvent.class);
        }
    }

    private void getData() {
        queryParams.put("user_id", LoginUtil.getUserId());
        MyNetwork.getMyApi().getWorkPlace(queryParams).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<HttpResult<JobPlaceBean>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtil.showShort("数据初始化失败");
                    }

                    @Override
                    public void onNext(HttpResult<JobPlaceBean> bean) {
                        // Joins the three area names into one string, so province "P", city "C"
                        // and area "A" show as "PCA". The parts are also kept in params, so a save
                        // without re-picking still sends them.
                        if (bean != null) {
                            etSelectWorkPlace.setText(bean.ChildS.work_address_provice + bean.ChildS.work_address_city + bean.ChildS.work_address_area);
                            etWorkDetailPlace.setText(bean.ChildS.work_address);
                            params.put("provice", bean.ChildS.work_address_provice);
                            params.put("city", bean.ChildS.work_address_city);
                            params.put("area", bean.ChildS.work_address_area);
                        }
                    }
                });
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @OnClick(R.id.et_select_work_place)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.et_select_work_place:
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
                        // A pick without a county shows only the province and city and stores an
                        // empty area, e.g. "P" + "C" gives "PC" with area "".
                        if (county == null) {
                            etSelectWorkPlace.setText(province.getAreaName() + city.getAreaName());
                        } else {
                            etSelectWorkPlace.setText(province.getAreaName() + city.getAreaName() + county.getAreaName());
                        }
                        params.put("provice", province.getAreaName());
                        params.put("city", city.getAreaName());
                        params.put("area", county == null ? "" : county.getAreaName());
                    }
                });
                // Three area names are handed to the picker task as its arguments.
                task.execute("广东", "广州", "天河");
                break;
        }

    }

    @Override
    public void onSubmitClick() {
        // Submits only when CheckUtil.checkViewTextsNull returns false for both fields; otherwise
        // the user is told the form is incomplete.
        if (!CheckUtil.checkViewTextsNull(etSelectWorkPlace, etWorkDetailPlace)) {

            requestSubmit();
        } else {
            ToastUtil.showShort("您还没有填写完成");
        }
    }

    private void requestSubmit() {
        // user_id and work_address are written just before sending, so they reflect the login and
        // the text at submit time.
        params.put("user_id", LoginUtil.getUserId());
        params.put("work_address", etWorkDetailPlace.getText().toString());
        MyNetwork.getMyApi().addWorkPlace(params)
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
                        // Only result code 1 counts as saved; any other code shows the same
                        // failure toast as a network error.
                        if (stringHttpResult.code == 1) {
                            // Posted sticky so the publish screen gets it even if it registers
                            // after this one closes.
                            EventBus.getDefault().postSticky(new ResultMessageEvent("PublishJobActivity", null));
                            onBackPressed();
                        } else {
                            ToastUtil.showShort("添加失败，请重试");
                        }
                    }
                });
    }
}
