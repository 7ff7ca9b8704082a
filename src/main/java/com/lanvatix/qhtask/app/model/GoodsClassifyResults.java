package com.lanvatix.qhtask.app.model;

import java.util.List;

public class GoodsClassifyResults extends Reply {
    private List<DataDTO> data;

    public List<DataDTO> getData() {
        return data;
    }

    public static class DataDTO {
        private String classifyId;
        private String classifyName;
        private String classifyIcon;

        public String getClassifyId() {
            return classifyId;
        }

        public String getClassifyName() {
            return classifyName;
        }

        public String getClassifyIcon() {
            return classifyIcon;
        }
    }
}
