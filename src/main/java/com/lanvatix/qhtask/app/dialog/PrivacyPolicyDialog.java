/*
 * Shows a privacy consent dialog whose body text holds two tappable spans, each opening an
 * agreement page in a web view. The agree button reports onAgree. The cancel button and the Back
 * and Search keys report onReject. Each of these paths dismisses the dialog before it calls back.
 */
package com.lanvatix.qhtask.app.dialog;

import android.app.Activity;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.lanvatix.qhtask.R;
import com.lanvatix.qhtask.app.net.Api;
import com.lanvatix.qhtask.app.ui.web.DetailWebViewActivity;
import com.lanvatix.qhtask.app.widget.CustomDialog;

/**
 *  隐私政策
 *
 */
public final class PrivacyPolicyDialog {

    public static void show(Activity context, PrivacyCallback callback) {
        CustomDialog customDialog = new CustomDialog.Builder(context)
                .view(R.layout.dialog_yinsi)
                .cancelTouchout(false)
                .setDialogAnim(R.style.Anim)
                .build();

        TextView privacyTextView = customDialog.findView(R.id.text_info);
        privacyTextView.setText(buildSpannable(context));
        // Without LinkMovementMethod the TextView does not pass taps to the ClickableSpans, and
        // the links would not respond.
        privacyTextView.setMovementMethod(LinkMovementMethod.getInstance());
        
        customDialog.findView(R.id.dialog_agree)
                .setOnClickListener(view -> {
                    customDialog.dismiss();
                    callback.onAgree();
                });
        customDialog.findView(R.id.dialog_cancel)
                .setOnClickListener(view -> {
                    customDialog.dismiss();

                    callback.onReject();
                });
        // Returning true consumes the key, so Back does not take the dialog's own cancel path.
        // Instead it goes through dismiss plus onReject, the same as the cancel button.
        customDialog.setOnKeyListener((dialog, keyCode, event) -> {
            if (keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_SEARCH) {
                customDialog.dismiss();
                callback.onReject();
                return true;
            }
            return false;
        });

        customDialog.show();

    }


    private static CharSequence buildSpannable(Activity context){

        // The spans below use fixed character offsets into this text, so any edit before those
        // positions shifts which characters are clickable.
        SpannableStringBuilder spannable = new SpannableStringBuilder(
                "请您务必谨慎阅读、充分理解“服务协议”和“隐私政策”各条款，包括但不限于：为了向您提供即时通讯、内容分享等服务，我们需要收集您的设备信息、操作日志等个人信息。您可以在“设置”中查看、变更、删除个人信息并管理您的授权。\n" +
                        "您可以阅读《服务协议》和《隐私政策》了解详细信息。如您同意，请点击“同意”开始接受我们的服务。"
        );

        spannable.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                // The page URL is the API base URL followed by a relative path, so the base URL
                // must end with a slash.
                DetailWebViewActivity.launch(context, Api.getApiBaseUrl() +"agreement/app/detail/protocol");
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                // Each span draws in a fixed red with no underline, replacing the default link
                // styling.
                ds.setColor(Color.parseColor("#C32933"));
                ds.setUnderlineText(false);
            }
        }, 114, 120, 0);

        spannable.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                DetailWebViewActivity.launch(context, Api.getApiBaseUrl() + "agreement/app/detail/privatePolicy");
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setColor(Color.parseColor("#C32933"));
                ds.setUnderlineText(false);
            }
        },121,127,0);

        return spannable;
    }

}
