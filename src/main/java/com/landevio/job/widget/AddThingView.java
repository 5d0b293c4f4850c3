/*
 * Compound view with three display states: an empty prompt the user taps to add something, a text
 * content block, and a container holding one avatar row or custom view. The constructor inflates
 * the layout and starts in the empty state. setContentText, setAvatarView and setCustomView each
 * switch state by toggling visibility, and each shows the edit link. Taps on the empty prompt and
 * on the edit link go to optional listeners, which receive this whole view rather than the tapped
 * child.
 */
package com.landevio.job.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.landevio.zhang.myapplication.R;
import com.squareup.picasso.Picasso;

import jp.wasabeef.picasso.transformations.CropCircleTransformation;

public class AddThingView extends LinearLayout {
    private final LinearLayout mEmptyView;
    private final LinearLayout mNotEmptyView;
    private final TextView mEmptyText;
    private final TextView mTitle;
    private final TextView mEdit;
    private final TextView mContent;
    private final LinearLayout mContainer;
    private OnAddThingClickListener onAddThingClickListener;
    private OnEditClickListener onEditClickListener;
    /**
     * Holds this view so the anonymous click listeners, in which this means the listener, can pass
     * the AddThingView to the callbacks.
     */
    private final View self = this;

    public interface OnAddThingClickListener {
        void onAddThingClickClick(View view);
    }

    public interface OnEditClickListener {
        void onEditClick(View view);
    }

    /**
     * Inflation from XML calls this two-argument constructor. It delegates with defStyleAttr 0, so
     * no default style attribute applies.
     */
    public AddThingView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AddThingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Both strings are read before recycle, because a TypedArray must not be used after it is
        // returned to the pool.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.AddThingView);
        // A missing title attribute yields null, so the title shows "*null".
        String defalutTitle = typedArray.getString(R.styleable.AddThingView_add_thing_title);
        String defalutContentEmpty = typedArray.getString(R.styleable.AddThingView_add_thing_empty);
        typedArray.recycle();

        setOrientation(LinearLayout.VERTICAL);
        // With attachToRoot true the inflated children go directly under this vertical
        // LinearLayout, which is where the findViewById calls below search.
        LayoutInflater.from(context).inflate(com.landevio.job.R.layout.view_add_thing, this, true);
        mEmptyView = (LinearLayout) findViewById(com.landevio.job.R.id.ll_add_thing_empty);
        mNotEmptyView = (LinearLayout) findViewById(com.landevio.job.R.id.ll_add_thing_not_empty);
        mEmptyText = (TextView) findViewById(com.landevio.job.R.id.tv_add_thing_empty_text);
        mTitle = (TextView) findViewById(com.landevio.job.R.id.tv_add_thing_title);
        mEdit = (TextView) findViewById(com.landevio.job.R.id.tv_add_thing_edit);
        mContent = (TextView) findViewById(com.landevio.job.R.id.tv_add_thing_content);
        mContainer = (LinearLayout) findViewById(com.landevio.job.R.id.container);
        // Initial state: only the empty prompt and the title are visible, while the content, the
        // edit link and the container are hidden.
        mContainer.setVisibility(GONE);

        mNotEmptyView.setVisibility(GONE);
        mEdit.setVisibility(GONE);

        // Every title is prefixed with an asterisk.
        mTitle.setText("*" + defalutTitle);
        mEmptyText.setText(defalutContentEmpty);

        mEmptyView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener set, the tap is ignored.
                if (onAddThingClickListener != null)
                    onAddThingClickListener.onAddThingClickClick(self);
            }
        });

        mEdit.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onEditClickListener != null)
                    onEditClickListener.onEditClick(self);
            }
        });
    }

    public void setOnEditClickListener(OnEditClickListener listener) {
        this.onEditClickListener = listener;
    }

    public void setOnAddThingClickListener(OnAddThingClickListener listener) {
        this.onAddThingClickListener = listener;
    }

    /**
     * Switches to the text state: fills and shows the content block and the edit link, and hides
     * the empty prompt.
     */
    public void setContentText(String contentView) {
        mContent.setText(contentView);
        mNotEmptyView.setVisibility(VISIBLE);
        mEdit.setVisibility(VISIBLE);
        mEmptyView.setVisibility(GONE);
    }

    /**
     * The state setters force the edit link visible, so call this after them to keep the link
     * hidden.
     */
    public void setEditEnable(boolean enable) {
        mEdit.setVisibility(enable ? VISIBLE : GONE);
    }

    /**
     * Builds a fresh avatar row on each call and replaces whatever the container held. A null or
     * empty name, desc or url leaves that part as the layout defines it.
     */
    public void setAvatarView(String url, String name, String desc) {
        mNotEmptyView.setVisibility(GONE);
        mEdit.setVisibility(VISIBLE);
        mEmptyView.setVisibility(GONE);

        View view = LayoutInflater.from(getContext()).inflate(com.landevio.job.R.layout.avatar_text, null, false);
        ImageView avatar = (ImageView) view.findViewById(com.landevio.job.R.id.img_avatar);
        if (!TextUtils.isEmpty(name))
            ((TextView) view.findViewById(com.landevio.job.R.id.tv_avatar_name)).setText(name);
        if (!TextUtils.isEmpty(desc))
            ((TextView) view.findViewById(com.landevio.job.R.id.tv_avatar_desc)).setText(desc);
        // The image is cropped to a circle and fitted to the ImageView's size, with avatar_normal
        // shown while it loads and if loading fails.
        if (!TextUtils.isEmpty(url))
            Picasso.with(getContext()).load(url).error(com.landevio.job.R.drawable.avatar_normal).placeholder(com.landevio.job.R.drawable.avatar_normal).transform(new CropCircleTransformation()).fit().into(avatar);

        addView2Container(view);
        mContainer.setVisibility(VISIBLE);
    }

    /**
     * Keeps at most one child: if one is already present it is removed first, so repeated calls
     * swap the content rather than stacking it.
     */
    private void addView2Container(View childView) {
        if (mContainer.getChildCount() == 0) {
            mContainer.addView(childView);
        } else {
            mContainer.removeViewAt(0);
            mContainer.addView(childView);
        }
    }

    /**
     * Works like setAvatarView but uses a view built by the caller. The view is added as it is, so
     * it must not already have a parent or addView throws.
     */
    public void setCustomView(View view) {
        mNotEmptyView.setVisibility(GONE);
        mEdit.setVisibility(VISIBLE);
        mEmptyView.setVisibility(GONE);

        addView2Container(view);
        mContainer.setVisibility(VISIBLE);
    }
}
