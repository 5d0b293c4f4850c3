/*
 * Login screen: it reads the phone and password, posts them to the login API, and on success
 * stores the returned id under "uid" in preferences before closing. A watcher on the phone field
 * shows or hides the clear button, and one onClick handles the back, clear, login, register and
 * forgot-password buttons.
 */
package com.landevio.job.login;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.OnClick;

import com.jakewharton.rxbinding.widget.RxTextView;
import com.jakewharton.rxbinding.widget.TextViewAfterTextChangeEvent;
import com.landevio.job.R;
import com.landevio.job.base.BaseActivity;
import com.landevio.job.base.HttpResult;
import com.landevio.job.login.ui.ForgotActivity;
import com.landevio.job.login.ui.RegisterActivity;
import com.landevio.job.network.api.MyNetwork;
import com.landevio.job.utils.ActivityUtil;
import com.landevio.job.utils.PreferencesUtil;
import com.landevio.job.utils.ToastUtil;

import java.util.HashMap;
import java.util.Map;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class LoginActivity extends BaseActivity {

    @Bind(R.id.img_resume_pre_avatar)
    ImageView imgResumePreAvatar;
    @Bind(R.id.et_login_phone)
    EditText etLoginPhone;
    @Bind(R.id.et_login_password)
    EditText etLoginPassword;
    @Bind(R.id.img_clear_input)
    ImageView imgClearInput;

    /**
     * Reused across attempts; each send overwrites both keys, so a request always carries the
     * values typed at that moment.
     */
    private Map<String, String> params = new HashMap<>();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The watcher below uses etLoginPhone, so the layout must be set up before it.
        setInjectContentView(R.layout.activity_login);
        // Fires after every edit, including the empty text set by the clear button, so that button
        // also hides itself.
        RxTextView.afterTextChangeEvents(etLoginPhone).subscribe(new Action1<TextViewAfterTextChangeEvent>() {
            @Override
            public void call(TextViewAfterTextChangeEvent textViewAfterTextChangeEvent) {
                String phone = textViewAfterTextChangeEvent.editable().toString();
                if (TextUtils.isEmpty(phone)) {
                    imgClearInput.setVisibility(View.GONE);
                } else {
                    imgClearInput.setVisibility(View.VISIBLE);
                }
            }
        });

    }


    /**
     * Checks the phone first, then the password, and stops with a message at the first empty one;
     * no format check is made.
     */
    private void requestData() {
        String phone = etLoginPhone.getText().toString();
        if (!TextUtils.isEmpty(phone)) {
            params.put("phone", phone);
        } else {
            ToastUtil.showShort("请输入手机号");
            return;
        }
        String password = etLoginPassword.getText().toString();
        if (!TextUtils.isEmpty(password)) {
            params.put("password", password);
        } else {
            ToastUtil.showShort("请输入密码");
            return;
        }
        // The request runs on an IO thread and the result is handled on the main thread, where the
        // toasts and preferences calls are made.
        MyNetwork.getMyApi().login(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<HttpResult<String>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtil.showShort("登录失败，请重试");
                    }

                    @Override
                    public void onNext(HttpResult<String> stringHttpResult) {
                        // On code 1, ChildS is both shown as a toast and saved as "uid", and then
                        // the screen closes; any other code and any network error show the same
                        // failure message.
                        if (stringHttpResult.code == 1) {
                            ToastUtil.showShort(stringHttpResult.ChildS);
                            PreferencesUtil preferencesUtil = PreferencesUtil.getInstance(mContext);


                            preferencesUtil.saveString("uid", stringHttpResult.ChildS);
                            onBackPressed();
                        } else {
                            ToastUtil.showShort( "登录失败，请重试");
                        }
                    }

                });
    }

    @OnClick({R.id.imgBtn_back, R.id.img_clear_input, R.id.btn_login, R.id.btn_register, R.id.btn_forget_password})
    public void onClick(View view) {
        // These ids match the five that the view binder wires to this method.
        switch (view.getId()) {
            case R.id.imgBtn_back:
                onBackPressed();
                break;
            case R.id.img_clear_input:
                // Setting empty text fires the phone watcher, which hides this clear button.
                etLoginPhone.setText("");
                break;
            case R.id.btn_login:
                requestData();
                break;
            case R.id.btn_register:
                ActivityUtil.startActivity(mContext, RegisterActivity.class);
                break;
            case R.id.btn_forget_password:
                ActivityUtil.startActivity(mContext, ForgotActivity.class);
                break;
        }
    }

}
