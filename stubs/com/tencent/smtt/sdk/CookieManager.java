// Stand-in for the X5 browser engine (a renderer, served by no registry here): the cookie store, handed on to the platform's.
package com.tencent.smtt.sdk;

public class CookieManager {
    private static final CookieManager INSTANCE = new CookieManager();

    public static CookieManager getInstance() {
        return INSTANCE;
    }

    private android.webkit.CookieManager cookies() {
        return android.webkit.CookieManager.getInstance();
    }

    public void setAcceptCookie(boolean accept) {
        cookies().setAcceptCookie(accept);
    }

    public void setAcceptThirdPartyCookies(WebView view, boolean accept) {
        cookies().setAcceptThirdPartyCookies(view.platformView(), accept);
    }

    public void removeSessionCookie() {
        cookies().removeSessionCookies(null);
    }

    public void removeAllCookie() {
        cookies().removeAllCookies(null);
    }

    void flush() {
        cookies().flush();
    }
}
