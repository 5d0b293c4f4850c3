/*
 * Builds a PopupWindow step by step and wraps it. The builder collects the content view, the size,
 * the outside-touch flag and the dismiss listener, and create() applies them all to a new
 * PopupWindow. The wrapper then only shows it below an anchor and dismisses it. Width and height
 * default to WRAP_CONTENT, and outside touch defaults to off.
 */
package com.landevio.job.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

/**
 * A PopupWindow made by PopupWindowBuilder. The dismiss listener runs both for dissmiss() and
 * for a touch outside (when outside touches are enabled).
 */
public class CustomPopWindow {
    private final PopupWindow mPopupWindow;

    private CustomPopWindow(PopupWindow popupWindow) {
        mPopupWindow = popupWindow;
    }

    /**
     * xOff and yOff are pixel offsets from the anchor's bottom-left corner.
     */
    public void showAsDropDown(View anchor, int xOff, int yOff) {
        mPopupWindow.showAsDropDown(anchor, xOff, yOff);
    }

    public void dissmiss() {
        mPopupWindow.dismiss();
    }

    public static class PopupWindowBuilder {
        private final Context mContext;
        private View mContentView;
        private int mWidth = ViewGroup.LayoutParams.WRAP_CONTENT;
        private int mHeight = ViewGroup.LayoutParams.WRAP_CONTENT;
        private boolean mOutsideTouchable;
        private PopupWindow.OnDismissListener mOnDismissListener;

        public PopupWindowBuilder(Context context) {
            mContext = context;
        }

        public PopupWindowBuilder setView(View contentView) {
            mContentView = contentView;
            return this;
        }

        public PopupWindowBuilder size(int width, int height) {
            mWidth = width;
            mHeight = height;
            return this;
        }

        public PopupWindowBuilder setOutsideTouchable(boolean outsideTouchable) {
            mOutsideTouchable = outsideTouchable;
            return this;
        }

        public PopupWindowBuilder setOnDissmissListener(PopupWindow.OnDismissListener listener) {
            mOnDismissListener = listener;
            return this;
        }

        public CustomPopWindow create() {
            // Each create() call makes a new PopupWindow, so one builder can produce several
            // independent popups.
            PopupWindow popupWindow = new PopupWindow(mContext);
            // The content view is null unless setView was called before create().
            popupWindow.setContentView(mContentView);
            popupWindow.setWidth(mWidth);
            popupWindow.setHeight(mHeight);
            // A background drawable lets the platform handle outside touches and Back for this
            // popup. Because it is transparent, only the content view's own look shows.
            popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            // Focusable and outside-touchable: a touch outside or Back closes the popup.
            popupWindow.setFocusable(mOutsideTouchable);
            popupWindow.setOutsideTouchable(mOutsideTouchable);
            // A null listener, the default, means nothing extra runs on dismiss.
            popupWindow.setOnDismissListener(mOnDismissListener);
            return new CustomPopWindow(popupWindow);
        }
    }
}
