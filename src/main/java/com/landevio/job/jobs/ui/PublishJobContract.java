/*
 * Declares the two sides of the publish-job screen: the presenter loads a draft and calls these
 * view setters section by section, and publish and onEditClick then act on what that load left
 * behind.
 */
package com.landevio.job.jobs.ui;

import com.landevio.job.base.BasePresenter;
import com.landevio.job.base.BaseView;

import java.util.HashMap;
import java.util.List;

public class PublishJobContract {
    interface View extends BaseView<Presenter> {
        void setJobInfoText(String content);

        void setJobDescText(String content);

        void setCompanyInfoView(String url, String name, String desc);

        void setPublisherView(String url, String name, String desc);

        void setAddressText(String address);

        void setJobBenefitView(List<String> benefits);

        void backPress();

        /**
         * Receives the map of ids the presenter collected while loading, which is the same map
         * publish later sends.
         */
        void setPreviewParams(HashMap<String, String> previewParams);

        void setCompanyId(String companyId);
    }

    interface Presenter extends BasePresenter {
        void requestAllInfo(String userId);
        void publish();

        void onEditClick();
    }
}
