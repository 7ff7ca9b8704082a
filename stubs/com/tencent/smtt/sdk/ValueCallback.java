// Stand-in for the X5 browser engine (a renderer, served by no registry here): hands a value back to the page.
package com.tencent.smtt.sdk;

public interface ValueCallback<T> {
    void onReceiveValue(T value);
}
