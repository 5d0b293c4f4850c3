/*
 * Job home screen: a pull-to-refresh RecyclerView on a four-column grid that shows a sectioned
 * feed. onInflateView creates a JobMainPresenter, sets up the list and asks for ads. Each View
 * callback appends one section to the shared items list and then asks the presenter for the next
 * one, in this order: ad header, companies, persons, recommended jobs. Only the last step hands
 * the finished list to the adapter. A refresh starts the same chain again from the ads step, which
 * first clears the list.
 */
package com.landevio.job.main.ui;

import android.graphics.Color;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Bind;

import com.daimajia.slider.library.SliderLayout;
import com.daimajia.slider.library.SliderTypes.BaseSliderView;
import com.daimajia.slider.library.Tricks.ViewPagerEx;
import com.landevio.job.R;
import com.landevio.job.base.BaseFragment;
import com.landevio.job.jobs.data.JobListBean;
import com.landevio.job.main.FamousComItemViewBinder;
import com.landevio.job.main.FamousPersonItemViewBinder;
import com.landevio.job.main.JobHeader;
import com.landevio.job.main.JobHeaderViewBinder;
import com.landevio.job.main.JobMainListViewBinder;
import com.landevio.job.main.JobMainSubTitle;
import com.landevio.job.main.JobMainSubTitleViewBinder;
import com.landevio.job.main.JobMainTitle;
import com.landevio.job.main.JobMainTitleViewBinder;
import com.landevio.job.main.MainItem;
import com.landevio.job.main.MainItemViewProvider;
import com.landevio.job.main.MainTitle;
import com.landevio.job.main.MainTitleViewProvider;
import com.landevio.job.main.data.AdsBean;
import com.landevio.job.main.data.FamousComBean;
import com.landevio.job.main.data.FamousPersonBean;

import java.util.ArrayList;
import java.util.List;

import me.drakeet.multitype.MultiTypeAdapter;

public class JobMainFragment extends BaseFragment implements BaseSliderView.OnSliderClickListener,
        ViewPagerEx.OnPageChangeListener, JobMainContract.View {

    @Bind(R.id.rcv_main)
    RecyclerView rcvMain;
    public static final String SEND_ID = "JobMainFragment";


    private SliderLayout sliderLayout;

    @Bind(R.id.swipeLayout)
    SwipeRefreshLayout swipeLayout;

    /**
     * Created once per inflated view and stopped in onDestroyView.
     */
    private JobMainContract.Presenter mPresenter;

    /**
     * The same list instance is handed to the JobHeaderViewBinder at registration.
     */
    private List<AdsBean> adsBeens = new ArrayList<>();

    private MultiTypeAdapter adapter;
    /**
     * Feed rows in display order; the span lookup reads it by adapter position, so it must hold
     * the same rows the adapter shows.
     */
    private List<Object> items;


    public static JobMainFragment newInstance() {
        JobMainFragment f = new JobMainFragment();

        return f;
    }

    @Override
    protected int getRootLayoutId() {
        return R.layout.fragment_job_main;
    }

    @Override
    protected void onInflateView(View view) {
        // Created before initView and requestData, because both of them reach the presenter: the
        // refresh listener also calls requestData.
        mPresenter = new JobMainPresenter(this);

        initView();

        requestData();


    }

    /**
     * Only the ads request starts here; each later section is requested from the callback of the
     * one before it.
     */
    private void requestData() {
        mPresenter.requestAds();
    }

    private void initView() {
        swipeLayout.setColorSchemeColors(Color.BLUE, Color.GREEN, Color.RED, Color.YELLOW);
        swipeLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                requestData();
            }
        });
        swipeLayout.measure(0, 0);

        // Four spans per row: company and person cells take one span each, and every other row
        // takes the whole width.
        GridLayoutManager layoutManager = new GridLayoutManager(mContext, 4);
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {

                // Example: with rows [header, title, 4 companies, title, 4 persons, subtitle,
                // jobs], the header and the titles get 4 spans and stand alone, while the four
                // companies get 1 span each and share one row.
                Object item = items.get(position);
                if (item instanceof FamousComBean || item instanceof FamousPersonBean) {
                    return 1;
                } else {
                    return 4;
                }
            }
        });
        rcvMain.setLayoutManager(layoutManager);
        // The list is created here but only read by the lookup once the adapter is attached in
        // initData, so it is never null at that point.
        items = new ArrayList<>();
        adapter = new MultiTypeAdapter(items);
        // Each row class is paired with the binder that draws it; the classes added to items are
        // JobHeader, JobMainTitle, FamousComBean, FamousPersonBean, JobMainSubTitle and
        // JobListBean.
        adapter.register(JobHeader.class, new JobHeaderViewBinder(adsBeens));
        adapter.register(MainItem.class, new MainItemViewProvider());
        adapter.register(MainTitle.class, new MainTitleViewProvider());
        adapter.register(FamousComBean.class, new FamousComItemViewBinder());
        adapter.register(FamousPersonBean.class, new FamousPersonItemViewBinder());
        adapter.register(JobMainSubTitle.class, new JobMainSubTitleViewBinder());
        adapter.register(JobListBean.class, new JobMainListViewBinder());
        adapter.register(JobMainTitle.class, new JobMainTitleViewBinder());


        initData();


    }

    private void initData() {

        // Attached only after every row class has been registered.
        rcvMain.setAdapter(adapter);


    }

    @Override
    public void onSliderClick(BaseSliderView slider) {


    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void setPresenter(JobMainContract.Presenter presenter) {

    }


    /**
     * Second step of the chain: appends a title row and the companies, which the presenter always
     * sends as exactly four, then requests persons. The adapter is not told of these rows until
     * setRecommendJobs.
     */
    @Override
    public void setFamousCompany(List<FamousComBean> childS) {

        items.add(new JobMainTitle("今日名企"));
        for (FamousComBean bean :childS){
            items.add(bean);
        }
        mPresenter.requestFamousPerson();
    }

    /**
     * Third step: appends a title row and the four persons after the companies, then requests
     * recommended jobs.
     */
    @Override
    public void setFamousPerson(List<FamousPersonBean> childS) {
        items.add(new JobMainTitle("今日红人"));
        for (FamousPersonBean bean :childS){
            items.add(bean);
        }
        mPresenter.getRecommendJobs();
    }

    /**
     * Last step. The presenter calls it only with a non-empty job list, after it has already
     * stopped the spinner.
     */
    @Override
    public void setRecommendJobs(List<JobListBean> childS) {
        items.add(new JobMainSubTitle("推荐职位"));
        for (JobListBean bean :childS){
            items.add(bean);
        }
        // Every section is added by now; the adapter was last notified of the cleared list.
        adapter.setItems(items);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void setUpAdsView(List<AdsBean> childSBeen) {

        items.clear();
        items.add(0,new JobHeader(childSBeen));
        // The adapter is told the list shrank at once, so no layout or scroll reads past its end.
        adapter.notifyDataSetChanged();
        mPresenter.requestFamousCompany();



    }



    @Override
    public void stopRefresh() {
        // The spinner stops whether the chain finished or broke off early.
        swipeLayout.setRefreshing(false);
    }

    @Override
    public void onDestroyView() {
        // Replies after this would reach unbound views; a new view makes a new presenter.
        mPresenter.unsubscribe();
        super.onDestroyView();
    }
}
