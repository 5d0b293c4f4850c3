/*
 * Lets the user write or edit a company introduction of up to 1000 characters and post it. A
 * sticky SendMessageEvent from AddCompanyInfoPresenter that carries an existing record fills in
 * the text and stores its introduce_id in params. Submit adds the text and the user id and posts
 * the map. On code 1 it posts a sticky result event and goes back.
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
import com.landevio.job.jobs.data.CompanyBaseInfoBean;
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

import rx.Observable;
import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class AddCompanyDescActivity extends BaseTitleBarActivity implements TitleBarView.OnSubmitClickListener {

    @Bind(R.id.et_company_desc)
    FJEditTextCount etCompanyDesc;
    private Map<String, String> params = new HashMap<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setInjectContentView(R.layout.activity_add_company_desc);
        mTitleBarView.setOnSubmitClickListener(this);
        mTitleBarView.setSubmitTextColor(R.color.green);
        // The 1000 passed to setLength matches the limit named in the hint, so changing one means
        // changing the other.
        etCompanyDesc.setEtHint("请详细介绍招聘公司信息，1000字内")
                .setEtMinHeight(200)
                .setLength(1000)
                .setType("Percentage")
                .setLineColor("#3F51B5")
                .show();
        // Registering after the widget is configured lets a sticky event, delivered right on
        // register, fill the widget through setEtText.
        EventBus.getDefault().register(this);
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(SendMessageEvent message) {
        // Events from other senders return before the removal below and stay pending.
        if (message == null || !message.sendId.equals("AddCompanyInfoPresenter"))
            return;
        CompanyBaseInfoBean myMessage = (CompanyBaseInfoBean) message.message;
        // With an empty corporate_name no introduce_id is stored, so the submitted map carries
        // only the text and the user.
        if(myMessage!=null&&!TextUtils.isEmpty(myMessage.corporate_name)){
            etCompanyDesc.setEtText(myMessage.company_introduce);
            params.put("introduce_id",myMessage.introduce_id);
        }
        EventBus.getDefault().removeStickyEvent(SendMessageEvent.class);
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void onSubmitClick() {
        boolean check = true;
        // Only the widget's text is checked. When the check reports true, nothing is sent and a
        // toast asks the user to finish.
        if (CheckUtil.checkStringsNull(etCompanyDesc.getText())) {
            check = false;
        }
        if (check) {
            requestSubmit();
        } else {
            ToastUtil.showShort("您还没有填写完成");
        }
    }

    private void requestSubmit() {
        // params may already hold introduce_id from the prefill. put overwrites the text and the
        // user on every submit, so a retry after a failure sends the latest text.
        params.put("introduce_con", etCompanyDesc.getText());
        params.put("user_id", LoginUtil.getUserId());
        Observable<HttpResult<String>> observable = MyNetwork.getMyApi().addCompanyDesc(params);
        // The request runs on the io scheduler and its result is handled on the main thread. Any
        // failure, or any code other than 1, shows the same retry toast and leaves the screen
        // open.
        observable.subscribeOn(Schedulers.io())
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
                        if (stringHttpResult.code == 1) {
                            //发送事件通知视图刷新
                            EventBus.getDefault().postSticky(new ResultMessageEvent("AddCompanyInfoActivity", null));
                            onBackPressed();
                        } else {
                            ToastUtil.showShort("添加失败，请重试");
                        }
                    }
                });
    }
}
