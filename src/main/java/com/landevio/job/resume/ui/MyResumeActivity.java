/*
 * Shows how complete my resume is, fetched by user id when the screen is created. It opens the
 * resume editor for result or the preview screen. When the editor returns OK, the completion line
 * is replaced from the returned extra with no new request.
 */
package com.landevio.job.resume.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.landevio.job.R;
import com.landevio.job.base.BaseTitleBarActivity;
import com.landevio.job.base.HttpResult;
import com.landevio.job.network.api.MyNetwork;
import com.landevio.job.utils.ActivityUtil;
import com.landevio.job.utils.LoginUtil;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * My resume entry: the completion, an edit button (AddMyResumeActivity, whose "result" extra
 * carries the new completion text) and a preview button.
 */
public class MyResumeActivity extends BaseTitleBarActivity {

    /**
     * Request code for the editor, matched in onActivityResult.
     */
    private static final int REQUEST_EDIT = 1;

    @Bind(R.id.tv_my_resume_process)
    TextView tvMyResumeProcess;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setInjectContentView(R.layout.activity_my_resume);
        requestProcess();
    }

    private void requestProcess() {
        // Runs on io and is handled on the main thread; a failed request leaves the layout's
        // default text in place.
        MyNetwork.getMyApi().getResumeCal(LoginUtil.getUserId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<HttpResult<String>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(HttpResult<String> httpResult) {
                        // Only code 1 with a non-empty string updates the label, so an empty
                        // answer leaves the old text.
                        if (httpResult != null && httpResult.code == 1 && !TextUtils.isEmpty(httpResult.ChildS)) {
                            tvMyResumeProcess.setText("我的简历完成度:" + httpResult.ChildS);
                        }
                    }
                });
    }

    @OnClick({R.id.btn_edit_my_resume, R.id.btn_preview_my_resume})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_edit_my_resume:
                // Started for result so that the completion label can be refreshed from what the
                // editor returns.
                startActivityForResult(new Intent(mContext, AddMyResumeActivity.class), REQUEST_EDIT);
                break;
            case R.id.btn_preview_my_resume:
                ActivityUtil.startActivity(mContext, PreviewMyResumeActivity.class);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancel, a different request code or a missing intent keeps the current text.
        if (requestCode == REQUEST_EDIT && resultCode == Activity.RESULT_OK && data != null) {
            // Unlike requestProcess, this shows the extra without the 我的简历完成度 prefix; a missing
            // extra gives null, which setText shows as empty.
            tvMyResumeProcess.setText(data.getStringExtra("result"));
        }
    }
}
