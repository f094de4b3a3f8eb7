/*
 * Shows the device's videos in a three-column grid and launches SikistirActivity for the selection
 * held in GalleryActivity's static fields. videolariYukle first shows App.cachList when it is
 * non-empty. It then queries MediaStore for file paths on a single background thread, reverses
 * them, and keeps the mp4 and avi files outside the excluded folders. It reads each kept file's
 * metadata into a new list and posts back to the main thread to store that list in the cache and
 * set a new Adaptor. Pull-to-refresh reruns the same scan, and onDestroy shuts the executor down.
 */
package video.compress.optimizasyon.activity.ui.orjinal;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.apache.commons.io.FilenameUtils;

import video.compress.optimizasyon.App;
import video.compress.optimizasyon.EndlessRecyclerViewScrollListener;
import video.compress.optimizasyon.activity.ui.sikistirilmis.PageViewModel;
import video.compress.optimizasyon.activity.GalleryActivity;
import video.compress.optimizasyon.activity.SikistirActivity;
import video.compress.optimizasyon.adapter.Adaptor;
import video.compress.optimizasyon.modal.Galeri;
import video.compress.optimizasyonpro.R;

public class OrjinalFragment extends Fragment {

    private PageViewModel pageViewModel;
    private long file_size;
    private ArrayList<Galeri> galeri = new ArrayList<>();
    private ProgressBar progressBar;
    private Adaptor adaptor;
    /**
     * Holds the file paths from the latest MediaStore query; it is filled and read only on the
     * executor's thread.
     */
    private ArrayList<File> pathArrList = new ArrayList<>();
    private ArrayList<String> thumbArrList = new ArrayList<>();


    private int width;
    private int height;
    private String videoYolu;
    private RelativeLayout sikistir;

    private SwipeRefreshLayout swipe;
    // One scan at a time, as each one clears and fills the path lists; shut down at onDestroy.
    private ExecutorService executors = Executors.newSingleThreadExecutor();
    private Handler handler = new Handler(Looper.getMainLooper());
    private boolean isLoading = false;
    private int currentPage = 0;
    private int totalItemCount = 0;

    public OrjinalFragment() {
    }

    public static OrjinalFragment newInstance(int index) {
        OrjinalFragment fragment = new OrjinalFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("section_number", index);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        pageViewModel = ViewModelProviders.of(this).get(PageViewModel.class);
        // The default of 1 applies only when no arguments were set; newInstance always sets them.
        int index = 1;
        if (getArguments() != null) {
            index = getArguments().getInt("section_number");
        }
        pageViewModel.setIndex(index);
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState
    ) {

        View root = inflater.inflate(R.layout.fragment_orjinal, container, false);
        progressBar = root.findViewById(R.id.progressbar);

        // The first scan is queued before the swipe, scroll and button setup below.
        videolariYukle(root);

        swipe = root.findViewById(R.id.swipe);
        swipe.setOnRefreshListener(() -> {
            videolariYukle(root);
            // This runs right after the scan is queued, so the refresh spinner hides before the
            // new list arrives.
            swipe.setRefreshing(false);
        });

        // This is set after the first videolariYukle call, so it replaces the layout manager set
        // there, and it is the one the scroll listener below watches.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(requireContext(), 3);
        gridLayoutManager.setOrientation(GridLayoutManager.VERTICAL);
        RecyclerView recyclerView = root.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(gridLayoutManager);

        recyclerView.addOnScrollListener(new EndlessRecyclerViewScrollListener(gridLayoutManager) {
            @Override
            public void onLoadMore(int page, int totalItemsCount, RecyclerView view) {
                // loadMoreData is reached only while isLoading is false.
                if (!isLoading) {
                    loadMoreData();
                }
            }
        });

        sikistir = root.findViewById(R.id.sikistir);
        sikistir.setOnClickListener(view -> {

            Intent intent = new Intent(getContext(), SikistirActivity.class);
            // The selection is the one the grid's adapter saved in the host GalleryActivity.
            intent.putExtra("donusturulecekVideo", GalleryActivity.videoYolu.substring(8));
            // The width, height and size are GalleryActivity's static values, read at the moment
            // of the click.
            intent.putExtra("width", GalleryActivity.width);
            intent.putExtra("height", GalleryActivity.height);
            intent.putExtra("boyut", GalleryActivity.file_size);

            startActivity(intent);
            // Finishing the host activity means it is not left beneath SikistirActivity.
            getActivity().finish();

        });

        return root;
    }

    private void loadMoreData() {
        currentPage++;

        // Allow further loading.
        isLoading = false;
    }

    private void getVideoList() {

        // The query has no selection and no sort order, so rows come back in whatever order the
        // provider returns them.
        Uri uri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;

        String[] projection = { MediaStore.Video.Media.DATA };

        // Only the file path column is read; a null cursor, or a fragment already detached when the
        // pool runs this, leaves the list empty.
        Context context = getContext();
        // getContext is checked because this runs on the pool thread, where the fragment may
        // already be detached.
        if (context == null) return;
        Cursor cursor = context.getContentResolver().query(uri, projection, null, null, null);

        if (cursor != null) {
            while (cursor.moveToNext()) {
                String videoPath = cursor.getString(0);
                // This appends only; videolariYukle clears the list before each call.
                pathArrList.add(new File(videoPath));

            }
            cursor.close();
        }
    }

    private void videolariYukle(View root) {

        RecyclerView recyclerView = root.findViewById(R.id.recyclerView);
        recyclerView.setNestedScrollingEnabled(false);

        // A cached list from an earlier scan is shown at once while the new scan runs; with an
        // empty cache, the progress bar stays visible until the post below.
        if (App.cachList.size() > 0) {
            progressBar.setVisibility(View.GONE);
            adaptor = new Adaptor(requireContext(), App.cachList);
            recyclerView.setAdapter(adaptor);
        }

        // Set up the RecyclerView
        GridLayoutManager layoutManager = new GridLayoutManager(requireContext(), 3);
        layoutManager.setOrientation(GridLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);

        executors.execute(() -> {

            // The path lists are cleared on the worker thread, one scan at a time; each scan fills
            // its own list, which replaces the grid's list on the main thread.
            ArrayList<Galeri> liste = new ArrayList<>();
            pathArrList.clear();
            thumbArrList.clear();

            getVideoList();

            // Reversing puts the provider's last rows first; for example, the order a, b, c
            // becomes c, b, a.
            Collections.reverse(pathArrList);


            for (File file : pathArrList) {
                if (isVideoFile(file)) {
                    try {
                        // The size is in kilobytes by integer division; for example, 1,536,000
                        // bytes gives 1500.
                        int video_size = (int) (file.length() / 1024);

                        MediaMetadataRetriever metadataRetriever = new MediaMetadataRetriever();
                        metadataRetriever.setDataSource(file.getAbsolutePath());
                        // An unreadable file or a missing metadata key throws here, and the catch
                        // skips only that file.
                        long time = Long.parseLong(metadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION));
                        int width = Integer.parseInt(metadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH));
                        int height = Integer.parseInt(metadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT));
                        metadataRetriever.release();

                        // requireContext is called on the worker thread and throws if the fragment
                        // has been detached; that failure is caught per file.
                        liste.add(
                                new Galeri(requireContext(), Uri.fromFile(file),
                                        null,
                                        time, video_size, width, height));

                    } catch (Exception e) {

                        e.printStackTrace();

                    }

                }

            }

            // The result is handed to the main looper because views may be changed only on the
            // main thread.
            handler.post(() -> {

                // This catches requireContext failing when the fragment has been detached before
                // the post runs.
                try {
                    // The cache holds this scan's finished list, which no later scan changes.
                    galeri = liste;
                    App.cachList = galeri;
                    progressBar.setVisibility(View.GONE);
                    adaptor = new Adaptor(requireContext(), galeri);
                    recyclerView.setHasFixedSize(true);
                    recyclerView.setAdapter(adaptor);

                } catch (Exception e) {
                    e.printStackTrace();
                }

            });
        });
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // shutdown lets a scan that is already running finish but refuses new ones; a refresh
        // after this point would be rejected.
        executors.shutdown();
    }

    /**
     * Decides by the path string alone; the file is not opened.
     */
    private boolean isVideoFile(File file) {
        // The extension is lowercased, so "MP4" and "mp4" both match.
        String fileExtension = FilenameUtils.getExtension(file.getAbsolutePath()).toLowerCase();
        // Video extension, not from WhatsApp or the app's own output folder
        return (fileExtension.equals("mp4") || fileExtension.equals("avi"))
                && !Uri.fromFile(file).getPath().contains("WhatsApp")
                && !Uri.fromFile(file).getPath().contains("Movies/Videopresspro");

    }


}
