package com.lanvatix.qhtask.app.model;

import com.droidlover.xdroidmvp.net.IModel;
import java.util.List;

public class ShopBannerResults implements IModel {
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
        private String carouselId;
        private String carouselImage;
        private String goodId;

        public String getCarouselId() {
            return carouselId;
        }

        public String getCarouselImage() {
            return carouselImage;
        }

        public String getGoodId() {
            return goodId;
        }
    }
}
