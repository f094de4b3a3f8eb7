/*
 * Tests the compression progress screen end to end under Robolectric. start sends it a source
 * path, a quality code and a 64x48 size, and compress waits until the screen opens the result
 * screen, then checks the file written under Movies/Videopresspro. The tests compare output sizes
 * across quality codes, cancel a running job through the stop dialog, and check the name and size
 * labels for a path that needs decoding. All of them share the output field, and each compress
 * call overwrites that file.
 */
package video.compress.optimizasyon.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import org.jcodec.api.FrameGrab;
import org.jcodec.common.io.NIOUtils;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;

import video.compress.optimizasyon.TestCihaz;
import video.compress.optimizasyonpro.R;

@RunWith(RobolectricTestRunner.class)
public class IslemActivityTest {
    /**
     * The output keeps the source's file name, so every test whose source is DCIM/kaynak.mp4
     * expects its file here; each new compression replaces the previous one.
     */
    private final File output = new File(Environment.getExternalStorageDirectory(), "Movies/Videopresspro/kaynak.mp4");

    @Test
    public void compressesIntoMoviesAndOpensTheResult() throws Exception {
        File source = TestCihaz.mp4("DCIM/kaynak.mp4", 64, 48, 10);
        // The quality codes are those the options screen sends ("k", "o", "b", "ob"). Each size is
        // read right after its own run, because the next run overwrites the file.
        long small = compress(source, "k");
        // The 10-frame source must come out with all 10 frames.
        assertEquals(10, FrameGrab.createFrameGrab(NIOUtils.readableChannel(output)).getVideoTrack().getMeta().getTotalFrames());
        long large = compress(source, "b");
        assertTrue(small + " < " + large, small < large);
        // "ob" must give exactly the byte count of "k", so both codes have to reach the same
        // encoder setting, while "b" gives a larger file.
        assertEquals(small, compress(source, "ob"));
    }

    @Test
    public void stopAsksAndCancels() throws Exception {
        // A bigger and longer source than the first test, so encoding takes longer and the job is
        // still in progress when the dialogs below are answered.
        File source = TestCihaz.mp4("DCIM/kaynak.mp4", 320, 240, 120);
        IslemActivity activity = start(source, "o");
        // Back does not leave the screen; it opens the stop confirmation.
        activity.onBackPressed();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(activity.getString(R.string.stop_title), ((TextView) dialog.findViewById(androidx.appcompat.R.id.alertTitle)).getText());
        // The positive button means carry on, so the activity keeps running.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertFalse(activity.isFinishing());

        // Stop button plus the negative button is the path that actually cancels the job.
        activity.stop_btn.performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // Waits for the worker thread named "VideoCompressor" to end, so cancellation, including
        // deletion of the partial file, has finished before the asserts run.
        TestCihaz.bekle(() -> Thread.getAllStackTraces().keySet().stream().noneMatch(t -> t.getName().equals("VideoCompressor")));
        assertEquals("Operation stopped", activity.stop_btn.getText().toString());
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertFalse(output.exists());
    }

    @Test
    public void namesAndMeasuresTheSourceByItsDecodedPath() throws Exception {
        // The space and '+' reach the activity percent-encoded through relative(), so the name and
        // the size lookup only pass if the path is decoded first; 2048*1024 bytes is 2048 KB,
        // shown as 2.00 MB.
        IslemActivity activity = start(TestCihaz.video("DCIM/yaz+tatil 2024.mp4", 2048 * 1024, 5000L, 64, 48), "k");
        assertEquals("yaz+tatil 2024.mp4", activity.name.getText().toString());
        assertEquals("2.00 MB", activity.boyut.getText().toString());
    }

    /**
     * The path as the gallery hands it on: relative to "/", where the app runs.
     */
    private static String relative(File file) {
        return Uri.fromFile(file).toString().substring(8);
    }

    private IslemActivity start(File source, String kalite) {
        // The same 64x48 size extras go with every source, including the 320x240 one.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), IslemActivity.class)
                .putExtra("videoDosya", relative(source)).putExtra("videoKalite", kalite)
                .putExtra("width", 64).putExtra("height", 48);
        // setup() runs create, start and resume, so compression begins before this returns.
        return Robolectric.buildActivity(IslemActivity.class, intent).setup().get();
    }

    private long compress(File source, String kalite) throws Exception {
        IslemActivity activity = start(source, kalite);
        // peek does not consume the started intent, so getNextStartedActivity below still returns
        // it.
        TestCihaz.bekle(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent result = shadowOf(activity).getNextStartedActivity();
        assertEquals(SonucActivity.class.getName(), result.getComponent().getClassName());
        // The source path is handed on exactly as received (relative and encoded); the output path
        // is absolute.
        assertEquals(relative(source), result.getStringExtra("donusturulecekVideoYolu"));
        assertEquals(output.getAbsolutePath(), result.getStringExtra("donusturulenVideoYolu"));
        assertEquals("%100", activity.progressYazi.getText().toString());
        assertTrue(activity.isFinishing());
        assertNotNull(FrameGrab.createFrameGrab(NIOUtils.readableChannel(output)).getNativeFrame());
        return output.length();
    }
}
