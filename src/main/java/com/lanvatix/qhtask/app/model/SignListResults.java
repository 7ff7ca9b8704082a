/*
 * Holds the list of sign-in records, each with a sign time and the current year and month as
 * strings.
 */
package com.lanvatix.qhtask.app.model;

import java.util.List;

public class SignListResults extends Reply {
    private List<DataDTO> data;

    public List<DataDTO> getData() {
        return data;
    }

    public static class DataDTO {
        /**
         * Year and month are strings, not numbers, so comparing them as text puts "10" before "9".
         */
        private String signTime;
        private String currYear;
        private String currMonth;

        public String getSignTime() {
            return signTime;
        }

        public String getCurrYear() {
            return currYear;
        }

        public String getCurrMonth() {
            return currMonth;
        }
    }
}
