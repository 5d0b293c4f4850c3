/*
 * Shows a JobMainSubTitle as a RecyclerView row in a MultiType list. onCreateViewHolder inflates
 * the sub-title layout and wraps it in a ViewHolder, whose constructor binds its TextView.
 * onBindViewHolder then copies the item's title into that TextView each time the row is bound or
 * reused.
 */
package com.landevio.job.main;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.landevio.job.R;

import me.drakeet.multitype.ItemViewBinder;

public class JobMainSubTitleViewBinder extends ItemViewBinder<JobMainSubTitle, JobMainSubTitleViewBinder.ViewHolder> {

    @Override
    @NonNull
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // attachToRoot is false so that the RecyclerView, not the inflater, adds the row to
        // parent.
        View root = inflater.inflate(R.layout.item_job_main_sub_title, parent, false);
        return new ViewHolder(root);
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull JobMainSubTitle jobMainSubTitle) {
        holder.tvJobMainSubTitle.setText(jobMainSubTitle.title);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.tv_job_main_sub_title)
        TextView tvJobMainSubTitle;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
