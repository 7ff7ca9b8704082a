package com.lanvatix.qhtask.app.model;

import com.droidlover.xdroidmvp.net.IModel;
import java.util.List;

public class AddressListResults implements IModel {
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
        private List<RecordsDTO> records;
        private int total;
        private int pages;
        private int current;

        public List<RecordsDTO> getRecords() {
            return records;
        }

        public int getTotal() {
            return total;
        }

        public int getPages() {
            return pages;
        }

        public int getCurrent() {
            return current;
        }

        public static class RecordsDTO {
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
}
