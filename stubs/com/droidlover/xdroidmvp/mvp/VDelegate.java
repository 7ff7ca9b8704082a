// Stand-in for the XDroidMvp fork (served by no registry here): the view helper getvDelegate() hands out.
package com.droidlover.xdroidmvp.mvp;

import android.content.Context;
import android.widget.Toast;

public class VDelegate {
    private final Context context;

    VDelegate(Context context) {
        this.context = context;
    }

    public void toastShort(String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }
}
