package com.lanvatix.qhtask.app.model;

public class BaseResults extends Reply {
    private String token;
    private int errno;
    private String message;
    private String orderId;
    private DataDTO data;

    public String getToken() {
        return token;
    }

    public int getErrno() {
        return errno;
    }

    public String getMessage() {
        return message;
    }

    public String getOrderId() {
        return orderId;
    }

    public DataDTO getData() {
        return data;
    }

    public static class DataDTO {
        private String paramKey;
        private String paramValue;
        private String url;
        private String invitationUrl;

        public String getParamKey() {
            return paramKey;
        }

        public String getParamValue() {
            return paramValue;
        }

        public String getUrl() {
            return url;
        }

        public String getInvitationUrl() {
            return invitationUrl;
        }
    }
}
