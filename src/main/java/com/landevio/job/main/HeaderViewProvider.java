/*
 * Creates the header row once per view holder: an ImageView 150dp tall and as wide as the list,
 * cropped to fill, showing a fixed drawable. Binding has nothing to change, since the Header item
 * carries no data read here.
 */
package com.landevio.job.main;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.landevio.job.R;
import com.landevio.job.utils.DisplayUtil;

import me.drakeet.multitype.ItemViewBinder;

/**
 * The portal grid's header: a plain full-width banner picture.
 */
public class HeaderViewProvider extends ItemViewBinder<Header, HeaderViewProvider.ViewHolder> {

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        ImageView banner = new ImageView(parent.getContext());
        // RecyclerView.LayoutParams are used because the view is added straight into the list; the
        // 150dp height is converted to pixels for the density.
        banner.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                DisplayUtil.dp2px(parent.getContext(), 150)));
        banner.setScaleType(ImageView.ScaleType.CENTER_CROP);
        banner.setImageResource(R.drawable.test2);
        return new ViewHolder(banner);
    }

    /**
     * Nothing to bind here: the picture was set when the view was created, and the Header item is
     * not read.
     */
    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull Header header) {
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        ViewHolder(ImageView itemView) {
            super(itemView);
        }
    }
}
