/*
 * Compresses one video given by the incoming intent and shows its name, resolution, source size
 * and progress. onCreate decodes the path, picks a VideoQuality from the quality code and starts
 * VideoCompressor; progress is posted to the UI thread, and on success nextTask opens
 * SonucActivity and closes this screen. The back key, iptalet and stop_btn all open showAlert,
 * whose stop button cancels the job.
 */
package video.compress.optimizasyon.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;

import com.abedelazizshe.lightcompressorlibrary.CompressionListener;
import com.abedelazizshe.lightcompressorlibrary.VideoCompressor;
import com.abedelazizshe.lightcompressorlibrary.VideoQuality;
import com.bumptech.glide.Glide;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.text.DecimalFormat;

import video.compress.optimizasyonpro.R;

public class IslemActivity extends AppCompatActivity {
    TextView name, boyut, cozunurluk;
    RelativeLayout iptalet;
    ImageView video, play;
    TextView progressYazi;
    ProgressBar progressBar;
    /**
     * java.io.File drops the trailing slash, so this is the folder's absolute path without it,
     * which is why file names are appended after "/".
     */
    String sikistirilanlariKaydedilecekYol = new File(Environment.getExternalStorageDirectory() + File.separator + "Movies/Videopresspro/").getAbsolutePath();
    AppCompatButton stop_btn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_islem);
        iptalet = findViewById(R.id.iptalet);
        video = findViewById(R.id.video);
        play = findViewById(R.id.play);
        boyut = findViewById(R.id.boyut);
        cozunurluk = findViewById(R.id.cozunurluk);
        name = findViewById(R.id.name);
        progressYazi = findViewById(R.id.progressYazi);
        progressBar = findViewById(R.id.progressBar);
        stop_btn = findViewById(R.id.stop_btn);
        Intent intent = getIntent();
        String videoDosya = intent.getStringExtra("videoDosya");
        String videoKalite = intent.getStringExtra("videoKalite");
        // Dimensions are only shown and forwarded; without extras they default to 1920x1080.
        int width = intent.getIntExtra("width", 1920);
        int height = intent.getIntExtra("height", 1080);
        // The extra must be present, since equalsIgnoreCase is called on it; "k" and "ob" give
        // LOW, "o" MEDIUM, "b" HIGH, and any other code keeps LOW.
        VideoQuality quality = VideoQuality.LOW;
        if (videoKalite.equalsIgnoreCase("k"))
            quality = VideoQuality.LOW;
        else if (videoKalite.equalsIgnoreCase("o"))
            quality = VideoQuality.MEDIUM;
        else if (videoKalite.equalsIgnoreCase("b"))
            quality = VideoQuality.HIGH;
        else if (videoKalite.equalsIgnoreCase("ob"))
            quality = VideoQuality.LOW;
        try {
            // Turns %XX escapes and '+' into characters, so "My%20Clip+1.mp4" becomes "My Clip
            // 1.mp4"; on the caught exception the path stays as received.
            videoDosya = URLDecoder.decode(videoDosya, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // Source size in kilobytes, measured on the decoded path; a missing file has length 0,
        // giving 0.
        int video_size = Math.toIntExact(new File(videoDosya).length() / 1024);

        String islenecekVideo = videoDosya;
        Glide.with(this).load(islenecekVideo).into(video);

        // The path is already decoded, so the name is shown as it stands.
        String dosyaismi = islenecekVideo.substring(islenecekVideo.lastIndexOf("/") + 1);
        name.setText(dosyaismi);
        cozunurluk.setText(width + "x" + height + " px");
        boyut.setText(size(video_size));
        // Output keeps the source's file name inside the save folder; nextTask rebuilds the same
        // path, so the two expressions must stay identical.
        VideoCompressor.start(islenecekVideo, sikistirilanlariKaydedilecekYol + "/"
                        + islenecekVideo.substring(islenecekVideo.lastIndexOf("/") + 1),
                new CompressionListener() {
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onSuccess() {
                        nextTask(islenecekVideo, width, height, video_size);
                    }

                    @Override
                    public void onFailure(String failureMessage) {
                    }

                    @Override
                    public void onProgress(float percent) {
                        // Views may only be touched on the main thread, so each value is posted
                        // there; the cast truncates, so 42.7 shows "%42" and sets the bar to 42.
                        IslemActivity.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                progressYazi.setText("%" + (int) percent);
                                progressBar.setProgress((int) percent);
                            }
                        });
                    }

                    @Override
                    public void onCancelled() {

                    }
                }, quality, false, true);
        play.setVisibility(View.GONE);
        play.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setDataAndType(Uri.parse(islenecekVideo), "video/*");
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                startActivity(intent);
            }
        });
        // iptalet passes true and stop_btn false, so only this route and the back key leave the
        // screen after stopping; stop_btn only relabels itself.
        iptalet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showAlert(true);
            }
        });
        stop_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showAlert(false);
            }
        });
    }

    /**
     * Called from onSuccess; hands SonucActivity both paths, the dimensions and the source size in
     * kilobytes, then finishes so going back does not return to a completed job.
     */
    private void nextTask(String videoDosya, int width, int height, long video_size) {
        Intent intent = new Intent(this, SonucActivity.class);
        intent.putExtra("donusturulecekVideoYolu", videoDosya);
        intent.putExtra("donusturulenVideoYolu", sikistirilanlariKaydedilecekYol + "/" + videoDosya.substring(videoDosya.lastIndexOf("/") + 1));
        intent.putExtra("width", width);
        intent.putExtra("height", height);
        intent.putExtra("boyut", video_size);
        startActivity(intent);
        finish();
    }

    // boyut is given in KB
    public String size(long boyut) {
        // Input is kilobytes: 512 gives "512.00 KB", 2048 gives m=2.0 and "2.00 MB", 1572864 gives
        // m=1536 and "1.50 GB"; exactly 1024 gives m=1.0, which is not above 1, so "1024.00 KB".
        double m = boyut / 1024.0;
        // DecimalFormat uses the default locale's decimal separator, so the text may show a comma.
        DecimalFormat dec = new DecimalFormat("0.00");
        return m >= 1024.0 ? dec.format(m / 1024.0).concat(" GB") : m > 1.0 ? dec.format(m).concat(" MB") : dec.format(boyut).concat(" KB");
    }

    @Override
    public void onBackPressed() {
        // Back never leaves directly; it goes through the same confirmation as iptalet.
        showAlert(true);
    }

    private void showAlert(boolean finish) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setIcon(R.drawable.baseline_dangerous_24);
        builder.setTitle(getString(R.string.stop_title));
        builder.setMessage(getString(R.string.stop_process_caustion));
        builder.setPositiveButton(getString(R.string.continue_), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.setNegativeButton(getString(R.string.stop_), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // cancel takes no job handle; it stops whatever compression VideoCompressor is
                // running.
                VideoCompressor.cancel();
                stop_btn.setText("Operation stopped");
                dialog.dismiss();
                if (finish) {
                    // Calls the superclass's back handling, not this class's override, which would
                    // only open the dialog again instead of leaving.
                    IslemActivity.super.onBackPressed();
                } else {
                    stop_btn.setText("Operation stopped");
                }
            }
        });
        builder.show();
    }
}
