package com.lanvatix.qhtask.app.model;

import java.util.List;

public class ShopOrderListResults extends Reply {
    private DataDTO data;

    public DataDTO getData() {
        return data;
    }

    public static class DataDTO extends Page<DataDTO.RecordsDTO> {
        public static class RecordsDTO {
            private String orderId;
            private int orderStatus;
            private List<GoodsDTO> goods;
            private Double orderActuallyPrice;
            private String createTime;

            public String getOrderId() {
                return orderId;
            }

            public int getOrderStatus() {
                return orderStatus;
            }

            public List<GoodsDTO> getGoods() {
                return goods;
            }

            public Double getOrderActuallyPrice() {
                return orderActuallyPrice;
            }

            public String getCreateTime() {
                return createTime;
            }

            public static class GoodsDTO {
                private String goodId;
                private String goodTitle;
                private String goodMainImage;
                private int buyNumber;

                public String getGoodId() {
                    return goodId;
                }

                public String getGoodTitle() {
                    return goodTitle;
                }

                public String getGoodMainImage() {
                    return goodMainImage;
                }

                public int getBuyNumber() {
                    return buyNumber;
                }
            }
        }
    }
}
