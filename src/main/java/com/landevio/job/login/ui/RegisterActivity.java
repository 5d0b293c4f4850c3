/*
 * Registers a new account by phone: the user types a number, requests a text code, then submits
 * number, code and password. onCreate sets the layout and watches the phone field to show or hide
 * a clear button. onViewClicked dispatches the five clickable views by id. Both network requests
 * run on the IO scheduler and report back on the main thread, where the reply code chooses a
 * toast; a successful registration leaves the screen.
 */
package com.landevio.job.login.ui;

import android.os.Bundle;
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
import com.landevio.job.network.api.MyNetwork;
import com.landevio.job.utils.CheckUtil;
import com.landevio.job.utils.ToastUtil;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class RegisterActivity extends BaseActivity {

    @Bind(R.id.et_login_phone)
    EditText etLoginPhone;
    @Bind(R.id.et_login_confirm)
    EditText etLoginConfirm;
    @Bind(R.id.et_login_password)
    EditText etLoginPassword;
    /**
     * Visible only while the phone field holds text; tapping it empties that field.
     */
    @Bind(R.id.img_clear_input)
    ImageView imgClearInput;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setInjectContentView(R.layout.activity_register);

        // Each text change in the phone field toggles the clear button, so its visibility follows
        // the field: typing "1" into an empty field shows it, and deleting that last character
        // hides it again. etLoginPhone is passed in directly, so it must already be bound when
        // this line runs.
        RxTextView.afterTextChangeEvents(etLoginPhone).subscribe(new Action1<TextViewAfterTextChangeEvent>() {
            @Override
            public void call(TextViewAfterTextChangeEvent textViewAfterTextChangeEvent) {
                // editable() holds the field's content after the change; only empty versus
                // non-empty matters here.
                String textAfter = textViewAfterTextChangeEvent.editable().toString();
                if (TextUtils.isEmpty(textAfter)) {
                    imgClearInput.setVisibility(View.GONE);
                } else {
                    imgClearInput.setVisibility(View.VISIBLE);
                }
            }
        });

    }

    @OnClick({R.id.imgBtn_back, R.id.tv_login_already, R.id.tv_get_confirm, R.id.btn_ok, R.id.img_clear_input})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // The back button and the already-have-account link do the same thing and only leave
            // the screen.
            case R.id.imgBtn_back:
                onBackPressed();
                break;
            case R.id.tv_login_already:
                //已有账号，登录
                onBackPressed();
                break;
            // Only an empty phone field is refused; the format of the number is not checked here.
            case R.id.tv_get_confirm:
                //获取短信验证码
                if (!TextUtils.isEmpty(etLoginPhone.getText().toString())) {
                    requestGetConfirm();
                } else {
                    ToastUtil.showShort("请输入手机号");
                }
                break;
            case R.id.btn_ok:
                //完成
                if (!CheckUtil.checkViewTextsNull(etLoginPhone, etLoginPassword, etLoginConfirm)) {
                    // Registration is sent only when checkViewTextsNull returns false for all
                    // three inputs; otherwise a "not filled in yet" toast is shown.
                    requestRegister();
                } else {
                    ToastUtil.showShort("您还没有填写完成");
                }
                break;
            // Clearing the text fires the after-text-change watcher set up in onCreate, which then
            // hides this button.
            case R.id.img_clear_input:
                //清空输入框的内容
                etLoginPhone.setText("");
                break;

        }
    }

    private void requestRegister() {
        // Arguments go as phone, code, password. The callbacks come back on the main thread, so
        // the toasts and onBackPressed act on the UI thread.
        MyNetwork.getMyApi().registerPhone(etLoginPhone.getText().toString(), etLoginConfirm.getText().toString(), etLoginPassword.getText().toString())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<HttpResult<String>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtil.showShort("注册失败，请稍后重试");
                    }

                    @Override
                    public void onNext(HttpResult<String> stringHttpResult) {
                        // A null reply, or any code outside 0 to 5, shows no toast; codes 0 and 2
                        // to 5 leave the form filled so the user can retry.
                        if (stringHttpResult != null) {
                            switch (stringHttpResult.code) {
                                case 0:
                                    //失败
                                    ToastUtil.showShort("注册失败，请稍后重试");
                                    break;
                                case 1:
                                    //成功
                                    ToastUtil.showShort("注册成功");
                                    // Only code 1 leaves the screen, through onBackPressed.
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
        // Passes "1" as the second argument, where the forgot-password screen passes an empty
        // string.
        MyNetwork.getMyApi().getConfirmMessage(etLoginPhone.getText().toString(), "1")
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
                            switch (stringHttpResult.code) {
                                case 0:
                                    //失败
                                    ToastUtil.showShort("获取验证码失败，请稍后重试");
                                    break;
                                // A successful send only shows a toast. Nothing here blocks
                                // another tap on the get-code text, so each tap sends a new
                                // request, apart from fast double taps that the debouncing drops.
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
