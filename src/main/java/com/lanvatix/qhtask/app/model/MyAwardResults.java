package com.lanvatix.qhtask.app.model;

import com.droidlover.xdroidmvp.net.IModel;
import java.util.List;

public class MyAwardResults implements IModel {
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
        private List<RecordsDTO> records;
        private int total;
        private int pages;
        private int current;

        public List<RecordsDTO> getRecords() {
            return records;
        }

        public int getTotal() {
            return total;
        }

        public int getPages() {
            return pages;
        }

        public int getCurrent() {
            return current;
        }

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
