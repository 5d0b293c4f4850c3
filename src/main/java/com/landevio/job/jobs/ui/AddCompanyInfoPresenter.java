/*
 * Loads a user's company profile from the network, pushes its parts into the view, and uploads the
 * completed profile with an optional logo file. requestAllInfo fills the view and records the
 * introduce, manane and company ids along with the loaded bean. submit checks those ids before
 * requestUpload sends them, and onEditClick hands the bean to an editor through a sticky event.
 * Network calls subscribe on the io scheduler and deliver on the Android main thread, so view
 * calls happen there.
 */
package com.landevio.job.jobs.ui;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.landevio.job.base.HttpResult;
import com.landevio.job.base.ResultMessageEvent;
import com.landevio.job.base.SendMessageEvent;
import com.landevio.job.jobs.data.CompanyBaseInfoBean;
import com.landevio.job.network.api.MyNetwork;
import com.landevio.job.utils.CheckUtil;
import com.landevio.job.utils.LoginUtil;
import com.landevio.job.utils.StringUtil;
import com.landevio.job.utils.ToastUtil;
import com.landevio.job.utils.TransFormUtil;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class AddCompanyInfoPresenter implements AddCompanyInfoContract.Presenter {
    final public static String SEND_ID = AddCompanyInfoPresenter.class.getSimpleName();
    /**
     * Kept apart from the activity's map and used only to build the upload form.
     */
    private Map<String, String> params = new HashMap<>();
    @NonNull
    private final AddCompanyInfoContract.View mCompanyInfoView;
    @NonNull
    private CompositeSubscription mSubscriptions;
    private CompanyBaseInfoBean baseInfoChildBean;
    /**
     * These three ids start null and are set only from non-empty values in a loaded response, so a
     * later response that lacks one keeps the earlier value.
     */
    private String introduce_id;
    private String manane_id;
    private String company_id;
    private String logoUrl;

    public AddCompanyInfoPresenter(@NonNull AddCompanyInfoContract.View companyInfoView) {
        mSubscriptions = new CompositeSubscription();
        this.mCompanyInfoView = companyInfoView;
    }

    @Override
    public void subscribe() {

    }

    @Override
    public void unsubscribe() {
        mSubscriptions.unsubscribe();
    }

    @Override
    public void submit() {
        // When CheckUtil.checkStringsNull returns true for the three ids, a toast is shown and
        // nothing is sent, so a load must first have supplied them.
        if (CheckUtil.checkStringsNull(manane_id,introduce_id,company_id)) {
            ToastUtil.showShort("您还没有填写完成");
        }else {
            requestUpload();
        }
    }

    public void requestUpload() {
        params.put("company_id", company_id);
        params.put("user_id", LoginUtil.getUserId());
        params.put("introduce_id", introduce_id);
        // manane_id is sent under the key rank.
        params.put("rank", manane_id);
        MultipartBody.Part file = null;
        // When no logo was cropped, the file part stays null and is passed to the call as null.
        if (!TextUtils.isEmpty(logoUrl)) {
            File upFile = new File(logoUrl);
            RequestBody requestFile = RequestBody.create(MediaType.parse("image/*"), upFile);
            file = MultipartBody.Part.createFormData("file", upFile.getName(), requestFile);
        }
        MyNetwork.getMyApi().completeCompanyInfo(file, TransFormUtil.strMap2respMap(params)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<HttpResult<String>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                ToastUtil.showShort("添加失败，请重试");
            }

            @Override
            public void onNext(HttpResult<String> stringHttpResult) {
                // Only a code of 1 counts as success; any other code, like onError, shows the same
                // failure toast.
                if (stringHttpResult.code == 1) {
                    // The event is sticky and addressed to PublishJobActivity with no message, so
                    // it is still held after this screen closes on the next line.
                    EventBus.getDefault().postSticky(new ResultMessageEvent("PublishJobActivity",null));
                    mCompanyInfoView.backPress();
                }else {
                    ToastUtil.showShort("添加失败，请重试");
                }
            }
        });
    }

    @Override
    public void requestAllInfo(Map<String, String> params) {
        // Adds user_id to the caller's map itself, so the activity's params keeps it for later
        // reloads.
        params.put("user_id", LoginUtil.getUserId());
        MyNetwork.getMyApi().getCompanyInfo(params).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<HttpResult<CompanyBaseInfoBean>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                ToastUtil.showShort("数据初始化失败");
            }

            @Override
            public void onNext(HttpResult<CompanyBaseInfoBean> companyBaseInfoBean) {
                if (companyBaseInfoBean != null) {
                    // Kept so onEditClick can pass the loaded company to the editor.
                    baseInfoChildBean = companyBaseInfoBean.ChildS;
                    // Each block below updates its part only when its key field is non-empty, so a
                    // response with an empty field leaves the earlier content on screen.
                    if (baseInfoChildBean != null) {
                        if (!TextUtils.isEmpty(baseInfoChildBean.corporate_name)) {
                            // Example: a bean with corporate name A, industry B, scale C and place
                            // D yields four labelled lines in that order, each ending in a
                            // newline.
                            String contextText = "公司名称: " + baseInfoChildBean.corporate_name + "\n" + "行业类型: " + baseInfoChildBean.industry_type +
                                    "\n" + "公司规模: " + baseInfoChildBean.scale + "\n" + "工作地点: " +
                                    baseInfoChildBean.company_place + "\n";
                            mCompanyInfoView.setCompanyBaseInfoText(contextText);
                        }
                        if (!TextUtils.isEmpty(baseInfoChildBean.company_introduce)) {
                            mCompanyInfoView.setCompanyDescText(baseInfoChildBean.company_introduce);
                        }
                        if (!TextUtils.isEmpty(baseInfoChildBean.name)) {
                            // The avatar URL is built from ImgPr by StringUtil.getImgUrl; name and
                            // introduce are shown beside it.
                            mCompanyInfoView.setCompanyTeamView(StringUtil.getImgUrl(baseInfoChildBean.ImgPr), baseInfoChildBean.name, baseInfoChildBean.introduce);
                        }
                        if (!TextUtils.isEmpty(baseInfoChildBean.thump_img)) {
                            mCompanyInfoView.setCompanyLogo(StringUtil.getImgUrl(baseInfoChildBean.thump_img));
                        }
                        if (!TextUtils.isEmpty(baseInfoChildBean.introduce_id)) {
                            introduce_id = baseInfoChildBean.introduce_id;
                        }
                        if (!TextUtils.isEmpty(baseInfoChildBean.company_id)) {
                            company_id = baseInfoChildBean.company_id;
                        }
                        if (!TextUtils.isEmpty(baseInfoChildBean.manane_id)) {
                            manane_id = baseInfoChildBean.manane_id;
                        }
                    }


                }
            }
        });
    }

    @Override
    public void onEditClick() {
        // Before the first successful load, or after one with no ChildS, the bean is null and the
        // event carries null.
        EventBus.getDefault().postSticky(new SendMessageEvent(SEND_ID, baseInfoChildBean));
    }

    @Override
    public void setLogoUrl(String url) {
        // Set from the crop result and read by the next requestUpload.
        this.logoUrl = url;
    }
}
