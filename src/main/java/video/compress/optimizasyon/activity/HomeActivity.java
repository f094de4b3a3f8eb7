/*
 * Inflates the home layout through a view binding and gives each card one click action: three
 * start screens of the app, two go through ReviewHelper for rating and feedback, and one opens a
 * store listing. The binding is the only state kept, and it must be set before any listener is
 * attached.
 */
package video.compress.optimizasyon.activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import video.compress.optimizasyonpro.databinding.NewMainLayoutBinding;

/**
 * Home menu. Each card opens one part of the app.
 */
public class HomeActivity extends AppCompatActivity {
    /**
     * Package-visible: HomeActivityTest clicks the cards through it. It stays null until onCreate
     * has run.
     */
    NewMainLayoutBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = NewMainLayoutBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        binding.constraintGalley.setOnClickListener(v -> startActivity(new Intent(HomeActivity.this, GalleryActivity.class)));
        binding.lienarCompressvideos.setOnClickListener(v -> startActivity(new Intent(HomeActivity.this, CompressedVideosActivity.class)));
        binding.lineearRateus.setOnClickListener(v -> ReviewHelper.showReviewDialog(HomeActivity.this));
        binding.linearSendfeedback.setOnClickListener(v -> ReviewHelper.showEmail(HomeActivity.this));
        binding.linearUsageAgree.setOnClickListener(v -> startActivity(new Intent(HomeActivity.this, BrowserPrivacyActivity.class)));
        // The listing id is this app's package name followed by "pro". The market: Uri is tried
        // first. Only when no activity handles it, shown by ActivityNotFoundException, is the same
        // id opened as a web page.
        binding.constrainProVersion.setOnClickListener(v -> {
            String uygulamaid = getPackageName() + "pro";
            try {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + uygulamaid)));
            } catch (ActivityNotFoundException exception) {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + uygulamaid)));
            }
        });
    }
}
