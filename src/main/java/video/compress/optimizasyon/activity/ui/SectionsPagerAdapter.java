/*
 * Supplies a two-page tab pager: page 0 is the file-import fragment and page 1 is the device video
 * grid. Each fragment is built on its first request and then kept in a field. Tab titles come from
 * a string array indexed by page position.
 */
package video.compress.optimizasyon.activity.ui;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import video.compress.optimizasyon.activity.ui.fragment.BrowsFileFragment;
import video.compress.optimizasyon.activity.ui.orjinal.OrjinalFragment;
import video.compress.optimizasyonpro.R;

/**
 * A [FragmentPagerAdapter] that returns a fragment corresponding to
 * one of the sections/tabs/pages.
 */
public class SectionsPagerAdapter extends FragmentPagerAdapter {

    private static final int[] TAB_TITLES = new int[]{R.string.tab_text_1, R.string.tab_text_2};
    private final Context mContext;
    OrjinalFragment orjinal;

    BrowsFileFragment browsFile;

    public SectionsPagerAdapter(Context context, FragmentManager fm) {
        super(fm);
        mContext = context;
    }

    @Override
    public Fragment getItem(int position) {

        // getItem is called to instantiate the fragment for the given page.

        if (position==1) {
            // The fragment is cached, so later calls for this page return the same instance. Its
            // section number is position + 1, so page 1 gets 2.
            if (orjinal == null) {
                orjinal = OrjinalFragment.newInstance(position + 1);
            }

            return orjinal;
        } else if (position==0) {

            if (browsFile == null) {
                browsFile = BrowsFileFragment.newInstance(position + 1);
            }

            return browsFile;
        }


        // Any position other than 0 or 1 falls through to null; getCount keeps the pager at two
        // pages.
        return null;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Position indexes TAB_TITLES directly, so only 0 and 1 are valid here.
        return mContext.getResources().getString(TAB_TITLES[position]);
    }

    @Override
    public int getCount() {
        return 2;
    }
}
