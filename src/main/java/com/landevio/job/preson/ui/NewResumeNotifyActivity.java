/*
 * Lists resume notifications for the current user. onCreate sets up a vertical RecyclerView whose
 * adapter shows each entry's position name, applicant name and thumbnail, then fetches the list
 * once. Tapping a row opens PersonDetailActivity and posts a sticky SendMessageEvent tagged with
 * SEND_ID. The event carries the resume, user and position ids, so the new screen can read them
 * after it registers.
 */
package com.landevio.job.preson.ui;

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

public class NewResumeNotifyActivity extends BaseTitleBarActivity {

    @Bind(R.id.rcv_resume_notify)
    RecyclerView rcvResumeNotify;

    /**
     * Passed as the sender tag of the sticky event posted on a row tap.
     */
    public static final String SEND_ID = "NewResumeNotifyActivity";
    private NewResumeNotifyAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setInjectContentView(R.layout.activity_new_resume_notify);
        // initView must run before requestData because the response handler calls setNewData on
        // adapter.
        initView();
        requestData();
    }

    private void initView() {
        adapter = new NewResumeNotifyAdapter();
        RecyclerUtil.initVerticalRecycler(rcvResumeNotify, adapter);
        // The activity is started before the event is posted. postSticky keeps the latest
        // SendMessageEvent on the bus, so PersonDetailActivity still receives it if it subscribes
        // after the post.
        rcvResumeNotify.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                SeeJobBean bean = (SeeJobBean) adapter.getItem(position);
                ActivityUtil.startActivity(mContext, PersonDetailActivity.class);
                HashMap<String, String> params = new HashMap<String, String>();
                params.put("resume_id", bean.basic_id);
                params.put("user_id", LoginUtil.getUserId());
                params.put("pbinfo_id",bean.position_id);
                EventBus.getDefault().postSticky(new SendMessageEvent(SEND_ID, params));
            }
        });
    }

    private void requestData() {
        // Runs once from onCreate. The io scheduler keeps the request off the UI thread, and
        // observeOn moves the adapter update back onto it.
        MyNetwork.getMyApi().getResumeNotify(LoginUtil.getUserId())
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
                        if (listHttpResult != null) {
                            List<SeeJobBean> data = listHttpResult.ChildS;
                            // A null or empty list is skipped, so the adapter keeps what it had,
                            // which on first load is its initial empty data.
                            if (data != null && data.size() > 0) {
                                adapter.setNewData(data);
                            }
                        }
                    }
                });
    }

    /**
     * Binds each SeeJobBean into item_resume_notify through convert. The null passed to super
     * starts the adapter with no rows until setNewData.
     */
    private class NewResumeNotifyAdapter extends BaseQuickAdapter<SeeJobBean, BaseViewHolder> {
        public NewResumeNotifyAdapter() {
            super(R.layout.item_resume_notify, null);
        }

        @Override
        protected void convert(BaseViewHolder baseViewHolder, SeeJobBean bean) {
            // position_name goes inside the quotation marks, before the fixed suffix; for example
            // "Cook" gives 投递给“Cook的职位”.
            baseViewHolder.setText(R.id.tv_see_resume_desc, "投递给“" + bean.position_name + "的职位”");
            // user_name gets a fixed suffix; for example "Sam" gives "Sam的简历".
            baseViewHolder.setText(R.id.tv_see_resume_name, bean.user_name + "的简历");

            ImageView imgAvatar = baseViewHolder.getView(R.id.img_avatar_see_resume);
            // thump_img is turned into a full image URL by StringUtil.getImgUrl before it is
            // loaded into the row's avatar.
            ImageLoaderUtil.loadImage(mContext, imgAvatar, StringUtil.getImgUrl(bean.thump_img));
        }
    }
}
