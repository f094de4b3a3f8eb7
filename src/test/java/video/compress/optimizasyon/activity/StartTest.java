/*
 * Starts the app from its launcher intent. The permission screen asks for both storage
 * permissions, then opens the home menu. The request is never answered: the button's label changes
 * to "continue" right at the first click, and the second click moves on anyway.
 */
package video.compress.optimizasyon.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import video.compress.optimizasyonpro.R;

/**
 * Starts the app as the launcher does: the permission screen, then the home menu.
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void launcherAsksForStorageThenOpensHome() {
        Application app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // The launcher intent must resolve to the permission screen, not the home screen.
        assertEquals(YetkiKontrol.class.getName(), launch.getComponent().getClassName());
        YetkiKontrol activity = Robolectric.buildActivity(YetkiKontrol.class, launch).setup().get();
        TextView izinver = activity.findViewById(R.id.izinver);

        izinver.performClick();
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        // Request code 1, covering read and write storage in that order.
        assertEquals(1, request.requestCode);
        assertArrayEquals(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE},
                request.requestedPermissions);
        // The label changes without any permission result being delivered.
        assertEquals(app.getString(R.string.devam_et), izinver.getText().toString());

        izinver.performClick();
        Intent home = shadowOf(activity).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
        // The permission screen closes itself after opening home.
        assertTrue(activity.isFinishing());
        HomeActivity homeActivity = Robolectric.buildActivity(HomeActivity.class, home).setup().get();
        // isShown needs the gallery entry and all its parents visible and attached.
        assertTrue(homeActivity.binding.constraintGalley.isShown());
    }
}
