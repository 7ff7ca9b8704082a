/*
 * Shows a clear icon as the right compound drawable while the field has focus and text, updating
 * on every text change and focus change. A touch released over the icon's strip at the right edge
 * empties the field. That text change then hides the icon again through the same update.
 */
package com.lanvatix.qhtask.app.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.AppCompatEditText;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;

/** An EditText with a clear control at its end while it has focus and text. */
public class DelEditText extends AppCompatEditText {
    private final Drawable clear;

    public DelEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        clear = context.getResources().getDrawable(android.R.drawable.ic_menu_close_clear_cancel);
        int size = (int) getTextSize();
        // Compound drawables set with setCompoundDrawables need explicit bounds; the icon is sized
        // to the text height.
        clear.setBounds(0, 0, size, size);
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                updateClear();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        // A focus listener set later by a caller replaces this one, and the icon would then stop
        // following focus.
        setOnFocusChangeListener((v, hasFocus) -> updateClear());
    }

    private void updateClear() {
        Drawable[] drawables = getCompoundDrawables();
        // The left, top and bottom drawables are passed back unchanged, so only the right slot
        // changes.
        setCompoundDrawables(drawables[0], drawables[1], hasFocus() && length() > 0 ? clear : null, drawables[3]);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The hit strip is measured from the right edge. Width 600, right padding 20 and icon
        // width 40 accept any release with x above 540.
        if (event.getAction() == MotionEvent.ACTION_UP && getCompoundDrawables()[2] != null
                && event.getX() > getWidth() - getPaddingRight() - clear.getBounds().width()) {
            setText("");
            // The touch is consumed so the release does not also move the cursor.
            return true;
        }
        return super.onTouchEvent(event);
    }
}
