/*
 * Shows two bordered panels, each with an image and a scrolling marquee of hiring items, plus
 * buttons that open other screens. onCreate inflates the layout, colors both panel backgrounds,
 * attaches a marquee factory to each MarqueeView and starts it, then requests data. onNext fills
 * the company panel from recruit and the employee panel from personnel. mSubscription lets
 * onDestroy cancel the request. onClick maps each of four view ids to an activity.
 */
package com.landevio.job.jobs.ui;

import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.OnClick;

import com.gongwen.marqueen.MarqueeFactory;
import com.gongwen.marqueen.MarqueeView;
import com.landevio.job.R;
import com.landevio.job.base.BaseTitleBarActivity;
import com.landevio.job.jobs.ComplexViewMF;
import com.landevio.job.jobs.ComplexViewMF1;
import com.landevio.job.jobs.data.HireBean;
import com.landevio.job.jobs.data.HireItemBean;
import com.landevio.job.network.api.MyNetwork;
import com.landevio.job.resume.ui.MyResumeActivity;
import com.landevio.job.utils.ActivityUtil;
import com.landevio.job.utils.DisplayUtil;
import com.landevio.job.utils.ImageLoaderUtil;
import com.landevio.job.utils.StringUtil;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

import jp.wasabeef.picasso.transformations.RoundedCornersTransformation;

import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class JobsMainActivity extends BaseTitleBarActivity {
    @Bind(R.id.img_employee)
    ImageView imgEmployee;
    @Bind(R.id.img_company)
    ImageView imgCompany;
    @Bind(R.id.marqueeView1)
    MarqueeView marqueeView1;
    @Bind(R.id.ll_company)
    LinearLayout llCompany;
    @Bind(R.id.marqueeView2)
    MarqueeView marqueeView2;
    @Bind(R.id.ll_employee)
    LinearLayout llEmployee;


    /**
     * Marquee factory for marqueeView1; each entry it shows is one list of HireItemBean.
     */
    private MarqueeFactory<LinearLayout, List<HireItemBean>> marqueeFactory;
    /**
     * Marquee factory for marqueeView2, which shows entries of the same kind.
     */
    private MarqueeFactory<LinearLayout, List<HireItemBean>> marqueeFactory1;
    private Subscription mSubscription;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setInjectContentView(R.layout.activity_jos_main);
        mTitleBarView.setTitleTextColor(R.color.green);
        initLLColor();
        // initAds must run before requestData, because onNext calls setData on both factories, and
        // they stay null until initAds creates them.
        initAds();
        requestData();
    }

    @Override
    protected void onDestroy() {
        // Stops a response that arrives late from touching views of a destroyed activity.
        if (mSubscription != null) mSubscription.unsubscribe();
        super.onDestroy();
    }

    private void requestData() {
        // Called only once, from onCreate, so there is no earlier subscription to cancel.
        mSubscription = MyNetwork.getMyApi().getHire()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<HireBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(HireBean hireBean) {

                        // A null body or a null ChildS skips both panels. Otherwise each panel is
                        // updated only when its own section is present.
                        if (hireBean == null || hireBean.ChildS == null) return;
                        if (hireBean.ChildS.recruit != null) {
                            // The radius comes from R.dimen.main_radius in pixels, with a 2dp
                            // margin converted to pixels. Only the bottom corners are rounded, and
                            // the image is center-cropped to fit imgCompany.
                            Picasso.with(mContext).load(StringUtil.getImgUrl(hireBean.ChildS.recruit.img))
                                    .transform(new RoundedCornersTransformation((int) mContext.getResources().getDimension(R.dimen.main_radius), DisplayUtil.dp2px(mContext, 2),
                                            RoundedCornersTransformation.CornerType.BOTTOM)).centerCrop().fit().into(imgCompany);
                            // Items 0–3 become the first marquee entry and items 4–7 the second.
                            // The list must hold at least eight items or subList throws
                            // IndexOutOfBoundsException, and items from index 8 onward are not
                            // shown.
                            List<List<HireItemBean>> list = new ArrayList<>();
                            list.add(hireBean.ChildS.recruit.list.subList(0,4));
                            list.add(hireBean.ChildS.recruit.list.subList(4,8));
                            marqueeFactory.setData(list);
                        }
                        if (hireBean.ChildS.personnel != null) {
                            // The employee image is loaded without the rounded-corner transform
                            // used for the company image.
                            ImageLoaderUtil.loadImage(mContext, imgEmployee, StringUtil.getImgUrl(hireBean.ChildS.personnel.img));
                            List<List<HireItemBean>> list = new ArrayList<>();
                            // Uses the same two groups of four as the company list, with the same
                            // need for at least eight items.
                            list.add(hireBean.ChildS.personnel.list.subList(0,4));
                            list.add(hireBean.ChildS.personnel.list.subList(4,8));
                            marqueeFactory1.setData(list);
                        }
                    }
                });
    }

    private void initLLColor() {
        // Both casts require the layout to give the panels a GradientDrawable background; any
        // other drawable throws ClassCastException here.
        GradientDrawable gdEmployee = (GradientDrawable) llEmployee.getBackground();
        GradientDrawable gdCompany = (GradientDrawable) llCompany.getBackground();

        setThemeColor(R.color.green, gdEmployee, gdCompany);
    }

    /**
     * Sets each drawable to one color, both as a 2dp stroke and as the fill, so the border matches
     * the body. For example, green gives a green panel with a green edge.
     */
    private void setThemeColor(int colorId, @NonNull GradientDrawable... drawables) {
        for (GradientDrawable drawable : drawables) {
            drawable.setStroke(DisplayUtil.dp2px(mContext, 2), ContextCompat.getColor(mContext, colorId));
            drawable.setColor(ContextCompat.getColor(mContext, colorId));
        }
    }

    void initAds() {

        marqueeFactory = new ComplexViewMF(this);
        marqueeFactory1 = new ComplexViewMF1(this);

        // The factory is attached before startFlipping, and flipping starts before any data has
        // arrived.
        marqueeView1.setMarqueeFactory(marqueeFactory);
        marqueeView1.startFlipping();

        marqueeView2.setMarqueeFactory(marqueeFactory1);
        marqueeView2.startFlipping();
    }

    @OnClick({R.id.btn_publish_job, R.id.ll_employee, R.id.ll_company, R.id.btn_edit_resume})
    public void onClick(View view) {
        // Each id opens one activity; an id outside these four does nothing.
        switch (view.getId()) {
            case R.id.btn_publish_job:
                ActivityUtil.startActivity(mContext, PublishJobActivity.class);
                break;
            case R.id.ll_employee:
                ActivityUtil.startActivity(mContext, PersonActivity.class);
                break;
            case R.id.ll_company:
                ActivityUtil.startActivity(mContext, CompanyActivity.class);
                break;
            case R.id.btn_edit_resume:
                ActivityUtil.startActivity(mContext, MyResumeActivity.class);
                break;
        }
    }
}
