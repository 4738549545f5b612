/*
 * FragmentPagerAdapter for a pager of featured, top and category app pages. The page count is the
 * size of the fragment list passed in, but getItem ignores that list and builds a new fragment for
 * positions 0, 1 and 2, returning null for any other position. Titles come from the array given to
 * the constructor, which must have at least as many entries as the page count or getPageTitle
 * throws.
 */
package renvomex.hdvideoplayer.SplashExit.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;

import renvomex.hdvideoplayer.SplashExit.fragment.FragmentCatwiseApps;
import renvomex.hdvideoplayer.SplashExit.fragment.FragmentFeatureApps;
import renvomex.hdvideoplayer.SplashExit.fragment.FragmentTopApps;

public class SectionsPagerAdapter extends FragmentPagerAdapter {

    private ArrayList<Fragment> mFragments = new ArrayList<>();

    /**
     * These defaults are replaced by the constructor's str_Tab.
     */
    private String mTitles_3[] = new String[]{"FEATURED", "TOP", "CATEGORY"};

    public SectionsPagerAdapter(FragmentManager fm, ArrayList<Fragment> fragments, String[] str_Tab) {
        super(fm);
        this.mFragments = fragments;
        this.mTitles_3 = str_Tab;
    }

    @Override
    public Fragment getItem(int position) {
        // FragmentPagerAdapter calls this only when the FragmentManager holds no fragment for the
        // position yet, so each page is built once per attached pager.
        switch (position) {
            case 0:
                return new FragmentFeatureApps();
            case 1:
                return new FragmentTopApps();
            case 2:
                return new FragmentCatwiseApps();
            default:
                return null;
        }
    }

    @Override
    public int getCount() {

        return mFragments.size();


    }

    @Override
    public CharSequence getPageTitle(int position) {
        // For example, with the default titles, position 1 gives "TOP"; a position past the
        // array's end throws ArrayIndexOutOfBoundsException.
        return mTitles_3[position];
    }

}
