/*
 * Defines the two sides of a job-list screen. The presenter takes search text, province ids and
 * popup choices. The view receives job lists, city entries and the two-level option lists for the
 * job and company filter popups. The interfaces only fix method signatures and hold no state.
 */
package com.landevio.job.jobs.ui;

import com.landevio.job.base.BasePresenter;
import com.landevio.job.base.BaseView;
import com.landevio.job.jobs.data.CityCountryBean;
import com.landevio.job.jobs.data.JobListBean;
import com.landevio.job.jobs.data.PopupEventBean;

import java.util.List;

public class CompanyContract {
    interface View extends BaseView<Presenter> {
        void setupList(List<JobListBean> list);

        void setUpPopCity(List<CityCountryBean> cityCountryBeen);

        void setUpPopJob(List<String> firstArr, List<List<String>> secondArr);

        void setUpPopCompany(List<String> firstArr, List<List<String>> secondArr);
    }

    interface Presenter extends BasePresenter {
        void search(String s);

        void requestCity(String provinceId);

        void requestCompanyFilter();

        void requestJobFilter();

        void jobFilter(PopupEventBean bean);

        void chooseArea(PopupEventBean bean);

        void companyFilter(PopupEventBean bean);

        void requestSearchJob();
    }
}
