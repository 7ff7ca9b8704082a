package com.lanvatix.qhtask.app.model;

import com.droidlover.xdroidmvp.net.IModel;

public class OrderDetailResults implements IModel {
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
        private String taskChildId;
        private int orderStatus;
        private String fileUrl;
        private String orderRemark;

        public String getOrderId() {
            return orderId;
        }

        public String getTaskChildId() {
            return taskChildId;
        }

        public int getOrderStatus() {
            return orderStatus;
        }

        public String getFileUrl() {
            return fileUrl;
        }

        public String getOrderRemark() {
            return orderRemark;
        }
    }
}
