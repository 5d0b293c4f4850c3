/*
 * Pairs the main screen's View, which is typed to this Presenter, with that Presenter; neither
 * adds members.
 */
package com.landevio.job.main.ui;

import com.landevio.job.base.BasePresenter;
import com.landevio.job.base.BaseView;

public interface MainContract {
    interface View extends BaseView<Presenter> {

    }

    interface Presenter extends BasePresenter {

    }
}
