/*
 * Declares the two sides of the resume screen: the view receives ready-made text, a list and an
 * avatar URL to display, and the presenter takes requests to load, upload an avatar and prepare an
 * edit.
 */
package com.landevio.job.resume.ui;

import com.landevio.job.base.BasePresenter;
import com.landevio.job.base.BaseView;
import com.landevio.job.resume.data.NdergoInfoBean;

import java.util.List;

public class AddMyResumeContract {
    interface View extends BaseView<Presenter> {

        void setResumeBaseInfoText(String text);

        void setResumeEducationText(String year, String name, String education, String major);

        void setResumeHopeJobText(String text);

        void setResumeDescText(String text);

        void setResumeWorkExperience(List<NdergoInfoBean> list);

        void updateProcess(String text);

        void setResumeAvatar(String avatarUrl);
    }

    interface Presenter extends BasePresenter {

        void requestAllInfo(String userId);

        void onEditClick();

        void requestUpload(String path);
    }
}
