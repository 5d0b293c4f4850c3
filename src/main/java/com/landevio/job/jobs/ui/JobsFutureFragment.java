/*
 * Shows a fixed set of headline strings in a vertical RecyclerView, one row per string.
 * onInflateView first creates the layout manager and adapter, then adds the five strings to lists,
 * then calls requestData. The adapter receives lists when it is constructed.
 */
package com.landevio.job.jobs.ui;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Bind;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.landevio.job.R;
import com.landevio.job.base.BaseFragment;

import java.util.ArrayList;
import java.util.List;

public class JobsFutureFragment extends BaseFragment {

    /**
     * Set from the tab title given to newInstance.
     */
    private String keyword = "";

    @Bind(R.id.rcv_jobs_future)
    RecyclerView rcvJobsFuture;

    private JosFutureAdapter adapter;

    /**
     * Row data for JosFutureAdapter, passed to its constructor and filled by initData.
     */
    private List<String> lists = new ArrayList<>();

    public static JobsFutureFragment newInstance(String title) {
        JobsFutureFragment sf = new JobsFutureFragment();
        sf.keyword = title;
        return sf;
    }


    @Override
    protected int getRootLayoutId() {
        return R.layout.fragment_jobs_future;
    }

    @Override
    protected void onInflateView(View view) {
        initView();
        initData();
        requestData();
    }

    private void initData() {
        lists.add("IT进入寒冬了吗");
        lists.add("十大高薪企业");
        lists.add("中国经济稳定发展");
        lists.add("中国经济");
        lists.add("经济全球化");
    }

    private void requestData() {

    }

    private void initView() {
        // A vertical list in normal top-to-bottom order, since reverseLayout is false.
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        rcvJobsFuture.setLayoutManager(layoutManager);
        adapter = new JosFutureAdapter();
        rcvJobsFuture.setAdapter(adapter);


    }

    private class JosFutureAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
        public JosFutureAdapter() {
            super(R.layout.item_jobs_future, lists);
        }

        @Override
        protected void convert(BaseViewHolder baseViewHolder, String s) {
            // Each string is shown unchanged in the row's text view.
            baseViewHolder.setText(R.id.tv_item_jobs_future, s);
        }
    }
}
