/*
 * A white title bar that inflates a layout holding a title, an optional submit text and a back
 * image, and fills the title and submit text from XML attributes. Clicks on the back image and on
 * the submit text are passed to listeners set through the setters; with no listener set, a click
 * does nothing. Other setters change the title text, the colours and the submit text's visibility
 * after construction.
 */
package com.landevio.job.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.support.annotation.ColorRes;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.landevio.zhang.myapplication.R;

public class TitleBarView extends RelativeLayout {
    private final TextView mTvTitle;
    private final TextView mTvSubmit;
    private final ImageView mBtnBack;
    private OnSubmitClickListener onSubmitClickListener;
    private OnBackClickListener onBackClickListener;

    /**
     * No Context-only constructor exists. The title and submit text come from the attributes
     * passed here, and both read as null when the attribute is absent.
     */
    public TitleBarView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TitleBarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The styleable comes from com.landevio.zhang.myapplication.R, while the layout and ids
        // below come from com.landevio.job.R; both must define these names.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.TitleBarView);
        String defalutTitle = typedArray.getString(R.styleable.TitleBarView_title_bar_title);
        String defalutEditText = typedArray.getString(R.styleable.TitleBarView_title_bar_submit);
        typedArray.recycle();

        //TODO 这里可以根据自己项目的自定义背景
        setBackgroundColor(Color.WHITE);

        // Inflated with attachToRoot set to true, so the layout's views become children of this
        // bar and mContainer is the bar itself.
        View mContainer = LayoutInflater.from(context).inflate(com.landevio.job.R.layout.title_bar_with_button, this, true);
        mTvTitle = (TextView) mContainer.findViewById(com.landevio.job.R.id.tv_title);
        mTvSubmit = (TextView) mContainer.findViewById(com.landevio.job.R.id.tv_submit);
        mBtnBack = (ImageView) mContainer.findViewById(com.landevio.job.R.id.back_btn);

        // A missing or empty submit attribute hides the submit text entirely;
        // setTvSubmitVisability can show it again later.
        if (TextUtils.isEmpty(defalutEditText)) {
            mTvSubmit.setVisibility(GONE);
        }

        // This runs after the superclass constructor has read any android:id, so every instance
        // ends up with the tv_title_bar id whatever the XML sets.
        setId(com.landevio.job.R.id.tv_title_bar);

        mTvTitle.setText(defalutTitle);
        mTvSubmit.setText(defalutEditText);

        mBtnBack.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                // Listeners are optional and are read at click time, so a listener set after
                // construction still takes effect.
                if (onBackClickListener != null) {
                    onBackClickListener.onBackClick();
                }
            }
        });
        mTvSubmit.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onSubmitClickListener != null) {
                    onSubmitClickListener.onSubmitClick();
                }
            }
        });
    }

    /**
     * 提交按钮监听
     *
     * @param onSubmitClickListener
     */
    public void setOnSubmitClickListener(OnSubmitClickListener onSubmitClickListener) {
        this.onSubmitClickListener = onSubmitClickListener;
    }

    public void setOnBackClickListener(OnBackClickListener onBackClickListener) {
        this.onBackClickListener = onBackClickListener;
    }

    /**
     * Sets the text of the title.
     */
    public void setTitleText(String title) {
        mTvTitle.setText(title);
    }

    /**
     * Takes a colour resource id, which ContextCompat resolves for the current context; a raw
     * colour value passed here would be looked up as an id.
     */
    public void setTitleTextColor(@ColorRes int color) {
        mTvTitle.setTextColor(ContextCompat.getColor(getContext(), color));
    }

    public void setSubmitTextColor(@ColorRes int color) {
        mTvSubmit.setTextColor(ContextCompat.getColor(getContext(), color));
    }

    /**
     * Accepts View.VISIBLE, INVISIBLE or GONE. Passing VISIBLE shows the submit text even when the
     * constructor hid it.
     */
    public void setTvSubmitVisability(int visibility) {
        if (mTvSubmit != null) {
            mTvSubmit.setVisibility(visibility);
        }
    }

    public interface OnSubmitClickListener {
        void onSubmitClick();
    }

    public interface OnBackClickListener {
        void onBackClick();
    }
}
