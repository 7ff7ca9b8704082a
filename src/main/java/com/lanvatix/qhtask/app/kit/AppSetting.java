package com.lanvatix.qhtask.app.kit;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's settings, kept in one SharedPreferences file. An unset string reads as null, an unset
 * number as 0 and an unset flag as false.
 */
public class AppSetting {
    private static final String FILE_NAME = "app_setting";
    private final SharedPreferences preferences;

    private AppSetting(Context context) {
        preferences = context.getApplicationContext().getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public static AppSetting Initial(Context context) {
        return new AppSetting(context);
    }

    public String getStringPreferences(String key) {
        return preferences.getString(key, null);
    }

    public void setStringPreferences(String key, String value) {
        preferences.edit().putString(key, value).apply();
    }

    public boolean getBooleanPreferences(String key) {
        return preferences.getBoolean(key, false);
    }

    public void setBooleanPreferences(String key, boolean value) {
        preferences.edit().putBoolean(key, value).apply();
    }

    public int getIntPreferences(String key) {
        return getIntPreferences(key, 0);
    }

    public int getIntPreferences(String key, int defaultValue) {
        return preferences.getInt(key, defaultValue);
    }

    public void setIntPreferences(String key, int value) {
        preferences.edit().putInt(key, value).apply();
    }

    public long getLongPreferences(String key) {
        return preferences.getLong(key, 0L);
    }

    public void setLongPreferences(String key, long value) {
        preferences.edit().putLong(key, value).apply();
    }

    public void removePreferences(String key) {
        preferences.edit().remove(key).apply();
    }
}
