package com.lanvatix.qhtask.app.model;

import com.droidlover.xdroidmvp.net.IModel;
import java.util.List;

public class HomeTaskResults implements IModel {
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
            private String taskChildId;
            private String taskChildTitle;
            private String taskChildSubTitle;
            private Integer taskNumber;
            private Integer alreadyApplyNumber;
            private Integer awardNumber;
            private String startTime;
            private String endTime;

            public String getTaskChildId() {
                return taskChildId;
            }

            public String getTaskChildTitle() {
                return taskChildTitle;
            }

            public String getTaskChildSubTitle() {
                return taskChildSubTitle;
            }

            public Integer getTaskNumber() {
                return taskNumber;
            }

            public Integer getAlreadyApplyNumber() {
                return alreadyApplyNumber;
            }

            public Integer getAwardNumber() {
                return awardNumber;
            }

            public String getStartTime() {
                return startTime;
            }

            public String getEndTime() {
                return endTime;
            }
        }
    }
}
