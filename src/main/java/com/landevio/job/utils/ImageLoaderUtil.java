/*
 * Loads images into ImageViews through Picasso. Both logo overloads, one for a URL string and one
 * for a Uri, go through asLogo so they look the same.
 */
package com.landevio.job.utils;

import android.content.Context;
import android.net.Uri;
import android.widget.ImageView;

import com.landevio.job.R;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import jp.wasabeef.picasso.transformations.CropCircleTransformation;

public class ImageLoaderUtil {

    public static void loadImage(Context context, ImageView imageView, String url) {
        Picasso.with(context).load(url).into(imageView);
    }

    /**
     * Round logo or avatar; avatar_normal shows while loading and when loading fails.
     */
    public static void loadLogoImage(Context context, ImageView imageView, String url) {
        asLogo(Picasso.with(context).load(url)).into(imageView);
    }

    public static void loadLogoImage(Context context, ImageView imageView, Uri uri) {
        asLogo(Picasso.with(context).load(uri)).into(imageView);
    }

    /**
     * Crops to a circle and uses one drawable for both the loading and the failed state, so a bad
     * URL still shows the default avatar.
     */
    private static RequestCreator asLogo(RequestCreator request) {
        return request.transform(new CropCircleTransformation())
                .placeholder(R.drawable.avatar_normal)
                .error(R.drawable.avatar_normal);
    }
}
