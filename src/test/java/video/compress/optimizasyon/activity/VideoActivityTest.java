/*
 * The player screen hands its "videoYolu" extra to the VideoView unchanged and starts playback on
 * creation. Robolectric's VideoView records the path and state without decoding anything, so no
 * file is needed at that path.
 */
package video.compress.optimizasyon.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.VideoView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowVideoView;

import video.compress.optimizasyonpro.R;

@RunWith(RobolectricTestRunner.class)
public class VideoActivityTest {

    @Test
    public void playsThePathItIsGiven() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoActivity.class)
                .putExtra("videoYolu", "/sdcard/Movies/Videopresspro/tatil.mp4");
        VideoView videoView = Robolectric.buildActivity(VideoActivity.class, intent).setup().get().findViewById(R.id.videoView);
        assertEquals("/sdcard/Movies/Videopresspro/tatil.mp4", shadowOf(videoView).getVideoPath());
        // START means start() was called during setup.
        assertEquals(ShadowVideoView.START, shadowOf(videoView).getCurrentVideoState());
    }
}
