/*
 * Builds a vertical list with one black text row per province name, then fetches the provinces
 * once and hands them to the adapter. The lists field keeps the fetched list so that a tapped
 * row's position can be turned back into a provice_id. It stays null until the response arrives.
 */
package com.landevio.job.jobs.ui;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Bind;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.landevio.job.R;
import com.landevio.job.base.BaseTitleBarActivity;
import com.landevio.job.base.HttpResult;
import com.landevio.job.base.ResultMessageEvent;
import com.landevio.job.jobs.data.ProvinceBean;
import com.landevio.job.network.api.MyNetwork;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Lists provinces from the server. Tapping one posts its provice_id to the screen named by the
 * "receiveId" extra and closes this screen.
 */
public class ChooseProvinceActivity extends BaseTitleBarActivity {
    @Bind(R.id.rcv_choose_province)
    RecyclerView rcvChooseProvince;
    private ChooseProvinceAdapter adapter;
    private Map<String, String> params = new HashMap<>();
    /**
     * Null until the server answers; the click handler ignores taps while it is null or empty.
     */
    List<ProvinceBean> lists;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setInjectContentView(R.layout.activity_choose_province);
        // The adapter must exist before requestData, since onNext calls setNewData on it.
        initRecyclerView();
        requestData();
    }

    private void requestData() {
        MyNetwork.getMyApi().getProvinces().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<HttpResult<List<ProvinceBean>>>() {
                    @Override
                    public void onCompleted() {

                    }

                    // A failed fetch leaves lists null and the adapter without data, so the screen
                    // shows no rows and taps do nothing.
                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(HttpResult<List<ProvinceBean>> listHttpResult) {
                        // A null result is skipped; a non-null one replaces the rows with its
                        // ChildS list, whatever its size.
                        if (listHttpResult != null) {
                            lists = listHttpResult.ChildS;
                            adapter.setNewData(lists);
                        }
                    }
                });
    }

    private void initRecyclerView() {
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        adapter = new ChooseProvinceAdapter();
        rcvChooseProvince.setAdapter(adapter);
        rcvChooseProvince.setLayoutManager(manager);
        rcvChooseProvince.addItemDecoration(new HorizontalDividerItemDecoration.Builder(mContext).build());
        rcvChooseProvince.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                if (lists != null && lists.size() > 0) {
                    // position comes from the adapter, whose data was last set to lists, so it
                    // indexes the same rows the user sees.
                    String provinceId = lists.get(position).provice_id;
                    // Not sticky, so the opener must still be registered. It unregisters only
                    // in onDestroy, so it receives this while it sits below this screen.
                    EventBus.getDefault().post(new ResultMessageEvent(getIntent().getStringExtra("receiveId"), provinceId));
                    onBackPressed();
                }
            }
        });
    }

    /**
     * Rows use the platform's simple_list_item_1 layout, and the adapter holds no data until
     * setNewData is called.
     */
    private class ChooseProvinceAdapter extends BaseQuickAdapter<ProvinceBean, BaseViewHolder> {

        public ChooseProvinceAdapter() {
            super(android.R.layout.simple_list_item_1, null);
        }

        @Override
        protected void convert(BaseViewHolder baseViewHolder, ProvinceBean bean) {
            // Each row shows only the province name; the id stays in the bean for the click
            // handler.
            baseViewHolder.setText(android.R.id.text1, bean.provice_name);
            baseViewHolder.setTextColor(android.R.id.text1, Color.BLACK);
        }
    }
}
