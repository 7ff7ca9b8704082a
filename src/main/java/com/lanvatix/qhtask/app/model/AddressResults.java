package com.lanvatix.qhtask.app.model;

public class AddressResults extends Reply {
    private DataDTO data;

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
