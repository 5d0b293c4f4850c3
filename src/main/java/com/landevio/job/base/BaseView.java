/*
 * View contract through which a presenter of type T is handed to the view.
 */
package com.landevio.job.base;

/**
 * 描述  View基类
 */
public interface BaseView<T> {

    void setPresenter(T presenter);

}
