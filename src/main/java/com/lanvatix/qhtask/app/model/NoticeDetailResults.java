package com.lanvatix.qhtask.app.model;

public class NoticeDetailResults extends Reply {
    private DataDTO data;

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
