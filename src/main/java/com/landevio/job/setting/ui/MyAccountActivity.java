/*
 * Account settings screen that inflates activity_my_account and opens the password or phone change
 * screen for whichever row is tapped.
 */
package com.landevio.job.setting.ui;

import android.os.Bundle;
import android.view.View;

import butterknife.OnClick;

import com.landevio.job.R;
import com.landevio.job.base.BaseTitleBarActivity;
import com.landevio.job.utils.ActivityUtil;

/**
 * 我的账号: rows to change the password and the phone.
 */
public class MyAccountActivity extends BaseTitleBarActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setInjectContentView(R.layout.activity_my_account);
    }

    /**
     * Both rows share this handler, which chooses the target by view id; each screen starts as a
     * plain activity, with no result awaited.
     */
    @OnClick({R.id.ll_account_change_password, R.id.ll_account_change_phone})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_account_change_password:
                ActivityUtil.startActivity(mContext, ChangePasswordActivity.class);
                break;
            case R.id.ll_account_change_phone:
                ActivityUtil.startActivity(mContext, ChangePhoneActivity.class);
                break;
        }
    }
}
