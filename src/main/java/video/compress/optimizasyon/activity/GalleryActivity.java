/*
 * Shows a tabbed ViewPager with a sikistir button that opens SikistirActivity for the selected
 * video. The static kaydet stores that video's path, dimensions, size and position, and AcKapa
 * records whether a selection exists and shows or hides the button; the click and the page
 * listener both read these statics, so the selection outlives any single instance.
 */
package video.compress.optimizasyon.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import java.io.File;
import java.util.ArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import video.compress.optimizasyon.activity.ui.SectionsPagerAdapter;
import video.compress.optimizasyon.modal.Galeri;
import video.compress.optimizasyonpro.R;
import video.compress.optimizasyonpro.databinding.ActivityGalleryBinding;

public class GalleryActivity extends AppCompatActivity{
    ArrayList<File> pathArrList = new ArrayList<>();
    ArrayList<String> thumbArrList = new ArrayList<>();
    public ArrayList<Galeri> galeri = new ArrayList<>();
    ActivityGalleryBinding binding;
    public static int width;
    public static int height;
    public static long file_size;
    public static String videoYolu;
    /**
     * Only ever set to true in this class, when the button is tapped.
     */
    public static boolean tiklandi;
    private static RelativeLayout sikistir;
    public static int position;
    ExecutorService executors = Executors.newFixedThreadPool(4);
    Handler handler = new Handler(Looper.getMainLooper());
    ArrayList<File> downloadgaleri = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = ActivityGalleryBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        try {
            getSupportActionBar().setTitle(getString(R.string.menu_gallery));
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Ensures the Movies/Videopresspro folder exists, creating it on first launch.
        File directory = new File(Environment.getExternalStorageDirectory() + File.separator + "Movies/Videopresspro");
        if (directory.exists()) {
            directory.listFiles();
        } else directory.mkdirs();
        sikistir = binding.sikistir;
        binding.sikistir.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(GalleryActivity.this, SikistirActivity.class);
                intent.putExtra("donusturulecekVideo", videoYolu.substring(8));
                intent.putExtra("width", width);
                intent.putExtra("height", height);
                // "boyut" is put as a long, so a reader must use getLongExtra.
                intent.putExtra("boyut", file_size);
                tiklandi=true;
                startActivity(intent);
            }
        });
        setupTablayout();
    }

    private void setupTablayout() {
        SectionsPagerAdapter pagerAdapter = new SectionsPagerAdapter(this,getSupportFragmentManager());
        binding.viewPager.setAdapter(pagerAdapter);
        // setupWithViewPager builds one tab per adapter page and keeps tab and page selection in
        // step.
        binding.gallerTablayout.setupWithViewPager(binding.viewPager);
        binding.viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // With a selection, landing on page 1 hides the button and any other page shows
                // it; without one, swiping leaves the button as it is.
                if(position==1)
                {
                    if(isSelected)
                    binding.sikistir.setVisibility(View.GONE);
                }
                else {
                    if(isSelected)
                    binding.sikistir.setVisibility(View.VISIBLE);
                }

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }
    /**
     * Written only by AcKapa; its default false keeps the page listener from showing the button
     * before anything is selected.
     */
    static boolean isSelected;
    public static void kaydet(String videoYolu,int width,int height,long file_size,int pos) {
        Log.d("de_select", "kaydet: "+videoYolu);
        GalleryActivity.videoYolu = videoYolu;
        GalleryActivity.width=width;
        GalleryActivity.height=height;
        GalleryActivity.file_size=file_size;
        position=pos;

    }

    /**
     * The flag is recorded before the null check, so even when the button does not exist yet a
     * later page change still honours the selection.
     */
    public static void AcKapa(boolean isSelected)
    {
        GalleryActivity.isSelected=isSelected;
        if(sikistir==null)return;
        if(isSelected)sikistir.setVisibility(View.VISIBLE);
        else sikistir.setVisibility(View.GONE);

    }

}
