package com.lanvatix.qhtask.app.event;

/**
 * Posted on EventBus to ask screens to reload: 100001 login, 100002 logout or session expiry,
 * 100003 login closed, 100004 user info refreshed, 100005 sign state, 100006 ad config,
 * 100007 sign with ads finished.
 */
public class ReloadEvent {
    private final int type;

    public ReloadEvent(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
