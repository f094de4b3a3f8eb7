package video.compress.optimizasyon;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Asks for the next page once the grid is scrolled to within a few rows of its end.
 */
public abstract class EndlessRecyclerViewScrollListener extends RecyclerView.OnScrollListener {
    private final GridLayoutManager layoutManager;
    /**
     * Items left below the last visible one when the next page is asked for: five rows.
     */
    private final int visibleThreshold;
    private int currentPage = 0;
    private int previousTotalItemCount = 0;
    /**
     * While true, no further page is asked for until the item count grows or shrinks.
     */
    private boolean loading = false;

    public EndlessRecyclerViewScrollListener(GridLayoutManager layoutManager) {
        this.layoutManager = layoutManager;
        // With a 3-span grid the threshold is 15 items, so a 30-item list asks for more once
        // position 15 is the last visible one.
        this.visibleThreshold = 5 * layoutManager.getSpanCount();
    }

    @Override
    public void onScrolled(RecyclerView view, int dx, int dy) {
        int totalItemCount = layoutManager.getItemCount();
        int lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition();

        // A shorter list (a reload) starts the paging over.
        if (totalItemCount < previousTotalItemCount) {
            currentPage = 0;
            previousTotalItemCount = totalItemCount;
            loading = false;
        }
        // New items mean the pending page has arrived.
        if (loading && totalItemCount > previousTotalItemCount) {
            loading = false;
            previousTotalItemCount = totalItemCount;
        }
        // An empty list meets this test at once, since even NO_POSITION (-1) plus the threshold is
        // at least 0.
        if (!loading && lastVisibleItemPosition + visibleThreshold >= totalItemCount) {
            currentPage++;
            loading = true;
            // Recording the count here means only items added after this request end the wait.
            previousTotalItemCount = totalItemCount;
            onLoadMore(currentPage, totalItemCount, view);
        }
    }

    public abstract void onLoadMore(int page, int totalItemsCount, RecyclerView view);
}
