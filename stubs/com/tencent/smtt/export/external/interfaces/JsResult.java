// Stand-in for the X5 browser engine (a renderer, served by no registry here): a page's alert or confirm, answered.
package com.tencent.smtt.export.external.interfaces;

public interface JsResult {
    void confirm();

    void cancel();
}
