package com.lanvatix.qhtask.testing;

import java.io.IOException;

import backend.StandInBackend;

/** The backend stand-in, started once per test JVM at the port base_url names. */
public final class Backend {
    public static final String DEMO_MOBILE = "13800138000";
    public static final String DEMO_PASSWORD = "abc123";
    private static StandInBackend server;

    private Backend() {
    }

    public static synchronized StandInBackend start() {
        if (server == null) {
            try {
                server = new StandInBackend(StandInBackend.DEFAULT_PORT).start(StandInBackend.DEFAULT_PORT);
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }
        return server;
    }

    /** A new server from the catalogue, for a test that changes what the server holds. */
    public static synchronized StandInBackend fresh() {
        stop();
        return start();
    }

    /** No server: requests fail as they do without a network. */
    public static synchronized void stop() {
        if (server != null) {
            server.stop();
            server = null;
        }
    }

    /** Logs the demo account in by hand and returns its token. */
    public static String login() {
        return login(DEMO_MOBILE, DEMO_PASSWORD);
    }

    /** Logs an account in by hand and returns its token. */
    public static String login(String mobile, String password) {
        start();
        return Session.post("sys/mobile/loginByPassword?username=" + mobile + "&password=" + password, null, "")
                .get("token").getAsString();
    }
}
