package com.lanvatix.qhtask.app.model;

public class MyNoticeListResults extends Reply {
    private DataDTO data;

    public DataDTO getData() {
        return data;
    }

    public static class DataDTO extends Page<DataDTO.RecordsDTO> {
        public static class RecordsDTO {
            private String noticeId;
            private String noticeTitle;
            private String createTime;

            public String getNoticeId() {
                return noticeId;
            }

            public String getNoticeTitle() {
                return noticeTitle;
            }

            public String getCreateTime() {
                return createTime;
            }
        }
    }
}
