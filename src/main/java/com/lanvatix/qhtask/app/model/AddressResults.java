package com.lanvatix.qhtask.app.model;

import com.droidlover.xdroidmvp.net.IModel;

public class AddressResults implements IModel {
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
        private String addressId;
        private String contacts;
        private String mobile;
        private String province;
        private String detailed;
        private int isDefault;

        public String getAddressId() {
            return addressId;
        }

        public String getContacts() {
            return contacts;
        }

        public String getMobile() {
            return mobile;
        }

        public String getProvince() {
            return province;
        }

        public String getDetailed() {
            return detailed;
        }

        public int getIsDefault() {
            return isDefault;
        }
    }
}
