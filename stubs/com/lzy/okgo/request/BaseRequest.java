// Stand-in for OkGo 2 (an HTTP helper, served by no registry here): a request with headers, sent by execute.
package com.lzy.okgo.request;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.AbsCallback;

import okhttp3.Request;

public abstract class BaseRequest<R extends BaseRequest> {
    protected final Request.Builder builder;

    BaseRequest(String url) {
        builder = new Request.Builder().url(url);
    }

    /** A null value sends no header. */
    @SuppressWarnings("unchecked")
    public R headers(String name, String value) {
        if (value != null) {
            builder.header(name, value);
        }
        return (R) this;
    }

    protected abstract Request build();

    public void execute(AbsCallback<?> callback) {
        callback.enqueue(OkGo.getOkHttpClient().newCall(build()));
    }
}
