/*
 * Receives the user's answer from the privacy consent dialog.
 */
package com.lanvatix.qhtask.app.dialog;

public interface PrivacyCallback {

    void onAgree();

    void onReject();
}
