// Stand-in for XRecyclerView (served by no registry here): a RecyclerView that asks its listener for
// the next page when scrolled to the end, until setPage says the last page is in, and shows a load-more
// footer under the adapter's rows.
package cn.droidlover.xrecyclerview;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

public class XRecyclerView extends RecyclerView {
    private OnRefreshAndLoadMoreListener listener;
    private View footer;
    private int currentPage = 1;
    private int totalPage = 1;
    private boolean loading;

    public interface OnRefreshAndLoadMoreListener {
        void onRefresh();

        void onLoadMore(int page);
    }

    public XRecyclerView(Context context) {
        this(context, null);
    }

    public XRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        addOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView view, int dx, int dy) {
                loadMoreIfAtEnd();
            }
        });
    }

    public XRecyclerView verticalLayoutManager(Context context) {
        setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        return this;
    }

    public void setOnRefreshAndLoadMoreListener(OnRefreshAndLoadMoreListener listener) {
        this.listener = listener;
    }

    /** The footer view; it must be a LoadMoreUIHandler. */
    public void loadMoreFooterView(View view) {
        footer = view;
        if (getAdapter() instanceof FooterAdapter) {
            getAdapter().notifyDataSetChanged();
        }
    }

    /** The page just shown and the number of pages there are. */
    public void setPage(int current, int total) {
        currentPage = current;
        totalPage = total;
        loading = false;
        if (footer instanceof LoadMoreUIHandler) {
            ((LoadMoreUIHandler) footer).onLoadFinish(current < total);
        }
    }

    /** Reloads from the first page. */
    public void onRefresh() {
        currentPage = 1;
        loading = false;
        if (listener != null) {
            listener.onRefresh();
        }
    }

    private void loadMoreIfAtEnd() {
        LayoutManager manager = getLayoutManager();
        if (loading || listener == null || currentPage >= totalPage || !(manager instanceof LinearLayoutManager)) {
            return;
        }
        if (((LinearLayoutManager) manager).findLastVisibleItemPosition() >= manager.getItemCount() - 1) {
            loading = true;
            if (footer instanceof LoadMoreUIHandler) {
                ((LoadMoreUIHandler) footer).onLoading();
            }
            listener.onLoadMore(currentPage + 1);
        }
    }

    @Override
    public void setAdapter(Adapter adapter) {
        // Only the one load-more footer is added around the adapter here; the real XRecyclerView's
        // wrapper also holds header and extra footer views, which this stub gives no way to add.
        super.setAdapter(adapter == null ? null : new FooterAdapter(adapter));
    }

    /** The app's adapter with one more row at the end for the footer. */
    @SuppressWarnings("unchecked")
    private class FooterAdapter extends Adapter<ViewHolder> {
        private static final int FOOTER = Integer.MIN_VALUE;
        private final Adapter inner;

        FooterAdapter(Adapter inner) {
            this.inner = inner;
            inner.registerAdapterDataObserver(new AdapterDataObserver() {
                @Override
                public void onChanged() {
                    notifyDataSetChanged();
                }

                @Override
                public void onItemRangeChanged(int start, int count) {
                    notifyItemRangeChanged(start, count);
                }

                @Override
                public void onItemRangeInserted(int start, int count) {
                    notifyItemRangeInserted(start, count);
                }

                @Override
                public void onItemRangeRemoved(int start, int count) {
                    notifyItemRangeRemoved(start, count);
                }
            });
        }

        private boolean hasFooter() {
            return footer != null && inner.getItemCount() > 0;
        }

        @Override
        public int getItemCount() {
            return inner.getItemCount() + (hasFooter() ? 1 : 0);
        }

        @Override
        public int getItemViewType(int position) {
            return position == inner.getItemCount() ? FOOTER : inner.getItemViewType(position);
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            if (viewType == FOOTER) {
                if (footer.getParent() instanceof ViewGroup) {
                    ((ViewGroup) footer.getParent()).removeView(footer);
                }
                footer.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
                return new ViewHolder(footer) {
                };
            }
            return inner.onCreateViewHolder(parent, viewType);
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            if (position < inner.getItemCount()) {
                inner.onBindViewHolder(holder, position);
            }
        }
    }
}
