/*
 * A stepper built in code from a minus button, a numeric text field and a plus button. The amount
 * is kept within 0 and the stock value. The buttons go through change, which ignores out-of-range
 * steps and notifies the listener. setAmount and setGoods_storage clamp the amount without
 * notifying anyone. Every change ends in show, which rewrites the text and enables each button
 * only while a step in its direction is allowed.
 */
package com.lanvatix.qhtask.app.widget;

import android.content.Context;
import android.text.InputType;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

/** A minus / number / plus stepper from 0 up to the stock value, telling its listener each change. */
public class AmountView extends LinearLayout {
    private final EditText amountText;
    private final Button minus;
    private final Button plus;
    private int amount;
    /**
     * Until a stock is set there is in effect no upper bound.
     */
    private int storage = Integer.MAX_VALUE;
    private OnAmountChangeListener listener;

    public interface OnAmountChangeListener {
        void onAmountChange(android.view.View view, int amount);
    }

    public AmountView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        minus = new Button(context);
        minus.setText("-");
        amountText = new EditText(context);
        amountText.setInputType(InputType.TYPE_CLASS_NUMBER);
        amountText.setGravity(Gravity.CENTER);
        amountText.setMinEms(2);
        plus = new Button(context);
        plus.setText("+");
        addView(minus);
        addView(amountText);
        addView(plus);
        minus.setOnClickListener(v -> change(amount - 1));
        plus.setOnClickListener(v -> change(amount + 1));
        show();
    }

    /**
     * A negative stock counts as 0. With amount 5, setting stock 3 lowers the amount to 3 through
     * setAmount, without a listener call.
     */
    public void setGoods_storage(int storage) {
        this.storage = Math.max(0, storage);
        if (amount > this.storage) {
            setAmount(this.storage);
        }
        show();
    }

    public void setEditTextable(boolean editable) {
        amountText.setEnabled(editable);
        amountText.setFocusable(editable);
    }

    public void setAmount(int amount) {
        // With stock 10, setAmount(12) gives 10 and setAmount(-1) gives 0.
        this.amount = Math.max(0, Math.min(storage, amount));
        show();
    }

    public int getAmount() {
        return amount;
    }

    public void setOnAmountChangeListener(OnAmountChangeListener listener) {
        this.listener = listener;
    }

    /**
     * Only button steps reach this method, so only they notify the listener. An out-of-range step
     * is dropped with no redraw.
     */
    private void change(int value) {
        if (value < 0 || value > storage) {
            return;
        }
        amount = value;
        show();
        if (listener != null) {
            listener.onAmountChange(this, amount);
        }
    }

    private void show() {
        amountText.setText(String.valueOf(amount));
        // Disabling minus at 0 and plus at the stock value mirrors the range check in change.
        minus.setEnabled(amount > 0);
        plus.setEnabled(amount < storage);
    }
}
