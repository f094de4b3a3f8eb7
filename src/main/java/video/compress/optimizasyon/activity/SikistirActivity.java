/*
 * Shows a chosen video with its name, resolution and size, lets the user pick one of four
 * compression levels, and starts IslemActivity with the path and the level. onCreate reads the
 * path and dimensions from the launching intent, fills the labels and wires the click handlers.
 * The chosen level lives in SELECTED_COMPRESSION_TYPE. Each option's click handler updates it and
 * calls checkItem, which rebuilds checkMapList and rootLayoutList to redraw the four options so
 * that one is highlighted. Sizes are carried in KB and formatted by size.
 */
package video.compress.optimizasyon.activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.bumptech.glide.Glide;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.Map;

import video.compress.optimizasyonpro.R;

public class SikistirActivity extends AppCompatActivity {

    ImageView video,menu,play,imgCheck1,imgCheck2,imgCheck3,imgCheck4;
    RelativeLayout sikistir,pro;
    TextView name,cozunurluk,boyut,t1,t2,t3,t4;
    LinearLayout ayar;
    ConstraintLayout layout1;
    ConstraintLayout layout2;
    ConstraintLayout layout3;
    ConstraintLayout layout4;

    /**
     * Four compression levels shown as option rows; each maps to a videoKalite code when
     * IslemActivity is started.
     */
    enum CompressionType {
        SMALL,
        MEDIUM,
        LARGE,
        HIGH
    }
    /**
     * Starts at MEDIUM, and onCreate highlights it before any click, so a user who taps compress
     * straight away sends the medium code "o".
     */
    CompressionType SELECTED_COMPRESSION_TYPE = CompressionType.MEDIUM;
    /**
     * Both maps are scratch state for checkItem: each call refills them with all four entries and
     * then removes the selected one, so their contents between calls should not be relied on.
     */
    Map<CompressionType, ImageView> checkMapList = new HashMap<>();
    Map<CompressionType, ConstraintLayout> rootLayoutList = new HashMap<>();




    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sikistir);

        video = findViewById(R.id.video);
        menu = findViewById(R.id.menu);
        play = findViewById(R.id.play);

        sikistir = findViewById(R.id.sikistir);
        pro = findViewById(R.id.pro);
        boyut = findViewById(R.id.boyut);
        cozunurluk = findViewById(R.id.cozunurluk);
        name = findViewById(R.id.name);

        imgCheck1 = findViewById(R.id.img_small_check);
        imgCheck2 = findViewById(R.id.img_check_medium);
        imgCheck3 = findViewById(R.id.img_large_check);
        imgCheck4 = findViewById(R.id.img_check_high);

        layout1 = findViewById(R.id.contraint_small_root);
        layout2 =findViewById(R.id.conts_medium_file);
        layout3 = findViewById(R.id.contraint_large_root);
        layout4 = findViewById(R.id.conts_highe_file);
        ayar = findViewById(R.id.ayar);
        t1 = findViewById(R.id.t1);
        t2 = findViewById(R.id.t2);
        t3 = findViewById(R.id.t3);
        t4 = findViewById(R.id.t4);

        checkItem(SELECTED_COMPRESSION_TYPE);

        Intent i = getIntent();
        String videoYolu = i.getStringExtra("donusturulecekVideo");
        // The 1920x1080 defaults are shown and passed on whenever the launching intent carries no
        // dimensions.
        final int width = i.getIntExtra("width", 1920);
        final int height = i.getIntExtra("height", 1080);

        try {
            // The decoded path is used for the thumbnail, the name and the player; IslemActivity
            // decodes the path itself. If the encoding is unsupported, the raw path is kept.
            videoYolu = URLDecoder.decode(videoYolu, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        File file = new File(videoYolu);
        // The size is in KB and is measured on the decoded path. A missing file gives 0.
        final int size = Math.toIntExact(file.length() / 1024);
        final String finalVideoYolu = videoYolu;
        Glide.with(SikistirActivity.this)
                .load(finalVideoYolu)
                .into(video);
        // The name shown is the text after the last slash; a path without a slash gives
        // lastIndexOf -1 and so the whole path.
        name.setText(finalVideoYolu.substring(finalVideoYolu.lastIndexOf("/") + 1));
        cozunurluk.setText(width + "x" + height + " px");
        boyut.setText(size(size));

        // The four estimates are the original KB divided by 10, 7, 5 and 11 with integer division,
        // in the order small, medium, large, high. For a 10000 KB file, t1 gets 1000 KB, which is
        // under 1024 and so shows "1000.00 KB", while t3 gets 2000 KB and shows "1.95 MB".
        t1.setText(size(size/10));
        t2.setText(size(size/7));
        t3.setText(size(size/5));
        t4.setText(size(size/11));

        menu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
                finish();
            }
        });
        // Each option row stores its level in SELECTED_COMPRESSION_TYPE before checkItem redraws,
        // so the compress button later reads whichever row was tapped last.
        layout1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                radiolariTemizle();
                SELECTED_COMPRESSION_TYPE = CompressionType.SMALL;
                checkItem(SELECTED_COMPRESSION_TYPE);
            }
        });

        layout2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                radiolariTemizle();
                SELECTED_COMPRESSION_TYPE = CompressionType.MEDIUM;
                checkItem(SELECTED_COMPRESSION_TYPE);
            }
        });

        layout3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                radiolariTemizle();
                SELECTED_COMPRESSION_TYPE = CompressionType.LARGE;
                checkItem(SELECTED_COMPRESSION_TYPE);
            }
        });
        layout4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                radiolariTemizle();
                SELECTED_COMPRESSION_TYPE = CompressionType.HIGH;
                checkItem(SELECTED_COMPRESSION_TYPE);
            }
        });

        play.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The player receives the decoded path, unlike the compress button, which forwards
                // the raw extra.
                Intent i = new Intent(SikistirActivity.this, VideoActivity.class);
                i.putExtra("videoYolu", finalVideoYolu);
                startActivity(i);
            }
        });


        sikistir.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The i read below is the activity's launching intent captured from onCreate, not
                // a local of this handler, so the extra is read again at tap time.
                Intent intent = new Intent(SikistirActivity.this, IslemActivity.class);
                // Handed on as it came in, so that IslemActivity decodes it only once.
                intent.putExtra("videoDosya", i.getStringExtra("donusturulecekVideo"));
                intent.putExtra("width", width);
                intent.putExtra("height", height);
                // boyut is the original size as a KB int, measured on the decoded path, not a
                // formatted string.
                intent.putExtra("boyut", size);

                // Level codes sent as videoKalite: SMALL gives "k", MEDIUM "o", LARGE "b" and HIGH
                // "ob"; the receiving screen must compare against the same strings.
                if (SELECTED_COMPRESSION_TYPE == CompressionType.SMALL) {
                    intent.putExtra("videoKalite", "k");
                } else if (SELECTED_COMPRESSION_TYPE == CompressionType.MEDIUM) {
                    intent.putExtra("videoKalite", "o");
                } else if (SELECTED_COMPRESSION_TYPE == CompressionType.LARGE) {
                    intent.putExtra("videoKalite", "b");
                } else if (SELECTED_COMPRESSION_TYPE == CompressionType.HIGH) {
                    intent.putExtra("videoKalite", "ob");
                }

                startActivity(intent);
            }
        });

        pro.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // The target listing id is this app's package name with "pro" appended. The
                    // market: URI opens the store app, and if no activity handles it the https
                    // store page is opened instead.
                    String uygulamaid = getPackageName() + "pro";
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + uygulamaid)));
                } catch (ActivityNotFoundException exception) {
                    String uygulamaid = getPackageName() + "pro";
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + uygulamaid)));
                }
            }
        });

    }

    public void radiolariTemizle(){

    }

    /**
     * The selected row gets the check icon and the shape background, and is then removed from both
     * freshly built maps, so the updateUi calls reset only the other three to the unchecked icon
     * and the bg_commpressor background. Removing before the updates keeps the new selection from
     * being reset.
     */
    private void checkItem(CompressionType compressionType) {
        // Rebuilt on every call because the previous call removed one entry from each map.
        getImageList();
        getRootLayoutList();

        switch (compressionType) {
            case SMALL:
                ImageView smallImg = checkMapList.get(compressionType);
                ConstraintLayout smallLayout = rootLayoutList.get(compressionType);
                smallImg.setImageResource(R.drawable.baseline_check_circle_24);
                smallLayout.setBackgroundResource(R.drawable.shape);

                checkMapList.remove(compressionType);
                rootLayoutList.remove(compressionType);

                updateUiImage(checkMapList);
                updateUiLayout(rootLayoutList);
                break;

            case MEDIUM:
                ImageView mediumImg = checkMapList.get(compressionType);
                ConstraintLayout mediumLayout = rootLayoutList.get(compressionType);
                mediumImg.setImageResource(R.drawable.baseline_check_circle_24);
                mediumLayout.setBackgroundResource(R.drawable.shape);

                checkMapList.remove(compressionType);
                rootLayoutList.remove(compressionType);

                updateUiImage(checkMapList);
                updateUiLayout(rootLayoutList);
                break;

            case LARGE:
                ImageView largeImg = checkMapList.get(compressionType);
                ConstraintLayout largeLayout = rootLayoutList.get(compressionType);
                largeImg.setImageResource(R.drawable.baseline_check_circle_24);
                largeLayout.setBackgroundResource(R.drawable.shape);

                checkMapList.remove(compressionType);
                rootLayoutList.remove(compressionType);

                updateUiImage(checkMapList);
                updateUiLayout(rootLayoutList);
                break;

            case HIGH:
                ImageView highImg = checkMapList.get(compressionType);
                ConstraintLayout highLayout = rootLayoutList.get(compressionType);
                highImg.setImageResource(R.drawable.baseline_check_circle_24);
                highLayout.setBackgroundResource(R.drawable.shape);

                checkMapList.remove(compressionType);
                rootLayoutList.remove(compressionType);

                updateUiImage(checkMapList);
                updateUiLayout(rootLayoutList);
                break;

            default:
                break;
        }


    }

    /**
     * Refills checkMapList with the four check icons keyed by level. The return value is the same
     * field, and checkItem ignores it.
     */
    private Map<CompressionType, ImageView> getImageList() {
        checkMapList.clear();

        checkMapList.put(CompressionType.SMALL, imgCheck1);
        checkMapList.put(CompressionType.MEDIUM, imgCheck2);
        checkMapList.put(CompressionType.LARGE, imgCheck3);
        checkMapList.put(CompressionType.HIGH, imgCheck4);

        return checkMapList;

    }

    /**
     * Sets the unchecked radio icon on every image left in the given map.
     */
    private void updateUiImage(Map<CompressionType, ImageView> imgMap) {
        for (Map.Entry<CompressionType, ImageView> entry : imgMap.entrySet()) {
            ImageView value = entry.getValue();
            value.setImageResource(R.drawable.baseline_radio_button_unchecked_24);
        }
    }

    /**
     * Sets the unselected background on every layout left in the given map.
     */
    private void updateUiLayout(Map<CompressionType, ConstraintLayout> layoutMap) {
        for (Map.Entry<CompressionType, ConstraintLayout> entry : layoutMap.entrySet()) {
            ConstraintLayout value = entry.getValue();
            value.setBackgroundResource(R.drawable.bg_commpressor);
        }
    }

    private Map<CompressionType, ConstraintLayout> getRootLayoutList() {
        rootLayoutList.clear();

        rootLayoutList.put(CompressionType.SMALL, layout1);
        rootLayoutList.put(CompressionType.MEDIUM, layout2);
        rootLayoutList.put(CompressionType.LARGE, layout3);
        rootLayoutList.put(CompressionType.HIGH, layout4);

        return rootLayoutList;
    }

    /**
     * size is a KB count. Dividing by 1024 gives MB, and only values strictly above 1 MB switch
     * unit: 2048 gives "2.00 MB", 512 gives "512.00 KB", and exactly 1024 gives "1024.00 KB".
     * There is no GB step here, unlike SonucActivity.size.
     */
    public String size(long size) {
        double kbs = (double) size / 1024;
        String value = "";
        DecimalFormat df = new DecimalFormat("0.00");
        if (kbs > 1) {
            value = df.format(kbs).concat(" MB");
        } else {
            value = df.format(size).concat(" KB");
        }
        return value;
    }

}
