package com.lanvatix.qhtask.app.widget;

import android.widget.PopupWindow;

/** EditInfoActivity's sex-choice popup; the screen only declares it. */
public class BubblePopupWindow extends PopupWindow {
}
