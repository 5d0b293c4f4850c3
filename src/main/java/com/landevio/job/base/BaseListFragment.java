/*
 * Abstract fragment base whose root layout is fragment_base_list, with its RecyclerView bound into
 * mRcvBaseList for subclasses to fill.
 */
package com.landevio.job.base;

import android.support.v7.widget.RecyclerView;

import butterknife.Bind;

import com.landevio.job.R;

public abstract class BaseListFragment extends BaseFragment {
    @Bind(R.id.rcv_base_list)
    protected RecyclerView mRcvBaseList;
    @Override
    protected int getRootLayoutId() {
        return R.layout.fragment_base_list;
    }
}
