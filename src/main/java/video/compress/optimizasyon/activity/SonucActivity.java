/*
 * Result screen after compression: it shows the compressed video's thumbnail, name and size next
 * to the original's size, and lets the user play, share or leave. Both paths and the dimensions
 * arrive in the launching intent. Sizes are read from the files in KB and formatted by size.
 * onCreate also calls showRatingbar, which opens ReviewHelper's dialog while the stored "rated"
 * flag is not true.
 */
package video.compress.optimizasyon.activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;

import com.bumptech.glide.Glide;

import java.io.File;
import java.text.DecimalFormat;

import video.compress.optimizasyon.SharedPrefManager;
import video.compress.optimizasyonpro.R;

public class SonucActivity extends AppCompatActivity {

    ImageView video,menu,play;
    LinearLayout galerideac,paylas,geri;
    RelativeLayout pro ;
    TextView boyut,byt,cozunurluk,cznrlk,name;

    /**
     * A low rating in the dialog stores false, so the dialog comes back on each later visit to
     * this screen until a review flow completes and stores true.
     */
    private void showRatingbar() {
        boolean rated =  new SharedPrefManager(this).getBoolean("rated");
        if (rated) { return;}
        else{
            ReviewHelper.showReviewDialog(this);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sonuc);

        Intent intent =getIntent();


        geri = findViewById(R.id.geri);
        pro = findViewById(R.id.pro);
        paylas = findViewById(R.id.paylas);
        galerideac = findViewById(R.id.galerideac);
        menu = findViewById(R.id.menu);
        video = findViewById(R.id.video);
        play = findViewById(R.id.play);
        boyut = findViewById(R.id.boyut);
        byt = findViewById(R.id.byt);
        cozunurluk = findViewById(R.id.cozunurluk);
        cznrlk = findViewById(R.id.cznrlk);
        name = findViewById(R.id.name);

        // Both paths are used as given, without URL decoding. A missing file makes its size 0, and
        // Math.toIntExact throws ArithmeticException if a KB count exceeds the int range.
        String videoYolu = intent.getStringExtra("donusturulecekVideoYolu");
        final String donusturulenVideoYolu = intent.getStringExtra("donusturulenVideoYolu");
        final int width = intent.getIntExtra("width", 1920);
        final int height = intent.getIntExtra("height", 1080);

        int size = Math.toIntExact(new File(donusturulenVideoYolu).length() / 1024);
        int byt_deg = Math.toIntExact(new File(videoYolu).length() / 1024);


        Glide.with(SonucActivity.this)
                .load(donusturulenVideoYolu)
                .into(video);

        // The dialog is shown over the screen while onCreate goes on to set the texts and
        // handlers.
        showRatingbar();

        name.setText(donusturulenVideoYolu.substring(donusturulenVideoYolu.lastIndexOf("/") + 1));
        cozunurluk.setText(width + "x" + height + " px");
        // The same width and height fill both resolution labels, so the original and the
        // compressed video are shown at one resolution.
        cznrlk.setText(width + "x" + height + " px");
        boyut.setText(size(size));
        byt.setText(size(byt_deg));

        pro.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    String uygulamaid = getPackageName() + "pro";
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + uygulamaid)));
                } catch (ActivityNotFoundException exception) {
                    String uygulamaid = getPackageName() + "pro";
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + uygulamaid)));
                }
            }
        });

        // geri and menu do the same thing: they start HomeActivity and finish this screen, so
        // going back does not return here.
        geri.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(SonucActivity.this, HomeActivity.class));
                finish();
            }
        });

        menu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(SonucActivity.this, HomeActivity.class));
                finish();
            }
        });

        paylas.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        File newFile = new File(donusturulenVideoYolu);
                        Uri contentUri = FileProvider.getUriForFile(SonucActivity.this,
                                "video.compress.optimizasyonpro.provider", newFile);
                        Intent intent = new Intent(Intent.ACTION_SEND);
                        intent.setType("video/*");
                        intent.putExtra(Intent.EXTRA_STREAM, contentUri);
                        startActivity(Intent.createChooser(intent, getString(R.string.share_video)));
                    } else {
                        File newFile = new File(donusturulenVideoYolu);
                        Intent intent = new Intent(Intent.ACTION_SEND);
                        intent.setType("video/*");
                        intent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(newFile));
                        startActivity(Intent.createChooser(intent, getString(R.string.share_video)));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(SonucActivity.this, "Error: Unable to play video!", Toast.LENGTH_SHORT).show();
                }

            }
        });

        play.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent i = new Intent(SonucActivity.this, VideoActivity.class);
                i.putExtra("videoYolu", donusturulenVideoYolu);
                startActivity(i);

            }
        });

        // Opens the same player as the play button with the compressed path.
        galerideac.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(SonucActivity.this, VideoActivity.class);
                i.putExtra("videoYolu", donusturulenVideoYolu);
                startActivity(i);
            }
        });

    }

    /**
     * Takes the same KB input as SikistirActivity.size and adds a GB step: kbs is MB, so from 1024
     * MB up it is divided again. For 2097152 KB, kbs is 2048 and the result is "2.00 GB"; for 3000
     * KB it is "2.93 MB".
     */
    public String size(long size) {
        double kbs = (double) size / 1024;
        String value = "";
        DecimalFormat df = new DecimalFormat("0.00");
        if (kbs >= 1024) {
            value = df.format(kbs / 1024).concat(" GB");
        } else if (kbs > 1) {
            value = df.format(kbs).concat(" MB");
        } else {
            value = df.format(size).concat(" KB");
        }
        return value;
    }
}
