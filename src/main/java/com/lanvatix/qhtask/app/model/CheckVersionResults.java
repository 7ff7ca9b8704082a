package com.lanvatix.qhtask.app.model;

import com.droidlover.xdroidmvp.net.IModel;

public class CheckVersionResults implements IModel {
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
        private String downloadUrl;
        private int versionCode;
        private String updateContent;
        private int isForce;

        public String getDownloadUrl() {
            return downloadUrl;
        }

        public int getVersionCode() {
            return versionCode;
        }

        public String getUpdateContent() {
            return updateContent;
        }

        public int getIsForce() {
            return isForce;
        }
    }
}
