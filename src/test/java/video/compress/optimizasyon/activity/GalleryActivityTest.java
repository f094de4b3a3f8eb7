/*
 * Tests GalleryActivity's two ways of choosing a video: the file chooser in BrowsFileFragment, and
 * the device grid in OrjinalFragment, which reads the test media provider. Each test sets up files
 * and provider rows first, builds the activity, and waits with TestCihaz.bekle for the
 * asynchronous grid load before laying the grid out. The checks cover which files are offered, the
 * extras sent to SikistirActivity, single selection with the compress button shown or hidden,
 * highlights on recycled cells, and that a refresh keeps the old list while a held query runs.
 */
package video.compress.optimizasyon.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.util.concurrent.Semaphore;

import video.compress.optimizasyon.TestCihaz;
import video.compress.optimizasyon.activity.ui.fragment.BrowsFileFragment;
import video.compress.optimizasyon.activity.ui.orjinal.OrjinalFragment;
import video.compress.optimizasyonpro.R;

@RunWith(RobolectricTestRunner.class)
public class GalleryActivityTest {

    @Test
    public void pickedFileOpensCompressOptionsOnlyForVideos() throws Exception {
        GalleryActivity activity = Robolectric.buildActivity(GalleryActivity.class).setup().get();
        View importFileBtn = fragment(activity, BrowsFileFragment.class).requireView().findViewById(R.id.importFileBtn);
        importFileBtn.performClick();
        Intent chooser = shadowOf(activity).getNextStartedActivityForResult().intent;
        Intent content = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_GET_CONTENT, content.getAction());
        assertEquals("video/*", content.getType());

        // 3 × 1024 × 1024 = 3145728 bytes. The expected "boyut" of 3072 is that size in kilobytes,
        // 3145728 / 1024.
        File video = TestCihaz.video("DCIM/film.mp4", 3 * 1024 * 1024, 65000L, 640, 360);
        // Delivering the result against the same chooser intent answers that request.
        shadowOf(activity).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(video)));
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(SikistirActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(Uri.fromFile(video).toString().substring(8), started.getStringExtra("donusturulecekVideo"));
        assertEquals(640, started.getIntExtra("width", 0));
        assertEquals(360, started.getIntExtra("height", 0));
        // The size is read with getIntExtra here but with getLongExtra on the grid path below, so
        // the two paths put the size as different types.
        assertEquals(3072, started.getIntExtra("boyut", 0));

        importFileBtn.performClick();
        chooser = shadowOf(activity).getNextStartedActivityForResult().intent;
        // Clearing the queue leaves only activities started by the second result, so the null
        // below shows the text file started nothing.
        shadowOf(activity).clearNextStartedActivities();
        File text = TestCihaz.video("Download/notes.txt", 100, 65000L, 640, 360);
        shadowOf(activity).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(text)));
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void deviceVideosAreListedAndOneIsSelectedForCompression() throws Exception {
        // 2 MiB and 65000 ms are expected to show as "2.00 MB" and "01:05".
        File film = TestCihaz.video("DCIM/film.mp4", 2 * 1024 * 1024, 65000L, 1280, 720);
        // An upper-case .AVI name and 3725000 ms, which is 1 h 2 min 5 s, shown as "01:02:05". 512
        // KiB shows as "512.00 KB".
        File klip = TestCihaz.video("DCIM/klip.AVI", 512 * 1024, 3725000L, 640, 480);
        // Of these six rows only film and klip are expected in the grid. other.mkv, the files
        // under the two other folders, and broken.mp4 without metadata are left out.
        TestCihaz.mediaStore(film,
                TestCihaz.video("DCIM/other.mkv", 1024, 1000L, 1, 1),
                TestCihaz.video("WhatsApp/Media/wa.mp4", 1024, 1000L, 1, 1),
                TestCihaz.video("Movies/Videopresspro/done.mp4", 1024, 1000L, 1, 1),
                TestCihaz.video("DCIM/broken.mp4", 1024, null, 0, 0),
                klip);
        GalleryActivity activity = Robolectric.buildActivity(GalleryActivity.class).setup().get();
        RecyclerView grid = fragment(activity, OrjinalFragment.class).requireView().findViewById(R.id.recyclerView);
        // Waiting for exactly two items shows the filtering has finished.
        TestCihaz.bekle(() -> grid.getAdapter() != null && grid.getAdapter().getItemCount() == 2);
        grid.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 1080, 1920);

        // klip is at position 0 and film at 1, although film comes first in the provider, so the
        // grid order differs from the row order.
        View first = grid.findViewHolderForAdapterPosition(0).itemView;
        View second = grid.findViewHolderForAdapterPosition(1).itemView;
        assertEquals("01:02:05", ((TextView) first.findViewById(R.id.boyut)).getText().toString());
        assertEquals("512.00 KB", ((TextView) first.findViewById(R.id.tv_size)).getText().toString());
        assertEquals("01:05", ((TextView) second.findViewById(R.id.boyut)).getText().toString());
        assertEquals("2.00 MB", ((TextView) second.findViewById(R.id.tv_size)).getText().toString());

        // Selecting shows the compress button. A second selection is refused with a toast because
        // only one video may be chosen. Tapping the selected one again clears it and hides the
        // button.
        first.findViewById(R.id.resim).performClick();
        assertEquals(View.VISIBLE, activity.binding.sikistir.getVisibility());
        second.findViewById(R.id.resim).performClick();
        assertEquals(activity.getString(R.string.maximum_1_video_secilebilir), ShadowToast.getTextOfLatestToast());
        first.findViewById(R.id.resim).performClick();
        assertEquals(View.GONE, activity.binding.sikistir.getVisibility());

        // Selecting film and pressing compress sends its path, its dimensions and its size in
        // kilobytes as a long, 2048 for 2 MiB.
        second.findViewById(R.id.resim).performClick();
        activity.binding.sikistir.performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(SikistirActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(Uri.fromFile(film).toString().substring(8), started.getStringExtra("donusturulecekVideo"));
        assertEquals(1280, started.getIntExtra("width", 0));
        assertEquals(720, started.getIntExtra("height", 0));
        assertEquals(2048L, started.getLongExtra("boyut", 0));
    }

    @Test
    public void recycledCellsShowTheHighlightOfTheirOwnItem() throws Exception {
        File[] videos = new File[24];
        for (int i = 0; i < videos.length; i++) {
            videos[i] = TestCihaz.video("DCIM/film" + i + ".mp4", 1024, 1000L, 64, 48);
        }
        TestCihaz.mediaStore(videos);
        GalleryActivity activity = Robolectric.buildActivity(GalleryActivity.class).setup().get();
        RecyclerView grid = fragment(activity, OrjinalFragment.class).requireView().findViewById(R.id.recyclerView);
        TestCihaz.bekle(() -> grid.getAdapter() != null && grid.getAdapter().getItemCount() == videos.length);
        // A 300-pixel-tall grid shows only the first rows, so scrolling 5000 pixels makes the grid
        // rebind recycled cells to other items.
        grid.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 1080, 300);
        // Selecting item 0 gives its cell a bitmap background, while unselected cells have a plain
        // color.
        grid.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.resim).performClick();

        grid.scrollBy(0, 5000);
        // None of the cells now on screen shows item 0, so each must have the ColorDrawable
        // background, even if it is item 0's recycled view.
        for (int i = 0; i < grid.getChildCount(); i++) {
            assertTrue(grid.getChildAt(i).getBackground() instanceof ColorDrawable);
        }
        grid.scrollBy(0, -5000);
        // Back at the top, item 0's cell has the bitmap highlight again.
        assertTrue(grid.findViewHolderForAdapterPosition(0).itemView.getBackground() instanceof BitmapDrawable);
    }

    @Test
    public void refreshKeepsTheShownListWhileTheNewScanRuns() throws Exception {
        TestCihaz.mediaStore(TestCihaz.video("DCIM/film.mp4", 1024, 1000L, 64, 48));
        // Registered after mediaStore under the same authority, so queries reach this holding
        // provider. It shares the inherited static file list.
        Robolectric.buildContentProvider(TutulanProvider.class).create(MediaStore.AUTHORITY);
        // One permit on devam lets the first scan's query go through.
        TutulanProvider.devam.release();
        GalleryActivity activity = Robolectric.buildActivity(GalleryActivity.class).setup().get();
        View root = fragment(activity, OrjinalFragment.class).requireView();
        RecyclerView grid = root.findViewById(R.id.recyclerView);
        TestCihaz.bekle(() -> grid.getAdapter() != null && grid.getAdapter().getItemCount() == 1);

        // drainPermits discards the girdi permit left by the first query, so the acquire below
        // waits for the refresh's own query to begin.
        TutulanProvider.girdi.drainPermits();
        SwipeRefreshLayout.OnRefreshListener refresh = ReflectionHelpers.getField(root.findViewById(R.id.swipe), "mListener");
        refresh.onRefresh();
        // The adapter shown before the refresh is kept so the test can see when a new one replaces
        // it.
        RecyclerView.Adapter<?> shown = grid.getAdapter();
        // Returns once the new query has started and is blocked on devam. At that point the grid
        // must still show the old single item.
        TutulanProvider.girdi.acquire();
        try {
            assertEquals(1, grid.getAdapter().getItemCount());
        } finally {
            // Releasing in finally frees the blocked worker even when the assertion fails.
            TutulanProvider.devam.release();
        }
        // A new adapter object marks the finished scan, and it still holds the one file.
        TestCihaz.bekle(() -> grid.getAdapter() != shown);
        assertEquals(1, grid.getAdapter().getItemCount());
    }

    /**
     * The media provider, holding each query until the test lets it go.
     */
    public static class TutulanProvider extends TestCihaz.MediaProvider {
        /**
         * girdi counts queries that have started, and each devam permit lets one query go on. Both
         * are static because Robolectric builds the provider instance.
         */
        static final Semaphore girdi = new Semaphore(0), devam = new Semaphore(0);

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
            girdi.release();
            // The wait is uninterruptible, so the worker thread cannot skip it.
            devam.acquireUninterruptibly();
            return super.query(uri, projection, selection, selectionArgs, sortOrder);
        }
    }

    /**
     * Returns the first attached fragment of the requested class and fails the test if none is
     * attached.
     */
    private static <T extends Fragment> T fragment(GalleryActivity activity, Class<T> type) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return type.cast(fragment);
            }
        }
        throw new AssertionError(type.getSimpleName() + " not shown");
    }
}
