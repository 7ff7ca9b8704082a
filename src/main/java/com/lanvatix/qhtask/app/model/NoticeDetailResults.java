package com.lanvatix.qhtask.app.model;

import com.droidlover.xdroidmvp.net.IModel;

public class NoticeDetailResults implements IModel {
    private int code;
    private String msg;
    private DataDTO data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public DataDTO getData() {
        return data;
    }

    public static class DataDTO {
        private String noticeId;
        private String noticeTitle;
        private String noticeContent;
        private String createTime;

        public String getNoticeId() {
            return noticeId;
        }

        public String getNoticeTitle() {
            return noticeTitle;
        }

        public String getNoticeContent() {
            return noticeContent;
        }

        public String getCreateTime() {
            return createTime;
        }
    }
}
