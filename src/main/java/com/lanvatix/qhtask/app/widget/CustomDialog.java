/*
 * A dialog built through Builder, which collects the context, an inflated layout, size,
 * outside-touch cancelling, an animation style and click listeners. build hands the builder to the
 * private constructor, which applies everything to the window. view must be called before
 * addViewOnclick, since listeners are looked up in the inflated layout.
 */
package com.lanvatix.qhtask.app.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * A dialog showing one layout, with click listeners on views of it. Built with
 * {@link Builder}; its width is 85% of the screen unless a width is given.
 */
public class CustomDialog extends Dialog {
    private final View dialogView;

    private CustomDialog(Builder builder) {
        super(builder.context);
        // The no-title feature has to be requested before setContentView; Android rejects the
        // request after content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogView = builder.view;
        setContentView(dialogView);
        setCanceledOnTouchOutside(builder.cancelTouchout);
        Window window = getWindow();
        if (window != null) {
            // A transparent window background lets the layout's own background and shape be what
            // is seen.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            WindowManager.LayoutParams params = window.getAttributes();
            // Without an explicit width, a 1080px-wide screen gives 918px.
            params.width = builder.width > 0 ? builder.width
                    : (int) (builder.context.getResources().getDisplayMetrics().widthPixels * 0.85f);
            params.height = builder.height > 0 ? builder.height : WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(params);
            // A style of 0 means none was given, so the window keeps its default animation.
            if (builder.anim != 0) {
                window.setWindowAnimations(builder.anim);
            }
        }
    }

    public View getDialogView() {
        return dialogView;
    }

    /**
     * The result type is taken from the assignment, so a mismatch with the real view type fails at
     * run time with a cast error.
     */
    public <T extends View> T findView(int id) {
        return dialogView.findViewById(id);
    }

    public static final class Builder {
        private final Context context;
        private View view;
        private int width;
        private int height;
        /**
         * Touching outside cancels unless the caller turns it off.
         */
        private boolean cancelTouchout = true;
        private int anim;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder view(int layoutRes) {
            // Inflating with no parent drops the root's layout size, which is why the window width
            // and height set in the constructor decide the size.
            view = LayoutInflater.from(context).inflate(layoutRes, null);
            return this;
        }

        public Builder setWidthPX(int width) {
            this.width = width;
            return this;
        }

        public Builder setHeightPX(int height) {
            this.height = height;
            return this;
        }

        public Builder addViewOnclick(int id, View.OnClickListener listener) {
            // Throws if view has not been called yet or the id is not in the layout.
            view.findViewById(id).setOnClickListener(listener);
            return this;
        }

        public Builder cancelTouchout(boolean cancel) {
            cancelTouchout = cancel;
            return this;
        }

        public Builder setDialogAnim(int style) {
            anim = style;
            return this;
        }

        public CustomDialog build() {
            return new CustomDialog(this);
        }
    }
}
