/*
 * Runs FilePathUtils.getPath through each branch of its Uri dispatch: file Uris, external-storage
 * documents on the primary volume and on another one, an unhandled scheme, media documents by
 * type, and plain content Uris, including one with no provider. The media cases rely on
 * TestCihaz.mediaStore, whose rows are numbered from zero in the order the files are given.
 */
package video.compress.optimizasyon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.ContentUris;
import android.content.Context;
import android.net.Uri;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.MediaStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class FilePathUtilsTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void fileAndExternalStorageDocumentUrisGiveTheirPath() {
        // A file Uri returns its path unchanged.
        assertEquals("/sdcard/DCIM/a.mp4", FilePathUtils.getPath(Uri.fromFile(new File("/sdcard/DCIM/a.mp4")), context));
        Uri primary = DocumentsContract.buildDocumentUri("com.android.externalstorage.documents", "primary:DCIM/a b.mp4");
        assertEquals(Environment.getExternalStorageDirectory() + "/DCIM/a b.mp4", FilePathUtils.getPath(primary, context));
        // A document id whose volume part is not "primary" yields null.
        Uri card = DocumentsContract.buildDocumentUri("com.android.externalstorage.documents", "1234-5678:DCIM/a.mp4");
        assertNull(FilePathUtils.getPath(card, context));
        // An https Uri matches none of the branches.
        assertNull(FilePathUtils.getPath(Uri.parse("https://example.com/a.mp4"), context));
    }

    @Test
    public void mediaUrisGiveTheDataColumnOfTheirRow() {
        TestCihaz.mediaStore(new File("/sdcard/DCIM/first.mp4"), new File("/sdcard/DCIM/second.mp4"));
        // Id 1 selects the second file, because the test provider's _id is the list index.
        Uri document = DocumentsContract.buildDocumentUri("com.android.providers.media.documents", "video:1");
        assertEquals("/sdcard/DCIM/second.mp4", FilePathUtils.getPath(document, context));
        // Only the "video" type is looked up. An image document gives null without any query.
        Uri image = DocumentsContract.buildDocumentUri("com.android.providers.media.documents", "image:1");
        assertNull(FilePathUtils.getPath(image, context));
        // A plain content Uri is queried without a selection, so the provider returns every row
        // and the first, index 0, is read. The appended id plays no part.
        Uri content = ContentUris.withAppendedId(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, 0);
        assertEquals("/sdcard/DCIM/first.mp4", FilePathUtils.getPath(content, context));
        // No provider serves this authority. Both the null-cursor path and the exception path of
        // getDataColumn end in null.
        assertNull(FilePathUtils.getPath(Uri.parse("content://no.such.provider/video/1"), context));
    }
}
