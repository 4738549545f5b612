/*
 * The launcher screen. It asks the promo parser for the splash app list and the feature and top
 * lists, and stores each answer in Globals. It lists the video folders that GetCacheVideoListTask
 * finds: first one at a time through onVideoFolderGot, then as a whole list through onComplete.
 * The scan starts only once storage read permission is granted. Tapping a folder publishes its
 * videos in App.xdVideos before opening the video list, and back opens the exit screen for a
 * result.
 */
package renvomex.hdvideoplayer.mxplayerfolderdata.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CompoundButton;

import java.util.ArrayList;

import renvomex.hdvideoplayer.R;
import renvomex.hdvideoplayer.SplashExit.activity.FinalExitActivity;
import renvomex.hdvideoplayer.SplashExit.model.AppList;
import renvomex.hdvideoplayer.SplashExit.model.CategoryAppList;
import renvomex.hdvideoplayer.SplashExit.parser.AppListJSONParser;
import renvomex.hdvideoplayer.SplashExit.parser.Globals;
import renvomex.hdvideoplayer.mxplayerfolderdata.adapter.LocalListAdapter;
import renvomex.hdvideoplayer.mxplayerfolderdata.app.App;
import renvomex.hdvideoplayer.mxplayerfolderdata.domain.VideoFolder;
import renvomex.hdvideoplayer.mxplayerfolderdata.service.GetCacheVideoListTask;
import renvomex.hdvideoplayer.mxplayerfolderdata.service.callback.OnGetVideoFolderListener;

/**
 * The launcher: scans the device's videos and lists their folders. A tap opens the folder's videos.
 * It also fetches the promo lists that the exit screen shows, and back opens that exit screen.
 */
public class MainActivity extends BaseActivity implements OnGetVideoFolderListener, LocalListAdapter.OnItemClickListener,
        AppListJSONParser.AppListListener, AppListJSONParser.FeatureCategoryListener, AppListJSONParser.TopsCategoryListener {

    /**
     * Set in onCreate and cleared in onDestroy only if it still points at this activity, so an
     * older instance being destroyed does not wipe a newer one.
     */
    private static MainActivity instance;

    public LocalListAdapter adapter;
    /**
     * The list the adapter shows and onItemClick indexes. onRestart and onComplete replace it, and
     * each time the adapter is pointed at the new list.
     */
    private ArrayList<VideoFolder> folders = new ArrayList<>();

    public static MainActivity getInstance() {
        return instance;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        instance = this;

        RecyclerView rvFolderList = (RecyclerView) findViewById(R.id.rvFolderList);
        rvFolderList.setLayoutManager(new LinearLayoutManager(this));
        adapter = new LocalListAdapter(this, folders);
        rvFolderList.setAdapter(adapter);
        adapter.setOnItemClickListener(this);
        findViewById(R.id.tvMarks).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(MainActivity.this, MarkLocalActivity.class));
            }
        });

        CompoundButton popupSwitch = (CompoundButton) findViewById(R.id.swPopup);
        // The switch shows the opposite of playFullscreen: on means popup play, and toggling the
        // switch writes the inverse back to that static flag.
        popupSwitch.setChecked(!LocalVideoListActivity.playFullscreen);
        popupSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                LocalVideoListActivity.playFullscreen = !isChecked;
            }
        });

        AppListJSONParser parser = new AppListJSONParser();
        // Each answer arrives through its own listener method below, in whatever order the parser
        // delivers them.
        parser.SelectAllApps(this, Globals.strURLSplashHalf, false);
        parser.FeatureCategory(this, Globals.strFeatureCategoryHalf);
        parser.TopsCategory(this, Globals.strTopCategoryHalf);

        if (canReadVideos()) {
            new GetCacheVideoListTask(this).execute();
        } else {
            // Uses request code 1. The answer arrives in onRequestPermissionsResult, which starts
            // the scan.
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Videos may have been deleted meanwhile, so the folders are scanned again.
        if (canReadVideos()) {
            // A fresh empty list is shown first so the rows clear before the rescan adds folders
            // again. Without it, onVideoFolderGot would append to the old folders and duplicate
            // them.
            folders = new ArrayList<>();
            adapter.setData(folders);
            new GetCacheVideoListTask(this).execute();
        }
    }

    private boolean canReadVideos() {
        return ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the first result is checked, which is READ_EXTERNAL_STORAGE as listed in the
        // request.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            new GetCacheVideoListTask(this).execute();
        }
    }

    @Override
    public void onVideoFolderGot(VideoFolder folder) {
        folders.add(folder);
        // Refreshes all rows for each folder, so the list grows while the scan is still running.
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onComplete(ArrayList<VideoFolder> result) {
        // The finished result replaces the list built one folder at a time, so positions match
        // what the scan returned.
        folders = result;
        adapter.setData(folders);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onItemClick(View view, int position) {
        VideoFolder folder = folders.get(position);
        // The folder's videos travel through the static App.xdVideos field; only the folder name
        // goes in the intent extra.
        App.xdVideos = folder.getXdVideos();
        startActivity(new Intent(this, LocalVideoListActivity.class).putExtra("folder", folder.getName()));
    }

    @Override
    public void OnAppListReceived(ArrayList<AppList> mdOnAppList, boolean isExit) {
        if (!isExit) {
            // A null answer becomes an empty list, so readers of Globals never see null. Answers
            // flagged as exit lists are not stored here.
            Globals.splashAppLists = mdOnAppList != null ? mdOnAppList : new ArrayList<AppList>();
        }
    }

    @Override
    public void OnFeatureCategoryReceived(ArrayList<CategoryAppList> mdFeatureCategory) {
        Globals.featureAppListArrayList = mdFeatureCategory != null ? mdFeatureCategory : new ArrayList<CategoryAppList>();
    }

    @Override
    public void OnTopsCategoryReceived(ArrayList<CategoryAppList> mdTopsCategory) {
        Globals.topAppListArrayList = mdTopsCategory != null ? mdTopsCategory : new ArrayList<CategoryAppList>();
    }

    @Override
    public void onBackPressed() {
        // Back does not close this screen itself; the exit screen decides through its result.
        startActivityForResult(new Intent(this, FinalExitActivity.class), 1);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The exit screen answers RESULT_OK only when the user is done with the app.
        if (resultCode == Activity.RESULT_OK) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (instance == this) {
            instance = null;
        }
    }
}
