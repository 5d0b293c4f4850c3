/*
 * Builds group title rows in code rather than from a layout file: each row is a full-width black
 * TextView with 10dp padding, and binding only sets its text from the TextItem.
 */
package com.landevio.job.jobs;

import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import com.landevio.job.R;
import com.landevio.job.utils.DisplayUtil;

import me.drakeet.multitype.ItemViewBinder;

/**
 * A group title row of the filter popups.
 */
public class TextItemViewProvider extends ItemViewBinder<TextItem, TextItemViewProvider.ViewHolder> {

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        TextView textView = new TextView(parent.getContext());
        // RecyclerView.LayoutParams are used because the view is a direct child of the list; the
        // width fills the row and the height follows the text.
        textView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        // dp2px converts 10dp to pixels for the screen density, so the padding looks the same at
        // any density.
        int padding = DisplayUtil.dp2px(parent.getContext(), 10);
        textView.setPadding(padding, padding, padding, padding);
        textView.setTextColor(ContextCompat.getColor(parent.getContext(), R.color.black));
        return new ViewHolder(textView);
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull TextItem textItem) {
        holder.textView.setText(textItem.text);
    }

    /**
     * The row view is the TextView itself, so the holder keeps it with that type and no cast is
     * needed on each bind.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView textView;

        ViewHolder(TextView itemView) {
            super(itemView);
            textView = itemView;
        }
    }
}
