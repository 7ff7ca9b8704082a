package com.lanvatix.qhtask.app.model;

public class AliPrePayOrderResults extends Reply {
    private String data;

    public String getData() {
        return data;
    }
}
