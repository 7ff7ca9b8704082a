package com.lanvatix.qhtask.app.model;

import com.droidlover.xdroidmvp.net.IModel;
import java.util.List;

public class BannerListResults implements IModel {
    private int code;
    private String msg;
    private List<DataDTO> data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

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
