/*
 * Puts one valid video, a text file and a video with no metadata in the compressed-videos folder.
 * Then it checks that the activity lists only the video, plays it on click, deletes it after the
 * long-click dialog is confirmed, and lists a newly added file after a pull-to-refresh. The list
 * fills asynchronously, so each check that follows a load waits with TestCihaz.bekle.
 */
package video.compress.optimizasyon.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;

import video.compress.optimizasyon.TestCihaz;
import video.compress.optimizasyonpro.R;

@RunWith(RobolectricTestRunner.class)
public class CompressedVideosActivityTest {

    @Test
    public void compressedVideosPlayDeleteAndRefresh() throws Exception {
        File video = TestCihaz.video("Movies/Videopresspro/film.mp4", 4096, 5000L, 320, 240);
        // This file has metadata but a .txt name, so it is expected not to be listed.
        TestCihaz.video("Movies/Videopresspro/notes.txt", 10, 5000L, 320, 240);
        // No metadata is registered for this file, so it is expected to be left out too.
        TestCihaz.video("Movies/Videopresspro/broken.mp4", 4096, null, 0, 0);
        CompressedVideosActivity activity = Robolectric.buildActivity(CompressedVideosActivity.class).setup().get();
        RecyclerView grid = activity.binding.recyclerView;
        TestCihaz.bekle(() -> grid.getAdapter() != null);
        assertEquals(1, grid.getAdapter().getItemCount());
        // Measuring and laying out at 1080×1920 makes the grid bind view holders. Without that,
        // findViewHolderForAdapterPosition returns null.
        grid.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 1080, 1920);
        View image = grid.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.resim);

        image.performClick();
        Intent play = shadowOf(activity).getNextStartedActivity();
        assertEquals(VideoActivity.class.getName(), play.getComponent().getClassName());
        assertEquals(Uri.fromFile(video).toString().substring(8), play.getStringExtra("videoYolu"));

        // A long click on the thumbnail opens a confirmation dialog, and its positive button
        // deletes the file.
        image.performLongClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling the main looper lets the work started by the button finish before the file and
        // the count are checked.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertFalse(video.exists());
        assertEquals(0, grid.getAdapter().getItemCount());

        TestCihaz.video("Movies/Videopresspro/new.mp4", 4096, 5000L, 320, 240);
        // The listener is read from SwipeRefreshLayout's private mListener field, so a refresh
        // runs without a swipe gesture.
        SwipeRefreshLayout.OnRefreshListener refresh = ReflectionHelpers.getField(activity.binding.swipe, "mListener");
        refresh.onRefresh();
        // The rescan is asynchronous, so the test waits until the new file appears.
        TestCihaz.bekle(() -> grid.getAdapter().getItemCount() == 1);
        assertEquals(1, grid.getAdapter().getItemCount());
    }
}
