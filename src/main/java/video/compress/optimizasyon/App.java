/*
 * Application subclass that adds no startup work; it holds cachList, a static Galeri list shared
 * across the process.
 */
package video.compress.optimizasyon;

import android.app.Application;

import java.util.ArrayList;

import video.compress.optimizasyon.modal.Galeri;

public class App extends Application {
    public static ArrayList<Galeri> cachList = new ArrayList<>();

    @Override
    public void onCreate() {
        super.onCreate();

    }

}
