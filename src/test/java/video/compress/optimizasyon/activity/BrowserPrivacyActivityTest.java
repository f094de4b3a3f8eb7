/*
 * Starts BrowserPrivacyActivity through its full lifecycle and checks that the web view was asked
 * to load a URL and that the action bar shows the usage-agreement title. It then calls the
 * activity's WebViewClient callbacks directly to check that the progress bar hides when a page
 * finishes and shows again when one starts.
 */
package video.compress.optimizasyon.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import video.compress.optimizasyonpro.R;

@RunWith(RobolectricTestRunner.class)
public class BrowserPrivacyActivityTest {

    @Test
    public void loadsTheAgreementAndHidesProgressWhenDone() {
        BrowserPrivacyActivity activity = Robolectric.buildActivity(BrowserPrivacyActivity.class).setup().get();
        WebView webView = activity.findViewById(R.id.webview);
        ProgressBar progress = activity.findViewById(R.id.progresswb);
        // The check is only that some URL was loaded, not which one.
        String url = shadowOf(webView).getLastLoadedUrl();
        assertNotNull(url);
        assertEquals(activity.getString(R.string.usage_agreement), activity.getSupportActionBar().getTitle());

        WebViewClient client = shadowOf(webView).getWebViewClient();
        // Finishing first and starting after it checks that the bar changes both ways, not just
        // that it was visible after inflation.
        client.onPageFinished(webView, url);
        assertEquals(View.GONE, progress.getVisibility());
        client.onPageStarted(webView, url, null);
        assertEquals(View.VISIBLE, progress.getVisibility());
    }
}
