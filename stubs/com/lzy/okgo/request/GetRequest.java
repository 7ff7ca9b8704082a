// Stand-in for OkGo 2 (an HTTP helper, served by no registry here): a GET request.
package com.lzy.okgo.request;

import okhttp3.Request;

public class GetRequest extends BaseRequest<GetRequest> {
    public GetRequest(String url) {
        super(url);
    }

    @Override
    protected Request build() {
        return builder.get().build();
    }
}
