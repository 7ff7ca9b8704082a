// Stand-in for XRecyclerView (served by no registry here): the footer XRecyclerView shows under its
// rows while the next page loads and once the last page is in.
package cn.droidlover.xrecyclerview;

public interface LoadMoreUIHandler {
    void onLoading();

    void onLoadFinish(boolean hasMore);
}
