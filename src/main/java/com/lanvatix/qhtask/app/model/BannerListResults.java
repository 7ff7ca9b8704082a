package com.lanvatix.qhtask.app.model;

import java.util.List;

public class BannerListResults extends Reply {
    private List<DataDTO> data;

    public List<DataDTO> getData() {
        return data;
    }

    public static class DataDTO {
        private String indexId;
        private int advertiserType;
        private String advertiserUrl;
        private String advertiserImageUrl;

        public String getIndexId() {
            return indexId;
        }

        public int getAdvertiserType() {
            return advertiserType;
        }

        public String getAdvertiserUrl() {
            return advertiserUrl;
        }

        public String getAdvertiserImageUrl() {
            return advertiserImageUrl;
        }
    }
}
