/*
 * Lists the rows getWhoSeeJob returns for the current user, each naming a viewer and a position.
 * onCreate sets the content view, prepares the adapter on rcvWhoSeeJob and then requests data; a
 * non-empty response replaces the rows on the main thread. Tapping a row opens
 * PersonDetailActivity and passes a map of resume_id and user_id through a sticky EventBus event
 * tagged with SEND_ID.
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
import com.landevio.job.message.data.SeeJobBean;
import com.landevio.job.network.api.MyNetwork;
import com.landevio.job.resume.ui.PersonDetailActivity;
import com.landevio.job.utils.ActivityUtil;
import com.landevio.job.utils.ImageLoaderUtil;
import com.landevio.job.utils.LoginUtil;
import com.landevio.job.utils.RecyclerUtil;
import com.landevio.job.utils.StringUtil;
import com.landevio.job.utils.ToastUtil;

import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class WhoSeeJobActivity extends BaseTitleBarActivity {
    public static final String SEND_ID = "WhoSeeJobActivity";
    @Bind(R.id.rcv_who_see_job)
    RecyclerView rcvWhoSeeJob;

    private WhoSeeJobAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This runs before initView because initView dereferences rcvWhoSeeJob, the field the
        // generated view binder fills.
        setInjectContentView(R.layout.activity_who_see_job);
        initView();
        // requestData follows initView because onNext writes into adapter, which initView creates.
        requestData();
    }

    private void initView() {
        adapter = new WhoSeeJobAdapter();
        RecyclerUtil.initVerticalRecycler(rcvWhoSeeJob, adapter);
        rcvWhoSeeJob.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                // adapter here is the listener parameter, which shadows the field, and getItem
                // returns the tapped SeeJobBean.
                SeeJobBean item = (SeeJobBean) adapter.getItem(position);
                ActivityUtil.startActivity(mContext, PersonDetailActivity.class);
                // A fresh map per tap pairs the row's basic_id, under the key resume_id, with the
                // logged-in user's id under user_id.
                HashMap<String, String> params = new HashMap<>();
                params.put("resume_id", item.basic_id);
                params.put("user_id", LoginUtil.getUserId());
                // Sticky posting keeps the event in EventBus, so a subscriber that registers after
                // startActivity returns can still receive the map.
                EventBus.getDefault().postSticky(new SendMessageEvent(SEND_ID, params));
            }
        });
    }

    private void requestData() {
        // Runs the request on an IO thread and delivers results on the main thread, where updating
        // adapter and its views is allowed.
        MyNetwork.getMyApi().getWhoSeeJob(LoginUtil.getUserId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<HttpResult<List<SeeJobBean>>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtil.showShort("数据初始化失败");
                    }

                    @Override
                    public void onNext(HttpResult<List<SeeJobBean>> listHttpResult) {
                        // A null or empty result keeps the current rows. A failed request keeps
                        // them too and shows a toast.
                        if (listHttpResult != null && listHttpResult.ChildS != null && listHttpResult.ChildS.size() > 0) {
                            adapter.setNewData(listHttpResult.ChildS);
                        }
                    }
                });
    }

    private class WhoSeeJobAdapter extends BaseQuickAdapter<SeeJobBean, BaseViewHolder> {

        public WhoSeeJobAdapter() {
            // Starts with no rows; setNewData in onNext supplies them.
            super(R.layout.item_who_see_job, null);
        }

        @Override
        protected void convert(BaseViewHolder helper, SeeJobBean item) {
            // The viewer name and the quoted position name are joined around fixed text; a null
            // field appears as "null".
            helper.setText(R.id.tv_who_see_name, item.name + "查看了“" + item.position_name + "”");
            helper.setText(R.id.tv_who_see_time, item.time);
            // Four profile fields are joined by slashes: life "3", education "E", salary "8000"
            // and city "C" give "3/E/8000/C".
            helper.setText(R.id.tv_who_see_desc, item.life + "/" + item.education + "/" + item.salary + "/" + item.city);

            ImageView imgAvatar = (ImageView) helper.getView(R.id.img_avatar_who);
            // thump_img is passed through StringUtil.getImgUrl before loading into the viewer's
            // avatar.
            ImageLoaderUtil.loadImage(mContext, imgAvatar, StringUtil.getImgUrl(item.thump_img));
        }
    }
}
