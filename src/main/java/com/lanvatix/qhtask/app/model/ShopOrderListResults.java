/*
 * Holds one page of the shop's order list. DataDTO inherits records, total and pages from Page,
 * and each record is a short order summary that reuses the goods type of QueryOrderResults.
 */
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
            private List<QueryOrderResults.DataDTO.GoodsDTO> goods;
            /**
             * A Double, unlike the double in QueryOrderResults, so it is null when the reply omits
             * it, and unboxing it then throws a NullPointerException.
             */
            private Double orderActuallyPrice;
            private String createTime;

            public String getOrderId() {
                return orderId;
            }

            public int getOrderStatus() {
                return orderStatus;
            }

            public List<QueryOrderResults.DataDTO.GoodsDTO> getGoods() {
                return goods;
            }

            public Double getOrderActuallyPrice() {
                return orderActuallyPrice;
            }

            public String getCreateTime() {
                return createTime;
            }
        }
    }
}
