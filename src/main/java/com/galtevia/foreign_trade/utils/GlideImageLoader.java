/*
 * Lets the banner library show its images through Glide; path goes straight to Glide.load, so any
 * model Glide accepts works, with default request options.
 */
package com.galtevia.foreign_trade.utils;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.youth.banner.loader.ImageLoader;

public class GlideImageLoader extends ImageLoader {
    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        RequestOptions requestBuilder = new RequestOptions();
        Glide.with(context).load(path).apply(requestBuilder).into(imageView);

    }
}
