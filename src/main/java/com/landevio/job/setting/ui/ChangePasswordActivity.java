/*
 * Lets a logged-in user change the password. The layout is inflated with view injection, and the
 * confirm button checks that both fields are filled. requestData then sends the current user id
 * with the old and new password to the server. The request runs on an IO thread and its result is
 * handled on the main thread: code 1 shows a success toast and closes the screen, and any other
 * code or an error shows a failure toast.
 */
package com.landevio.job.setting.ui;

import android.os.Bundle;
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

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 修改密码
 */
public class ChangePasswordActivity extends BaseTitleBarActivity {

    @Bind(R.id.et_password_new)
    EditText etPasswordNew;
    @Bind(R.id.et_password_old)
    EditText etPasswordOld;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setInjectContentView(R.layout.activity_change_password);

    }

    @OnClick(R.id.btn_ok)
    public void onViewClicked() {
        // The result of checkViewTextsNull is negated, so a request is made only when that check
        // returns false.
        boolean isNotNull = !CheckUtil.checkViewTextsNull(etPasswordNew, etPasswordOld);
        if (isNotNull) {
            requestData();
        } else {
            ToastUtil.showShort("您还没有填写完成");
        }
    }

    private void requestData() {
        // The old password is passed before the new one, matching the order changePassword takes
        // its arguments.
        MyNetwork.getMyApi().changePassword(LoginUtil.getUserId(), etPasswordOld.getText().toString(), etPasswordNew.getText().toString())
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
                        // A null result ends here with no toast, so the user gets no feedback in
                        // that case.
                        if (stringHttpResult != null) {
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
}
