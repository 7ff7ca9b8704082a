// Stand-in for the X5 browser engine (a renderer, served by no registry here): a page's prompt, answered with a value.
package com.tencent.smtt.export.external.interfaces;

public interface JsPromptResult extends JsResult {
    void confirm(String result);
}
