// Stand-in for PagerBottomTabStrip (served by no registry here): told when a tab is selected, or tapped again.
package me.majiajie.pagerbottomtabstrip.listener;

public interface OnTabItemSelectedListener {
    void onSelected(int index, int old);

    void onRepeat(int index);
}
