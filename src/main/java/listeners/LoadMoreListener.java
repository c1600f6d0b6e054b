package listeners;

/**
 * Called by the list adapters when their last row is bound and more rows can be loaded.
 */
public interface LoadMoreListener {

    void onLoadMore();
}
