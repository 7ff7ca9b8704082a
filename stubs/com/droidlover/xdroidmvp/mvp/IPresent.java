// Stand-in for the XDroidMvp fork (served by no registry here): the type every presenter has, so
// XActivity and XFragment can be typed by their presenter.
package com.droidlover.xdroidmvp.mvp;

public interface IPresent {
}
