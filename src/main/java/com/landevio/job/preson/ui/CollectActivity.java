/*
 * Loads the list once in onCreate, and each successful cancel or clear calls requestData again, so
 * the screen shows the server's list after every change instead of removing rows locally. Both
 * write actions share confirm for the dialog and request for the call; they differ only in the API
 * observable and the action word used in the toast. Network calls run on the io scheduler and
 * deliver their results on the main thread, where the adapter is updated. An error in any call
 * reaches an empty onError, so the list stays as it was and no toast appears.
 */
package com.landevio.job.preson.ui;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Bind;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.landevio.job.R;
import com.landevio.job.base.BaseTitleBarActivity;
import com.landevio.job.base.HttpResult;
import com.landevio.job.base.SendMessageEvent;
import com.landevio.job.jobs.adapter.EmployerAdapter;
import com.landevio.job.jobs.data.JobListBean;
import com.landevio.job.jobs.ui.CompanyActivity;
import com.landevio.job.jobs.ui.CompanyDetailActivity;
import com.landevio.job.network.api.MyNetwork;
import com.landevio.job.utils.ActivityUtil;
import com.landevio.job.utils.LoginUtil;
import com.landevio.job.utils.RecyclerUtil;
import com.landevio.job.utils.ToastUtil;
import com.landevio.job.widget.TitleBarView;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

import rx.Observable;
import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * My collected jobs. A tap opens the job detail as the job search does, a long press cancels that
 * collection and the title-bar submit clears them all, each after a confirm.
 */
public class CollectActivity extends BaseTitleBarActivity implements TitleBarView.OnSubmitClickListener {

    @Bind(R.id.rcv_collect)
    RecyclerView rcvCollect;

    private EmployerAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setInjectContentView(R.layout.activity_collect);
        // The title bar's submit button is the clear-all action handled in onSubmitClick.
        mTitleBarView.setOnSubmitClickListener(this);
        // initView must run before requestData, because requestData writes its result into the
        // adapter that initView creates.
        initView();
        requestData();
    }

    private void initView() {
        adapter = new EmployerAdapter();
        RecyclerUtil.initVerticalRecycler(rcvCollect, adapter);
        // Taps are caught by a touch listener on the RecyclerView itself rather than by listeners
        // set on each row.
        rcvCollect.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                JobListBean bean = (JobListBean) baseQuickAdapter.getItem(position);
                // The event is sticky, so EventBus keeps it and delivers it when
                // CompanyDetailActivity subscribes, even though that happens after this post.
                ActivityUtil.startActivity(mContext, CompanyDetailActivity.class);
                // CompanyDetailActivity answers the job search's id, which shows the job as it does there.
                EventBus.getDefault().postSticky(new SendMessageEvent(CompanyActivity.SEND_ID, bean.recruit_id));
            }
        });
        // Each row gets its long-press listener when it attaches to the window; when a recycled
        // row attaches again, its listener is simply replaced.
        rcvCollect.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(View view) {
                view.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        // The position is read at the moment of the press, not captured at attach
                        // time, so a recycled row resolves to the job it shows now; bean is final
                        // so the dialog callback can use it.
                        final JobListBean bean = (JobListBean) adapter.getItem(rcvCollect.getChildAdapterPosition(v));
                        confirm("取消收藏该职位？", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Runs only after the positive button is pressed; the server
                                // identifies the collection by the user id and the job's
                                // recruit_id.
                                request(MyNetwork.getMyApi().cancelCollect(LoginUtil.getUserId(), bean.recruit_id), "取消收藏");
                            }
                        });
                        // Returning true tells the view the long press was handled, so no further
                        // long-click handling follows.
                        return true;
                    }
                });
            }

            @Override
            public void onChildViewDetachedFromWindow(View view) {

            }
        });
    }

    /**
     * A null negative listener only dismisses the dialog; onOk runs only for the positive button.
     */
    private void confirm(String message, DialogInterface.OnClickListener onOk) {
        new AlertDialog.Builder(mContext)
                .setMessage(message)
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", onOk)
                .show();
    }

    private void requestData() {
        // Fetches the current user's collections; subscribeOn keeps the request off the main
        // thread, and observeOn brings onNext back to it so the adapter can be changed there.
        MyNetwork.getMyApi().getCollectList(LoginUtil.getUserId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<HttpResult<List<JobListBean>>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(HttpResult<List<JobListBean>> listHttpResult) {
                        // An empty list is shown too, so removed collections leave the screen.
                        if (listHttpResult != null && listHttpResult.ChildS != null) {
                            // A null reply or a null ChildS skips this line and keeps the rows
                            // already on screen.
                            adapter.setNewData(listHttpResult.ChildS);
                        }
                    }
                });
    }

    /**
     * Sends a cancel or clear; on code 1 toasts "<action>成功" and reloads, else "<action>失败".
     */
    private void request(Observable<HttpResult<String>> call, final String action) {
        // For example, with action 清空, a reply with code 1 shows 清空成功 and fetches the list again,
        // so rows disappear only after the server confirms; any other code, or a null reply, shows
        // 清空失败.
        call.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<HttpResult<String>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(HttpResult<String> stringHttpResult) {
                        if (stringHttpResult != null && stringHttpResult.code == 1) {
                            ToastUtil.showShort(action + "成功");
                            // The reload is a new getCollectList call, and its rows replace the
                            // adapter's data in requestData's onNext.
                            requestData();
                        } else {
                            ToastUtil.showShort(action + "失败");
                        }
                    }
                });
    }

    @Override
    public void onSubmitClick() {
        // Clear-all takes the same confirm and request path as a single cancel, but sends only the
        // user id.
        confirm("清空全部收藏？", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                request(MyNetwork.getMyApi().clearCollect(LoginUtil.getUserId()), "清空");
            }
        });
    }
}
