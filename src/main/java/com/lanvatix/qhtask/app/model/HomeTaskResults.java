package com.lanvatix.qhtask.app.model;

public class HomeTaskResults extends Reply {
    private DataDTO data;

    public DataDTO getData() {
        return data;
    }

    public static class DataDTO extends Page<DataDTO.RecordsDTO> {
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
