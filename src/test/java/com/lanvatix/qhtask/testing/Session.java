package com.lanvatix.qhtask.testing;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lanvatix.qhtask.app.kit.AppSetting;

import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Scanner;

/** Puts the app in the state a password login leaves: TOKEN and USER_INFO stored, consent given. */
public final class Session {
    private Session() {
    }

    public static String loginDemo() {
        String token = Backend.login();
        AppSetting setting = AppSetting.Initial(RuntimeEnvironment.getApplication());
        setting.setStringPreferences("TOKEN", token);
        setting.setStringPreferences("USER_INFO", get("sys/user/mobile/info", token).get("data").toString());
        setting.setBooleanPreferences("agree", true);
        return token;
    }

    /** A GET to the stand-in, as JSON. */
    public static JsonObject get(String path, String token) {
        return call(path, token, null);
    }

    /** A POST of the JSON body to the stand-in, as a user would send it; answers JSON. */
    public static JsonObject post(String path, String token, String json) {
        return call(path, token, json);
    }

    private static JsonObject call(String path, String token, String json) {
        try {
            HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:18080/" + path).openConnection();
            if (token != null) {
                c.setRequestProperty("token", token);
            }
            if (json != null) {
                c.setRequestMethod("POST");
                c.setRequestProperty("Content-Type", "application/json");
                c.setDoOutput(true);
                c.getOutputStream().write(json.getBytes(StandardCharsets.UTF_8));
            }
            try (Scanner in = new Scanner(c.getInputStream(), StandardCharsets.UTF_8.name()).useDelimiter("\\A")) {
                return JsonParser.parseString(in.next()).getAsJsonObject();
            }
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
