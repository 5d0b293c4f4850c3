/*
 * Pairs the screen with its presenter. The activity implements View to receive company text, team
 * and logo, and the presenter implements Presenter to load, submit and keep the cropped logo path.
 */
package com.landevio.job.jobs.ui;

import com.landevio.job.base.BasePresenter;
import com.landevio.job.base.BaseView;

import java.util.Map;

public class AddCompanyInfoContract {
    interface View extends BaseView<Presenter>{
        void setCompanyBaseInfoText(String text);
        void setCompanyDescText(String text);
        void setCompanyTeamView(String url ,String name,String desc);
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
