/*
 * Builds the device state the Robolectric tests need: files of a chosen size under external
 * storage, metadata for them registered with the shadow MediaMetadataRetriever, real encoded MP4s,
 * and a media provider serving video rows. The provider's rows come from a static list that each
 * mediaStore call replaces, so the call must come before the code under test queries. bekle lets
 * asynchronous work finish before the tests assert.
 */
package video.compress.optimizasyon;

import static org.robolectric.Shadows.shadowOf;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;

import org.jcodec.api.SequenceEncoder;
import org.jcodec.common.model.ColorSpace;
import org.jcodec.common.model.Picture;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;

import java.io.File;
import java.io.RandomAccessFile;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.function.BooleanSupplier;

/**
 * What a device gives the app in the tests: files on external storage, their metadata, and the
 * media provider's video rows.
 */
public class TestCihaz {

    /**
     * A file of the given size under external storage, with duration and size metadata when
     * durationMs is not null.
     */
    public static File video(String relativePath, long bytes, Long durationMs, int width, int height) throws Exception {
        // The path is relative to the external storage directory, e.g. "DCIM/film.mp4".
        File file = new File(Environment.getExternalStorageDirectory(), relativePath);
        // Creates the folder chain the first time it is used. The result is ignored because the
        // folder may already exist.
        file.getParentFile().mkdirs();
        try (RandomAccessFile raf = new RandomAccessFile(file, "rw")) {
            // setLength gives the file exactly the requested size without writing content, so its
            // bytes are unspecified and only its size and name mean anything.
            raf.setLength(bytes);
        }
        // With a null duration no metadata is registered. The tests use this for the "broken"
        // files that the screens are expected to leave out.
        if (durationMs != null) {
            metadata(file, durationMs, width, height);
        }
        return file;
    }

    /**
     * A real H.264 MP4 of noisy frames at 25 fps under external storage.
     */
    public static File mp4(String relativePath, int width, int height, int frames) throws Exception {
        File file = new File(Environment.getExternalStorageDirectory(), relativePath);
        file.getParentFile().mkdirs();
        // 25 is the frame rate, so 50 frames make a two-second clip.
        SequenceEncoder encoder = SequenceEncoder.createSequenceEncoder(file, 25);
        // Seeding with the frame count makes the same call produce the same noise on every run.
        Random random = new Random(frames);
        for (int i = 0; i < frames; i++) {
            Picture picture = Picture.create(width, height, ColorSpace.RGB);
            // Only plane 0 of the RGB picture is filled with random bytes.
            random.nextBytes(picture.getPlaneData(0));
            encoder.encodeNativeFrame(picture);
        }
        // finish writes out the container. Without it the file is not a complete MP4.
        encoder.finish();
        return file;
    }

    /**
     * Stores duration, width and height as strings under the file's absolute path, which is the
     * key the shadow retriever matches when code sets that path as its data source.
     */
    public static void metadata(File file, long durationMs, int width, int height) {
        String path = file.getAbsolutePath();
        ShadowMediaMetadataRetriever.addMetadata(path, MediaMetadataRetriever.METADATA_KEY_DURATION, String.valueOf(durationMs));
        ShadowMediaMetadataRetriever.addMetadata(path, MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH, String.valueOf(width));
        ShadowMediaMetadataRetriever.addMetadata(path, MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT, String.valueOf(height));
    }

    /**
     * Registers MediaStore's provider; its video table holds these files, _id being the index.
     */
    public static void mediaStore(File... files) {
        // The rows live in a static field because Robolectric builds the provider instance itself
        // from the class.
        MediaProvider.files = List.of(files);
        // Registering under MediaStore.AUTHORITY routes ContentResolver queries on MediaStore Uris
        // to this provider.
        Robolectric.buildContentProvider(MediaProvider.class).create(MediaStore.AUTHORITY);
    }

    /**
     * Runs the main looper until the condition holds, while worker threads go on.
     */
    public static void bekle(BooleanSupplier condition) throws InterruptedException {
        // Runs at most 500 rounds of 20 ms, about ten seconds, and then returns even if the
        // condition is still false. The caller's assertion then reports the failure.
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            // The sleep gives background threads time to post their results to the main looper.
            Thread.sleep(20);
        }
        // One last idle runs whatever was posted after the final check.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Only query gives data. Insert, delete and update change nothing and report no rows affected.
     */
    public static class MediaProvider extends ContentProvider {
        static List<File> files = new ArrayList<>();

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
            MatrixCursor cursor = new MatrixCursor(new String[]{MediaStore.MediaColumns.DATA});
            for (int i = 0; i < files.size(); i++) {
                // Without selection arguments every file is returned. With them, only the row
                // whose index equals the first argument is returned, so "1" picks the second file.
                // The selection text itself is never read.
                if (selectionArgs == null || selectionArgs[0].equals(String.valueOf(i))) {
                    cursor.addRow(new Object[]{files.get(i).getAbsolutePath()});
                }
            }
            return cursor;
        }

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public String getType(Uri uri) {
            return "video/mp4";
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] selectionArgs) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
            return 0;
        }
    }
}
