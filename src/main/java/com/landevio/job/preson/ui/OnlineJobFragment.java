/*
 * Lists the positions returned for the current user id when the server is asked with the argument
 * "1", inside BaseListFragment's RecyclerView. After inflation, the fragment subscribes to
 * EventBus, creates the adapter and requests the data. A later UpdateBean with isUpdate true
 * fetches the list again. A row tap starts CompanyDetailActivity and sends the row's recruit_id
 * through a sticky SendMessageEvent tagged with SEND_ID.
 */
package com.landevio.job.preson.ui;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.landevio.job.R;
import com.landevio.job.base.BaseListFragment;
import com.landevio.job.base.HttpResult;
import com.landevio.job.base.SendMessageEvent;
import com.landevio.job.jobs.data.JobListBean;
import com.landevio.job.jobs.ui.CompanyDetailActivity;
import com.landevio.job.network.api.MyNetwork;
import com.landevio.job.preson.data.UpdateBean;
import com.landevio.job.utils.ActivityUtil;
import com.landevio.job.utils.LoginUtil;
import com.landevio.job.utils.RecyclerUtil;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class OnlineJobFragment extends BaseListFragment {

    /**
     * Tag set on the sticky event from this list; OfflineJobFragment uses its own tag for its
     * taps.
     */
    public static final String SEND_ID = "OnlineJobFragment";
    private HiringAdapter adapter;

    /**
     * Builds the fragment with no arguments, because the user id comes from LoginUtil at request
     * time.
     */
    public static OnlineJobFragment newInstance() {
        OnlineJobFragment fragment = new OnlineJobFragment();
        return fragment;
    }

    @Override
    protected void onInflateView(View view) {
        // The bus subscription starts before the first fetch and ends in onDestroy, so refresh
        // events reach the fragment for that whole span.
        EventBus.getDefault().register(this);
        initView();
        requestData();
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * EventBus calls this on the UI thread. Because OfflineJobFragment listens for UpdateBean too,
     * a single post with isUpdate set reloads both lists when both are registered.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(UpdateBean event) {
        if (event != null && event.isUpdate) {
            requestData();
        }
    }

    private void initView() {
        adapter = new HiringAdapter();
        RecyclerUtil.initVerticalRecycler(mRcvBaseList, adapter);
        // The tap launches CompanyDetailActivity before posting. Since the event is sticky, the
        // bus keeps it for that activity to pick up once it registers.
        mRcvBaseList.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                JobListBean bean = (JobListBean) adapter.getItem(position);
                ActivityUtil.startActivity(mContext, CompanyDetailActivity.class);
                EventBus.getDefault().postSticky(new SendMessageEvent(SEND_ID, bean.recruit_id));
            }
        });
    }


    private void requestData() {
        // Same call as in OfflineJobFragment with "1" as the second argument. The request runs on
        // io and the result is handled on the main thread.
        MyNetwork.getMyApi().getOnlineOfflinePosition(LoginUtil.getUserId(), "1")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<HttpResult<List<JobListBean>>>() {
                    @Override
                    public void onCompleted() {

                    }

                    // A failed request leaves the rows as they were and shows nothing to the user.
                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(HttpResult<List<JobListBean>> listHttpResult) {
                        if (listHttpResult != null) {
                            List<JobListBean> data = listHttpResult.ChildS;
                            // A null reply keeps the current rows; an empty one clears the list.
                            if (data != null) {
                                adapter.setNewData(data);
                            }
                        }
                    }
                });
    }

    /**
     * Shares the item_online_job layout with OfflineJobFragment's adapter and begins with no rows
     * because its initial data is null.
     */
    private class HiringAdapter extends BaseQuickAdapter<JobListBean, BaseViewHolder> {
        public HiringAdapter() {
            super(R.layout.item_online_job, null);
        }

        @Override
        protected void convert(BaseViewHolder baseViewHolder, JobListBean jobListBean) {
            baseViewHolder.setText(R.id.tv_item_online_job_name, jobListBean.position_name);
            // Pay is the lower and upper bound joined by "-"; for example 3000 and 4500 produce
            // "3000-4500".
            baseViewHolder.setText(R.id.tv_item_online_job_pay, jobListBean.position_left + "-" + jobListBean.position_right);
            baseViewHolder.setText(R.id.tv_item_online_job_day, jobListBean.time);
            baseViewHolder.setText(R.id.tv_item_online_job_company_name, jobListBean.corporate_name);
            // City and area are separated by a single space; for example "CityB" and "East"
            // produce "CityB East".
            baseViewHolder.setText(R.id.tv_item_online_job_place, jobListBean.city + " " + jobListBean.area);
        }
    }


}
