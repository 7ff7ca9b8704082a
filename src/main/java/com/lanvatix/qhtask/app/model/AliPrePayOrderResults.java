package com.lanvatix.qhtask.app.model;

import com.droidlover.xdroidmvp.net.IModel;

public class AliPrePayOrderResults implements IModel {
    private int code;
    private String msg;
    private String data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public String getData() {
        return data;
    }
}
