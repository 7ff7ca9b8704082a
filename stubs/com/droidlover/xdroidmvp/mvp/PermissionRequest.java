// Stand-in for the XDroidMvp fork (served by no registry here): the runtime-permission request behind
// XFragment.getRxPermissions() (the RxPermissions library it used is not served either).
package com.droidlover.xdroidmvp.mvp;

import android.content.pm.PackageManager;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;

public class PermissionRequest {
    private static final int REQUEST_CODE = 42;
    private final Fragment fragment;
    private PublishSubject<Boolean> pending;

    PermissionRequest(Fragment fragment) {
        this.fragment = fragment;
    }

    /** Emits true when every permission is granted, at once if they already are. */
    public Observable<Boolean> request(String... names) {
        boolean granted = true;
        for (String name : names) {
            granted &= ContextCompat.checkSelfPermission(fragment.requireContext(), name) == PackageManager.PERMISSION_GRANTED;
        }
        if (granted) {
            return Observable.just(true);
        }
        pending = PublishSubject.create();
        fragment.requestPermissions(names, REQUEST_CODE);
        return pending;
    }

    void onResult(int requestCode, int[] results) {
        if (requestCode != REQUEST_CODE || pending == null) {
            return;
        }
        boolean granted = results.length > 0;
        for (int result : results) {
            granted &= result == PackageManager.PERMISSION_GRANTED;
        }
        PublishSubject<Boolean> subject = pending;
        pending = null;
        subject.onNext(granted);
        subject.onComplete();
    }
}
