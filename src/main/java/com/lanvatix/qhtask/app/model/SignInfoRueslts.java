/*
 * Holds the sign-in state: the day count, the badge, a photo, an acquire value and two advertiser
 * counts.
 */
package com.lanvatix.qhtask.app.model;

public class SignInfoRueslts extends Reply {
    private DataDTO data;

    public DataDTO getData() {
        return data;
    }

    public static class DataDTO {
        private int signDay;
        /**
         * signDay and acquire are int and read 0 when missing, while the Integer fields read null
         * and need a check before any arithmetic such as signNeedAdvertiserCount minus
         * alreadyWatchAdvertiserCount.
         */
        private Integer badge;
        private String photo;
        private int acquire;
        private Integer signNeedAdvertiserCount;
        private Integer alreadyWatchAdvertiserCount;

        public int getSignDay() {
            return signDay;
        }

        public Integer getBadge() {
            return badge;
        }

        public String getPhoto() {
            return photo;
        }

        public int getAcquire() {
            return acquire;
        }

        public Integer getSignNeedAdvertiserCount() {
            return signNeedAdvertiserCount;
        }

        public Integer getAlreadyWatchAdvertiserCount() {
            return alreadyWatchAdvertiserCount;
        }
    }
}
