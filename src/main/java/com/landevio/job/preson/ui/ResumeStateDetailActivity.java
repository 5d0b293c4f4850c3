/*
 * Lists the state history of one resume. The activity receives the resume's info id from a sticky
 * EventBus event, requests the detail for the logged-in user and that id in the background, and
 * shows each state with its time in a vertical list. The id field, shared by the event handler and
 * the request, decides which record is loaded.
 */
package com.landevio.job.preson.ui;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;

import butterknife.Bind;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.landevio.job.R;
import com.landevio.job.base.BaseTitleBarActivity;
import com.landevio.job.base.HttpResult;
import com.landevio.job.base.SendMessageEvent;
import com.landevio.job.message.ui.AllResumeFragment;
import com.landevio.job.network.api.MyNetwork;
import com.landevio.job.preson.data.ResumeStateDetailBean;
import com.landevio.job.preson.data.StateSelectBean;
import com.landevio.job.utils.LoginUtil;
import com.landevio.job.utils.RecyclerUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ResumeStateDetailActivity extends BaseTitleBarActivity {

    @Bind(R.id.rcv_resume_state_detail)
    RecyclerView rcvResumeStateDetail;
    private String infoId;
    private BaseQuickAdapter<StateSelectBean, BaseViewHolder> adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setInjectContentView(R.layout.activity_resume_state_detail);
        // Starts with no data; rows appear only when a response replaces the list.
        adapter = new BaseQuickAdapter<StateSelectBean, BaseViewHolder>(R.layout.item_resume_state_detail, null) {
            @Override
            protected void convert(BaseViewHolder helper, StateSelectBean item) {
                helper.setText(R.id.tv_item_state, item.state);
                helper.setText(R.id.tv_item_state_time, item.time);
            }
        };
        RecyclerUtil.initVerticalRecycler(rcvResumeStateDetail, adapter);
        // Registering before the request matters. A pending sticky event is delivered during
        // register on this main thread, so infoId is already set when requestData below runs;
        // without such an event, the request goes out with a null id.
        EventBus.getDefault().register(this);
        requestData();
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(SendMessageEvent event) {
        if (event != null) {
            switch (event.sendId) {
                case AllResumeFragment.SEND_ID:
                    infoId = (String) event.message;
                    requestData();
                    break;
            }
            // Removes the sticky SendMessageEvent whatever its sender, so an event with another
            // sendId is dropped too and not redelivered.
            EventBus.getDefault().removeStickyEvent(SendMessageEvent.class);
        }
    }

    private void requestData() {
        MyNetwork.getMyApi().getResumeStateDetail(LoginUtil.getUserId(), infoId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<HttpResult<ResumeStateDetailBean>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(HttpResult<ResumeStateDetailBean> bean) {
                        if (bean != null) {
                            // setNewData replaces the whole list with the response's state_select
                            // entries.
                            adapter.setNewData(bean.ChildS.state_select);
                        }
                    }
                });
    }
}
