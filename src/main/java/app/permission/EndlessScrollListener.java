package app.permission;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Calls loadMore once the scroll reaches the end of the loaded items, unless data is loading or
 * the last page is reached.
 */
public abstract class EndlessScrollListener extends RecyclerView.OnScrollListener {

    /**
     * Abstract method to expose the minimum total item count before more is loaded.
     */
    abstract public int getVisibleThreshold();

    /**
     * abstract method to expose whether the last page is reached.
     */
    abstract public boolean isLastPage();

    /**
     * abstract method to expose Whether data is loading
     */
    abstract public boolean isLoading();

    /**
     * abstract method to load next page data.
     */
    abstract protected void loadMore();

    LinearLayoutManager layoutManager;

    public EndlessScrollListener(LinearLayoutManager manager) {
        layoutManager = manager;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);

        int visibleItemCount = layoutManager.getChildCount();
        int totalItemCount = layoutManager.getItemCount();
        int firstVisibleItem = layoutManager.findFirstVisibleItemPosition();

        if (!isLoading() && !isLastPage()) {
            // Example: 5 visible items from index 15 of 20 gives 20 >= 20, so it loads if 20 meets
            // the threshold. loadMore should make isLoading true, or each further scroll event
            // calls it again.
            if ((visibleItemCount + firstVisibleItem >= totalItemCount)
                    && firstVisibleItem >= 0
                    && totalItemCount >= getVisibleThreshold()
                    ) {

                loadMore();

            }
        }
    }

}
