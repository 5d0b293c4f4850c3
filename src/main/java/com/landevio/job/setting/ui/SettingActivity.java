/*
 * Settings screen that shows the current cache size when created. Its click handler opens the
 * account or push screens, clears the cache, or logs out. Clearing the cache resets the label to a
 * fixed text without recomputing it, and logging out leaves through onBackPressed.
 */
package com.landevio.job.setting.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.landevio.job.R;
import com.landevio.job.base.BaseTitleBarActivity;
import com.landevio.job.utils.ActivityUtil;
import com.landevio.job.utils.CacheUtil;
import com.landevio.job.utils.FileUtil;
import com.landevio.job.utils.LoginUtil;
import com.landevio.job.utils.ToastUtil;

/**
 * 设置
 */
public class SettingActivity extends BaseTitleBarActivity {

    @Bind(R.id.tv_setting_cache)
    TextView tvSettingCache;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setInjectContentView(R.layout.activity_setting);

        calculateCacheSize();
    }

    private void calculateCacheSize() {
        // The size is read and formatted only here, from onCreate, so it is not refreshed when the
        // screen is shown again.
        int size = (int) CacheUtil.getCacheSize(mContext);
        String sizeText = FileUtil.getReadableFileSize(size);

        tvSettingCache.setText(sizeText);
    }

    @OnClick({R.id.ll_setting_account, R.id.ll_setting_push, R.id.ll_setting_clear_cache,
            R.id.ll_setting_about, R.id.ll_setting_user_agreement, R.id.btn_setting_exit})
    public void onViewClicked(View view) {
        // Each id bound in the view binder has a case here; ids with an empty case do nothing when
        // clicked.
        switch (view.getId()) {
            case R.id.ll_setting_account:
                ActivityUtil.startActivity(mContext, MyAccountActivity.class);
                break;
            case R.id.ll_setting_push:
                ActivityUtil.startActivity(mContext, MessagePushActivity.class);
                break;
            case R.id.ll_setting_clear_cache:
                clearCache();
                break;
            case R.id.ll_setting_about:
                break;
            case R.id.ll_setting_user_agreement:
                break;
            case R.id.btn_setting_exit:
                requestExitAccount();
                break;
        }
    }


    private void clearCache() {
        CacheUtil.deleteCache(mContext);
        // The label is set to a fixed "0KB" rather than recomputed from CacheUtil after the
        // delete.
        tvSettingCache.setText("0KB");
        ToastUtil.showShort("清除缓存成功");
    }

    private void requestExitAccount() {
        // Logs out through LoginUtil with this context, then leaves the screen with onBackPressed
        // instead of opening another one.
        LoginUtil.loginOut(mContext);
        onBackPressed();
    }
}
