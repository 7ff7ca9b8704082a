/*
 * Holds the full detail of one order: status codes, the goods bought, delivery address, express
 * details, prices and the time of each stage. Its GoodsDTO is also the goods type of
 * ShopOrderListResults records, so a change to GoodsDTO's fields changes both replies.
 */
package com.lanvatix.qhtask.app.model;

import java.util.List;

public class QueryOrderResults extends Reply {
    private DataDTO data;

    public DataDTO getData() {
        return data;
    }

    public static class DataDTO {
        private String orderId;
        private int orderStatus;
        /**
         * The status from before a refund began, kept apart from orderStatus; both are int, so a
         * missing value reads 0.
         */
        private int beforeRefundStatus;
        /**
         * Null when the reply carries no goods list; nothing here replaces it with an empty list.
         */
        private List<GoodsDTO> goods;
        private String addressContacts;
        private String addressDetail;
        private String expressBrand;
        private String expressOrderNo;
        /**
         * Both prices are taken as the server sends them; no total is computed from the goods list
         * in this class.
         */
        private double badgeDiscountPrice;
        private double orderActuallyPrice;
        /**
         * Stage times stay strings, and a stage the reply omits reads null.
         */
        private String createTime;
        private String payTime;
        private String shipmentTime;
        private String confirmReceiptTime;
        private String orderCloseTime;

        public String getOrderId() {
            return orderId;
        }

        public int getOrderStatus() {
            return orderStatus;
        }

        public int getBeforeRefundStatus() {
            return beforeRefundStatus;
        }

        public List<GoodsDTO> getGoods() {
            return goods;
        }

        public String getAddressContacts() {
            return addressContacts;
        }

        public String getAddressDetail() {
            return addressDetail;
        }

        public String getExpressBrand() {
            return expressBrand;
        }

        public String getExpressOrderNo() {
            return expressOrderNo;
        }

        public double getBadgeDiscountPrice() {
            return badgeDiscountPrice;
        }

        public double getOrderActuallyPrice() {
            return orderActuallyPrice;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getPayTime() {
            return payTime;
        }

        public String getShipmentTime() {
            return shipmentTime;
        }

        public String getConfirmReceiptTime() {
            return confirmReceiptTime;
        }

        public String getOrderCloseTime() {
            return orderCloseTime;
        }

        /**
         * One line of the order: the good, its unit sell price, its express fee and the quantity;
         * a line total, for example 2 × 9.9 = 19.8, is left to callers.
         */
        public static class GoodsDTO {
            private String goodId;
            private String goodTitle;
            private String goodMainImage;
            private double goodSellPrice;
            private double expressFee;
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

            public double getGoodSellPrice() {
                return goodSellPrice;
            }

            public double getExpressFee() {
                return expressFee;
            }

            public int getBuyNumber() {
                return buyNumber;
            }
        }
    }
}
