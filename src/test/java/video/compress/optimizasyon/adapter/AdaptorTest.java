/*
 * Tests the list adapter's formatters. Durations show mm:ss below one hour and hh:mm:ss from
 * exactly 3600000 ms; 59999 ms truncates to 00:59. Sizes stay in KB up to 1024 and switch to MB
 * from 1025 KB. The adapter is built with an empty list, which these formatters do not use.
 */
package video.compress.optimizasyon.adapter;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class AdaptorTest {
    private final Adaptor adaptor = new Adaptor(RuntimeEnvironment.getApplication(), new ArrayList<>());

    @Test
    public void durationShowsHoursOnlyFromOneHour() {
        assertEquals("00:59", adaptor.convertMillieToHMmSs(59999));
        assertEquals("59:59", adaptor.convertMillieToHMmSs(3599999));
        assertEquals("01:00:00", adaptor.convertMillieToHMmSs(3600000));
    }

    @Test
    public void sizeTurnsToMegabytesAbove1024Kilobytes() {
        assertEquals("1024.00 KB", adaptor.size(1024));
        assertEquals("1.00 MB", adaptor.size(1025));
    }
}
