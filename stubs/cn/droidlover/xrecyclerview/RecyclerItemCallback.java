// Stand-in for XRecyclerView (served by no registry here): what a list adapter calls when a row, or a
// control in it named by tag, is tapped.
package cn.droidlover.xrecyclerview;

public abstract class RecyclerItemCallback<T, H> {
    public void onItemClick(int position, T model, int tag, H holder) {
    }
}
