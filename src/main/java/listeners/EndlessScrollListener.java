package listeners;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Calls onLoadMore whenever a scroll leaves the last item of the list visible.
 */
public abstract class EndlessScrollListener extends RecyclerView.OnScrollListener {

    private final LinearLayoutManager layoutManager;

    public EndlessScrollListener(LinearLayoutManager layoutManager) {
        this.layoutManager = layoutManager;
    }

    public abstract void onLoadMore();

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        // MainFragment hands in its manager before it has made one; the list's own is used then.
        LinearLayoutManager manager = layoutManager != null ? layoutManager : (LinearLayoutManager) recyclerView.getLayoutManager();
        int totalItemCount = manager.getItemCount();
        if (totalItemCount > 0 && manager.findLastVisibleItemPosition() == totalItemCount - 1) {
            onLoadMore();
        }
    }
}
