// Stand-in for the prompt library (served by no registry here): one dialog per screen that shows a loading
// note, a success or error note that closes itself, a warn alert with buttons, or a bottom sheet of buttons.
// Tapping a button closes the dialog and then runs its listener.
package me.leefeng.promptlibrary;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

public class PromptDialog {
    /** How long a success or error note stays. */
    public static final long NOTE_MILLIS = 1500;
    private final Activity activity;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Builder builder = new Builder();
    private Dialog dialog;

    public PromptDialog(Activity activity) {
        this.activity = activity;
    }

    /** How the buttons of alerts and sheets look. */
    public static class Builder {
        int cellPad = 12;
        float round = 8;
        float textSize = 14;
        int textColor = Color.DKGRAY;

        public Builder sheetCellPad(int pad) {
            cellPad = pad;
            return this;
        }

        public Builder round(float radius) {
            round = radius;
            return this;
        }

        public Builder textSize(float size) {
            textSize = size;
            return this;
        }

        public Builder textColor(int color) {
            textColor = color;
            return this;
        }
    }

    public Builder getAlertDefaultBuilder() {
        return builder;
    }

    public void showLoading(String text) {
        showLoading(text, true);
    }

    /** A spinner and the text; withAnim is accepted for the library's signature. */
    public void showLoading(String text, boolean withAnim) {
        LinearLayout box = box(Gravity.CENTER);
        box.addView(new ProgressBar(activity));
        box.addView(label(text));
        show(box, Gravity.CENTER, false);
    }

    public void showSuccess(String text) {
        showNote("✓ " + text);
    }

    public void showError(String text) {
        showNote("✗ " + text);
    }

    private void showNote(String text) {
        LinearLayout box = box(Gravity.CENTER);
        box.addView(label(text));
        final Dialog note = show(box, Gravity.CENTER, true);
        handler.postDelayed(() -> {
            if (dialog == note) {
                dismiss();
            }
        }, NOTE_MILLIS);
    }

    public void showWarnAlert(String text, PromptButton... buttons) {
        LinearLayout box = box(Gravity.CENTER);
        box.addView(label(text));
        LinearLayout row = new LinearLayout(activity);
        row.setGravity(Gravity.CENTER);
        for (PromptButton button : buttons) {
            row.addView(button(button), new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        }
        box.addView(row);
        show(box, Gravity.CENTER, false);
    }

    /** A sheet at the bottom: the title when not empty, the buttons, then the cancel button. */
    public void showAlertSheet(String title, boolean cancelable, PromptButton cancel, PromptButton... buttons) {
        LinearLayout box = box(Gravity.CENTER_HORIZONTAL);
        if (title != null && !title.isEmpty()) {
            box.addView(label(title));
        }
        for (PromptButton button : buttons) {
            box.addView(button(button));
        }
        box.addView(button(cancel));
        show(box, Gravity.BOTTOM, cancelable);
    }

    public void dismiss() {
        if (dialog != null) {
            Dialog old = dialog;
            dialog = null;
            if (old.isShowing()) {
                old.dismiss();
            }
        }
    }

    private LinearLayout box(int gravity) {
        LinearLayout box = new LinearLayout(activity);
        box.setOrientation(LinearLayout.VERTICAL);
        box.setGravity(gravity);
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.WHITE);
        background.setCornerRadius(dp(builder.round));
        box.setBackground(background);
        int pad = dp(16);
        box.setPadding(pad, pad, pad, pad);
        return box;
    }

    private TextView label(String text) {
        TextView label = new TextView(activity);
        label.setText(text);
        label.setTextColor(Color.BLACK);
        label.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        label.setGravity(Gravity.CENTER);
        label.setPadding(0, dp(8), 0, dp(8));
        return label;
    }

    private Button button(final PromptButton button) {
        Button view = new Button(activity);
        view.setText(button.getText());
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, builder.textSize);
        view.setTextColor(button.getTextColor() != Color.BLACK ? button.getTextColor() : builder.textColor);
        view.setPadding(dp(builder.cellPad), dp(builder.cellPad), dp(builder.cellPad), dp(builder.cellPad));
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (button.getListener() != null) {
                    button.getListener().onClick(button);
                }
            }
        });
        return view;
    }

    private Dialog show(View content, int gravity, boolean cancelable) {
        dismiss();
        if (activity.isFinishing()) {
            return null;
        }
        Dialog shown = new Dialog(activity);
        shown.requestWindowFeature(Window.FEATURE_NO_TITLE);
        shown.setContentView(content);
        shown.setCancelable(cancelable);
        Window window = shown.getWindow();
        if (window != null) {
            window.setGravity(gravity);
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        shown.show();
        dialog = shown;
        return shown;
    }

    private int dp(float value) {
        return (int) (value * activity.getResources().getDisplayMetrics().density + 0.5f);
    }
}
