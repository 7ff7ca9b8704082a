// Stand-in for CalendarView (served by no registry here): a month grid, Monday first, with arrows
// to the previous and next month. It opens on the current month, reports each month change, and shows
// the marks given by setSchemeDate on their days.
package com.haibin.calendarview;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.GridLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class CalendarView extends LinearLayout {
    private static final String[] WEEK = {"一", "二", "三", "四", "五", "六", "日"};
    private final TextView title;
    private final GridLayout grid;
    private final java.util.Calendar shown = java.util.Calendar.getInstance();
    private Map<String, Calendar> schemes = new HashMap<>();
    private OnMonthChangeListener listener;

    public interface OnMonthChangeListener {
        void onMonthChange(int year, int month);
    }

    /**
     * The attributes only go to the superclass; the library reads its styling and week start from
     * them, and this stub reads none.
     */
    public CalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        LinearLayout header = new LinearLayout(context);
        header.setGravity(Gravity.CENTER);
        TextView previous = cell("‹");
        previous.setOnClickListener(v -> scrollToPre());
        title = cell("");
        TextView next = cell("›");
        next.setOnClickListener(v -> scrollToNext());
        header.addView(previous, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        header.addView(title, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 3));
        header.addView(next, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        addView(header);
        grid = new GridLayout(context);
        grid.setColumnCount(7);
        addView(grid, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        shown.set(java.util.Calendar.DAY_OF_MONTH, 1);
        draw();
    }

    public void setOnMonthChangeListener(OnMonthChangeListener listener) {
        this.listener = listener;
    }

    public void scrollToCurrent() {
        java.util.Calendar now = java.util.Calendar.getInstance();
        moveTo(now.get(java.util.Calendar.YEAR), now.get(java.util.Calendar.MONTH));
    }

    /**
     * These are private and reached only through the header arrows, whereas the library makes
     * scrollToPre and scrollToNext public and also changes month by swiping.
     */
    private void scrollToPre() {
        moveTo(shown.get(java.util.Calendar.YEAR), shown.get(java.util.Calendar.MONTH) - 1);
    }

    private void scrollToNext() {
        moveTo(shown.get(java.util.Calendar.YEAR), shown.get(java.util.Calendar.MONTH) + 1);
    }

    /** Replaces every mark; keys are the days' Calendar.toString(). */
    public void setSchemeDate(Map<String, Calendar> schemeDates) {
        schemes = schemeDates == null ? new HashMap<String, Calendar>() : new HashMap<>(schemeDates);
        draw();
    }

    /** Shows that month; the listener hears of it when the month shown changes. */
    private void moveTo(int year, int zeroBasedMonth) {
        java.util.Calendar before = (java.util.Calendar) shown.clone();
        shown.set(year, zeroBasedMonth, 1);
        draw();
        if (listener != null && !shown.equals(before)) {
            listener.onMonthChange(shown.get(java.util.Calendar.YEAR), shown.get(java.util.Calendar.MONTH) + 1);
        }
    }

    private void draw() {
        int year = shown.get(java.util.Calendar.YEAR);
        int month = shown.get(java.util.Calendar.MONTH) + 1;
        title.setText(String.format(Locale.CHINA, "%d年%d月", year, month));
        grid.removeAllViews();
        for (String day : WEEK) {
            grid.addView(cell(day), cellParams());
        }
        // The week starts on Monday here, while the library starts on Sunday unless told
        // otherwise; the blank count maps DAY_OF_WEEK so a month starting on Monday (2) gets
        // (2+5)%7 = 0 blanks and one starting on Sunday (1) gets 6.
        int blanks = (shown.get(java.util.Calendar.DAY_OF_WEEK) + 5) % 7;
        for (int i = 0; i < blanks; i++) {
            grid.addView(cell(""), cellParams());
        }
        for (int day = 1; day <= shown.getActualMaximum(java.util.Calendar.DAY_OF_MONTH); day++) {
            Calendar key = new Calendar();
            key.setYear(year);
            key.setMonth(month);
            key.setDay(day);
            Calendar mark = schemes.get(key.toString());
            TextView cell = cell(mark == null ? String.valueOf(day) : day + "\n" + mark.getScheme());
            if (mark != null) {
                cell.setTextColor(Color.WHITE);
                cell.setBackgroundColor(mark.getSchemeColor());
            }
            grid.addView(cell, cellParams());
        }
    }

    private TextView cell(String text) {
        TextView cell = new TextView(getContext());
        cell.setText(text);
        cell.setGravity(Gravity.CENTER);
        cell.setTextColor(Color.DKGRAY);
        cell.setPadding(0, 12, 0, 12);
        return cell;
    }

    private GridLayout.LayoutParams cellParams() {
        GridLayout.LayoutParams params = new GridLayout.LayoutParams(
                GridLayout.spec(GridLayout.UNDEFINED), GridLayout.spec(GridLayout.UNDEFINED, 1f));
        params.width = 0;
        return params;
    }
}
