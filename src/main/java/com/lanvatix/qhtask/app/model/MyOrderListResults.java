package com.lanvatix.qhtask.app.model;

public class MyOrderListResults extends Reply {
    private DataDTO data;

    public DataDTO getData() {
        return data;
    }

    public static class DataDTO extends Page<DataDTO.RecordsDTO> {
        public static class RecordsDTO {
            private String orderId;
            private String taskChildTitle;
            private String taskChildSubTitle;
            private Integer awardNumber;
            private int orderStatus;
            private String createTime;

            public String getOrderId() {
                return orderId;
            }

            public String getTaskChildTitle() {
                return taskChildTitle;
            }

            public String getTaskChildSubTitle() {
                return taskChildSubTitle;
            }

            public Integer getAwardNumber() {
                return awardNumber;
            }

            public int getOrderStatus() {
                return orderStatus;
            }

            public String getCreateTime() {
                return createTime;
            }
        }
    }
}
