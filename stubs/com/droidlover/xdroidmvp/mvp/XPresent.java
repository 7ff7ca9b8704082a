// Stand-in for the XDroidMvp fork (served by no registry here): a presenter bound to its view from
// construction; getV() is that view.
package com.droidlover.xdroidmvp.mvp;

public class XPresent<V> implements IPresent {
    private final V v;

    public XPresent(V v) {
        this.v = v;
    }

    public V getV() {
        return v;
    }
}
