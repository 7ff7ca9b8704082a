/*
 * Adds tenancyId, User-Agent and, when the resource string me equals "1", a ua header to each
 * request. It then reads the whole response body to look for code 401 in a JSON reply. When it
 * finds one, it clears the stored token, resets the ad mark and posts a ReloadEvent.
 */
package com.lanvatix.qhtask.app.net;

import com.lanvatix.qhtask.R;
import com.lanvatix.qhtask.app.App;
import com.lanvatix.qhtask.app.constant.MyConstant;
import com.lanvatix.qhtask.app.csj.AdHolder;
import com.lanvatix.qhtask.app.event.ReloadEvent;
import com.lanvatix.qhtask.app.kit.AppSetting;
import com.droidlover.xdroidmvp.log.XLog;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class DataInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        String url = request.url().toString();

        Request.Builder requestBuilder = request.newBuilder();

        AppSetting.Initial(App.getContext()).getStringPreferences("USER_INFO");

        String channelName = AppSetting.Initial(App.getContext()).getStringPreferences("CHANNEL_NAME");
        if (null != channelName) {
            // tenancyId is only sent when the URL contains the currently selected base URL, so
            // requests to other hosts skip it.
            if (url.contains(Api.getApiBaseUrl())) {
                requestBuilder.addHeader("tenancyId", channelName);
            }
        }

        requestBuilder.addHeader("User-Agent", App.getUAInfo());

        if (App.getContext().getResources().getString(R.string.me).equals("1")) {
            requestBuilder.addHeader("ua", "android");
        }

        Response response = chain.proceed(requestBuilder.build());
        // This reads the full body into memory, after which the original stream cannot be read
        // again.
        String responseBodyString = response.body().string();
        if (response.code() == 200 && responseBodyString != null) {
            try {
                JSONObject jsonObject = new JSONObject(responseBodyString);
                // 401: token expired, clear login state and ask the app to reload
                if (jsonObject.has("code")) {
                    // A non-numeric code makes getInt throw a JSONException, which is handled the
                    // same way as a non-JSON body.
                    if (jsonObject.getInt("code") == 401) {
                        XLog.e(responseBodyString);
                        AppSetting.Initial(App.getContext()).setStringPreferences("TOKEN", "");
                        AdHolder.getInstance().resetMark(App.getContext());
                        EventBus.getDefault().post(new ReloadEvent(MyConstant.LoginOutToRefreshView));
                    }
                }
            } catch (JSONException e) {
                // not a JSON object (an HTML page, plain text, an array): passed on as it came
            }
        }
        // the body was consumed above, so rebuild it for downstream readers
        MediaType mediaType = response.body().contentType();
        response = response.newBuilder()
                .body(ResponseBody.create(mediaType, responseBodyString))
                .build();
        return response;
    }

}
