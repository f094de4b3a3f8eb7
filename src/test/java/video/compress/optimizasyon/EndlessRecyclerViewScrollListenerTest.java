/*
 * Drives the scroll listener with a three-span grid whose item count and last visible position are
 * set by hand, and records each onLoadMore call as "page/total". The sequence checks the
 * threshold, that a pending page blocks further loads, that a larger count clears the block, and
 * that a shorter list starts again from page one.
 */
package video.compress.optimizasyon;

import static org.junit.Assert.assertEquals;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class EndlessRecyclerViewScrollListenerTest {
    private int items;
    private int lastVisible;
    private final List<String> loads = new ArrayList<>();

    @Test
    public void loadsOncePerPageNearTheEndAndStartsOverOnAShorterList() {
        GridLayoutManager grid = new GridLayoutManager(RuntimeEnvironment.getApplication(), 3) {
            @Override
            public int getItemCount() {
                return items;
            }

            @Override
            public int findLastVisibleItemPosition() {
                return lastVisible;
            }
        };
        EndlessRecyclerViewScrollListener listener = new EndlessRecyclerViewScrollListener(grid) {
            @Override
            public void onLoadMore(int page, int totalItemsCount, RecyclerView view) {
                loads.add(page + "/" + totalItemsCount);
            }
        };
        // The threshold is 5 rows × 3 spans = 15, and 14 + 15 = 29 < 30, so nothing loads.
        scroll(listener, 30, 14);
        assertEquals(List.of(), loads);
        // 15 + 15 = 30 reaches the 30 items, so page 1 loads with 30. The next scroll, at 29, is
        // also near the end, but loading is still true and the count has not grown, so it adds
        // nothing.
        scroll(listener, 30, 15);
        scroll(listener, 30, 29);
        assertEquals(List.of("1/30"), loads);
        // 60 is more than the previous 30, which clears loading, and 45 + 15 = 60 asks for page 2.
        scroll(listener, 60, 45);
        assertEquals(List.of("1/30", "2/60"), loads);
        // 9 is below 60, so the page and count reset. Then 8 + 15 ≥ 9 loads page 1 again.
        scroll(listener, 9, 8);
        assertEquals(List.of("1/30", "2/60", "1/9"), loads);
    }

    private void scroll(EndlessRecyclerViewScrollListener listener, int items, int lastVisible) {
        this.items = items;
        this.lastVisible = lastVisible;
        // The listener reads only the overridden grid. The null view is just passed on to
        // onLoadMore, which ignores it here.
        listener.onScrolled(null, 0, 10);
    }
}
