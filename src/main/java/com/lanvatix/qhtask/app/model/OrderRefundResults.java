/*
 * Holds the reply for one refund: a Reply code and message plus a data object with the refund's
 * amount, causes, return shipment and a series of timestamps kept as strings. The class has only
 * getters, so its values come from the reply JSON by field name.
 */
package com.lanvatix.qhtask.app.model;

public class OrderRefundResults extends Reply {
    private DataDTO data;

    public DataDTO getData() {
        return data;
    }

    public static class DataDTO {
        private String refundId;
        private String orderId;
        /**
         * An int, so a missing status reads 0; the meaning of each status value is not defined in
         * this class.
         */
        private int refundStatus;
        /**
         * A double, so the amount is binary floating point, and display or comparison code has to
         * round (0.1 + 0.2 is not exactly 0.3).
         */
        private double refundPrice;
        private String refundCause;
        private String refundLoseCause;
        private String transactionStatus;
        private String userReceivedAccount;
        private String refundAddress;
        private String expressBrand;
        private String expressOrderNo;
        /**
         * Every time field is a plain string in whatever format the server sends; none is parsed
         * here, and a time missing from the reply reads null.
         */
        private String createTime;
        private String auditTime;
        private String consentTime;
        private String refundTime;
        private String cancelTime;
        private String submitLogisticsTime;

        public String getRefundId() {
            return refundId;
        }

        public String getOrderId() {
            return orderId;
        }

        public int getRefundStatus() {
            return refundStatus;
        }

        public double getRefundPrice() {
            return refundPrice;
        }

        public String getRefundCause() {
            return refundCause;
        }

        public String getRefundLoseCause() {
            return refundLoseCause;
        }

        public String getTransactionStatus() {
            return transactionStatus;
        }

        public String getUserReceivedAccount() {
            return userReceivedAccount;
        }

        public String getRefundAddress() {
            return refundAddress;
        }

        public String getExpressBrand() {
            return expressBrand;
        }

        public String getExpressOrderNo() {
            return expressOrderNo;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getAuditTime() {
            return auditTime;
        }

        public String getConsentTime() {
            return consentTime;
        }

        public String getRefundTime() {
            return refundTime;
        }

        public String getCancelTime() {
            return cancelTime;
        }

        public String getSubmitLogisticsTime() {
            return submitLogisticsTime;
        }
    }
}
