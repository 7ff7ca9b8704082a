package com.lanvatix.qhtask.app;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Build;

import com.google.gson.Gson;
import com.lanvatix.qhtask.BuildConfig;
import com.lanvatix.qhtask.app.csj.AdHolder;
import com.lanvatix.qhtask.app.kit.AppSetting;
import com.lanvatix.qhtask.app.model.UserEntity;
import com.lanvatix.qhtask.app.net.DataInterceptor;
import com.droidlover.xdroidmvp.net.XApi;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Interceptor;

/**
 * The application: holds the context, the open activities and the cached user, and puts
 * DataInterceptor on every HTTP client XApi builds.
 */
public class App extends Application {
    private static Context context;
    /** The activities started, held weakly so a finished one can go. */
    private static final List<WeakReference<Activity>> activities = new ArrayList<>();

    @Override
    public void onCreate() {
        super.onCreate();
        context = this;
        XApi.registerProvider(() -> new Interceptor[]{new DataInterceptor()});
        // A user who agreed to the privacy terms on an earlier run gets the ad SDK at start.
        if (AppSetting.Initial(this).getBooleanPreferences("agree")) {
            AdHolder.getInstance().initSDK();
        }
    }

    public static Context getContext() {
        return context;
    }

    public static void addActivity(Activity activity) {
        activities.add(new WeakReference<>(activity));
    }

    /** The logged-in user from USER_INFO, or null without a token or a readable user. */
    public static UserEntity getUserInfo() {
        String token = AppSetting.Initial(context).getStringPreferences("TOKEN");
        String json = AppSetting.Initial(context).getStringPreferences("USER_INFO");
        if (token == null || token.equals("") || json == null || json.equals("")) {
            return null;
        }
        try {
            return new Gson().fromJson(json, UserEntity.class);
        } catch (Exception e) {
            return null;
        }
    }

    /** The User-Agent every request carries: app version, Android release and device model. */
    public static String getUAInfo() {
        return "qhtask/" + BuildConfig.VERSION_NAME + " (Android " + Build.VERSION.RELEASE + "; " + Build.MODEL + ")";
    }
}
