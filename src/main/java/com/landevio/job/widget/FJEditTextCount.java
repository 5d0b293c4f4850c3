/*
 * A vertical LinearLayout built in code from an EditText, a 1 dp line and a right-aligned counter,
 * added in that order. A TextWatcher recomputes the counter after every edit, including text set
 * through setEtText. setLength and setType only store values, so the limit and the counter format
 * take effect once show() runs or the text next changes. The defaults are a length of 100 and the
 * type Percentage.
 */
package com.landevio.job.widget;

import android.content.Context;
import android.graphics.Color;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.landevio.job.utils.DisplayUtil;

/**
 * Multi-line text box with a length limit, a line under it and a counter: "n/max" for type
 * "Percentage", otherwise the characters left. Configure with the setters, then call show().
 */
public class FJEditTextCount extends LinearLayout {
    private static final String PERCENTAGE = "Percentage";

    private final EditText mEditText;
    private final TextView mCountView;
    private final View mLine;
    private int mLength = 100;
    private String mType = PERCENTAGE;

    public FJEditTextCount(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        mEditText = new EditText(context);
        mEditText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE);
        mEditText.setGravity(Gravity.TOP | Gravity.START);
        // With no background the EditText loses its own underline, and mLine draws the separator
        // under the text instead.
        mEditText.setBackground(null);
        addView(mEditText, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        mLine = new View(context);
        mLine.setBackgroundColor(Color.GRAY);
        addView(mLine, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DisplayUtil.dp2px(context, 1)));
        mCountView = new TextView(context);
        mCountView.setGravity(Gravity.END);
        addView(mCountView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        mEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                updateCount();
            }
        });
        // Sets the counter once at construction, "0/100" with the defaults, since no text change
        // has happened yet.
        updateCount();
    }

    public FJEditTextCount setEtHint(String hint) {
        mEditText.setHint(hint);
        return this;
    }

    /**
     * @param minHeight in dp
     */
    public FJEditTextCount setEtMinHeight(int minHeight) {
        mEditText.setMinHeight(DisplayUtil.dp2px(getContext(), minHeight));
        return this;
    }

    public FJEditTextCount setLength(int length) {
        mLength = length;
        return this;
    }

    public FJEditTextCount setType(String type) {
        mType = type;
        return this;
    }

    /**
     * @param color a colour string such as "#3F51B5"
     */
    public FJEditTextCount setLineColor(String color) {
        // Color.parseColor throws IllegalArgumentException for a string it cannot parse.
        mLine.setBackgroundColor(Color.parseColor(color));
        return this;
    }

    /**
     * Applies the length limit and refreshes the counter.
     */
    public void show() {
        // Replaces any earlier filters. The limit caps typing, pasting and later setEtText calls,
        // but text already longer than the limit is not cut.
        mEditText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(mLength)});
        updateCount();
    }

    public void setEtText(String text) {
        mEditText.setText(text);
    }

    public String getText() {
        return mEditText.getText().toString();
    }

    private void updateCount() {
        int count = mEditText.length();
        // With type Percentage and length 100, 37 characters show "37/100". Any other type shows
        // the characters left, here "63".
        mCountView.setText(PERCENTAGE.equals(mType) ? count + "/" + mLength : String.valueOf(mLength - count));
    }
}
