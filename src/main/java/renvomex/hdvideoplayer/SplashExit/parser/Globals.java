/*
 * Shared static state of the promo screens: server addresses built once from a base address, the
 * lists that callbacks replace, and helpers for a private preference file and the network state.
 * Nothing here fetches data; callers assign the lists after each server answer.
 */
package renvomex.hdvideoplayer.SplashExit.parser;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.util.ArrayList;

import renvomex.hdvideoplayer.SplashExit.model.AppList;
import renvomex.hdvideoplayer.SplashExit.model.CategoryAppList;
import renvomex.hdvideoplayer.SplashExit.model.NewLaunchingAppList;
import renvomex.hdvideoplayer.SplashExit.model.ServerCategory;

/**
 * Promo server addresses, the lists last received from it, and the preference and network helpers
 * that the screens share.
 */
public class Globals {

    /**
     * Base address of the promo server, set by the system property "promo.server".
     */
    public static String strServer = System.getProperty("promo.server", "http://localhost:8089/");
    public static String strURL = strServer + "apps/";
    public static String strURLCategory = strServer + "category/";
    public static String AppId = "renvomex.hdvideoplayer";

    /**
     * Short names of the server calls, which callers pass to the parsers together with a listener.
     */
    public static String strURLExitHalf = "exit";
    public static String strURLSplashHalf = "splash";
    public static String strServerCategoryHalf = "server_category";
    public static String strFeatureCategoryHalf = "feature";
    public static String strTopCategoryHalf = "top";
    public static String strNewLaunchingCategoryHalf = "new_launching";
    public static String strCategoryAppsHalf = "category_apps";

    /**
     * These start empty and are replaced by whole new lists when answers arrive, so a screen that
     * holds an old reference keeps the old content.
     */
    public static ArrayList<AppList> exitAppLists = new ArrayList<>();
    public static ArrayList<AppList> splashAppLists = new ArrayList<>();
    public static ArrayList<ServerCategory> serverCategoryArrayList = new ArrayList<>();
    public static ArrayList<CategoryAppList> featureAppListArrayList = new ArrayList<>();
    public static ArrayList<CategoryAppList> topAppListArrayList = new ArrayList<>();
    public static ArrayList<NewLaunchingAppList> newlaunchingAppListArrayList = new ArrayList<>();

    public static String privacyPolicy;
    /**
     * Replaced by the server's "ac_link"; until then "More Apps" opens the store's app listing.
     */
    public static String accountLink = "https://play.google.com/store/apps";

    public static boolean CheckNet(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing connectivity service or no active network counts as offline.
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /**
     * Every helper opens the same private file, named SplashExit.
     */
    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("SplashExit", Context.MODE_PRIVATE);
    }

    public static String getPrefString(Context context, String key) {
        // Null when the key was never stored.
        return prefs(context).getString(key, null);
    }

    public static void setPrefString(Context context, String key, String value) {
        // apply writes in the background, so the call returns before the value reaches disk, but
        // later reads in this process already see the new value.
        prefs(context).edit().putString(key, value).apply();
    }

    public static void setPrefBoolean(Context context, String key, boolean value) {
        prefs(context).edit().putBoolean(key, value).apply();
    }
}
