package com.lanvatix.qhtask.app.model;

import java.util.List;

public class AdConfigResults extends Reply {
    private List<DataDTO> data;

    public List<DataDTO> getData() {
        return data;
    }

    public static class DataDTO {
        private String slotName;
        private String slotId;

        public String getSlotName() {
            return slotName;
        }

        public String getSlotId() {
            return slotId;
        }
    }
}
