// Stand-in for the XDroidMvp fork (served by no registry here): the base activity over RxLifecycle2's
// RxAppCompatActivity: inflates getLayoutId(), binds the committed ButterKnife bindings, then runs initData.
// The presenter comes from newP() on first getP().
package com.droidlover.xdroidmvp.mvp;

import android.app.Activity;
import android.os.Bundle;

import com.droidlover.xdroidmvp.kit.KnifeKit;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

public abstract class XActivity<P> extends RxAppCompatActivity {
    protected Activity context;
    private P p;
    private VDelegate vDelegate;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        if (getLayoutId() > 0) {
            setContentView(getLayoutId());
            KnifeKit.bind(this);
        }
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
            vDelegate = new VDelegate(this);
        }
        return vDelegate;
    }
}
