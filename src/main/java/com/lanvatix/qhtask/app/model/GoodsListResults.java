package com.lanvatix.qhtask.app.model;

public class GoodsListResults extends Reply {
    private DataDTO data;

    public DataDTO getData() {
        return data;
    }

    public static class DataDTO extends Page<DataDTO.RecordsDTO> {
        public static class RecordsDTO {
            private String goodId;
            private String goodTitle;
            private String goodMainImage;
            private Double goodPrice;
            private Double goodSellPrice;
            private int joinRecommend;

            public String getGoodId() {
                return goodId;
            }

            public String getGoodTitle() {
                return goodTitle;
            }

            public String getGoodMainImage() {
                return goodMainImage;
            }

            public Double getGoodPrice() {
                return goodPrice;
            }

            public Double getGoodSellPrice() {
                return goodSellPrice;
            }

            public int getJoinRecommend() {
                return joinRecommend;
            }
        }
    }
}
