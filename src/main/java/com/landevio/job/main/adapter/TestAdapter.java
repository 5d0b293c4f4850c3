/*
 * Abstract RecyclerView adapter base that keeps the context, an item layout id and its own copy of
 * the data list, and reports the item count from that copy; subclasses must still create and bind
 * their view holders.
 */
package com.landevio.job.main.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;

import com.landevio.job.utils.CollectionUtil;

import java.util.ArrayList;
import java.util.List;

public abstract class TestAdapter<T,TEST> extends RecyclerView.Adapter{



    private int itemLayoutId;// 指定的layoutid
    protected LayoutInflater mLayoutInflater;
    protected Context mContext;
    protected List<T> datas;

    public TestAdapter(Context context, int layoutId, List<T> lists) {
        itemLayoutId = layoutId;
        mContext = context;
        // When CollectionUtil.isEmpty accepts the input a new empty list is used, otherwise the
        // elements are copied into a new ArrayList, so later changes to the caller's list do not
        // change getItemCount.
        datas = CollectionUtil.isEmpty(lists) ? new ArrayList<T>() : new ArrayList<T>(
                lists);

    }

    /**
     * Non-static inner class, so each holder belongs to an adapter instance.
     */
    protected abstract class ViewHolder extends RecyclerView.ViewHolder {



        public ViewHolder(View itemView) {
            super(itemView);
        }
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }
}
