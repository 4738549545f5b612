package renvomex.hdvideoplayer.mxplayerfolderdata.app;

import android.content.Context;

import java.util.List;

import renvomex.hdvideoplayer.SplashExit.gcm.MyApplication;
import renvomex.hdvideoplayer.mxplayerfolderdata.domain.MarkItem;
import renvomex.hdvideoplayer.mxplayerfolderdata.domain.XDVideo;
import renvomex.hdvideoplayer.mxplayerfolderdata.flyco.dialog.widget.NormalDialog;
import renvomex.hdvideoplayer.mxplayerfolderdata.service.MarkService;
import renvomex.hdvideoplayer.mxplayerfolderdata.service.XDVideoService;

/**
 * The application: runs the push start-up of MyApplication and holds what the video screens share.
 */
public class App extends MyApplication {

    private static App instance;

    /** Videos of the list being shown (a folder's videos or search results). */
    public static List<XDVideo> xdVideos;
    public static XDVideo lastXdVideo;
    public static long xdlastPosition;
    public static XDVideoService xdService;
    public static MarkService markService;
    /** Favourites as loaded by the favourites screen, null until then. */
    public static List<MarkItem> localMarkItems;
    /** Show and dismiss animations of the list dialog. */
    public static int mBasIn = android.R.anim.fade_in;
    public static int mBasOut = android.R.anim.fade_out;

    public static App getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        xdService = new XDVideoService(this);
        markService = new MarkService(this);
    }

    public void putSetting(String key, String value) {
        getSharedPreferences("settings", MODE_PRIVATE).edit().putString(key, value).apply();
    }

    public String getSetting(String key, String defValue) {
        return getSharedPreferences("settings", MODE_PRIVATE).getString(key, defValue);
    }

    /**
     * Returns the confirmation dialog already showing.
     */
    public static NormalDialog getNormalDialog(Context context, String content) {
        NormalDialog dialog = new NormalDialog(context);
        dialog.content(content);
        dialog.show();
        return dialog;
    }
}
