/*
 * Holds the rating reply for one order: a Reply code and message plus one data object with the
 * order and good ids, three grades and a comment. Nothing here sets the fields; they are only read
 * through getters.
 */
package com.lanvatix.qhtask.app.model;

public class OrderRatingResults extends Reply {
    private DataDTO data;

    public DataDTO getData() {
        return data;
    }

    public static class DataDTO {
        private String orderId;
        private String goodId;
        /**
         * The grades are int, so a grade missing from the reply reads 0 rather than null.
         */
        private int appraiseGrade;
        private int attitudeAppraiseGrade;
        private int logisticsAppraiseGrade;
        private String appraiseComment;

        public String getOrderId() {
            return orderId;
        }

        public String getGoodId() {
            return goodId;
        }

        public int getAppraiseGrade() {
            return appraiseGrade;
        }

        public int getAttitudeAppraiseGrade() {
            return attitudeAppraiseGrade;
        }

        public int getLogisticsAppraiseGrade() {
            return logisticsAppraiseGrade;
        }

        public String getAppraiseComment() {
            return appraiseComment;
        }
    }
}
