/*
 * Wraps the user-info reply, with a UserEntity as its data.
 */
package com.lanvatix.qhtask.app.model;

public class UserInfoResults extends Reply {
    private UserEntity data;

    public UserEntity getData() {
        return data;
    }
}
