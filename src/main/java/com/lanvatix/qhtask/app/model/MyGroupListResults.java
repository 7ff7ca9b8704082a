package com.lanvatix.qhtask.app.model;

import com.droidlover.xdroidmvp.net.IModel;
import java.util.List;

public class MyGroupListResults implements IModel {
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
            private String userId;
            private String name;
            private String username;
            private String photo;
            private Integer badge;
            private Integer teamNumber;
            private int realStatus;
            private long createTime;

            public String getUserId() {
                return userId;
            }

            public String getName() {
                return name;
            }

            public String getUsername() {
                return username;
            }

            public String getPhoto() {
                return photo;
            }

            public Integer getBadge() {
                return badge;
            }

            public Integer getTeamNumber() {
                return teamNumber;
            }

            public int getRealStatus() {
                return realStatus;
            }

            public long getCreateTime() {
                return createTime;
            }
        }
    }
}
