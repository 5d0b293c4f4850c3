/*
 * Shows the current user's resume-status rows fetched from getResumeState, using a state value
 * taken from the fragment arguments. onInflateView reads that value, builds the list adapter, then
 * starts the request; a non-empty response replaces the adapter's rows on the main thread. Tapping
 * a row opens ResumeStateDetailActivity and hands it the row's info_id through a sticky EventBus
 * event tagged with SEND_ID. The list view mRcvBaseList and mContext come from BaseListFragment.
 */
package com.landevio.job.message.ui;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.landevio.job.R;
import com.landevio.job.base.BaseListFragment;
import com.landevio.job.base.HttpResult;
import com.landevio.job.base.SendMessageEvent;
import com.landevio.job.message.data.ResumeStateBean;
import com.landevio.job.network.api.MyNetwork;
import com.landevio.job.preson.ui.ResumeStateDetailActivity;
import com.landevio.job.utils.ActivityUtil;
import com.landevio.job.utils.LoginUtil;
import com.landevio.job.utils.RecyclerUtil;
import com.landevio.job.utils.ToastUtil;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class AllResumeFragment extends BaseListFragment {
    public static final String SEND_ID = "AllResumeFragment";
    public static final String ALL = "";
    public static final String LOOKED = "4";
    public static final String INTERVIEW = "1";
    public static final String UNFIT = "5";
    public static final String PAGE_STATE = "page_state";

    private ResumeStateAdapter adapter;

    /**
     * Read once from the arguments under PAGE_STATE and passed unchanged as the second argument of
     * getResumeState; stays null when no arguments bundle was set.
     */
    private String page_state;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onInflateView(View view) {
        // Arguments are read before requestData so the request carries the state; initView runs
        // before the request because onNext writes into adapter, which initView creates.
        Bundle bundle = getArguments();
        if (bundle != null) {
            page_state = bundle.getString(PAGE_STATE);
        }
        initView();
        requestData();
    }

    private void initView() {
        adapter = new ResumeStateAdapter();
        RecyclerUtil.initVerticalRecycler(mRcvBaseList, adapter);
        mRcvBaseList.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The listener's adapter parameter shadows the field; getItem returns the tapped
                // ResumeStateBean.
                ResumeStateBean item = (ResumeStateBean) adapter.getItem(position);
                ActivityUtil.startActivity(mContext, ResumeStateDetailActivity.class);
                // postSticky keeps the event in EventBus after posting, so a subscriber in the
                // activity started just above can still receive it when it registers after this
                // call.
                EventBus.getDefault().postSticky(new SendMessageEvent(SEND_ID, item.info_id));
            }
        });
    }

    private void requestData() {
        // The request runs on an IO thread and results arrive on the main thread, which the
        // adapter update in onNext needs because it touches views.
        MyNetwork.getMyApi().getResumeState(LoginUtil.getUserId(), page_state)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<HttpResult<List<ResumeStateBean>>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtil.showShort("数据初始化失败");
                    }

                    @Override
                    public void onNext(HttpResult<List<ResumeStateBean>> listHttpResult) {
                        // A null or empty result leaves the current rows in place. A failed
                        // request shows a toast instead.
                        if (listHttpResult != null && listHttpResult.ChildS != null && listHttpResult.ChildS.size() > 0) {
                            adapter.setNewData(listHttpResult.ChildS);
                        }
                    }
                });
    }

    private class ResumeStateAdapter extends BaseQuickAdapter<ResumeStateBean, BaseViewHolder> {

        public ResumeStateAdapter() {
            // Starts with no rows; setNewData in onNext supplies them.
            super(R.layout.item_resume_state, null);
        }

        @Override
        protected void convert(BaseViewHolder helper, ResumeStateBean item) {
            helper.setText(R.id.tv_item_resume_name, item.position_name);
            // String concatenation wraps the state in corner brackets, e.g. state "3" shows as
            // 【3】, and a null state shows as 【null】.
            helper.setText(R.id.tv_item_resume_state, "【" + item.state + "】");
            helper.setText(R.id.tv_item_resume_pay, item.position_salary);
            helper.setText(R.id.tv_item_resume_day, item.time);
            helper.setText(R.id.tv_item_resume_company_name, item.corporate_name);
            helper.setText(R.id.tv_item_resume_place, item.company_city);
        }
    }
}
