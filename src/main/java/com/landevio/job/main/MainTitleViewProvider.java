/*
 * Renders a MainTitle heading row. onCreateViewHolder inflates item_main_title and keeps the row's
 * Context in mContext. onBindViewHolder sets the text and colors it from MainFragment.colors
 * according to the row's group of three positions.
 */
package com.landevio.job.main;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.landevio.job.R;
import com.landevio.job.main.ui.MainFragment;

import me.drakeet.multitype.ItemViewBinder;

public class MainTitleViewProvider extends ItemViewBinder<MainTitle, MainTitleViewProvider.ViewHolder> {

    private Context mContext;

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View root = inflater.inflate(R.layout.item_main_title, parent, false);
        mContext = root.getContext();
        return new ViewHolder(root);
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull MainTitle mainTitle) {
        // Positions 0 to 2 give num 0 and positions 3 to 5 give 1. A num at or beyond
        // colors.length falls back to black.
        final int num = getPosition(holder) / 3;
        holder.tvItemMainTitleText.setText(mainTitle.title);
        // colors holds color resource ids, which are resolved through ContextCompat with the
        // Context saved at creation.
        if (num < MainFragment.colors.length)
            holder.tvItemMainTitleText.setTextColor(ContextCompat.getColor(mContext, MainFragment.colors[num]));
        else
            holder.tvItemMainTitleText.setTextColor(Color.BLACK);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.tv_item_main_title_text)
        TextView tvItemMainTitleText;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
