package renvomex.hdvideoplayer.SplashExit.view;

import android.view.View;

public class ViewFindUtils {

    /** The view with the given id inside view, or null. */
    public static View find(View view, int id) {
        return view.findViewById(id);
    }
}
