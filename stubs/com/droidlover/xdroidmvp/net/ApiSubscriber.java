// Stand-in for the XDroidMvp fork's net.ApiSubscriber (the fork is served by no registry here):
// a subscriber that hands each reply to onNext and turns any failure into a typed NetError for onFail.
package com.droidlover.xdroidmvp.net;

import com.google.gson.JsonParseException;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import io.reactivex.subscribers.ResourceSubscriber;
import retrofit2.HttpException;

public abstract class ApiSubscriber<T extends IModel> extends ResourceSubscriber<T> {

    @Override
    public void onError(Throwable e) {
        NetError error;
        if (e instanceof NetError) {
            error = (NetError) e;
        } else if (e instanceof UnknownHostException || e instanceof ConnectException
                || e instanceof SocketTimeoutException) {
            error = new NetError(e, NetError.NoConnectError);
        } else if (e instanceof JsonParseException || e instanceof IllegalStateException) {
            error = new NetError(e, NetError.ParseError);
        } else if (e instanceof HttpException && ((HttpException) e).code() == 401) {
            error = new NetError(e, NetError.AuthError);
        } else {
            error = new NetError(e, NetError.OtherError);
        }
        onFail(error);
    }

    @Override
    public void onComplete() {
    }

    protected abstract void onFail(NetError error);
}
