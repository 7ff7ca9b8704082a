package com.lanvatix.qhtask.app.model;

import com.droidlover.xdroidmvp.net.IModel;

public class QueryOrderExpressResults implements IModel {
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
        private String orderId;
        private String expressBrand;
        private String expressOrderNo;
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
