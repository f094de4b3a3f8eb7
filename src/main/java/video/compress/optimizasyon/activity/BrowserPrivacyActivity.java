/*
 * Shows one web page in a WebView with a progress bar that is visible while a page in that view
 * loads and hidden once it finishes.
 */
package video.compress.optimizasyon.activity;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;

import video.compress.optimizasyonpro.R;

public class BrowserPrivacyActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_browser_privacy);

        WebView webView = findViewById(R.id.webview);
        ProgressBar progressBar = findViewById(R.id.progresswb);

        webView.loadUrl("https://vendor.example/en/article/website-and-application-terms-of-use");

        // WebViewClient oluşturun
        webView.setWebViewClient(new WebViewClient() {

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Sayfa yüklendiğinde ProgressBar'ı gizleyin
                progressBar.setVisibility(View.GONE);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // Runs for each navigation inside the WebView, not just the first load, so the bar
                // reappears when a link is followed after an earlier page hid it.
                progressBar.setVisibility(View.VISIBLE);

            }
        });
        try {
            // getSupportActionBar returns null when the theme has no action bar; the catch keeps
            // that case from stopping the screen.
            getSupportActionBar().setTitle(getString(R.string.usage_agreement));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
