package com.landevio.job.jobs.ui;

import com.landevio.job.base.BasePresenter;
import com.landevio.job.base.BaseView;

import java.util.Map;

/**
 * The view only renders. The presenter owns loading, the ids and the submit.
 */
public class AddCompanyInfoContract {
    interface View extends BaseView<Presenter>{
        void setCompanyBaseInfoText(String text);
        void setCompanyDescText(String text);
        /**
         * The activity names the third argument desc.
         */
        void setCompanyInfoView(String url ,String name,String job);
        void backPress();
        void setCompanyLogo(String url);
    }
    interface Presenter extends BasePresenter{
        void requestAllInfo(Map<String,String> params);
        void onEditClick();
        void submit();
        void setLogoUrl(String url);
    }
}
