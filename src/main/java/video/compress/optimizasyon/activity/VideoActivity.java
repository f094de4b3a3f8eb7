/*
 * Playback starts in onCreate itself, so the controller and the path are set before start is
 * called. Nothing is saved across recreation, so a recreated activity plays again from the path in
 * its intent.
 */
package video.compress.optimizasyon.activity;

import android.os.Bundle;
import android.widget.MediaController;
import android.widget.VideoView;

import androidx.appcompat.app.AppCompatActivity;

import video.compress.optimizasyonpro.R;

/**
 * Plays the video whose path comes in the "videoYolu" extra, with playback controls.
 */
public class VideoActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video);
        VideoView videoView = findViewById(R.id.videoView);
        videoView.setMediaController(new MediaController(this));
        videoView.setVideoPath(getIntent().getStringExtra("videoYolu"));
        videoView.start();
    }
}
