/*
 * Builds marquee item views, where each data element is a list of hire items and one inflated
 * ads_company layout shows four of them as image and title pairs. Image paths go through
 * StringUtil.getImgUrl before ImageLoaderUtil loads them, while titles are set directly.
 */
package com.landevio.job.jobs;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gongwen.marqueen.MarqueeFactory;
import com.landevio.job.R;
import com.landevio.job.jobs.data.HireItemBean;
import com.landevio.job.utils.ImageLoaderUtil;
import com.landevio.job.utils.StringUtil;

import java.util.List;

public class ComplexViewMF1 extends MarqueeFactory<LinearLayout, List<HireItemBean>> {

    private LayoutInflater inflater;

    public ComplexViewMF1(Context mContext) {
        super(mContext);
        inflater = LayoutInflater.from(mContext);
    }


    /**
     * 从此方法里面生成 View
     *
     * @param data List<HireItemBean>
     * @return View
     */
    @Override
    public LinearLayout generateMarqueeItemView(List<HireItemBean> data) {
        // Inflated with no parent; the returned view is not attached here.
        LinearLayout mView = (LinearLayout) inflater.inflate(R.layout.ads_company, null);
        ImageView imgAd1 = (ImageView) mView.findViewById(R.id.img_ads_1);
        TextView tvAd1 = (TextView) mView.findViewById(R.id.tv_ads_1);
        ImageView imgAd2 = (ImageView) mView.findViewById(R.id.img_ads_2);
        TextView tvAd2 = (TextView) mView.findViewById(R.id.tv_ads_2);
        ImageView imgAd3 = (ImageView) mView.findViewById(R.id.img_ads_3);
        TextView tvAd3 = (TextView) mView.findViewById(R.id.tv_ads_3);
        ImageView imgAd4 = (ImageView) mView.findViewById(R.id.img_ads_4);
        TextView tvAd4 = (TextView) mView.findViewById(R.id.tv_ads_4);
        // A null list leaves all four slots empty; a non-null list must hold at least four items,
        // since indices 0 to 3 are read unconditionally and a shorter list throws
        // IndexOutOfBoundsException.
        if (data != null) {
            // mContext is the context kept by MarqueeFactory; slot n shows data.get(n-1), so slot
            // 1 takes item 0 and slot 4 takes item 3.
            ImageLoaderUtil.loadImage(mContext, imgAd1, StringUtil.getImgUrl(data.get(0).img));
            tvAd1.setText(data.get(0).title);
            ImageLoaderUtil.loadImage(mContext, imgAd2, StringUtil.getImgUrl(data.get(1).img));
            tvAd2.setText(data.get(1).title);
            ImageLoaderUtil.loadImage(mContext, imgAd3, StringUtil.getImgUrl(data.get(2).img));
            tvAd3.setText(data.get(2).title);
            ImageLoaderUtil.loadImage(mContext, imgAd4, StringUtil.getImgUrl(data.get(3).img));
            tvAd4.setText(data.get(3).title);
        }
        return mView;
    }
}
