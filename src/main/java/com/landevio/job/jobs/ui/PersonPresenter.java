/*
 * Runs the person screen's network calls with RxJava and turns their results into view calls. All
 * searches share one params map: each filter, area or search call writes into it and then reruns
 * requestSearchPerson, which serializes the whole map to JSON, so earlier choices carry into later
 * searches. The filter requests also fill experiencelist, educationlist and eaturelist, which
 * jobFilter later uses to sort picked names into groups. Every subscription goes into
 * mSubscriptions, and unsubscribe clears them all.
 */
package com.landevio.job.jobs.ui;

import android.support.annotation.NonNull;
import android.support.v4.util.ArraySet;

import com.landevio.job.base.HttpResult;
import com.landevio.job.jobs.data.ChoiceBean;
import com.landevio.job.jobs.data.CityCountryBean;
import com.landevio.job.jobs.data.JobFilterBean;
import com.landevio.job.jobs.data.PersonListBean;
import com.landevio.job.jobs.data.PopupEventBean;
import com.landevio.job.network.api.MyNetwork;
import com.landevio.job.utils.JsonUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Set;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class PersonPresenter implements PersonContract.Presenter {
    /**
     * Kept as a string like the other params values, and written into params before every search.
     */
    private final String PAGE_SIZE = "20";
    @NonNull
    private final PersonContract.View mContractView;

    @NonNull
    private CompositeSubscription mSubscriptions;
    /**
     * A value stays until overwritten, or until jobFilter drops a group that its popup offered with
     * nothing picked.
     */
    private HashMap<String, Object> params = new HashMap<String, Object>();
    /**
     * One list object kept across city responses. It is cleared and refilled, and this same object
     * is handed to the view each time.
     */
    private List<CityCountryBean> cityLists = new ArrayList<>();
    /**
     * Filled with option names from filter responses; jobFilter checks a picked name against these
     * lists to decide which request key it belongs to.
     */
    List<String> experiencelist =new ArrayList<>();
    List<String> educationlist = new ArrayList<>();
    List<String> eaturelist = new ArrayList<>();

    /**
     * The search starts out limited to a fixed default city until chooseArea overwrites it.
     */
    public PersonPresenter(@NonNull PersonContract.View contractView) {
        mSubscriptions = new CompositeSubscription();
        this.mContractView = contractView;
        params.put("city","广州");
    }

    @Override
    public void subscribe() {

    }

    @Override
    public void unsubscribe() {
        // clear unsubscribes every pending request but leaves the composite usable for new ones.
        mSubscriptions.clear();
    }

    @Override
    public void requestExperienceFilter() {
        // Experience and education both call getJobFilter and each keeps its own part (this one
        // also the feature names). Errors are dropped, leaving that popup unbuilt.
        mSubscriptions.add(MyNetwork.getMyApi().getJobFilter()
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
                        // Only the experience names reach the popup; the feature names are kept
                        // for jobFilter's eat group and are never shown here.
                        if(jobFilterBean!=null){

                            List<List<String>> childrenList = new ArrayList<>();
                            String[] strings = {"工作经验"};
                            // One parent title with one child list: index 0 of childrenList is
                            // experiencelist itself.
                            List<String> parents  = Arrays.asList(strings);

                            for (ChoiceBean choiceBean : jobFilterBean.ChildS.experience){
                                experiencelist.add(choiceBean.name);
                            }
                            for (ChoiceBean choiceBean : jobFilterBean.ChildS.eature){
                                eaturelist.add(choiceBean.name);
                            }
                            childrenList.add(experiencelist);

                            mContractView.setUpPopExperience(parents,childrenList);
                        }
                    }
                }));
    }

    @Override
    public void requestEducationFilter() {
        mSubscriptions.add(MyNetwork.getMyApi().getJobFilter()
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
                        if(jobFilterBean!=null){

                            // Same shape as the experience popup: one title, with educationlist as
                            // its only child list.
                            List<List<String>> childrenList = new ArrayList<>();
                            String[] strings = {"学历要求"};
                            List<String> parents  = Arrays.asList(strings);

                            for (ChoiceBean choiceBean : jobFilterBean.ChildS.education){
                                educationlist.add(choiceBean.name);
                            }
                            childrenList.add(educationlist);

                            mContractView.setUpPopEducation(parents,childrenList);
                        }
                    }
                }));
    }

    @Override
    public void requestSearchPerson() {
        // Every search sends the whole params map. For example, after search("x") and chooseArea,
        // the JSON holds city, area, search and psize together.
        params.put("psize",PAGE_SIZE);
        mSubscriptions.add(MyNetwork.getMyApi().searchPerson(JsonUtil.map2json(params))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<HttpResult<List<PersonListBean>>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onNext(HttpResult<List<PersonListBean>> listHttpResult) {
                        if(listHttpResult!=null){

                            // ChildS of the response goes straight to the list, replacing what the
                            // view showed; an error keeps the old list.
                            List<PersonListBean> listBeen = listHttpResult.ChildS;
                            mContractView.setupList(listBeen);
                        }
                    }
                }));
    }

    @Override
    public void requestCity(String provinceId) {
        mSubscriptions.add(MyNetwork.getMyApi().getCitys(provinceId)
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
                        if(listHttpResult!=null){

                            // Clear then add keeps the object the city popup already holds and
                            // gives it only the newest province's cities.
                            cityLists.clear();
                            cityLists.addAll(listHttpResult.ChildS);
                            mContractView.setUpPopCity(cityLists);
                        }
                    }
                }));
    }

    @Override
    public void chooseArea(PopupEventBean popupEventBean) {
        // Both values are overwritten together, so picking a new city also replaces the area.
        params.put("city",popupEventBean.selectCity);
        params.put("area",popupEventBean.selectArea);
        //: 重新搜索
        requestSearchPerson();
    }

    @Override
    public void jobFilter(PopupEventBean popupEventBean) {
        int[] ranges = popupEventBean.ranges;
        // A non-empty ranges array supplies position_left from index 0 and position_right from
        // index 1, so {3, 8} becomes "3" and "8". With null or empty ranges, the earlier bounds
        // stay.
        if(ranges!=null && ranges.length>0) {
            params.put("position_left",ranges[0]+"");
            params.put("position_right",ranges[1]+"");
        }
        Set<String> filters = popupEventBean.filters;
        //: 筛选条件
        Set<String> experience = new ArraySet<>();
        Set<String> education = new ArraySet<>();
        Set<String> feature = new ArraySet<>();

        // Each picked name goes to the first group whose list holds it, checked in the order
        // experience, education, feature. A name in none of the lists is not sent.
        for (String string : filters){
            if (experiencelist.contains(string)){
                experience.add(string);
            }else if (educationlist.contains(string)){
                education.add(string);
            }else if (eaturelist.contains(string)){
                feature.add(string);
            }
        }
        // An empty group whose names the popup offered (none of them is picked now) is dropped from
        // params; an empty group the popup did not offer leaves that key's earlier value in params.
        if(experience.size()>0)
            params.put("exp",JsonUtil.collects2jsonArray(experience));
        else if (!Collections.disjoint(popupEventBean.options, experiencelist))
            params.remove("exp");
        // For example, a pick X found only in educationlist, from a popup whose options include
        // experience names and no feature names, sets edu, removes exp and keeps any earlier eat.
        if (education.size()>0)
            params.put("edu",JsonUtil.collects2jsonArray(education));
        else if (!Collections.disjoint(popupEventBean.options, educationlist))
            params.remove("edu");
        if (feature.size()>0)
            params.put("eat",JsonUtil.collects2jsonArray(feature));
        else if (!Collections.disjoint(popupEventBean.options, eaturelist))
            params.remove("eat");
        //: 重新搜索
        requestSearchPerson();
    }

    @Override
    public void companyFilter(PopupEventBean popupEventBean) {
        Set<String> filters = popupEventBean.filters;
        // ind is replaced by all picked names with no grouping, so the previous company filter
        // never carries over.
        params.put("ind",JsonUtil.collects2jsonArray(filters));
        //: 重新搜索
        requestSearchPerson();
    }

    @Override
    public void search(String s) {
        // The term stays in params for every later search, including searches started by filters,
        // until another search call replaces it.
        params.put("search",s);
        requestSearchPerson();
    }
}
