/*
 * Changes the phone number bound to the logged-in account. One button requests a verification SMS
 * for the number in the new-phone field. The other, once all three fields are filled, first asks
 * the server to check the old number and then submits the change. The check's result code decides
 * whether a "type" entry of "1" is sent along with the user id, new number and code, all gathered
 * in the shared params map. Every request runs on an IO thread and reports back through toasts on
 * the main thread, and a successful change closes the screen.
 */
package com.landevio.job.setting.ui;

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
import com.landevio.job.utils.LoginUtil;
import com.landevio.job.utils.ToastUtil;

import java.util.HashMap;
import java.util.Map;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ChangePhoneActivity extends BaseTitleBarActivity {

    @Bind(R.id.et_change_phone_new_phone)
    EditText etChangePhoneNewPhone;
    @Bind(R.id.et_change_phone_confirm)
    EditText etChangePhoneConfirm;
    @Bind(R.id.et_change_phone_old)
    EditText etChangePhoneOld;
    /**
     * The map lives as long as the activity; each submit overwrites its entries, and the check
     * before it puts or removes "type".
     */
    private Map<String, String> params = new HashMap<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setInjectContentView(R.layout.activity_change_phone);
    }


    @OnClick({R.id.btn_change_phone_confirm, R.id.btn_change_phone_sure})
    public void onViewClicked(View view) {
        // Both buttons arrive here; any other id matches no case and does nothing.
        switch (view.getId()) {
            case R.id.btn_change_phone_confirm:
                //提交按钮
                boolean isNotNull = !CheckUtil.checkViewTextsNull(etChangePhoneConfirm, etChangePhoneNewPhone, etChangePhoneOld);
                // Unlike the code request, submitting requires the old number and the code as well
                // as the new number.
                if (isNotNull) {
                    requestCheckBind();
                } else {
                    ToastUtil.showShort("您还没有填写完成");
                }
                break;
            case R.id.btn_change_phone_sure:
                //获取验证码
                if (!TextUtils.isEmpty(etChangePhoneNewPhone.getText().toString())) {
                    // Only emptiness is checked before this request; no format check is made on
                    // the client.
                    requestGetConfirm();
                } else {
                    ToastUtil.showShort("请输入新手机号码");
                }
                break;
        }
    }


    /**
     * 检查旧手机号码，code 为 1 或 2 时提交更换（为 2 时附带 type=1）
     */
    private void requestCheckBind() {
        // The old number is the only input to the check; its reply decides whether
        // requestChangePhone runs and with what "type".
        MyNetwork.getMyApi().checkBindPhone(etChangePhoneOld.getText().toString())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<HttpResult<String>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtil.showShort("修改失败");
                    }

                    @Override
                    public void onNext(HttpResult<String> stringHttpResult) {
                        if (stringHttpResult != null) {
                            // On code 1, "type" is removed so that a value left by an earlier
                            // code-2 reply is not sent again.
                            if (stringHttpResult.code == 1) {
                                params.remove("type");
                                requestChangePhone();
                            }
                            // On code 2, type=1 is added before submitting. Any other code, or a
                            // null result, ends silently with no toast and no change request.
                            if (stringHttpResult.code == 2) {
                                params.put("type", "1");
                                requestChangePhone();
                            }
                        }
                    }
                });
    }


    private void requestChangePhone() {
        // These three entries are overwritten on every submit, so the map always carries the
        // current field values; only "type" depends on the check.
        params.put("user_id", LoginUtil.getUserId());
        params.put("phone", etChangePhoneNewPhone.getText().toString());
        params.put("code", etChangePhoneConfirm.getText().toString());

        // The whole map, including any "type" entry, is passed to changePhone.
        MyNetwork.getMyApi().changePhone(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<HttpResult<String>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtil.showShort("修改失败");
                    }

                    @Override
                    public void onNext(HttpResult<String> stringHttpResult) {
                        if (stringHttpResult != null) {
                            // Only code 1 counts as success and closes the screen via
                            // onBackPressed; every other code shows the failure toast.
                            if (stringHttpResult.code == 1) {
                                ToastUtil.showShort("修改成功");
                                onBackPressed();
                            } else {
                                ToastUtil.showShort("修改失败");
                            }
                        }
                    }
                });
    }


    /**
     * 获取短信验证码
     */
    private void requestGetConfirm() {
        // The reply to this call only selects a toast and sets no state, so the submit path does
        // not depend on it having succeeded.
        MyNetwork.getMyApi().getConfirmMessage(etChangePhoneNewPhone.getText().toString(), "")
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

                            // Codes 0 to 5 each map to a message; any other code matches no case
                            // and shows no toast.
                            switch (stringHttpResult.code) {
                                case 0:
                                    ToastUtil.showShort("获取验证码失败，请稍后重试");
                                    break;
                                case 1:
                                    ToastUtil.showShort("获取验证码成功");
                                    break;
                                case 2:
                                    ToastUtil.showShort("手机号已被注册");
                                    break;
                                case 3:
                                    ToastUtil.showShort("验证码错误");
                                    break;
                                case 4:
                                    ToastUtil.showShort("验证码过期");
                                    break;
                                case 5:
                                    ToastUtil.showShort("验证码已达上限");
                                    break;
                            }
                        }
                    }
                });
    }
}
