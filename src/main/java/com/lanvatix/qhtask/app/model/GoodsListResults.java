package com.lanvatix.qhtask.app.model;

import com.droidlover.xdroidmvp.net.IModel;
import java.util.List;

public class GoodsListResults implements IModel {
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
