package com.lanvatix.qhtask.app.model;

public class OrderDetailResults extends Reply {
    private DataDTO data;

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
