/*
 * Holds a yes/no reply; data is a primitive boolean, so a missing value reads false.
 */
package com.lanvatix.qhtask.app.model;

public class isSignResults extends Reply {
    private boolean data;

    public boolean isData() {
        return data;
    }
}
