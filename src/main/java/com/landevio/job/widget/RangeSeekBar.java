/*
 * Draws a grey track inset by the thumb radius, with a green segment between the two values and a
 * green circle at each end. A touch x is mapped linearly across the inset width and clamped to the
 * range bounds. ACTION_DOWN picks a thumb, which then follows each move. Both setValue and touches
 * go through onChanged, which redraws and tells the listener, with isFromUser saying which one it
 * was. setRange only redraws; it neither clamps the current values nor notifies.
 */
package com.landevio.job.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.landevio.job.R;
import com.landevio.job.utils.DisplayUtil;

/**
 * A track with two thumbs that pick a range [min, max] inside setRange's bounds. A touch moves the
 * thumb nearest to it; the listener hears every change.
 */
public class RangeSeekBar extends View {

    public interface OnRangeChangedListener {
        void onRangeChanged(RangeSeekBar view, float min, float max, boolean isFromUser);
    }

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float mRadius;
    private float mRangeMin = 0;
    private float mRangeMax = 100;
    private float mMin = 0;
    private float mMax = 100;
    private boolean mMovingMin;
    private OnRangeChangedListener mListener;

    public RangeSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        mRadius = DisplayUtil.dp2px(context, 10);
        mPaint.setStrokeWidth(DisplayUtil.dp2px(context, 3));
    }

    public void setRange(float min, float max) {
        mRangeMin = min;
        mRangeMax = max;
        invalidate();
    }

    public void setValue(float min, float max) {
        mMin = min;
        mMax = max;
        onChanged(false);
    }

    public void setOnRangeChangedListener(OnRangeChangedListener listener) {
        mListener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Height asks for three thumb radii (30 dp) unless the parent fixes it, and width takes
        // whatever the parent offers.
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize((int) (mRadius * 3), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float y = getHeight() / 2f;
        mPaint.setColor(ContextCompat.getColor(getContext(), R.color.grey_bg));
        canvas.drawLine(mRadius, y, getWidth() - mRadius, y, mPaint);
        mPaint.setColor(ContextCompat.getColor(getContext(), R.color.green));
        canvas.drawLine(toX(mMin), y, toX(mMax), y, mPaint);
        canvas.drawCircle(toX(mMin), y, mRadius, mPaint);
        canvas.drawCircle(toX(mMax), y, mRadius, mPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float width = getWidth() - 2 * mRadius;
        // For example, width 1000 px and radius 30 give a track of 940 px. A touch at x 500 on
        // range 0–100 gives (470 / 940) × 100 = 50.
        float value = mRangeMin + (event.getX() - mRadius) / width * (mRangeMax - mRangeMin);
        value = Math.max(mRangeMin, Math.min(mRangeMax, value));
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Keeps a parent list from taking the drag.
                getParent().requestDisallowInterceptTouchEvent(true);
                // The nearer thumb moves. On a tie max moves, unless the touch is left of min,
                // which always moves min.
                mMovingMin = Math.abs(value - mMin) < Math.abs(value - mMax) || value < mMin;
                // fall through: the thumb jumps to the touch
            case MotionEvent.ACTION_MOVE:
                if (mMovingMin) {
                    // Each thumb stops at the other one, so min never exceeds max.
                    mMin = Math.min(value, mMax);
                } else {
                    mMax = Math.max(value, mMin);
                }
                onChanged(true);
                return true;
            // Up, cancel and other actions are consumed without changing the values.
            default:
                return true;
        }
    }

    private float toX(float value) {
        // The inverse of the touch mapping: value 50 on range 0–100, in a 1000 px view with radius
        // 30, gives 30 + 940 × 0.5 = 500.
        return mRadius + (getWidth() - 2 * mRadius) * (value - mRangeMin) / (mRangeMax - mRangeMin);
    }

    private void onChanged(boolean isFromUser) {
        invalidate();
        if (mListener != null) {
            // Called on every move event, even when the value did not change.
            mListener.onRangeChanged(this, mMin, mMax, isFromUser);
        }
    }
}
