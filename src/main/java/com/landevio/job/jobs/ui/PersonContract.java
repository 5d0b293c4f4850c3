/*
 * Declares the two sides of the person screen. The view receives built filter data and search
 * results, and the presenter receives requests, filter picks and search terms, with each pick
 * leading to a new search.
 */
package com.landevio.job.jobs.ui;

import com.landevio.job.base.BasePresenter;
import com.landevio.job.base.BaseView;
import com.landevio.job.jobs.data.CityCountryBean;
import com.landevio.job.jobs.data.PersonListBean;
import com.landevio.job.jobs.data.PopupEventBean;

import java.util.List;

public class PersonContract {
    interface View extends BaseView<Presenter> {
        void setUpPopExperience(List<String> parents, List<List<String>> childrenList);

        void setUpPopEducation(List<String> list, List<List<String>> childrenList);

        void setUpPopCity(List<CityCountryBean> list);

        void setupList(List<PersonListBean> listBeen);
    }

    interface Presenter extends BasePresenter {

        void requestExperienceFilter();

        void requestEducationFilter();

        void requestSearchPerson();

        void requestCity(String provinceId);

        void chooseArea(PopupEventBean popupEventBean);

        void companyFilter(PopupEventBean popupEventBean);

        void jobFilter(PopupEventBean popupEventBean);

        void search(String s);
    }
}
