package video.compress.optimizasyon.activity.ui.sikistirilmis;

import androidx.lifecycle.ViewModel;

/**
 * Holds the section number of a gallery tab.
 */
public class PageViewModel extends ViewModel {
    private int index;

    public void setIndex(int index) {
        // Kept across configuration changes together with the ViewModel.
        this.index = index;
    }
}
