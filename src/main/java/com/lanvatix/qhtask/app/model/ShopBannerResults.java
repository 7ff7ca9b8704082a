/*
 * Holds the shop carousel as a list of banners, each with an id, an image and the good it points
 * to.
 */
package com.lanvatix.qhtask.app.model;

import java.util.List;

public class ShopBannerResults extends Reply {
    /**
     * A missing list reads null, while a present but empty one is an empty list.
     */
    private List<DataDTO> data;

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
