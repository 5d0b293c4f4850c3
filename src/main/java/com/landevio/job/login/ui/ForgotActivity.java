/*
 * Lets a user reset a password by phone: the user first asks for a text code, then submits phone,
 * code and new password. onViewClicked checks the inputs and starts one of two requests. Each
 * request runs on the IO scheduler and delivers its HttpResult on the main thread, where the reply
 * code is turned into a toast. The three EditText fields are read only when a request starts.
 */
package com.landevio.job.login.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.OnClick;

import com.landevio.job.R;
import com.landevio.job.base.BaseTitleBarActivity;
import com.landevio.job.base.HttpResult;
import com.landevio.job.network.api.MyNetwork;
import com.landevio.job.utils.CheckUtil;
import com.landevio.job.utils.ToastUtil;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ForgotActivity extends BaseTitleBarActivity {

    /**
     * Filled by the generated ForgotActivity$$ViewBinder and set back to null by its unbind.
     */
    @Bind(R.id.et_forgot_phone)
    EditText etForgotPhone;
    @Bind(R.id.et_forgot_confirm)
    EditText etForgotConfirm;
    @Bind(R.id.et_password)
    EditText etPassword;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setInjectContentView(R.layout.activity_forgot);
    }


    @OnClick({R.id.tv_get_confirm, R.id.btn_ok})
    public void onViewClicked(View view) {
        // Both ids share this handler because the binder attaches a listener that forwards to it
        // for each view; the id picks the branch, and any other id does nothing.
        switch (view.getId()) {
            case R.id.tv_get_confirm:
                //获取短信验证码
                if (!TextUtils.isEmpty(etForgotPhone.getText().toString())) {

                    // Only emptiness is checked here; the format of the number is not checked
                    // before sending.
                    requestGetConfirm();
                } else {
                    ToastUtil.showShort("请输入手机号");
                }
                break;
            case R.id.btn_ok:
                //完成
                if (!CheckUtil.checkViewTextsNull(etForgotConfirm, etPassword, etForgotPhone)) {
                    // The reset is sent only when checkViewTextsNull returns false for the code,
                    // password and phone fields; otherwise a "not filled in yet" toast is shown.
                    requestForgotPassword();
                } else {
                    ToastUtil.showShort("您还没有填写完成");
                }
                break;
        }
    }

    private void requestForgotPassword() {
        // Arguments go in the order phone, code, new password. subscribeOn moves the call to the
        // IO scheduler and observeOn brings the callbacks back to the main thread, so the toasts
        // and onBackPressed run on the UI thread.
        MyNetwork.getMyApi().forgotPassword(etForgotPhone.getText().toString(), etForgotConfirm.getText().toString(), etPassword.getText().toString())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<HttpResult<String>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Any error from the call ends in the same generic "failed, try again
                        // later" toast that code 0 gives.
                        ToastUtil.showShort("操作失败，请稍后重试");
                    }

                    @Override
                    public void onNext(HttpResult<String> stringHttpResult) {
                        // A null reply, or a code outside 0 to 5, shows no toast and leaves the
                        // screen as it is.
                        if (stringHttpResult != null) {
                            switch (stringHttpResult.code) {
                                case 0:
                                    //失败
                                    ToastUtil.showShort("操作失败，请稍后重试");
                                    break;
                                case 1:
                                    //成功
                                    ToastUtil.showShort("操作成功");
                                    // Only code 1 leaves the screen, through onBackPressed; every
                                    // other code keeps the user here to correct the input and try
                                    // again.
                                    onBackPressed();
                                    break;
                                case 2:
                                    ToastUtil.showShort("手机号已被注册");
                                    break;
                                case 3:
                                    //验证码错误
                                    ToastUtil.showShort("验证码错误");
                                    break;
                                case 4:
                                    //验证码过期
                                    ToastUtil.showShort("验证码过期");
                                    break;
                                case 5:
                                    //验证码已达上限
                                    ToastUtil.showShort("验证码已达上限");
                                    break;
                            }
                        }
                    }
                });
    }

    private void requestGetConfirm() {
        // Requests a code for the entered phone with an empty second argument, where the
        // registration screen passes "1".
        MyNetwork.getMyApi().getConfirmMessage(etForgotPhone.getText().toString(), "")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<HttpResult<String>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtil.showShort("获取验证码失败，请稍后重试");
                    }

                    @Override
                    public void onNext(HttpResult<String> stringHttpResult) {
                        if (stringHttpResult != null) {
                            // Same code table as the reset reply, except that success only shows a
                            // toast and keeps the screen open so the code can be typed in.
                            switch (stringHttpResult.code) {
                                case 0:
                                    //失败
                                    ToastUtil.showShort("获取验证码失败，请稍后重试");
                                    break;
                                case 1:
                                    //成功
                                    ToastUtil.showShort("获取验证码成功");
                                    break;
                                case 2:
                                    ToastUtil.showShort("手机号已被注册");
                                    break;
                                case 3:
                                    //验证码错误
                                    ToastUtil.showShort("验证码错误");
                                    break;
                                case 4:
                                    //验证码过期
                                    ToastUtil.showShort("验证码过期");
                                    break;
                                case 5:
                                    //验证码已达上限
                                    ToastUtil.showShort("验证码已达上限");
                                    break;
                            }
                        }
                    }
                });
    }

}
