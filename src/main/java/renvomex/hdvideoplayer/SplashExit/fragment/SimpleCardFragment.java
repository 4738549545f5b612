package renvomex.hdvideoplayer.SplashExit.fragment;

import android.support.v4.app.Fragment;

/**
 * A page entry of the exit screen's FEATURED/TOP pager; it holds its title.
 */
public class SimpleCardFragment extends Fragment {
    private String mTitle;

    public static SimpleCardFragment getInstance(String title) {
        SimpleCardFragment fragment = new SimpleCardFragment();
        fragment.mTitle = title;
        return fragment;
    }
}
