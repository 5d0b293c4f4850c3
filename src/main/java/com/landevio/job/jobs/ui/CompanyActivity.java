/*
 * Shows a list of employers with city, job and company filter popups and a search field, and
 * leaves all loading and filtering to a CompanyContract.Presenter that calls back into the View
 * methods here. onCreate creates the presenter, the list and the city popup, then starts four
 * requests. The job and company popups are built only when their filter data comes back, while the
 * city popup exists from the start and only receives data. Popup choices arrive as
 * ResultMessageEvents addressed to "CompanyActivity" and are dispatched by event id, and a
 * province picked in ChooseProvinceActivity comes back the same way as a String.
 */
package com.landevio.job.jobs.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.landevio.job.R;
import com.landevio.job.base.BaseActivity;
import com.landevio.job.base.ResultMessageEvent;
import com.landevio.job.base.SendMessageEvent;
import com.landevio.job.jobs.adapter.EmployerAdapter;
import com.landevio.job.jobs.data.CityCountryBean;
import com.landevio.job.jobs.data.JobListBean;
import com.landevio.job.jobs.data.PopupEventBean;
import com.landevio.job.jobs.helper.CityPopupHelper;
import com.landevio.job.jobs.helper.CompanyFilterPopHelper;
import com.landevio.job.jobs.helper.JobFilterPopHelper;
import com.landevio.job.utils.ActivityUtil;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CompanyActivity extends BaseActivity implements CompanyContract.View {

    @Bind(R.id.rcv_company)
    RecyclerView rcvCompany;
    @Bind(R.id.btn_pop_city)
    Button btnPopCity;
    @Bind(R.id.btn_pop_company)
    Button btnPopCompany;
    @Bind(R.id.activity_company)
    LinearLayout activityCompany;
    @Bind(R.id.btn_pop_job)
    Button btnPopJob;
    @Bind(R.id.edit)
    EditText edit;
    /**
     * Set once in onCreate; setPresenter is left empty, so this field is the only presenter
     * reference used.
     */
    private CompanyContract.Presenter mPresenter;
    private EmployerAdapter adapter;
    /**
     * Built by setUpPopJob and setUpPopCompany when the presenter delivers filter data, each with
     * a dismiss listener that calls resetArrow.
     */
    JobFilterPopHelper popupJob;
    CompanyFilterPopHelper popupCompany;
    CityPopupHelper popupCity;
    /**
     * RECEIVE_ID filters incoming results and is also passed to ChooseProvinceActivity so that its
     * answer comes back here. SEND_ID tags the recruit id sent to the detail screen.
     */
    public static final String RECEIVE_ID = "CompanyActivity";
    public static final String SEND_ID = "CompanyActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setInjectContentView(R.layout.activity_company);
        mPresenter = new CompanyPresenter(this);
        initView();
        // Created before the requests because setUpPopCity, called when the city data arrives,
        // feeds this existing popup rather than creating one.
        popupCity = new CityPopupHelper(this);
        //请求fileter数据
        mPresenter.requestJobFilter();
        mPresenter.requestCompanyFilter();
        mPresenter.requestCity("6");
        mPresenter.requestSearchJob();

        EventBus.getDefault().register(this);
        edit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean handled = false;
                // Only the search action is handled. An empty query is consumed without searching,
                // and any other action returns false so the default handling still runs.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    String value = v.getText().toString();
                    if (!TextUtils.isEmpty(value))
                        mPresenter.search(value);
                    handled = true;
                }
                return handled;
            }
        });

        popupCity.setOnDissmissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                resetArrow();
            }
        });
    }

    @Override
    public void setPresenter(CompanyContract.Presenter presenter) {

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ResultMessageEvent event) {
        // Events meant for other screens are ignored. A PopupEventBean is a popup choice, while a
        // String is the provice_id sent by ChooseProvinceActivity and reloads the city data for
        // that province.
        if (event.receiveId.equals(RECEIVE_ID)) {
            if (event.result instanceof PopupEventBean) {
                PopupEventBean bean = (PopupEventBean) event.result;
                onPopClickEvent(bean);
            } else if (event.result instanceof String) {
                String provinceId = (String) event.result;
                mPresenter.requestCity(provinceId);
            }
        }
    }

    private void onPopClickEvent(PopupEventBean bean) {
        // Ids 11 to 14 are handled. 11 opens the province picker with this screen as receiver, 12
        // and 13 pass the bean to the job or company filter, and 14 shows the chosen city on its
        // button before filtering by area. Any other id does nothing.
        switch (bean.eventId) {
            case 11:
                Intent intent = new Intent(mContext, ChooseProvinceActivity.class);
                intent.putExtra("receiveId", RECEIVE_ID);
                startActivity(intent);
                break;
            case 12:
                mPresenter.jobFilter(bean);
                break;
            case 13:
                mPresenter.companyFilter(bean);
                break;
            case 14:
                btnPopCity.setText(bean.selectCity);
                mPresenter.chooseArea(bean);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    private void initView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
        rcvCompany.setLayoutManager(layoutManager);
        adapter = new EmployerAdapter();
        rcvCompany.setAdapter(adapter);
        rcvCompany.addItemDecoration(new HorizontalDividerItemDecoration.Builder(mContext).colorResId(R.color.green).build());
        rcvCompany.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                // The detail screen is started first and the recruit id is posted sticky, so the
                // event is still there when that screen registers after it starts.
                ActivityUtil.startActivity(mContext, CompanyDetailActivity.class);
                // The row's data is cast to JobListBean, matching what setupList puts in the
                // adapter.
                JobListBean jobListBean = (JobListBean) baseQuickAdapter.getData().get(position);
                EventBus.getDefault().postSticky(new SendMessageEvent(SEND_ID, jobListBean.recruit_id));
            }
        });
    }

    @Override
    public void setUpPopJob(List<String> parents, List<List<String>> childrenList) {
        popupJob = new JobFilterPopHelper(mContext, parents, childrenList);
        popupJob.setOnDissmissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                resetArrow();
            }
        });
    }

    @Override
    public void setUpPopCompany(List<String> parents, List<List<String>> childrenList) {
        popupCompany = new CompanyFilterPopHelper(mContext, parents, childrenList);
        popupCompany.setOnDissmissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                resetArrow();
            }
        });
    }

    @Override
    public void setUpPopCity(List<CityCountryBean> citys) {
        popupCity.setUpData(citys);
    }

    @Override
    public void setupList(List<JobListBean> listBeen) {
        adapter.setNewData(listBeen);
    }

    /**
     * Puts the down arrow back on all three buttons, because any popup's dismissal runs this
     * without knowing which button opened it.
     */
    private void resetArrow() {
        btnPopCity.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.arrow_choose_down, 0);
        btnPopCompany.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.arrow_choose_down, 0);
        btnPopJob.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.arrow_choose_down, 0);
    }

    @OnClick({R.id.btn_pop_city, R.id.btn_pop_job, R.id.btn_pop_company, R.id.back_btn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_pop_city:
                // The city popup is always created in onCreate, so unlike the other two it needs
                // no null check.
                popupCity.showAsDropDown(btnPopCity, 0, 20);
                btnPopCity.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.arrow_choose_up, 0);
                break;
            case R.id.btn_pop_job:
                // The job and company popups exist only once their filter data has arrived.
                if (popupJob == null) break;
                popupJob.showAsDropDown(btnPopJob, 0, 20);
                btnPopJob.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.arrow_choose_up, 0);
                break;
            case R.id.btn_pop_company:
                if (popupCompany == null) break;
                popupCompany.showAsDropDown(btnPopCompany, 0, 20);
                btnPopCompany.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.arrow_choose_up, 0);
                break;
            case R.id.back_btn:
                onBackPressed();
                break;
        }
    }
}
