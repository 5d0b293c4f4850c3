/*
 * Turns each item into a TextView showing String.valueOf(item), styled in code with state lists.
 * The selected look follows the view's selected state, with no change to the data. Data is
 * replaced as a whole through clearAndAddAll, which also refreshes the tags.
 */
package com.landevio.job.jobs.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.landevio.job.R;
import com.landevio.job.utils.DisplayUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * One rounded tag per item for a FlowTagLayout; a selected tag is filled green with white text.
 */
public class TagAdapter<T> extends BaseAdapter {
    private final Context mContext;
    /**
     * This list is the adapter's own; clearAndAddAll copies the elements into it, so later changes
     * to the caller's list are not shown.
     */
    private final List<T> mDataList = new ArrayList<>();

    public TagAdapter(Context context) {
        mContext = context;
    }

    @Override
    public int getCount() {
        return mDataList.size();
    }

    @Override
    public T getItem(int position) {
        return mDataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so an id does not stay with an item when the data changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled view comes from an earlier getView call, so it is already a styled TextView
        // and only its text needs to change.
        TextView tagView = (TextView) convertView;
        if (tagView == null) {
            tagView = createTagView();
        }
        // String.valueOf prints "null" for a null item and calls toString otherwise; a ChoiceBean,
        // for example, shows its name.
        tagView.setText(String.valueOf(getItem(position)));
        return tagView;
    }

    /**
     * Replaces all tags with the items of the list.
     */
    public void clearAndAddAll(List<T> datas) {
        // datas must not be null, because ArrayList.addAll throws on null; the notify call makes
        // the layout redraw every tag.
        mDataList.clear();
        mDataList.addAll(datas);
        notifyDataSetChanged();
    }

    private TextView createTagView() {
        int green = ContextCompat.getColor(mContext, R.color.green);
        int grey = ContextCompat.getColor(mContext, R.color.grey_bg);
        int white = ContextCompat.getColor(mContext, R.color.white);
        int black = ContextCompat.getColor(mContext, R.color.black);
        StateListDrawable background = new StateListDrawable();
        // Order matters here. StateListDrawable uses the first state set that matches, and the
        // empty set matches any state, so the selected entry has to come first.
        background.addState(new int[]{android.R.attr.state_selected}, tagShape(green, green));
        background.addState(new int[]{}, tagShape(white, grey));
        TextView tagView = new TextView(mContext);
        tagView.setBackground(background);
        // The text colors pair with the backgrounds by the same first-match rule: white on green
        // when selected, black on white otherwise.
        tagView.setTextColor(new ColorStateList(new int[][]{{android.R.attr.state_selected}, {}},
                new int[]{white, black}));
        // 10dp at the sides and 4dp top and bottom, converted to pixels for the density.
        int horizontal = DisplayUtil.dp2px(mContext, 10);
        int vertical = DisplayUtil.dp2px(mContext, 4);
        tagView.setPadding(horizontal, vertical, horizontal, vertical);
        return tagView;
    }

    /**
     * Builds a rounded shape with the given fill, a 1dp border in the stroke color and 12dp
     * corners; selected tags pass green for both colors, so the border blends into the fill.
     */
    private GradientDrawable tagShape(int fill, int stroke) {
        GradientDrawable shape = new GradientDrawable();
        shape.setColor(fill);
        shape.setStroke(DisplayUtil.dp2px(mContext, 1), stroke);
        shape.setCornerRadius(DisplayUtil.dp2px(mContext, 12));
        return shape;
    }
}
