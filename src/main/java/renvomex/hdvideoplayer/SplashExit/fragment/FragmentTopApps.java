/*
 * Shows the top apps from Globals.topAppListArrayList in a two-column vertical grid, with this
 * fragment acting as the adapter's click listener. A tap passes the cell position to onclick,
 * which reads that app's package name and opens its store page.
 */
package renvomex.hdvideoplayer.SplashExit.fragment;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import renvomex.hdvideoplayer.R;
import renvomex.hdvideoplayer.SplashExit.adapter.CatwiseMoreAdapter;
import renvomex.hdvideoplayer.SplashExit.parser.Globals;

/**
 * Shows the top apps in a two-column grid; tapping one opens its store page.
 */
public class FragmentTopApps extends Fragment implements CatwiseMoreAdapter.CatwiseMoreClickListener {

    RecyclerView topAppsRecyclerView;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        ViewGroup viewGroup = (ViewGroup) inflater.inflate(R.layout.fragment_topapps, container, false);

        topAppsRecyclerView = (RecyclerView) viewGroup.findViewById(R.id.category_recycle_view);
        topAppsRecyclerView.setHasFixedSize(true);
        // Freezing the layout defers layout passes and drops scroll requests until it is unfrozen.
        topAppsRecyclerView.setLayoutFrozen(true);

        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 2);
        gridLayoutManager.setOrientation(GridLayoutManager.VERTICAL);

        topAppsRecyclerView.setLayoutManager(gridLayoutManager);

        // This list is read again by position in onclick, so the adapter rows and the list must
        // stay in step.
        CatwiseMoreAdapter topAppsAdapter = new CatwiseMoreAdapter(getActivity(), Globals.topAppListArrayList,FragmentTopApps.this);
        topAppsRecyclerView.setAdapter(topAppsAdapter);

        return viewGroup;
    }

    @Override
    public void onclick(View v, int pos, boolean isLongClick) {
        // isLongClick is not read, so long presses also open the store page.
        String packageName = Globals.topAppListArrayList.get(pos).getAppPackageName();
        gotoAppStore(packageName,packageName);
    }

    /**
     * A store-app URI is tried first. When nothing handles it, ActivityNotFoundException falls
     * through to the web details page for the same package. Only packageName is used to build
     * either URI.
     */
    private void gotoAppStore(String appPackageName, String packageName) {
        try {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
        } catch (ActivityNotFoundException activityNotFoundException) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + packageName)));
        }
    }
}
