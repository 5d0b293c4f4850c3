/*
 * Screen for writing the personal description of a resume and sending it to the server. A sticky
 * SendMessageEvent from the resume screen can fill the editor with the existing text and store
 * self_id in params. Submit checks the text, adds user_id and con, and posts the map. On success a
 * sticky ResultMessageEvent goes back to the resume screen and this one closes.
 */
package com.landevio.job.resume.ui;

import android.os.Bundle;
import android.text.TextUtils;

import butterknife.Bind;

import com.landevio.job.R;
import com.landevio.job.base.BaseTitleBarActivity;
import com.landevio.job.base.HttpResult;
import com.landevio.job.base.ResultMessageEvent;
import com.landevio.job.base.SendMessageEvent;
import com.landevio.job.network.api.MyNetwork;
import com.landevio.job.resume.data.PersonInfo;
import com.landevio.job.resume.data.ResumeBean;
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
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * AddMyDescActivity  更多个人说明
 */
public class AddMyDescActivity extends BaseTitleBarActivity implements TitleBarView.OnSubmitClickListener {

    @Bind(R.id.et_my_desc)
    FJEditTextCount etMyDesc;

    /**
     * self_id is added only by onEvent, so it is sent only when existing text was loaded.
     */
    private Map<String, String> params = new HashMap<>();
    private Subscription mSubscription;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setInjectContentView(R.layout.activity_add_my_desc);

        mTitleBarView.setOnSubmitClickListener(this);
        mTitleBarView.setSubmitTextColor(R.color.green);

        // Sets the editor's hint, minimum height 200, length 1000, "Percentage" type and line
        // colour before show().
        etMyDesc.setEtHint("请详细介绍招聘公司信息，1000字内")
                .setEtMinHeight(200)
                .setLength(1000)
                .setType("Percentage")
                .setLineColor("#3F51B5")
                .show();

        // Registering last lets a pending sticky event, delivered during register, find the editor
        // already bound.
        EventBus.getDefault().register(this);
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(SendMessageEvent event) {
        if (event != null && event.sendId.equals("AddMyResumeActivity")) {
            ResumeBean.ResumeChildSBean bean = (ResumeBean.ResumeChildSBean) event.message;
            // The bean is used only if its position_info name is not empty, and the introduce text
            // comes from that same object.
            if (bean != null && !TextUtils.isEmpty(bean.position_info.name)) {
                PersonInfo childInfo = bean.position_info;
                etMyDesc.setEtText(childInfo.introduce);
                params.put("self_id", childInfo.self_id);
            }

            // Removed once the tag matches, so the event is not delivered again to a later
            // registration.
            EventBus.getDefault().removeStickyEvent(SendMessageEvent.class);
        }
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        if (mSubscription != null) mSubscription.unsubscribe();
        super.onDestroy();
    }

    @Override
    public void onSubmitClick() {
        boolean isNotNull = true;
        // Only the editor's text is checked; if CheckUtil flags it, a toast is shown and no
        // request is made.
        if (CheckUtil.checkStringsNull(etMyDesc.getText())) {
            isNotNull = false;
        }

        if (isNotNull) {
            requestSubmit();
        } else {
            ToastUtil.showShort("您还没有填写完成");
        }
    }

    private void requestSubmit() {
        params.put("user_id", LoginUtil.getUserId());
        params.put("con", etMyDesc.getText());

        mSubscription = MyNetwork.getMyApi().addResumeDesc(params)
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

                        // Code 1 is success, and the sticky result lets the resume screen receive
                        // it even after this one closes; any other code, or an error, shows the
                        // retry toast.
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
