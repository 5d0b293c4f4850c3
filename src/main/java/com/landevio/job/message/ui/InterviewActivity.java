/*
 * Lists the current user's interview invitations returned by getInterview. onCreate sets the
 * content view, builds the adapter on rcvInterview, then starts the request; a non-empty response
 * replaces the rows on the main thread. Tapping a row opens CompanyDetailActivity and passes the
 * row's recruit_id through a sticky EventBus event tagged with SEND_ID.
 */
package com.landevio.job.message.ui;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Bind;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.landevio.job.R;
import com.landevio.job.base.BaseTitleBarActivity;
import com.landevio.job.base.HttpResult;
import com.landevio.job.base.SendMessageEvent;
import com.landevio.job.jobs.ui.CompanyDetailActivity;
import com.landevio.job.message.data.InterviewBean;
import com.landevio.job.network.api.MyNetwork;
import com.landevio.job.utils.ActivityUtil;
import com.landevio.job.utils.ImageLoaderUtil;
import com.landevio.job.utils.LoginUtil;
import com.landevio.job.utils.RecyclerUtil;
import com.landevio.job.utils.StringUtil;
import com.landevio.job.utils.ToastUtil;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class InterviewActivity extends BaseTitleBarActivity {

    public static final String SEND_ID = "InterviewActivity";
    @Bind(R.id.rcv_interview)
    RecyclerView rcvInterview;

    private InterviewAdapter adapter;

    private String recruitId;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This runs before initView because initView dereferences rcvInterview, the field the
        // generated view binder fills.
        setInjectContentView(R.layout.activity_interview);
        initView();
        // requestData follows initView because onNext writes into adapter, which initView creates.
        requestData();
    }

    private void initView() {
        adapter = new InterviewAdapter();
        RecyclerUtil.initVerticalRecycler(rcvInterview, adapter);
        rcvInterview.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                // adapter here is the listener parameter, which shadows the field, and getItem
                // returns the tapped InterviewBean.
                InterviewBean item = (InterviewBean) adapter.getItem(position);
                ActivityUtil.startActivity(mContext, CompanyDetailActivity.class);
                // Sticky posting keeps the event in EventBus, so a subscriber that registers after
                // startActivity returns can still receive the recruit_id.
                EventBus.getDefault().postSticky(new SendMessageEvent(SEND_ID, item.recruit_id));
            }
        });
    }

    private void requestData() {
        // Runs the request on an IO thread and delivers results on the main thread, where updating
        // adapter and its views is allowed.
        MyNetwork.getMyApi().getInterview(LoginUtil.getUserId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<HttpResult<List<InterviewBean>>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtil.showShort("数据初始化失败");
                    }

                    @Override
                    public void onNext(HttpResult<List<InterviewBean>> listHttpResult) {
                        // A null or empty result leaves the list as it was. onError shows a
                        // toast.
                        if (listHttpResult != null && listHttpResult.ChildS != null && listHttpResult.ChildS.size() > 0) {
                            adapter.setNewData(listHttpResult.ChildS);
                        }
                    }
                });
    }

    private class InterviewAdapter extends BaseQuickAdapter<InterviewBean, BaseViewHolder> {

        public InterviewAdapter() {
            // Starts with no rows; setNewData in onNext supplies them.
            super(R.layout.item_interview, null);
        }

        @Override
        protected void convert(BaseViewHolder helper, InterviewBean item) {
            helper.setText(R.id.tv_avatar_company_name, item.position_name);
            helper.setText(R.id.tv_interview_salary, item.position_salary);
            // The description view always gets the same fixed literal, not a bean field.
            helper.setText(R.id.tv_avatar_company_desc, "暂无字段");
            // The two time fields are joined with a space: m_time "10" and jt_time "14:00" give
            // "10 14:00"; a null part appears as "null".
            helper.setText(R.id.tv_interview_time, item.m_time + " " + item.jt_time);
            helper.setText(R.id.tv_interview_place, item.adds);
            // Phone and contact name share one view, e.g. phone "555" and name "A" give "555 A".
            helper.setText(R.id.tv_interview_phone, item.phone + " " + item.name);

            ImageView imgCompany = (ImageView) helper.getView(R.id.img_avatar_company);
            // thump_img is passed through StringUtil.getImgUrl before loading into the company
            // avatar.
            ImageLoaderUtil.loadImage(mContext, imgCompany, StringUtil.getImgUrl(item.thump_img));
        }
    }
}
