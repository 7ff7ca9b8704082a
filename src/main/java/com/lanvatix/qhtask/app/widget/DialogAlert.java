/*
 * Builds a dialog in code with no title: a centred message above a row of buttons that share the
 * row's width equally. The constructor's type decides whether a cancel button comes before the
 * submit button. Both click handlers dismiss the dialog before they call the listener, so the
 * listener always gets a dialog that is already closed. Callers set the message, the submit label
 * and the listener after construction, in any order.
 */
package com.lanvatix.qhtask.app.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A message with a submit button; type 0 has the submit button alone, any other type a cancel
 * button beside it. Either button closes the dialog and tells the listener.
 */
public class DialogAlert extends Dialog {
    private final TextView message;
    private final Button submit;
    /**
     * May stay null. Both handlers check it at tap time, so setting it late or never is allowed.
     */
    private OnDialogAlertClickListener listener;

    public interface OnDialogAlertClickListener {
        void onSubmitClick(DialogAlert dialogAlert);

        void onCancelClick(DialogAlert dialogAlert);
    }

    public DialogAlert(Context context, int type) {
        super(context);
        // Has to run before setContentView below, because window features can no longer be
        // requested once content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout box = new LinearLayout(context);
        box.setOrientation(LinearLayout.VERTICAL);
        // 16 dp in pixels, truncated toward zero. At density 1.5 this gives 24 px, used around the
        // box and above and below the message.
        int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
        box.setPadding(pad, pad, pad, pad);
        message = new TextView(context);
        message.setGravity(Gravity.CENTER);
        message.setPadding(0, pad, 0, pad);
        box.addView(message);
        LinearLayout buttons = new LinearLayout(context);
        // Any non-zero type, for example 1 or -1, adds the cancel button. Only 0 leaves submit
        // alone.
        if (type != 0) {
            Button cancel = new Button(context);
            cancel.setText("取消");
            cancel.setOnClickListener(v -> {
                dismiss();
                if (listener != null) listener.onCancelClick(this);
            });
            // Width 0 with weight 1 makes the buttons split the row equally. When submit is the
            // only button, it fills the row.
            buttons.addView(cancel, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        }
        submit = new Button(context);
        submit.setText("确定");
        submit.setOnClickListener(v -> {
            dismiss();
            if (listener != null) listener.onSubmitClick(this);
        });
        buttons.addView(submit, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        box.addView(buttons);
        setContentView(box);
        // Back presses and outside touches no longer close the dialog, so only the buttons, or a
        // dismiss() call from code, end it.
        setCancelable(false);
    }

    public void setMsg(String msg) {
        message.setText(msg);
    }

    public void setSubmitText(String text) {
        submit.setText(text);
    }

    public void setOnDialogAlertClickListener(OnDialogAlertClickListener listener) {
        this.listener = listener;
    }
}
