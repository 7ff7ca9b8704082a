package com.lanvatix.qhtask.app.model;

import com.droidlover.xdroidmvp.net.IModel;
import java.util.List;

public class AdConfigResults implements IModel {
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
