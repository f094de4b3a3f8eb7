package video.compress.optimizasyon;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.util.Log;

/**
 * Turns the Uri that the system chooser returns into a file path.
 */
public class FilePathUtils {

    /**
     * file: Uris give their path, external-storage documents ("primary:dir/name") a path under the
     * external storage directory, media documents ("video:ID") and other content: Uris the _data
     * column of MediaStore. Anything else gives null.
     */
    public static String getPath(Uri uri, Context context) {
        if ("file".equalsIgnoreCase(uri.getScheme())) {
            return uri.getPath();
        }
        if ("com.android.externalstorage.documents".equals(uri.getAuthority())) {
            // Limit 2 keeps any later colons in the path: "primary:a:b" gives "a:b".
            String[] split = DocumentsContract.getDocumentId(uri).split(":", 2);
            if ("primary".equalsIgnoreCase(split[0])) {
                // Only the primary volume maps to a path; other volume ids such as "1234-5678"
                // give null.
                return Environment.getExternalStorageDirectory() + "/" + split[1];
            }
            return null;
        }
        if ("com.android.providers.media.documents".equals(uri.getAuthority())) {
            String[] split = DocumentsContract.getDocumentId(uri).split(":", 2);
            if ("video".equals(split[0])) {
                // The part after "video:" is matched against _ID, so "video:1" reads the row with
                // _id 1.
                return getDataColumn(context, MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                        MediaStore.Video.Media._ID + "=?", new String[]{split[1]});
            }
            return null;
        }
        if ("content".equalsIgnoreCase(uri.getScheme())) {
            // There is no selection, so the path comes from the first row the provider returns.
            return getDataColumn(context, uri, null, null);
        }
        return null;
    }

    private static String getDataColumn(Context context, Uri uri, String selection, String[] selectionArgs) {
        String[] projection = {MediaStore.MediaColumns.DATA};
        // try-with-resources accepts a null cursor and then skips close.
        try (Cursor cursor = context.getContentResolver().query(uri, projection, selection, selectionArgs, null)) {
            // An empty result falls through to null.
            if (cursor != null && cursor.moveToFirst()) {
                return cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.DATA));
            }
        } catch (Exception e) {
            // A provider without the _data column cannot give a path.
            Log.d("de_path", "getDataColumn: " + e.getMessage());
        }
        return null;
    }
}
