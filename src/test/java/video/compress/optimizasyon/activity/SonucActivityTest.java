/*
 * Tests the result screen built from the original and compressed paths. It checks the compressed
 * name and size, the original size and the resolution. It checks sharing through a content URI,
 * playing the output, and returning home. It also checks the review prompt, which opens on
 * creation only while "rated" is unset.
 */
package video.compress.optimizasyon.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;

import video.compress.optimizasyon.SharedPrefManager;
import video.compress.optimizasyon.TestCihaz;

@RunWith(RobolectricTestRunner.class)
public class SonucActivityTest {

    @Test
    public void showsTheResultSharesPlaysAndPromptsUntilRated() throws Exception {
        // 4096 KB original and 1536 KB output, expected as "4.00 MB" and "1.50 MB"; unlike the
        // progress screen's extras, these paths are absolute.
        File original = TestCihaz.video("DCIM/tatil.mp4", 4096 * 1024, 5000L, 640, 360);
        File output = TestCihaz.video("Movies/Videopresspro/tatil.mp4", 1536 * 1024, 5000L, 640, 360);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SonucActivity.class)
                .putExtra("donusturulecekVideoYolu", original.getAbsolutePath())
                .putExtra("donusturulenVideoYolu", output.getAbsolutePath()).putExtra("width", 640).putExtra("height", 360);
        SonucActivity activity = Robolectric.buildActivity(SonucActivity.class, intent).setup().get();
        // The prompt is already showing right after setup, before any click.
        Dialog prompt = ShadowDialog.getLatestDialog();
        assertTrue(prompt.isShowing());
        assertEquals("tatil.mp4", activity.name.getText().toString());
        assertEquals("1.50 MB", activity.boyut.getText().toString());
        assertEquals("4.00 MB", activity.byt.getText().toString());
        assertEquals("640x360 px", activity.cozunurluk.getText().toString());

        activity.paylas.performClick();
        // Share starts a chooser wrapping an ACTION_SEND intent, whose stream is a content URI
        // from the app's provider rather than a file URI.
        Intent share = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        Uri stream = share.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content://video.compress.optimizasyonpro.provider", stream.getScheme() + "://" + stream.getAuthority());

        activity.play.performClick();
        Intent play = shadowOf(activity).getNextStartedActivity();
        assertEquals(VideoActivity.class.getName(), play.getComponent().getClassName());
        assertEquals(output.getAbsolutePath(), play.getStringExtra("videoYolu"));

        // Back opens the home screen and finishes this one.
        activity.geri.performClick();
        assertEquals(HomeActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());

        // With "rated" stored, a second result screen opens no dialog, so the latest dialog is
        // still the first prompt.
        new SharedPrefManager(activity).setBoolean("rated", true);
        Robolectric.buildActivity(SonucActivity.class, intent).setup();
        assertSame(prompt, ShadowDialog.getLatestDialog());
    }
}
