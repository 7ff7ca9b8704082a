package com.lanvatix.qhtask.app.model;

import com.droidlover.xdroidmvp.net.IModel;

public class UserInfoResults implements IModel {
    private int code;
    private String msg;
    private UserEntity data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public UserEntity getData() {
        return data;
    }
}
