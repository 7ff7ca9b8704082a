/*
 * Holds one child task's detail: its titles, the linked order, the award and quota counts, the
 * order status and whether the user has already applied.
 */
package com.lanvatix.qhtask.app.model;

public class TaskChildDetailResults extends Reply {
    private DataDTO data;

    public DataDTO getData() {
        return data;
    }

    public static class DataDTO {
        private String taskChildId;
        private String taskChildTitle;
        private String taskChildSubTitle;
        private String orderId;
        /**
         * Every count is an Integer, so each one is null when the reply omits it; a figure such as
         * taskNumber 10 minus alreadyApplyNumber 4 giving 6 needs both to be non-null first.
         */
        private Integer awardNumber;
        private Integer taskNumber;
        private Integer alreadyApplyNumber;
        private Integer orderStatus;
        /**
         * A Boolean, so it has three states: true, false, or null when missing, and a plain if on
         * the getter throws on null.
         */
        private Boolean alreadyApply;

        public String getTaskChildId() {
            return taskChildId;
        }

        public String getTaskChildTitle() {
            return taskChildTitle;
        }

        public String getTaskChildSubTitle() {
            return taskChildSubTitle;
        }

        public String getOrderId() {
            return orderId;
        }

        public Integer getAwardNumber() {
            return awardNumber;
        }

        public Integer getTaskNumber() {
            return taskNumber;
        }

        public Integer getAlreadyApplyNumber() {
            return alreadyApplyNumber;
        }

        public Integer getOrderStatus() {
            return orderStatus;
        }

        public Boolean getAlreadyApply() {
            return alreadyApply;
        }
    }
}
