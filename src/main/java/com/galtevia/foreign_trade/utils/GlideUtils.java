/*
 * Static Glide wrappers for loading URLs, resources and files into ImageViews. The ImageView-only
 * overloads take the view's context and delegate to the Context variants. Those variants skip a
 * null context or a finishing Activity and swallow every exception, so a failed load never reaches
 * the caller. The variants differ in request options: URL loads cache everything and prefer
 * ARGB_8888, resources fit center, files center-crop, the round variants apply 10 px corners, and
 * loadDefaule adds a placeholder and error image.
 */
package com.galtevia.foreign_trade.utils;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.DrawableRes;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;

import java.io.File;

/**
 * 图片加载类
 */

public class GlideUtils {

    /**
     * Uses the view's own context.
     */
    public static void load(ImageView imageView, String imgurl) {
        load(imageView.getContext(), imgurl, imageView);
    }

    /**
     * Goes through the fitCenter resource variant below.
     */
    public static void load(ImageView imageView, int resId) {
        load(imageView.getContext(), resId, imageView);
    }

    /**
     * Skips an Activity that is finishing; any other context loads. The same applies to every
     * variant with this check.
     */
    public static void load(Context context, String imgurl, ImageView imageView) {
        try {
            // The catch also absorbs exceptions Glide throws itself, such as starting a load for a
            // destroyed Activity.
            if (context != null && !(context instanceof Activity && ((Activity) context).isFinishing())) {
                RequestOptions requestBuilder = new RequestOptions()
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .format(DecodeFormat.PREFER_ARGB_8888);
                // ARGB_8888 keeps full colour and alpha at 4 bytes per pixel.
                Glide.with(context).load(imgurl).apply(requestBuilder).into(imageView);
            }
        } catch (Exception e) {

        }

    }

    /**
     * Unlike the checked variants, this one calls Glide even for a finishing Activity; drawableRes
     * shows while loading and again if the load fails.
     */
    public static void loadDefaule(ImageView imageView, String imgurl, @DrawableRes int drawableRes) {
        try {
            RequestOptions requestBuilder = new RequestOptions()
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .format(DecodeFormat.PREFER_ARGB_8888)
                    .placeholder(drawableRes)
                    .error(drawableRes);

            Glide.with(imageView.getContext()).load(imgurl).apply(requestBuilder).into(imageView);
        } catch (Exception e) {

        }

    }

    /**
     * Uses the view's context, so imageView must be non-null.
     */
    public static void loadRound(int resId, ImageView imageView) {
        loadRound(imageView.getContext(), resId, imageView);
    }

    public static void loadRound(String url, ImageView imageView) {
        loadRound(imageView.getContext(), url, imageView);
    }

    public static void loadRound(Context context, int resId, ImageView imageView) {
        try {
            if (context != null && !(context instanceof Activity && ((Activity) context).isFinishing())) {
                RequestOptions requestOptions = new RequestOptions()
                        .diskCacheStrategy(DiskCacheStrategy.ALL);
                // RoundedCorners(10) rounds every corner of the decoded bitmap with a 10 px
                // radius.
                RequestOptions imageOptions = RequestOptions.bitmapTransform(new RoundedCorners(10));
                Glide.with(context)
                        .load(resId)
                        .apply(imageOptions)
                        .into(imageView);
            }
        } catch (Exception e) {
        }
    }

    public static void loadRound(Context context, String url, ImageView imageView) {
        try {
            if (context != null && !(context instanceof Activity && ((Activity) context).isFinishing())) {
                RequestOptions requestOptions = new RequestOptions()
                        .diskCacheStrategy(DiskCacheStrategy.ALL);
                RequestOptions imageOptions = RequestOptions.bitmapTransform(new RoundedCorners(10));
                Glide.with(context)
                        .load(url)
                        .apply(imageOptions)
                        .into(imageView);
            }
        } catch (Exception e) {
        }
    }


    public static void load(Context context, int resId, ImageView imageView) {
        try {
            if (context != null && !(context instanceof Activity && ((Activity) context).isFinishing())) {
                // fitCenter scales the whole image to fit inside the view, keeping its aspect
                // ratio.
                RequestOptions requestOptions = new RequestOptions()
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .fitCenter();

                Glide.with(context)
                        .load(resId)
                        .apply(requestOptions)
                        .into(imageView);
            }
        } catch (Exception e) {
        }
    }

    public static void load(Context context, File file, ImageView imageView) {
        try {
            if (context != null && !(context instanceof Activity && ((Activity) context).isFinishing())) {
                // centerCrop fills the view and crops whatever overflows, keeping the aspect
                // ratio.
                RequestOptions requestOptions = new RequestOptions()
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .centerCrop();
                Glide.with(context)
                        .load(file)
                        .apply(requestOptions)
                        .into(imageView);
            }
        } catch (Exception e) {
        }
    }


}
