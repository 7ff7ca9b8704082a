// Stand-in for OkGo 2 (an HTTP helper, served by no registry here): a POST request with the body given.
package com.lzy.okgo.request;

import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;

public class PostRequest extends BaseRequest<PostRequest> {
    private RequestBody body = RequestBody.create(MediaType.parse("text/plain"), "");

    public PostRequest(String url) {
        super(url);
    }

    public PostRequest requestBody(RequestBody body) {
        this.body = body;
        return this;
    }

    @Override
    protected Request build() {
        return builder.post(body).build();
    }
}
