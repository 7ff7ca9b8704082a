package com.lanvatix.qhtask.app.model;

import java.util.List;

public class GoodInfoResult extends Reply {
    private DataDTO data;

    public DataDTO getData() {
        return data;
    }

    public static class DataDTO {
        private String goodId;
        private String goodTitle;
        private String goodDesc;
        private String goodOrigin;
        private String goodMainImage;
        private List<String> goodImages;
        private Double goodPrice;
        private Double goodSellPrice;
        private double expressFee;
        private int goodStock;
        private Integer sellNumber;
        private Integer browseNumber;
        private Integer isCollect;
        private Integer isBadgeBuy;
        private Integer badgeDeductionNumber;
        private Double badgeDiscountPrice;
        private List<String> buyInfo;
        private String[] payChannel;

        public String getGoodId() {
            return goodId;
        }

        public String getGoodTitle() {
            return goodTitle;
        }

        public String getGoodDesc() {
            return goodDesc;
        }

        public String getGoodOrigin() {
            return goodOrigin;
        }

        public String getGoodMainImage() {
            return goodMainImage;
        }

        public List<String> getGoodImages() {
            return goodImages;
        }

        public Double getGoodPrice() {
            return goodPrice;
        }

        public Double getGoodSellPrice() {
            return goodSellPrice;
        }

        public double getExpressFee() {
            return expressFee;
        }

        public int getGoodStock() {
            return goodStock;
        }

        public Integer getSellNumber() {
            return sellNumber;
        }

        public Integer getBrowseNumber() {
            return browseNumber;
        }

        public Integer getIsCollect() {
            return isCollect;
        }

        public Integer getIsBadgeBuy() {
            return isBadgeBuy;
        }

        public Integer getBadgeDeductionNumber() {
            return badgeDeductionNumber;
        }

        public Double getBadgeDiscountPrice() {
            return badgeDiscountPrice;
        }

        public List<String> getBuyInfo() {
            return buyInfo;
        }

        public String[] getPayChannel() {
            return payChannel;
        }
    }
}
