/*
 * A menu popup inflated from popup_more_window. init() builds the popup once, showMoreWindow
 * places it on the window, and onClick opens the matching screen. A tap on any of the three items
 * dismisses the popup; the close item does only that.
 */
package com.landevio.job.widget.PopupW;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.landevio.job.R;
import com.landevio.job.jobs.ui.PublishJobActivity;
import com.landevio.job.resume.ui.MyResumeActivity;
import com.landevio.job.utils.ActivityUtil;

/**
 * The publish menu that covers the bottom bar: publish a job, my resume, and close.
 */
public class MoreWindow implements View.OnClickListener {
    private final Activity mActivity;
    private PopupWindow mPopupWindow;

    public MoreWindow(Activity activity) {
        mActivity = activity;
    }

    public void init() {
        // Inflated without a parent, so the layout root's params are dropped and the popup's own
        // width and height apply.
        View view = LayoutInflater.from(mActivity).inflate(R.layout.popup_more_window, null);
        view.findViewById(R.id.tv_more_publish_job).setOnClickListener(this);
        view.findViewById(R.id.tv_more_my_resume).setOnClickListener(this);
        view.findViewById(R.id.tv_more_close).setOnClickListener(this);
        // The last argument makes the popup focusable. Together with the background and outside
        // touch set below, Back or a touch outside closes it.
        mPopupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        mPopupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        mPopupWindow.setOutsideTouchable(true);
    }

    /**
     * Call init() first. With Gravity.BOTTOM the menu sits at the bottom of the window.
     */
    public void showMoreWindow(View anchor, int gravity) {
        // The offsets are zero, so placement comes from gravity alone, relative to the anchor's
        // window.
        mPopupWindow.showAtLocation(anchor, gravity, 0, 0);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_more_publish_job:
                ActivityUtil.startActivity(mActivity, PublishJobActivity.class);
                break;
            case R.id.tv_more_my_resume:
                ActivityUtil.startActivity(mActivity, MyResumeActivity.class);
                break;
        }
        // Runs after either launch and for the close item, which has no case of its own.
        mPopupWindow.dismiss();
    }
}
