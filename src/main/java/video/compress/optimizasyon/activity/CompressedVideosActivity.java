/*
 * Lists videos from the Movies/Videopresspro folder on external storage in a three-column grid:
 * each scan runs on the thread pool, reads width, height and duration with MediaMetadataRetriever,
 * and posts the finished list to the main thread. Pull-to-refresh starts a new scan. The static
 * kaydet and AcKapa record the selected path and show or hide the sikistir button, whose tap opens
 * SikistirActivity with that path, so kaydet must run before the tap.
 */
package video.compress.optimizasyon.activity;

import static android.content.ContentValues.TAG;

import android.content.Intent;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.apache.commons.io.FilenameUtils;

import video.compress.optimizasyon.adapter.Adaptor;
import video.compress.optimizasyon.modal.Galeri;
import video.compress.optimizasyonpro.R;
import video.compress.optimizasyonpro.databinding.ActivityCompressedVideosBinding;

public class CompressedVideosActivity extends AppCompatActivity {
    public static int width;
    public static int height;
    public static long file_size;
    ActivityCompressedVideosBinding binding;
    /**
     * Up to four scans may run at once, each filling its own list; the grid's list is replaced on
     * the main thread. The pool is shut down when the activity is destroyed.
     */
    ExecutorService executors = Executors.newFixedThreadPool(4);
    Handler handler = new Handler(Looper.getMainLooper());
    public static String videoYolu;
    public static RelativeLayout sikistir;

    public ArrayList<Galeri> galeri = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityCompressedVideosBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // The scan's result is posted to the main thread, which is still busy in onCreate, so it
        // cannot run before the next line turns the spinner on and leave it spinning.
        videolariYukle(binding.getRoot());
        binding.swipe.setRefreshing(true);

        try {
            getSupportActionBar().setTitle(getString(R.string.compress_video_title));
        } catch (Exception e) {
            e.printStackTrace();
        }
        binding.swipe.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                videolariYukle(binding.getRoot());
                // The indicator is turned off at once; the new scan's own posted update turns it
                // off again when the list arrives.
                binding.swipe.setRefreshing(false);
            }
        });
        sikistir = binding.sikistir;
        binding.sikistir.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(CompressedVideosActivity.this, SikistirActivity.class);
                // Drops the first eight characters of videoYolu, so kaydet must have stored a
                // string at least that long before the tap, or substring throws.
                intent.putExtra("donusturulecekVideo", videoYolu.substring(8));
                startActivity(intent);
            }
        });
    }


    /**
     * view must contain R.id.recyclerView; each call queues one independent scan.
     */
    public void videolariYukle(View view) {
        executors.execute(() -> {
            ArrayList<Galeri> liste = new ArrayList<>();
            File directory = new File(Environment.getExternalStorageDirectory() + File.separator + "Movies/Videopresspro");
            if (!directory.exists()) {
                directory.mkdirs();
                // A freshly created folder is empty, so the task only stops the spinner, and the
                // grid is left as it was.
                handler.post(() -> binding.swipe.setRefreshing(false));
                return;
            } else {
                File[] filelist = directory.listFiles();
                // listFiles returns null if the path is not a readable directory; that case and an
                // empty folder both fall through with an empty list, which still replaces the
                // grid.
                if (filelist != null && filelist.length > 0) {
                    for (File file : filelist) {
                        // getExtension gives the text after the last dot, or an empty string when
                        // there is none, which matches nothing; "clip.MP4" yields "MP4" and is
                        // accepted.
                        if (isVideoFile(FilenameUtils.getExtension(file.getAbsolutePath()))) {
                            try {
                                String videoPath = file.getAbsolutePath();
                                // Size in whole kilobytes, truncated: 1,500,000 bytes gives 1464;
                                // this local hides the static file_size.
                                int file_size = (int) (file.length() / 1024);
                                MediaMetadataRetriever metadataRetriever = new MediaMetadataRetriever();
                                metadataRetriever.setDataSource(videoPath);
                                // extractMetadata returns strings; a missing value or a non-number
                                // makes parsing throw, so the catch below logs the file and leaves
                                // it out.
                                int videoWidth = Integer.parseInt(metadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH));
                                int videoHeight = Integer.parseInt(metadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT));
                                long videoDuration = Long.parseLong(metadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION));
                                metadataRetriever.release();
                                liste.add(new Galeri(CompressedVideosActivity.this, Uri.fromFile(file), null,videoDuration,file_size,videoWidth,videoHeight));
                            } catch (Exception e) {
                                Log.e(TAG, "Error processing video file: " + file.getAbsolutePath(), e);
                            }
                        }
                    }
                }
            }
            // Reverses whatever order listFiles returned, which is not guaranteed to be sorted.
            Collections.reverse(liste);
            handler.post(()->{
                // Swapping in the finished list on the main thread means the adapter never sees a
                // list a worker is still filling.
                galeri = liste;
                binding.swipe.setRefreshing(false);
                RecyclerView recyclerView = view.findViewById(R.id.recyclerView);
                recyclerView.setAdapter(new Adaptor(CompressedVideosActivity.this,galeri));
                recyclerView.setNestedScrollingEnabled(false);
                recyclerView.setLayoutManager(new GridLayoutManager(CompressedVideosActivity.this, 3, GridLayoutManager.VERTICAL, false));
                recyclerView.setHasFixedSize(true);
                recyclerView.setItemViewCacheSize(20);
            });
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // shutdown lets already queued scans finish but makes later execute calls throw
        // RejectedExecutionException.
        executors.shutdown();
    }

    /**
     * Matching ignores case, so "MP4" also counts.
     */
    private boolean isVideoFile(String extension) {
        return extension.equalsIgnoreCase("mp4") || extension.equalsIgnoreCase("avi") || extension.equalsIgnoreCase("flv") || extension.equalsIgnoreCase("webm") || extension.equalsIgnoreCase("gif");
    }

    public static void kaydet(String videoYolu,int width,int height,long file_size) {
        CompressedVideosActivity.videoYolu = videoYolu;
        CompressedVideosActivity.width=width;
        CompressedVideosActivity.height=height;
        CompressedVideosActivity.file_size=file_size;
    }

    public static void AcKapa(boolean isSelected)
    {
        // Before any instance's onCreate has set sikistir the call is ignored, so an early
        // selection does not show the button later.
        if(sikistir==null)return;
        if(isSelected)sikistir.setVisibility(View.VISIBLE);
        else sikistir.setVisibility(View.GONE);
    }
}
