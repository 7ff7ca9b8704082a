package com.lanvatix.qhtask.app.model;

import com.droidlover.xdroidmvp.net.IModel;
import java.util.List;

public class SignListResults implements IModel {
    private int code;
    private String msg;
    private List<DataDTO> data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public List<DataDTO> getData() {
        return data;
    }

    public static class DataDTO {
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
