/*
 * Tests the rating dialog that ReviewHelper shows over the home screen. Setting the RatingBar
 * alone triggers the outcome, with no button press. A rating above three runs the in-app review
 * flow and stores "rated" as true. Three or fewer opens a feedback mail chooser and stores "rated"
 * as false, and "later" just closes the dialog.
 */
package video.compress.optimizasyon.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.widget.RatingBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import video.compress.optimizasyon.SharedPrefManager;
import video.compress.optimizasyonpro.R;

@RunWith(RobolectricTestRunner.class)
public class ReviewHelperTest {
    private final HomeActivity activity = Robolectric.buildActivity(HomeActivity.class).setup().get();

    @Test
    public void moreThanThreeStarsRunTheReviewFlowAndStoreRated() {
        // Four stars: the stubbed review tasks complete at once, so the toast, dismissal and
        // stored flag are all in place when rate returns.
        AlertDialog dialog = rate(4);
        assertFalse(dialog.isShowing());
        assertEquals("Rated successfully!", ShadowToast.getTextOfLatestToast());
        assertTrue(new SharedPrefManager(activity).getBoolean("rated"));
    }

    @Test
    public void threeStarsOrFewerOpenTheFeedbackMail() {
        // Set to true first, so the assert below shows a low rating clears the flag rather than
        // merely leaving it unset.
        new SharedPrefManager(activity).setBoolean("rated", true);
        rate(3);
        assertFalse(new SharedPrefManager(activity).getBoolean("rated"));
        // The started intent is a chooser; the mail intent sits inside it as EXTRA_INTENT.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals(activity.getString(R.string.geri_bildirim), mail.getStringExtra(Intent.EXTRA_SUBJECT));
    }

    @Test
    public void laterClosesThePrompt() {
        ReviewHelper.showReviewDialog(activity);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        dialog.findViewById(R.id.tvlater).performClick();
        assertFalse(dialog.isShowing());
        // Choosing later stores nothing, so the prompt is not marked as rated.
        assertFalse(new SharedPrefManager(activity).getBoolean("rated"));
    }

    private AlertDialog rate(int stars) {
        ReviewHelper.showReviewDialog(activity);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((RatingBar) dialog.findViewById(R.id.rating_bar)).setRating(stars);
        return dialog;
    }
}
