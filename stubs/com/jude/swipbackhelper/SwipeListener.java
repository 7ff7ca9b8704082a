// Stand-in for SwipeBackHelper (served by no registry here): told how far a swipe-back has gone, when it
// closes the activity, and when a swipe starts at the edge.
package com.jude.swipbackhelper;

public interface SwipeListener {
    void onScroll(float percent, int px);

    void onEdgeTouch();

    void onScrollToClose();
}
