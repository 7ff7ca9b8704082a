/*
 * Holds the express reply for one order: carrier, tracking number and the logistics info.
 */
package com.lanvatix.qhtask.app.model;

public class QueryOrderExpressResults extends Reply {
    private DataDTO data;

    public DataDTO getData() {
        return data;
    }

    public static class DataDTO {
        private String orderId;
        private String expressBrand;
        private String expressOrderNo;
        /**
         * Left as one raw String; nothing here parses it into
         * QueryOrderExpressDetailResults.LogisticsInfoDTO.
         */
        private String logisticsInfo;

        public String getOrderId() {
            return orderId;
        }

        public String getExpressBrand() {
            return expressBrand;
        }

        public String getExpressOrderNo() {
            return expressOrderNo;
        }

        public String getLogisticsInfo() {
            return logisticsInfo;
        }
    }
}
