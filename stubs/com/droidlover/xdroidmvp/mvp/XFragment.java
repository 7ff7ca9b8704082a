// Stand-in for the XDroidMvp fork (served by no registry here): the base fragment over RxLifecycle2's
// RxFragment: inflates getLayoutId(), binds the committed ButterKnife binding, then runs initData once the
// activity exists. The presenter comes from newP() on first getP(). P is unbounded so a raw subclass may
// declare Object newP().
package com.droidlover.xdroidmvp.mvp;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.droidlover.xdroidmvp.kit.KnifeKit;
import com.trello.rxlifecycle2.components.support.RxFragment;

public abstract class XFragment<P> extends RxFragment {
    protected Activity context;
    private P p;
    private VDelegate vDelegate;
    private PermissionRequest permissions;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = (Activity) context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutId(), container, false);
        KnifeKit.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initData(savedInstanceState);
    }

    public abstract int getLayoutId();

    public abstract void initData(Bundle savedInstanceState);

    public abstract P newP();

    public P getP() {
        if (p == null) {
            p = newP();
        }
        return p;
    }

    public boolean useEventBus() {
        return false;
    }

    public VDelegate getvDelegate() {
        if (vDelegate == null) {
            vDelegate = new VDelegate(context);
        }
        return vDelegate;
    }

    /** Asks for runtime permissions through this fragment; request(...) emits whether all were granted. */
    public PermissionRequest getRxPermissions() {
        if (permissions == null) {
            permissions = new PermissionRequest(this);
        }
        return permissions;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] names, @NonNull int[] results) {
        super.onRequestPermissionsResult(requestCode, names, results);
        if (permissions != null) {
            permissions.onResult(requestCode, results);
        }
    }
}
