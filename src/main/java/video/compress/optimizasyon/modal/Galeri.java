/*
 * Holds one video entry as public fields set once by the constructor: its content Uri, a thumbnail
 * string, duration, size, pixel width and height, and a Context. Adaptor reads the Uri, duration,
 * size and dimensions through the getters.
 */
package video.compress.optimizasyon.modal;

import android.content.Context;
import android.net.Uri;

public class Galeri {
    public Context context;
    public Uri video; // Video içeriğinin Uri'si
    public String thumbnail; // Video minik resmi
    public long sure; // Video süresi
    public long boyut; // Video boyutu
    public int width;
    public int height;

    public Galeri(Context context, Uri video, String thumbnail, long sure, long boyut, int width, int height) {
        this.context = context;
        this.video = video;
        this.thumbnail = thumbnail;
        this.sure = sure;
        this.boyut = boyut;
        this.width = width;
        this.height = height;

    }

    public Uri getVideo() {
        return video;
    }

    public long getSure() {
        return sure;
    }

    public long getBoyut() {
        return boyut;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
