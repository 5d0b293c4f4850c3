/*
 * Declares the two halves of the job home screen. Each Presenter request, when it succeeds, ends
 * in the matching View setter: ads in setUpAdsView, companies in setFamousCompany, persons in
 * setFamousPerson and recommended jobs in setRecommendJobs.
 */
package com.landevio.job.main.ui;

import com.landevio.job.base.BasePresenter;
import com.landevio.job.base.BaseView;
import com.landevio.job.jobs.data.JobListBean;
import com.landevio.job.main.data.AdsBean;
import com.landevio.job.main.data.FamousComBean;
import com.landevio.job.main.data.FamousPersonBean;

import java.util.List;

public class JobMainContract {



    interface Presenter extends BasePresenter {

        void getRecommendJobs();

        void requestAds();

        void requestFamousCompany();

        void requestFamousPerson();
    }

    interface View extends BaseView<Presenter> {

        void setFamousCompany(List<FamousComBean> childS);

        void setFamousPerson(List<FamousPersonBean> childS);

        void setRecommendJobs(List<JobListBean> childS);

        void setUpAdsView(List<AdsBean> childS);

        /**
         * Presenter calls this once a load chain ends or fails, so the pull-to-refresh spinner
         * stops.
         */
        void stopRefresh();
    }

}
