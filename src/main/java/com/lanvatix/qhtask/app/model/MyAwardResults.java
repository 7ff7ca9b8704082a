package com.lanvatix.qhtask.app.model;

public class MyAwardResults extends Reply {
    private DataDTO data;

    public DataDTO getData() {
        return data;
    }

    public static class DataDTO extends Page<DataDTO.RecordsDTO> {
        public static class RecordsDTO {
            private String recordId;
            private String sourceName;
            private String badgeOpt;
            private Integer badgeValue;
            private String createTime;

            public String getRecordId() {
                return recordId;
            }

            public String getSourceName() {
                return sourceName;
            }

            public String getBadgeOpt() {
                return badgeOpt;
            }

            public Integer getBadgeValue() {
                return badgeValue;
            }

            public String getCreateTime() {
                return createTime;
            }
        }
    }
}
