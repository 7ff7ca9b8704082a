package com.lanvatix.qhtask.app.kit;

import java.util.HashMap;
import java.util.Map;

/** Reads the query parameters of a URL. */
public class UrlDomainUtils {

    /** The named parameter of the URL's query, mapped under its name; empty when it is absent. */
    public static Map<String, Object> parseURLParam(String url, String key) {
        Map<String, Object> params = new HashMap<>();
        if (url == null || url.indexOf('?') < 0) {
            return params;
        }
        for (String pair : url.substring(url.indexOf('?') + 1).split("&")) {
            String[] parts = pair.split("=", 2);
            if (parts[0].equals(key)) {
                params.put(key, parts.length > 1 ? parts[1] : "");
            }
        }
        return params;
    }
}
