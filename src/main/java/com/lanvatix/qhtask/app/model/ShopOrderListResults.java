package com.lanvatix.qhtask.app.model;

import com.droidlover.xdroidmvp.net.IModel;
import java.util.List;

public class ShopOrderListResults implements IModel {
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
        private List<RecordsDTO> records;
        private int total;
        private int pages;
        private int current;

        public List<RecordsDTO> getRecords() {
            return records;
        }

        public int getTotal() {
            return total;
        }

        public int getPages() {
            return pages;
        }

        public int getCurrent() {
            return current;
        }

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
