/*
 * Loads the job home feed as a chain of four network requests, one at a time. Each request runs on
 * the io scheduler and is observed on the main thread, so the view callbacks may touch widgets. A
 * successful reply goes to a View setter, and that setter asks for the next request. Every
 * subscription goes into one CompositeSubscription: requestAds clears it before starting a new
 * chain, and unsubscribe stops it for good. Every request handles an error the same way: it logs
 * the error, shows a toast and stops the refresh spinner.
 */
package com.landevio.job.main.ui;

import android.support.annotation.NonNull;

import com.landevio.job.base.HttpResult;
import com.landevio.job.jobs.data.JobListBean;
import com.landevio.job.main.data.AdsBean;
import com.landevio.job.main.data.FamousComBean;
import com.landevio.job.main.data.FamousPersonBean;
import com.landevio.job.network.api.MyNetwork;
import com.landevio.job.utils.LogUtils;
import com.landevio.job.utils.ToastUtil;

import java.util.List;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class JobMainPresenter implements JobMainContract.Presenter {

    @NonNull
    private final JobMainContract.View mView;
    @NonNull
    private CompositeSubscription mSubscriptions;

    public JobMainPresenter(@NonNull JobMainContract.View view) {

        mSubscriptions = new CompositeSubscription();

        mView = view;
    }

    @Override
    public void requestFamousCompany() {


        // Second step of the chain, started by setUpAdsView.
        mSubscriptions.add(MyNetwork.getMyApi().getFamousCompany()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<HttpResult<List<FamousComBean>>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                        // An error ends the chain: later sections are not requested, the spinner
                        // stops and a toast tells of it.
                        LogUtils.LOGW("guanglog", e.toString());
                        ToastUtil.showShort("数据初始化失败");
                        mView.stopRefresh();

                    }

                    @Override
                    public void onNext(HttpResult<List<FamousComBean>> bean) {
                        // Fewer than four companies also ends the chain, and the spinner stops;
                        // exactly the first four are passed, one grid row.
                        if (bean != null && bean.ChildS != null && bean.ChildS.size() >= 4)
                            mView.setFamousCompany(bean.ChildS.subList(0, 4));
                        else
                            mView.stopRefresh();


                    }
                }));


    }

    @Override
    public void requestFamousPerson() {
        mSubscriptions.add(MyNetwork.getMyApi().getFamousPerson()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<HttpResult<List<FamousPersonBean>>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                        LogUtils.LOGW("guanglog", e.toString());
                        ToastUtil.showShort("数据初始化失败");
                        mView.stopRefresh();

                    }

                    @Override
                    public void onNext(HttpResult<List<FamousPersonBean>> bean) {
                        // Example: six persons pass subList(0, 4), elements 0 to 3; three persons
                        // fail the check, so the spinner stops and recommended jobs are never
                        // requested.
                        if (bean != null && bean.ChildS != null && bean.ChildS.size() >= 4)
                            mView.setFamousPerson(bean.ChildS.subList(0, 4));
                        else
                            mView.stopRefresh();
                    }
                }));
    }

    @Override
    public void getRecommendJobs() {
        mSubscriptions.add(MyNetwork.getMyApi().getRecomandJobs()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<HttpResult<List<JobListBean>>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                        LogUtils.LOGW("guanglog", e.toString());
                        ToastUtil.showShort("数据初始化失败");
                        mView.stopRefresh();

                    }

                    @Override
                    public void onNext(HttpResult<List<JobListBean>> bean) {
                        // The spinner stops on any reply; an empty list adds no job section.
                        mView.stopRefresh();
                        if (bean != null && bean.ChildS != null && bean.ChildS.size() > 0) {
                            mView.setRecommendJobs(bean.ChildS);
                        }

                    }
                }));



    }


    @Override
    public void requestAds() {

        // A new chain drops the one still running, so its sections are not added after the clear.
        mSubscriptions.clear();
        mSubscriptions.add(MyNetwork.getMyApi().getAds()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<HttpResult<List<AdsBean>>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                        LogUtils.LOGW("guanglog", e.toString());
                        ToastUtil.showShort("数据初始化失败");
                        mView.stopRefresh();

                    }

                    @Override
                    public void onNext(HttpResult<List<AdsBean>> been) {

                        // A null reply does nothing more; any other reply hands its ChildS to the
                        // view, which clears the feed and starts the company request.
                        if (been != null)
                            mView.setUpAdsView(been.ChildS);
                    }
                }));
    }

    @Override
    public void subscribe() {

    }

    @Override
    public void unsubscribe() {

        mSubscriptions.unsubscribe();
    }
}
