package com.lanvatix.qhtask.app.model;

import com.droidlover.xdroidmvp.net.IModel;

/** What every reply of the backend carries: code 0 for success, else msg says why. */
public class Reply implements IModel {
    private int code;
    private String msg;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
