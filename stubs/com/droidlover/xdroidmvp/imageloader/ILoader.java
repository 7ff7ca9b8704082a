// Stand-in for the XDroidMvp fork (served by no registry here): the image loader the screens call;
// GlideLoader does the work.
package com.droidlover.xdroidmvp.imageloader;

import android.content.Context;
import android.widget.ImageView;

import java.io.File;

public interface ILoader {

    void loadNet(ImageView target, String url, Options options);

    void loadFile(ImageView target, File file, Options options);

    void resume(Context context);

    void pause(Context context);

    class Options {
        public static final int RES_NONE = -1;
        public int loadingResId = RES_NONE;
        public int loadErrorResId = RES_NONE;
        public ImageView.ScaleType scaleType = null;

        public Options(int loadingResId) {
            this.loadingResId = loadingResId;
        }

        public Options(int loadingResId, int loadErrorResId) {
            this.loadingResId = loadingResId;
            this.loadErrorResId = loadErrorResId;
        }

        public Options scaleType(ImageView.ScaleType scaleType) {
            this.scaleType = scaleType;
            return this;
        }
    }
}
