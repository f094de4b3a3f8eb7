/*
 * Contrasts the size thresholds of the three screens. All three keep 1024 KB in kilobytes and
 * switch to megabytes above it. Only the progress and result screens go on to gigabytes, at
 * exactly 1048576 KB, where the options screen still shows 1024.00 MB. At 1048575 KB, 1023.999 MB
 * rounds to "1024.00 MB", one KB short of the switch.
 */
package video.compress.optimizasyon.activity;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The size labels of the options, progress and result screens, given kilobytes.
 */
@RunWith(RobolectricTestRunner.class)
public class SizeFormatTest {

    @Test
    public void optionsScreenShowsKilobytesUpTo1024ThenMegabytes() {
        // Built with new and never started; size needs no lifecycle or context.
        SikistirActivity activity = new SikistirActivity();
        assertEquals("1024.00 KB", activity.size(1024));
        assertEquals("1.50 MB", activity.size(1536));
        assertEquals("1024.00 MB", activity.size(1048576));
    }

    @Test
    public void progressAndResultScreensTurnToGigabytesAt1024Megabytes() {
        IslemActivity islem = new IslemActivity();
        SonucActivity sonuc = new SonucActivity();
        assertEquals("1024.00 KB", islem.size(1024));
        assertEquals("1024.00 KB", sonuc.size(1024));
        assertEquals("1.00 MB", islem.size(1025));
        assertEquals("1.00 MB", sonuc.size(1025));
        assertEquals("1024.00 MB", islem.size(1048575));
        assertEquals("1024.00 MB", sonuc.size(1048575));
        assertEquals("1.00 GB", islem.size(1048576));
        assertEquals("1.00 GB", sonuc.size(1048576));
    }
}
