/*
 * Disables the given button and shows the whole seconds left on each tick, then restores its text
 * and enables it when the time runs out.
 */
package com.lanvatix.qhtask.app.widget;

import android.os.CountDownTimer;
import android.widget.Button;

/** Counts the SMS-code button down: disabled with the seconds left, then enabled again. */
public class CountDownTimerUtils extends CountDownTimer {
    private final Button button;

    public CountDownTimerUtils(Button button, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.button = button;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        button.setEnabled(false);
        // Rounds up: 59001 ms left shows 60, and 1 ms left shows 1, so 0 is never shown.
        button.setText((millisUntilFinished + 999) / 1000 + "秒后重新获取");
    }

    @Override
    public void onFinish() {
        button.setText("重新获取");
        button.setEnabled(true);
    }
}
