package app.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import app.fragment.ImageFragment;
import app.fragment.VideoFragment;

/**
 * Pages of My Creations, one per tab: page 0 the saved images, page 1 the saved videos.
 */
public class CreationPagerAdapter extends FragmentPagerAdapter {
    public final int tabCount;

    public CreationPagerAdapter(FragmentManager fragmentManager, int tabCount) {
        super(fragmentManager);
        this.tabCount = tabCount;
    }

    @Override
    public Fragment getItem(int position) {
        return position == 0 ? new ImageFragment() : new VideoFragment();
    }

    @Override
    public int getCount() {
        return tabCount;
    }
}
