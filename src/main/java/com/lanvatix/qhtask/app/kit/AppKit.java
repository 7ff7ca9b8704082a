package com.lanvatix.qhtask.app.kit;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

/** App-wide helpers. */
public class AppKit {

    /** Puts the text on the clipboard. */
    public static void copyToClipBoard(Context context, String text) {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(ClipData.newPlainText(null, text));
    }
}
