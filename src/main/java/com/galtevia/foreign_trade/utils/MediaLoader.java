/*
 * Gives the album library a Glide-based loader. The AlbumFile overload passes the file's path to
 * the String overload, so both show the launcher icon while loading and when the load fails.
 */
package com.galtevia.foreign_trade.utils;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.galtevia.foreign_trade.R;
import com.yanzhenjie.album.AlbumFile;
import com.yanzhenjie.album.AlbumLoader;

public class MediaLoader implements AlbumLoader {

    @Override
    public void load(ImageView imageView, AlbumFile albumFile) {
        load(imageView, albumFile.getPath());
    }

    @Override
    public void load(ImageView imageView, String url) {
        RequestOptions requestBuilder = new RequestOptions()
                .placeholder(R.mipmap.ic_launcher)
                .error(R.mipmap.ic_launcher);
        // There is no finishing-Activity check here, unlike in GlideUtils.
        Glide.with(imageView.getContext())
                .load(url)
                .apply(requestBuilder)
                .into(imageView);
    }
}
