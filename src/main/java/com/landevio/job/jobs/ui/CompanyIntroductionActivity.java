/*
 * Shows a company introduction screen: a header with logo, name, city and industry with scale,
 * above tabs paged by CompanyIntroAdapter. Which company to show comes from a sticky
 * SendMessageEvent2 whose sendId names the sender. One sender passes a whole JobInfoBean that is
 * shown at once, and two pass only a company id. Each path ends in requestData, whose reply fills
 * the header and is reposted as a sticky JobInfoBean for the tab fragments. onDestroy unregisters,
 * cancels the request and removes that sticky bean, in that order.
 */
package com.landevio.job.jobs.ui;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.landevio.job.R;
import com.landevio.job.base.BaseTitleBarActivity;
import com.landevio.job.base.HttpResult;
import com.landevio.job.base.SendMessageEvent2;
import com.landevio.job.jobs.adapter.CompanyIntroAdapter;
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
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class CompanyIntroductionActivity extends BaseTitleBarActivity {
    @Bind(R.id.img_company_desc_logo)
    ImageView imgCompanyDescLogo;
    @Bind(R.id.tv_company_desc_name)
    TextView tvCompanyDescName;
    @Bind(R.id.tv_company_desc_city)
    TextView tvCompanyDescCity;
    @Bind(R.id.tv_company_desc_property)
    TextView tvCompanyDescProperty;

    @Bind(R.id.tab_layout)
    TabLayout tabLayout;
    @Bind(R.id.view_pager)
    ViewPager viewPager;

    /**
     * mSubscription holds only the latest request; each requestData call overwrites it, so only
     * that one is cancelled in onDestroy.
     */
    CompanyIntroAdapter mAdapter;
    private Subscription mSubscription;

    public static final String SEND_ID = "CompanyIntroductionActivity";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setInjectContentView(R.layout.activity_company_introduction);
        // Registering hands any already posted sticky SendMessageEvent2 to onEvent during this
        // call, before the pager gets its adapter, so the header views it may fill must be set up
        // by then.
        EventBus.getDefault().register(this);
        tabLayout.setupWithViewPager(viewPager);
        mAdapter = new CompanyIntroAdapter(getSupportFragmentManager());
        viewPager.setAdapter(mAdapter);
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        // Cancelled first, so a late reply cannot post its company after the removal below.
        if (mSubscription != null) mSubscription.unsubscribe();
        // Without this the last company's JobInfoBean would stay sticky and be delivered to the
        // next subscriber that registers for it.
        EventBus.getDefault().removeStickyEvent(JobInfoBean.class);
        super.onDestroy();
    }
    @Subscribe(sticky = true,threadMode = ThreadMode.MAIN)
    public void onEvent(SendMessageEvent2 event){
        if(event != null){
            // sendId decides how message is cast: a JobInfoBean for one sender, a String company
            // id for the other two; any other sender loads nothing.
            switch (event.sendId){
                //1:从公司详情界面跳转
                case "CompanyDetailActivity":
                    JobInfoBean jobInfoBean = (JobInfoBean) event.message;
                    if(jobInfoBean != null){
                        initCompanyView(jobInfoBean.company_info);
                        // The header is filled at once from the passed bean, then filled again
                        // when the request for the same company_id answers.
                        requestData(jobInfoBean.company_info.company_id);
                    }
                    break;
                //2:谁看过界面跳转
                case "WhoSeeJobActivity":
                   String companyId = (String) event.message;
                    requestData(companyId);
                    break;
                //3:JobMainFragment跳转
                case "JobMainFragment":
                    String companyId1 = (String) event.message;
                    requestData(companyId1);
                    break;
                default:
                    break;
            }
            // Removed for every sendId, unknown ones included, so the same event is not replayed
            // on a later registration.
            EventBus.getDefault().removeStickyEvent(SendMessageEvent2.class);
        }
    }

    //请求数据：公司信息（企业 公司简介 地址）
    private void requestData(String companyId){
        // The reply fills the header, and is wrapped in a JobInfoBean and posted sticky, so the tabs
        // receive it whenever they register. ChildS is posted even when null.
        mSubscription = MyNetwork.getMyApi().getCompanyBaseInfo(companyId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<HttpResult<CompanyInfoBean>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtil.showShort("数据初始化失败");
                    }

                    @Override
                    public void onNext(HttpResult<CompanyInfoBean> bean) {
                        // ChildS is not checked here; initCompanyView does nothing when it is
                        // null.
                        if(bean != null){
                            initCompanyView(bean.ChildS);
                            JobInfoBean jobBean = new JobInfoBean();
                            // Only company_info is set on the new bean, so receivers see company
                            // fields and no job fields.
                            jobBean.company_info = bean.ChildS;
                            EventBus.getDefault().postSticky(jobBean);
                        }
                    }
                });
    }

    //公司信息
    private void initCompanyView(CompanyInfoBean companyInfoBean) {
        if (companyInfoBean != null) {

            Picasso.with(mContext)
                    .load(StringUtil.getImgUrl(companyInfoBean.thump_img))
                    .transform(new CropCircleTransformation())
                    .error(R.drawable.avatar_normal)
                    .placeholder(R.drawable.avatar_normal)
                    .into(imgCompanyDescLogo);
            tvCompanyDescName.setText(companyInfoBean.corporate_name);
            tvCompanyDescCity.setText(companyInfoBean.company_place);
            // Industry and scale share one line: "IT" and "50-99" show as "IT | 50-99".
            tvCompanyDescProperty.setText(companyInfoBean.industry_type + " | " + companyInfoBean.scale);

        }
    }

}
