/*
 * Clicks each card on HomeActivity through its binding and checks what is started: the three
 * in-app screens by class name, the store listing by its market Uri, the feedback chooser wrapping
 * a mailto intent, and, for rating, a dialog that is showing. Robolectric records started intents
 * without running them, so each click is read back with getNextStartedActivity.
 */
package video.compress.optimizasyon.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {

    @Test
    public void eachCardOpensItsScreen() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();

        assertEquals(GalleryActivity.class.getName(), started(home, home.binding.constraintGalley).getComponent().getClassName());
        assertEquals(CompressedVideosActivity.class.getName(), started(home, home.binding.lienarCompressvideos).getComponent().getClassName());
        assertEquals(BrowserPrivacyActivity.class.getName(), started(home, home.binding.linearUsageAgree).getComponent().getClassName());

        Intent store = started(home, home.binding.constrainProVersion);
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        // The market: Uri is recorded without an ActivityNotFoundException, so the web fallback is
        // not reached. The id is the package name followed by "pro".
        assertEquals("market://details?id=video.compress.optimizasyonpropro", store.getDataString());

        Intent chooser = started(home, home.binding.linearSendfeedback);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("mailto", mail.getData().getScheme());

        // The rating card starts no activity. It shows a dialog, which is read from
        // ShadowAlertDialog.
        home.binding.lineearRateus.performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertNotNull(dialog);
        assertTrue(dialog.isShowing());
    }

    /**
     * Each call takes one recorded intent off the queue, so the calls must follow the order of the
     * clicks.
     */
    private static Intent started(HomeActivity home, View card) {
        card.performClick();
        return shadowOf(home).getNextStartedActivity();
    }
}
