// Stand-in for the XDroidMvp fork (served by no registry here): ILoader handed on to Glide 4.
package com.droidlover.xdroidmvp.imageloader;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;

import java.io.File;

public class GlideLoader implements ILoader {

    @Override
    public void loadNet(ImageView target, String url, Options options) {
        load(Glide.with(target).load(url), target, options);
    }

    @Override
    public void loadFile(ImageView target, File file, Options options) {
        load(Glide.with(target).load(file), target, options);
    }

    private void load(RequestBuilder<?> request, ImageView target, Options options) {
        if (options != null) {
            RequestOptions requestOptions = new RequestOptions();
            if (options.loadingResId != Options.RES_NONE) {
                requestOptions = requestOptions.placeholder(options.loadingResId);
            }
            if (options.loadErrorResId != Options.RES_NONE) {
                requestOptions = requestOptions.error(options.loadErrorResId);
            }
            if (options.scaleType != null) {
                target.setScaleType(options.scaleType);
            }
            request = request.apply(requestOptions);
        }
        request.into(target);
    }

    @Override
    public void resume(Context context) {
        Glide.with(context).resumeRequests();
    }

    @Override
    public void pause(Context context) {
        Glide.with(context).pauseRequests();
    }
}
