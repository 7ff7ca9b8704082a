package com.lanvatix.qhtask.app.event;

/** A message posted on EventBus, such as "ad_info_complete" or "refresh_refundList". */
public class EventModel {
    private String msg;

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
