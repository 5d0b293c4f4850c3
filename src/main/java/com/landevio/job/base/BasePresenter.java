/*
 * Presenter contract exposing a subscribe call and an unsubscribe call.
 */
package com.landevio.job.base;

/**
 * 描述 Presenter基类
 */
public interface BasePresenter {

    void subscribe();

    void unsubscribe();

}
