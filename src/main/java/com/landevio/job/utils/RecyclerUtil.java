/*
 * Sets up a RecyclerView as a vertical, non-reversed list with the given adapter and green
 * horizontal dividers between items.
 */
package com.landevio.job.utils;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.landevio.job.R;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

public class RecyclerUtil {
    public static void initVerticalRecycler(RecyclerView recyclerView, BaseQuickAdapter adapter) {
        Context context = recyclerView.getContext();
        LinearLayoutManager layoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        // Item decorations accumulate, so run this setup once per RecyclerView; otherwise a
        // divider is drawn again for each call.
        recyclerView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(context)
                .colorResId(R.color.green)
                .build());
    }
}
