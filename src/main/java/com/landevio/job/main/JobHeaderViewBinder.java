/*
 * Shows the top header of a multitype list: an advertisement slider plus two buttons that open
 * CompanyActivity and PersonActivity. onCreateViewHolder inflates the header and keeps its
 * Context. onBindViewHolder hands the JobHeader to the holder, whose setData rebuilds the slider
 * from the header's ads and sets the button listeners. The holder is an inner class so that it can
 * call initSlideView and read the binder's Context directly.
 */
package com.landevio.job.main;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.daimajia.slider.library.Animations.DescriptionAnimation;
import com.daimajia.slider.library.Indicators.PagerIndicator;
import com.daimajia.slider.library.SliderLayout;
import com.daimajia.slider.library.SliderTypes.BaseSliderView;
import com.daimajia.slider.library.Tricks.ViewPagerEx;
import com.landevio.job.R;
import com.landevio.job.jobs.ui.CompanyActivity;
import com.landevio.job.jobs.ui.PersonActivity;
import com.landevio.job.main.data.AdsBean;
import com.landevio.job.main.ui.ImageSliderView;
import com.landevio.job.utils.ActivityUtil;
import com.landevio.job.utils.StringUtil;

import java.util.List;

import me.drakeet.multitype.ItemViewBinder;

/**
 * 积头以及广告条
 */

public class JobHeaderViewBinder extends ItemViewBinder<JobHeader, JobHeaderViewBinder.ViewHolder> {

    /**
     * This list is given at construction, but the slider is filled from the JobHeader passed to
     * each bind, not from this field.
     */
    public List<AdsBean> adsBeens;

    public JobHeaderViewBinder(List<AdsBean> adsBeens) {
        this.adsBeens = adsBeens;
    }

    /**
     * Context of the last inflated header. initSlideView and the button listeners use it, so
     * onCreateViewHolder must run before any bind.
     */
    private Context mContext;

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View root = inflater.inflate(R.layout.item_job_header, parent, false);
        mContext = root.getContext();
        return new ViewHolder(root);
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull JobHeader jobHeader) {
        // Passes the whole header to the holder; setData does all the view work.
        holder.setData(jobHeader);
    }

    /**
     * One listener for every bind: the pager keeps a listener only once, so a rebound header adds
     * none.
     */
    private final ViewPagerEx.OnPageChangeListener mPageChangeListener = new ViewPagerEx.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {

        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    };

    //广告页面的轮播
    private void initSlideView(SliderLayout mDemoSlider, List<AdsBean> adsBeens) {
        // A rebound header (scrolled back to or refreshed) starts from no slides.
        mDemoSlider.removeAllSliders();
        // Adds one ImageSliderView per ad, in list order. Each one loads the URL built from its
        // img_url and is scaled to fit, so three ads give three slides.
        for (AdsBean adsBean : adsBeens) {
            ImageSliderView img = new ImageSliderView(mContext);
            img.image(StringUtil.getImgUrl(adsBean.img_url))
                    .setScaleType(BaseSliderView.ScaleType.Fit)
                    .setOnSliderClickListener(new BaseSliderView.OnSliderClickListener() {
                        @Override
                        public void onSliderClick(BaseSliderView slider) {

                        }
                    });
            mDemoSlider.addSlider(img);
        }
        mDemoSlider.setPresetTransformer(SliderLayout.Transformer.Accordion);
        mDemoSlider.setPresetIndicator(SliderLayout.PresetIndicators.Center_Bottom);
        mDemoSlider.setCustomAnimation(new DescriptionAnimation());
        mDemoSlider.setDuration(4000);
        mDemoSlider.setCustomIndicator(new PagerIndicator(mContext));
        mDemoSlider.addOnPageChangeListener(mPageChangeListener);
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.slider)
        SliderLayout mDemoSlider;
        @Bind(R.id.btn_find_job)
        Button btnFindJob;
        @Bind(R.id.btn_find_person)
        Button btnFindPerson;

        /**
         * Records the ads list last passed to initSlideView; it keeps its earlier value when a
         * header has no ads.
         */
        public List<AdsBean> shownAds;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        void setData(@NonNull JobHeader jobHeader) {
            // With a null or empty list, initSlideView is skipped, so the slider keeps the slides
            // from any earlier bind and shownAds does not change.
            if (jobHeader.adsBeens!=null && jobHeader.adsBeens.size()>0){
                initSlideView(mDemoSlider,jobHeader.adsBeens);
                shownAds = jobHeader.adsBeens;
            }
            // Both button listeners are set again on every bind and depend only on mContext, not
            // on the header's data.
            btnFindJob.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //跳转界面  招聘
                    ActivityUtil.startActivity(mContext, CompanyActivity.class);
                }
            });

            btnFindPerson.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //跳转界面  找人
                    ActivityUtil.startActivity(mContext, PersonActivity.class);
                }
            });
        }
    }
}
