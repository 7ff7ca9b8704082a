/*
 * Hands out one shared Retrofit ApiService built for either the debug URL or the configured base
 * URL. The choice depends on the "DEBUG" preference, which is read once when the class is first
 * loaded.
 */
package com.lanvatix.qhtask.app.net;

import com.lanvatix.qhtask.R;
import com.lanvatix.qhtask.app.App;
import com.lanvatix.qhtask.app.kit.AppSetting;
import com.droidlover.xdroidmvp.net.XApi;

public class Api {

    public static final String API_BASE_URL = App.getContext().getString(R.string.base_url);
    public static final String API_DEBUG_URL = "http://www.debug-server.example/";
    public static Boolean debug = AppSetting.Initial(App.getContext()).getBooleanPreferences("DEBUG");
    private static ApiService apiService;

    public static ApiService getApiService() {
        if (apiService == null) {
            synchronized (Api.class) {
                if (null == apiService) {
                    // The service is created once, so its base URL stays fixed. A later change to
                    // debug only affects what getApiBaseUrl returns.
                    apiService = XApi.getInstance().getRetrofit(debug ? API_DEBUG_URL : API_BASE_URL, true).create(ApiService.class);
                }
            }
        }
        return apiService;
    }

    public static String getApiBaseUrl() {
        return debug ? API_DEBUG_URL : API_BASE_URL;
    }

}
