/*
 * Data carrier for the user profile, with getters only. UserInfoResults wraps it as its data, and
 * EditInfoPresent and DetailWebViewPresent write it with Gson after a code-0 user-info reply.
 */
package com.lanvatix.qhtask.app.model;

/** The logged-in user, stored as JSON under the USER_INFO preference. */
public class UserEntity {
    private String userId;
    private String tenancyId;
    private String username;
    private String name;
    private String mobile;
    private String photo;
    private String idCard;
    /**
     * sex, realStatus and badge are Integer and can be null, whereas allowInvitation is an int and
     * reads 0 when missing.
     */
    private Integer sex;
    private Integer realStatus;
    private Integer badge;
    private int allowInvitation;

    public String getUserId() {
        return userId;
    }

    public String getTenancyId() {
        return tenancyId;
    }

    public String getUsername() {
        return username;
    }

    public String getName() {
        return name;
    }

    public String getMobile() {
        return mobile;
    }

    public String getPhoto() {
        return photo;
    }

    public String getIdCard() {
        return idCard;
    }

    public Integer getSex() {
        return sex;
    }

    public Integer getRealStatus() {
        return realStatus;
    }

    public Integer getBadge() {
        return badge;
    }

    public int getAllowInvitation() {
        return allowInvitation;
    }
}
