/*
 * Shows one company's open positions in a vertical list. onInflateView registers with EventBus and
 * builds the list. A sticky JobInfoBean event supplies the company id, and requestData fetches
 * that company's positions on an IO thread and hands them to HiringAdapter on the main thread.
 * onDestroyView unregisters and cancels the pending request. mSubscription is the state that
 * requestData and onDestroyView share.
 */
package com.landevio.job.jobs.ui;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Bind;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.landevio.job.R;
import com.landevio.job.base.BaseFragment;
import com.landevio.job.jobs.data.HiringBean;
import com.landevio.job.jobs.data.JobInfoBean;
import com.landevio.job.jobs.data.JobListBean;
import com.landevio.job.network.api.MyNetwork;
import com.landevio.job.utils.ImageLoaderUtil;
import com.landevio.job.utils.RecyclerUtil;
import com.landevio.job.utils.StringUtil;
import com.landevio.job.utils.ToastUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class HiringFragment extends BaseFragment {

    /**
     * Set by HiringFragment$$ViewBinder.bind and cleared by its unbind.
     */
    @Bind(R.id.rcv_hiring)
    RecyclerView rcvHiring;

    private HiringAdapter adapter;
    /**
     * The request now in flight, if any. It is kept so that a newer event or onDestroyView can
     * cancel it before its result reaches the adapter.
     */
    private Subscription mSubscription;

    public static HiringFragment newInstance() {
        HiringFragment f = new HiringFragment();
        return f;
    }


    @Override
    protected int getRootLayoutId() {
        return R.layout.fragment_hiring;
    }

    @Override
    protected void onInflateView(View view) {
        // If a sticky JobInfoBean was already posted, onEvent can run inside register, before
        // initView creates the adapter. That is harmless because the adapter is only touched in
        // onNext, which arrives later through the main-thread scheduler.
        EventBus.getDefault().register(this);
        initView();
    }

    private void initView() {
        adapter = new HiringAdapter();
        RecyclerUtil.initVerticalRecycler(rcvHiring, adapter);
    }

    @Override
    public void onDestroyView() {
        EventBus.getDefault().unregister(this);
        // Once unsubscribed, onNext and onError no longer run for a view that is gone.
        if (mSubscription != null) mSubscription.unsubscribe();
        super.onDestroyView();
    }

    /**
     * Sticky, so a JobInfoBean posted before registration is delivered when this registers. Delivered
     * on the main thread, so requestData and the adapter updates run on the UI thread.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(JobInfoBean event) {
        if (event == null) return;
        // Each event starts a new request and cancels the one before, so the list is the latest
        // company's.
        requestData(event.company_info.company_id);
    }

    /**
     * Runs the network call on an IO thread and delivers the result on the main thread. Cancelling
     * first keeps an older, slower response from overwriting a newer one.
     */
    private void requestData(String companyId) {
        if (mSubscription != null) mSubscription.unsubscribe();
        mSubscription = MyNetwork.getMyApi().getHirePosition(companyId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<HiringBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // On failure a short toast appears, and the adapter keeps whatever rows it
                        // already had.
                        ToastUtil.showShort("数据初始化失败");
                    }

                    @Override
                    public void onNext(HiringBean hiringBean) {
                        // A null or empty response clears the rows already shown.
                        if (hiringBean == null || hiringBean.ChildS == null || hiringBean.ChildS.position == null || hiringBean.ChildS.position.size() <= 0) {
                            adapter.setNewData(null);
                            return;
                        }
                        adapter.setNewData(hiringBean.ChildS.position);
                    }
                });
    }

    /**
     * Binds one JobListBean per row into item_hiring. It starts with null data until setNewData
     * supplies a list.
     */
    private class HiringAdapter extends BaseQuickAdapter<JobListBean, BaseViewHolder> {

        public HiringAdapter() {
            super(R.layout.item_hiring, null);
        }

        @Override
        protected void convert(BaseViewHolder baseViewHolder, JobListBean jobListBean) {
            baseViewHolder.setText(R.id.tv_item_job, jobListBean.position_name);
            baseViewHolder.setText(R.id.tv_item_pay, jobListBean.position_salary);
            // City and area are joined by one space, so city "A" with area "B" shows "A B". A null
            // part is written as the text "null" by Java string concatenation.
            baseViewHolder.setText(R.id.tv_item_place, jobListBean.city + " " + jobListBean.area);
            baseViewHolder.setText(R.id.tv_item_experience, jobListBean.experience);
            baseViewHolder.setText(R.id.tv_item_education, jobListBean.education);
            baseViewHolder.setText(R.id.tv_item_publish_day, jobListBean.time);
            ImageView imgCompany = baseViewHolder.getView(R.id.img_item_company);
            // mContext is the adapter's context, used to load the company logo into this row's
            // image view.
            ImageLoaderUtil.loadImage(mContext, imgCompany, StringUtil.getImgUrl(jobListBean.thump_img));
        }
    }
}
