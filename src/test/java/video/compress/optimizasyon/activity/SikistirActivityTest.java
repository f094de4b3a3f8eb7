/*
 * Tests the compression options screen for a 20 MB, 640x360 video. It checks the name, resolution
 * and size labels, the four size estimates, and that the second level is checked by default. Play
 * opens the player with the decoded path. Clicking each level moves the single check mark and
 * changes the quality code that the compress button sends to IslemActivity, along with the size in
 * KB and the path unchanged.
 */
package video.compress.optimizasyon.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

import video.compress.optimizasyon.TestCihaz;
import video.compress.optimizasyonpro.R;

@RunWith(RobolectricTestRunner.class)
public class SikistirActivityTest {

    @Test
    public void showsEstimatesAndHandsTheChosenLevelOn() throws Exception {
        // 20480*1024 bytes is 20480 KB, shown as 20.00 MB and passed on as the "boyut" extra.
        File video = TestCihaz.video("DCIM/tatil 2024.mp4", 20480 * 1024, 5000L, 640, 360);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SikistirActivity.class)
                .putExtra("donusturulecekVideo", Uri.fromFile(video).toString().substring(8)).putExtra("width", 640).putExtra("height", 360);
        SikistirActivity activity = Robolectric.buildActivity(SikistirActivity.class, intent).setup().get();
        assertEquals("tatil 2024.mp4", activity.name.getText().toString());
        assertEquals("640x360 px", activity.cozunurluk.getText().toString());
        assertEquals("20.00 MB", activity.boyut.getText().toString());
        // The expected estimates equal 20 MB divided by 10, 7, 5 and 11 (2.00, 2.86, 4.00, 1.82).
        assertEquals("2.00 MB", activity.t1.getText().toString());
        assertEquals("2.86 MB", activity.t2.getText().toString());
        assertEquals("4.00 MB", activity.t3.getText().toString());
        assertEquals("1.82 MB", activity.t4.getText().toString());
        assertEquals("o", chosenLevel(activity));
        assertChecked(activity, activity.imgCheck2);

        activity.play.performClick();
        // The player gets the decoded path without its leading slash, although the screen received
        // it percent-encoded (the name has a space).
        assertEquals(video.getAbsolutePath().substring(1), shadowOf(activity).getNextStartedActivity().getStringExtra("videoYolu"));

        activity.layout1.performClick();
        assertChecked(activity, activity.imgCheck1);
        assertEquals("k", chosenLevel(activity));
        // The third level's code is checked, but not its check mark.
        activity.layout3.performClick();
        assertEquals("b", chosenLevel(activity));
        activity.layout4.performClick();
        assertChecked(activity, activity.imgCheck4);
        assertEquals("ob", chosenLevel(activity));
    }

    private static String chosenLevel(SikistirActivity activity) {
        // Each call consumes the started intent, so the level can be read again after every click.
        activity.sikistir.performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(IslemActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(20480, started.getIntExtra("boyut", 0));
        // The path reaches IslemActivity as the same encoded string this screen received.
        assertEquals(activity.getIntent().getStringExtra("donusturulecekVideo"), started.getStringExtra("videoDosya"));
        return started.getStringExtra("videoKalite");
    }

    private static void assertChecked(SikistirActivity activity, ImageView checked) {
        for (ImageView image : new ImageView[]{activity.imgCheck1, activity.imgCheck2, activity.imgCheck3, activity.imgCheck4}) {
            int expected = image == checked ? R.drawable.baseline_check_circle_24 : R.drawable.baseline_radio_button_unchecked_24;
            // Exactly one image must show the checked drawable; all the others show the unchecked
            // one.
            assertEquals(expected, shadowOf(image.getDrawable()).getCreatedFromResId());
        }
    }
}
