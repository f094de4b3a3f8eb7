/*
 * Lets the user pick one video through the system chooser and resolves the returned Uri to a file
 * path. It then reads the file's size, duration and frame size, and passes the path, width, height
 * and size to SikistirActivity. The button starts the chooser with request code 888.
 * onActivityResult acts only when that code comes back with RESULT_OK, and startSikistirActivity
 * does the checks and the launch. The section number from newInstance is stored in a PageViewModel
 * in onCreate.
 */
package video.compress.optimizasyon.activity.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatButton;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProviders;

import java.io.File;

import org.apache.commons.io.FilenameUtils;

import video.compress.optimizasyon.FilePathUtils;
import video.compress.optimizasyon.activity.SikistirActivity;
import video.compress.optimizasyon.activity.ui.sikistirilmis.PageViewModel;
import video.compress.optimizasyon.modal.Galeri;
import video.compress.optimizasyonpro.R;

public class BrowsFileFragment extends Fragment {
    /**
     * Request code that ties the chooser launch to its result in onActivityResult.
     */
    int REQUEST_TAKE_GALLERY_VIDEO = 888;


    private PageViewModel pageViewModel;

    public static BrowsFileFragment newInstance(int index) {
        BrowsFileFragment fragment = new BrowsFileFragment();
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
        View root = inflater.inflate(R.layout.fragment_brows_file, container, false);
        return root;
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);


        AppCompatButton importFileBtn = view.findViewById(R.id.importFileBtn);
        importFileBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setType("video/*");
                intent.setAction(Intent.ACTION_GET_CONTENT);
                startActivityForResult(Intent.createChooser(intent, "Select Video"), REQUEST_TAKE_GALLERY_VIDEO);
            }
        });


    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK && requestCode == REQUEST_TAKE_GALLERY_VIDEO) {


            Uri selectedVideoUri = data.getData();

            // The chosen content Uri is turned into a file path; when no path can be resolved, the
            // flow ends with no launch.
            final String filePath = FilePathUtils.getPath(selectedVideoUri, requireContext());
            Log.d("de_b", "onActivityResult: " + filePath);


            if (filePath != null) {
                 Log.d("de_b", "onActivityResult: "+filePath);
                startSikistirActivity(filePath);
            }
        }
    }


    private void startSikistirActivity(String filePath) {



            final File file = new File(filePath);

              String videoPath = file.getAbsolutePath();

            // getExtension returns the text after the last dot, or an empty string when there is
            // none. For example, "clip.MP4" gives "MP4", which the case-insensitive check below
            // accepts.
            String fileExtension = FilenameUtils.getExtension(file.getAbsolutePath());

        // Only these five extensions go further; any other file is ignored without a message.
        if (fileExtension.equalsIgnoreCase("mp4") || fileExtension.equalsIgnoreCase("avi") || fileExtension.equalsIgnoreCase("flv") || fileExtension.equalsIgnoreCase("webm") || fileExtension.equalsIgnoreCase("gif")) {

            try {

              // A file of 2^31 KB or more does not fit an int; the throw is caught and nothing
              // starts.
              int file_size = Math.toIntExact(file.length() / 1024);

              MediaMetadataRetriever metadataRetriever = new MediaMetadataRetriever();
              metadataRetriever.setDataSource(videoPath);
              // extractMetadata returns strings; a missing key makes the parse throw, and the
              // catch below logs it, so no activity starts.
              long time = Integer.parseInt(metadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION));
              int width = Integer.parseInt(metadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH));
              int height = Integer.parseInt(metadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT));
              // Releases the retriever's native resources once the three values are read.
              metadataRetriever.release();



              Galeri  galeri = new Galeri(requireContext(), Uri.fromFile(file),
                        null,
                        time, file_size, width, height);

              Intent intent = new Intent(requireContext(), SikistirActivity.class);
              intent.putExtra("donusturulecekVideo", galeri.getVideo().toString().substring(8));
              intent.putExtra("width", width);
              intent.putExtra("height", height);
              // The size is in kilobytes, as computed above.
              intent.putExtra("boyut", file_size);


              startActivity(intent);

          } catch (Exception e) {
              // Any failure in reading metadata or in the launch is only logged, and the user
              // stays on this screen.
              Log.d("de_e", "startActivity: "+e.getMessage());
          }


        }




    }
}
