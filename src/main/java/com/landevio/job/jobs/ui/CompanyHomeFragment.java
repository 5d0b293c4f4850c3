/*
 * Fills a company's home tab with the publisher's avatar, name and company-rank line, then the
 * company description and address. Registering on EventBus when the view is inflated lets a sticky
 * JobInfoBean reach onEvent. Its company_info fills the publisher views, and its company_id drives
 * a second request whose reply fills description and place. Unregistering in onDestroyView pairs
 * with that registration, so each inflated view registers once.
 */
package com.landevio.job.jobs.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.landevio.job.R;
import com.landevio.job.base.BaseFragment;
import com.landevio.job.base.HttpResult;
import com.landevio.job.jobs.data.CompanyHomeBean;
import com.landevio.job.jobs.data.CompanyInfoBean;
import com.landevio.job.jobs.data.JobInfoBean;
import com.landevio.job.network.api.MyNetwork;
import com.landevio.job.utils.StringUtil;
import com.landevio.job.utils.ToastUtil;
import com.squareup.picasso.Picasso;

import jp.wasabeef.picasso.transformations.CropCircleTransformation;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class CompanyHomeFragment extends BaseFragment {
    @Bind(R.id.tv_company_home_desc)
    TextView tvCompanyHomeDesc;
    @Bind(R.id.img_avatar_publisher)
    ImageView imgAvatarPublisher;
    @Bind(R.id.tv_avatar_publisher_name)
    TextView tvAvatarPublisherName;
    @Bind(R.id.tv_avatar_publisher_desc)
    TextView tvAvatarPublisherDesc;
    @Bind(R.id.tv_company_home_place)
    TextView tvCompanyHomePlace;

    /**
     * Takes no arguments; the company to show arrives later through the sticky JobInfoBean.
     */
    public static CompanyHomeFragment newInstance() {
        CompanyHomeFragment f = new CompanyHomeFragment();
        return f;
    }
    @Override
    protected int getRootLayoutId() {
        return R.layout.fragment_company_home;
    }

    @Override
    protected void onInflateView(View view) {
        // A sticky JobInfoBean already posted is handed to onEvent during this call, so the views
        // it writes must already be bound when this runs.
        EventBus.getDefault().register(this);
        initView();
    }

    private void initView() {

    }
    /**
     * Sticky, so a JobInfoBean posted before registration is delivered when this registers. MAIN
     * mode is needed because the handler writes to views.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(JobInfoBean event) {
        if(event != null){
            initPublisherView(event);
        }
    }
    //发布者信息
    private void initPublisherView(JobInfoBean bean) {
        CompanyInfoBean companyInfoBean = bean.company_info;
        //请求数据：进入公司主页信息
        requestData(companyInfoBean.company_id);

        // The same default avatar shows while loading and when loading fails, and the loaded image
        // is cropped to a circle.
        Picasso.with(mContext)
                .load(StringUtil.getImgUrl(companyInfoBean.release_thumb))
                .transform(new CropCircleTransformation())
                .error(R.drawable.avatar_normal)
                .placeholder(R.drawable.avatar_normal)
                .into(imgAvatarPublisher);
        tvAvatarPublisherName.setText(companyInfoBean.release_name);
        // Joined with a dot, so name N and rank R show as "N.R"; a null field prints as the text
        // null.
        tvAvatarPublisherDesc.setText(companyInfoBean.corporate_name + "." + companyInfoBean.release_rank);
    }
    //请求数据：进入公司主页信息
    private void requestData(String introduceId) {
        // Fetch runs on io and the result is observed on the main thread because onNext sets text.
        // A failure leaves the description and place unchanged and says so in a toast.
        MyNetwork.getMyApi().getCompanyHome(introduceId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<HttpResult<CompanyHomeBean>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtil.showShort("数据初始化失败");
                    }

                    @Override
                    public void onNext(HttpResult<CompanyHomeBean> bean) {
                        // A null result or a null ChildS leaves description and place as they
                        // were, with no toast.
                        if(bean != null){
                            CompanyHomeBean homeBean = bean.ChildS;
                            if(homeBean != null){
                                tvCompanyHomeDesc.setText(homeBean.company_introduce);
                                tvCompanyHomePlace.setText(homeBean.detailed);
                            }
                        }
                    }
                });
    }
    @Override
    public void onDestroyView() {
        // Unregistered before the view is torn down so no event writes to views that are gone; the
        // sticky JobInfoBean itself stays posted for the next registration.
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }
}
