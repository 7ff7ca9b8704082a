package com.lanvatix.qhtask.app.model;

public class MyGroupListResults extends Reply {
    private DataDTO data;

    public DataDTO getData() {
        return data;
    }

    public static class DataDTO extends Page<DataDTO.RecordsDTO> {
        public static class RecordsDTO {
            private String userId;
            private String name;
            private String username;
            private String photo;
            private Integer badge;
            private Integer teamNumber;
            private int realStatus;
            private long createTime;

            public String getUserId() {
                return userId;
            }

            public String getName() {
                return name;
            }

            public String getUsername() {
                return username;
            }

            public String getPhoto() {
                return photo;
            }

            public Integer getBadge() {
                return badge;
            }

            public Integer getTeamNumber() {
                return teamNumber;
            }

            public int getRealStatus() {
                return realStatus;
            }

            public long getCreateTime() {
                return createTime;
            }
        }
    }
}
