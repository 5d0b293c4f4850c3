/*
 * Shows the companies whose HR viewed the logged-in user's resume and opens a company's
 * introduction when an entry is tapped. onCreate sets the layout, builds the adapter and tap
 * listener in initView, then requestData fetches the list on an IO thread and hands it to the
 * adapter on the main thread. A tap sends the company id ahead as a sticky EventBus event tagged
 * with SEND_ID, posted before the next screen is started.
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
import com.landevio.job.base.SendMessageEvent2;
import com.landevio.job.jobs.ui.CompanyIntroductionActivity;
import com.landevio.job.message.data.SeeResumeBean;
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

public class WhoSeeResumeActivity extends BaseTitleBarActivity {

    @Bind(R.id.rcv_who_see_resume)
    RecyclerView rcvWhoSeeResume;

    /**
     * Sender tag placed in every sticky event posted by this screen's item taps.
     */
    public static final String SEND_ID = "WhoSeeJobActivity";

    private WhoSeeResumeAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initView uses rcvWhoSeeResume, so the layout step has to come first.
        setInjectContentView(R.layout.activity_who_see_resume);
        initView();
        // Runs after initView because onNext writes into adapter, which would still be null
        // otherwise.
        requestData();
    }

    private void initView() {
        adapter = new WhoSeeResumeAdapter();
        RecyclerUtil.initVerticalRecycler(rcvWhoSeeResume, adapter);
        rcvWhoSeeResume.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The listener's adapter parameter is this screen's adapter, so the item is a
                // SeeResumeBean from the fetched list.
                SeeResumeBean item = (SeeResumeBean) adapter.getItem(position);
                // Sticky posting keeps the event in EventBus after delivery, so a subscriber that
                // registers later, such as one in the screen started next, still receives it.
                EventBus.getDefault().postSticky(new SendMessageEvent2(SEND_ID, item.company_id));
                ActivityUtil.startActivity(mContext, CompanyIntroductionActivity.class);
            }
        });
    }

    private void requestData() {
        MyNetwork.getMyApi()
                .getWhoSeeResume(LoginUtil.getUserId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<HttpResult<List<SeeResumeBean>>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Only a short toast is shown; the list keeps whatever it held, which is
                        // empty on the first load.
                        ToastUtil.showShort("数据初始化失败");
                    }

                    @Override
                    public void onNext(HttpResult<List<SeeResumeBean>> listHttpResult) {
                        // A null reply, null ChildS or empty list is ignored rather than clearing
                        // the list; otherwise setNewData replaces the adapter's items with ChildS.
                        if (listHttpResult != null && listHttpResult.ChildS != null &&
                                listHttpResult.ChildS.size() > 0) {
                            adapter.setNewData(listHttpResult.ChildS);
                        }
                    }
                });
    }

    private class WhoSeeResumeAdapter extends BaseQuickAdapter<SeeResumeBean, BaseViewHolder> {

        public WhoSeeResumeAdapter() {
            // Starts with no data; rows appear only once requestData delivers a non-empty list.
            super(R.layout.item_who_see_resume, null);
        }

        @Override
        protected void convert(BaseViewHolder baseViewHolder, SeeResumeBean item) {
            baseViewHolder.setText(R.id.tv_who_see_name, item.corporate_name);
            // The description is a fixed label followed by expect_name, e.g. an expect_name of
            // "Designer" gives "HR查看了你的简历: Designer".
            baseViewHolder.setText(R.id.tv_who_see_desc, "HR查看了你的简历: " + item.expect_name);

            ImageView imgCompany = baseViewHolder.getView(R.id.img_avatar_who);
            ImageLoaderUtil.loadImage(mContext, imgCompany, StringUtil.getImgUrl(item.thump_img));
        }
    }
}
