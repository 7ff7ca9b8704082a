package com.lanvatix.qhtask.app.model;

public class CheckVersionResults extends Reply {
    private DataDTO data;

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
