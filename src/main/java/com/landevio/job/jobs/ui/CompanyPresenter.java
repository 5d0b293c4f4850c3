/*
 * Drives the company and job search lists. One params map collects filters across calls; each
 * filter method writes its keys and then calls requestSearchJob, which sends the whole map as JSON
 * with a page size and hands the returned list to the view. The option loaders fetch choices for
 * the city, company and job popups. requestJobFilter also fills three label lists that jobFilter
 * needs to sort chosen labels into experience, education and job-type keys, so it must answer
 * before jobFilter can match anything. Replies are handled on the main thread, and errors are
 * ignored without telling the view.
 */
package com.landevio.job.jobs.ui;

import android.support.annotation.NonNull;
import android.support.v4.util.ArraySet;

import com.landevio.job.base.HttpResult;
import com.landevio.job.jobs.data.ChoiceBean;
import com.landevio.job.jobs.data.CityCountryBean;
import com.landevio.job.jobs.data.CompanyFilterBean;
import com.landevio.job.jobs.data.JobFilterBean;
import com.landevio.job.jobs.data.JobListBean;
import com.landevio.job.jobs.data.PopupEventBean;
import com.landevio.job.network.api.MyNetwork;
import com.landevio.job.utils.JsonUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Set;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * 企业
 */
public class CompanyPresenter implements CompanyContract.Presenter {
    private final String PAGE_SIZE = "20";
    /**
     * Keys are only put, never removed, so a filter set once stays in every later search until
     * overwritten; the constructor seeds city.
     */
    private HashMap<String, Object> params = new HashMap<>();//筛选参数

    //切换城市
    @Override
    public void chooseArea(PopupEventBean bean) {
        // Both keys are overwritten together, so switching city also replaces the area.
        params.put("city", bean.selectCity);
        params.put("area", bean.selectArea);
        requestSearchJob();
    }

    //企业筛选
    @Override
    public void companyFilter(PopupEventBean bean) {
        Set<String> set = bean.filters;
        // The whole selection replaces ind after conversion by JsonUtil; unlike jobFilter, this
        // key is written even when the set is empty.
        params.put("ind",JsonUtil.collects2jsonArray(set));
        requestSearchJob();
    }

   //每项职位筛选
    @Override
    public void jobFilter(PopupEventBean bean) {
        //薪资
        int[] ranges = bean.ranges;
        // Bounds are written only when a range is given, else the earlier bounds stay; ranges
        // {3000, 8000} become position_left "3000" and position_right "8000".
        if(ranges != null && ranges.length > 0){
            params.put("position_left",""+ranges[0]);
            params.put("position_right",""+ranges[1]);
        }
        Set<String> set = bean.filters;
        Set<String> experiences = new ArraySet<>();
        Set<String> educations = new ArraySet<>();
        Set<String> eatures = new ArraySet<>();
        // Each label goes to the first list that holds it, checked in experience, education,
        // job-type order; a label in none is dropped, and before requestJobFilter answers all
        // three lists are empty, so every label is dropped.
        for(String item : set){
            if(experiencelist.contains(item)){
                experiences.add(item);
            }else if(educationlist.contains(item)){
                educations.add(item);
            }else if(eaturelist.contains(item)){
                eatures.add(item);
            }
        }
        // Only non-empty groups are written; picking nothing in a group leaves its key holding the
        // earlier choice.
        if(experiences.size() > 0){
            params.put("exp", JsonUtil.collects2jsonArray(experiences));
        }
        if(educations.size() > 0){
            params.put("edu", JsonUtil.collects2jsonArray(educations));
        }
        if(eatures.size() > 0){
            params.put("eat", JsonUtil.collects2jsonArray(eatures));
        }
        requestSearchJob();
    }
    @Override
    public void search(String text) {
        params.put("search", text);
        requestSearchJob();
    }
    //搜索
    @Override
    public void requestSearchJob() {
        // Page size is put again on each search; no page index is set here.
        params.put("psize", PAGE_SIZE);
        MyNetwork.getMyApi().searchJob(JsonUtil.map2json(params))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<HttpResult<List<JobListBean>>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(HttpResult<List<JobListBean>> listHttpResult) {
                        if(listHttpResult != null){
                            // ChildS goes to the view as is, null included; a null result or an
                            // error leaves the list as it was.
                            List<JobListBean> listBeen = listHttpResult.ChildS;
                            mContractView.setupList(listBeen);
                        }

                    }
                });
    }

    //职位筛选
    @Override
    public void requestJobFilter() {
        MyNetwork.getMyApi().getJobFilter()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<JobFilterBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(JobFilterBean jobFilterBean) {
                        if (jobFilterBean != null) {
                            List<List<String>> secondList = new ArrayList<>();
                            // Titles line up with secondList by index: experience, then education,
                            // then job type.
                            String[] titles = {"工作经验", "教育程度", "工作性质"};
                            // Labels are appended to the shared lists without clearing, so each
                            // further call adds the same names again and the view receives the
                            // grown lists.
                            for (ChoiceBean filterBean : jobFilterBean.ChildS.experience) {
                                experiencelist.add(filterBean.name);
                            }
                            secondList.add(experiencelist);
                            for (ChoiceBean filterBean : jobFilterBean.ChildS.education) {
                                educationlist.add(filterBean.name);
                            }
                            secondList.add(educationlist);
                            for (ChoiceBean filterBean : jobFilterBean.ChildS.eature) {
                                eaturelist.add(filterBean.name);
                            }
                            secondList.add(eaturelist);
                            mContractView.setUpPopJob(Arrays.asList(titles), secondList);
                        }

                    }
                });
    }

    @Override
    public void requestCompanyFilter() {
        MyNetwork.getMyApi().getCompanyFilter()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<HttpResult<List<CompanyFilterBean>>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(HttpResult<List<CompanyFilterBean>> listHttpResult) {
                        if (listHttpResult != null) {
                            List<String> firstList = new ArrayList<>();
                            List<List<String>> secondList = new ArrayList<>();
                            List<CompanyFilterBean> filterBeans = listHttpResult.ChildS;
                            // firstList and secondList grow in step, so secondList.get(i) holds
                            // the industry names under category firstList.get(i).
                            for (CompanyFilterBean filterBean : filterBeans) {
                                firstList.add(filterBean.name);
                                List<String> temp = new ArrayList<String>();
                                for(ChoiceBean bean : filterBean.industry_type){
                                    temp.add(bean.name);
                                }
                                secondList.add(temp);
                            }
                            mContractView.setUpPopCompany(firstList, secondList);
                        }

                    }
                });
    }
    /**
     * Cleared and refilled on each city reply, and the same list object goes to the view every
     * time.
     */
    private List<CityCountryBean> cityLists = new ArrayList<>();//城市
    /**
     * Filled by requestJobFilter and read by jobFilter to tell which group a chosen label belongs
     * to.
     */
    List<String> experiencelist = new ArrayList<>();
    List<String> educationlist = new ArrayList<>();
    List<String> eaturelist = new ArrayList<>();
    //切换城市
    @Override
    public void requestCity(String provinceId) {
        MyNetwork.getMyApi().getCitys(provinceId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<HttpResult<List<CityCountryBean>>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(HttpResult<List<CityCountryBean>> listHttpResult) {
                        if(listHttpResult != null){
                            cityLists.clear();
                            cityLists.addAll(listHttpResult.ChildS);
                            mContractView.setUpPopCity(cityLists);
                        }
                    }
                });
    }

    @NonNull
    private CompositeSubscription mSubscriptions;
    @NonNull
    private final CompanyContract.View mContractView;

    public CompanyPresenter(@NonNull CompanyContract.View view) {
        mSubscriptions = new CompositeSubscription();
        this.mContractView = view;
        // Searches start limited to this city until chooseArea overwrites it.
        params.put("city", "广州");

    }

    @Override
    public void subscribe() {

    }

    @Override
    public void unsubscribe() {

    }
}
