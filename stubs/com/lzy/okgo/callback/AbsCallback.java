// Stand-in for OkGo 2 (an HTTP helper, served by no registry here): turns the reply into T off the main thread and
// answers onSuccess or onError on it.
package com.lzy.okgo.callback;

import android.os.Handler;
import android.os.Looper;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public abstract class AbsCallback<T> {
    protected final Handler main = new Handler(Looper.getMainLooper());

    public abstract T convertSuccess(Response response) throws Exception;

    public abstract void onSuccess(T t, Call call, Response response);

    public void onError(Call call, Response response, Exception e) {
    }

    public void downloadProgress(long currentSize, long totalSize, float progress, long networkSpeed) {
    }

    public void enqueue(Call call) {
        call.enqueue(new Callback() {
            @Override
            public void onFailure(final Call call, final IOException e) {
                main.post(() -> onError(call, null, e));
            }

            @Override
            public void onResponse(final Call call, final Response response) {
                try {
                    if (!response.isSuccessful()) {
                        throw new IOException("HTTP " + response.code());
                    }
                    final T result = convertSuccess(response);
                    main.post(() -> onSuccess(result, call, response));
                } catch (final Exception e) {
                    main.post(() -> onError(call, response, e));
                } finally {
                    response.close();
                }
            }
        });
    }
}
