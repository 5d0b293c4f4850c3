/*
 * A slider page that is a bare ImageView, handed to BaseSliderView's bindEventAndShow as both the
 * view that takes events and the image target.
 */
package com.landevio.job.main.ui;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.daimajia.slider.library.SliderTypes.BaseSliderView;

/**
 * A slide that is only its image.
 */
public class ImageSliderView extends BaseSliderView {

    public ImageSliderView(Context context) {
        super(context);
    }

    @Override
    public View getView() {
        // A new ImageView is made on each getView call, with no layout file behind it.
        ImageView imageView = new ImageView(getContext());
        bindEventAndShow(imageView, imageView);
        return imageView;
    }
}
