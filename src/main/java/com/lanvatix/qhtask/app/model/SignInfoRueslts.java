package com.lanvatix.qhtask.app.model;

import com.droidlover.xdroidmvp.net.IModel;

public class SignInfoRueslts implements IModel {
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
        private int signDay;
        private Integer badge;
        private String photo;
        private int acquire;
        private Integer signNeedAdvertiserCount;
        private Integer alreadyWatchAdvertiserCount;

        public int getSignDay() {
            return signDay;
        }

        public Integer getBadge() {
            return badge;
        }

        public String getPhoto() {
            return photo;
        }

        public int getAcquire() {
            return acquire;
        }

        public Integer getSignNeedAdvertiserCount() {
            return signNeedAdvertiserCount;
        }

        public Integer getAlreadyWatchAdvertiserCount() {
            return alreadyWatchAdvertiserCount;
        }
    }
}
