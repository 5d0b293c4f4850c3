/*
 * Renders a JobMainTitle as a list row. onCreateViewHolder inflates the title layout into a
 * ViewHolder that binds its single TextView, and onBindViewHolder writes the item's title into it
 * whenever the row is bound or reused.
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

public class JobMainTitleViewBinder extends ItemViewBinder<JobMainTitle, JobMainTitleViewBinder.ViewHolder> {

    @Override
    @NonNull
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View root = inflater.inflate(R.layout.item_job_main_title, parent, false);
        return new ViewHolder(root);
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull JobMainTitle jobMainTitle) {
        holder.tvItemJobMainTitle.setText(jobMainTitle.title);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.tv_item_job_main_title)
        TextView tvItemJobMainTitle;

        ViewHolder(View itemView) {
            super(itemView);
            // Binding has to happen here in the constructor, before onBindViewHolder reads
            // tvItemMainTitleText, which would otherwise still be null.
            ButterKnife.bind(this, itemView);
        }
    }
}
