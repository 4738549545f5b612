/*
 * Robolectric tests for the exit screen, the launcher's back handling and the promo lists. Each
 * test starts a local HTTP server that serves a JSON data file, points the Globals URLs at it,
 * then resets the static Globals lists; those lists are the state shared between the app code and
 * these checks. Loads run off the main thread, so waitFor polls the main looper until a condition
 * holds. child lays lists out so their rows exist, and next reads the URI of the activity most
 * recently started.
 */
package renvomex.hdvideoplayer.SplashExit.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.sun.net.httpserver.HttpServer;

import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;
import java.util.function.BooleanSupplier;

import org.json.JSONArray;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import promo.PromoServer;
import renvomex.hdvideoplayer.R;
import renvomex.hdvideoplayer.SplashExit.adapter.AppList_AdapterExit;
import renvomex.hdvideoplayer.SplashExit.adapter.AppList_AdapterSplash;
import renvomex.hdvideoplayer.SplashExit.fragment.FragmentCatwiseApps;
import renvomex.hdvideoplayer.SplashExit.fragment.FragmentFeatureApps;
import renvomex.hdvideoplayer.SplashExit.fragment.FragmentTopApps;
import renvomex.hdvideoplayer.SplashExit.model.AppList;
import renvomex.hdvideoplayer.SplashExit.parser.AppListJSONParser;
import renvomex.hdvideoplayer.SplashExit.parser.CategoryJSONParser;
import renvomex.hdvideoplayer.SplashExit.parser.Globals;
import renvomex.hdvideoplayer.mxplayerfolderdata.activity.MainActivity;

/** The exit screen and its promo lists against the promo server stand-in (stubs/promo-server, data.json). */
@RunWith(RobolectricTestRunner.class)
public class FinalExitActivityTest {
    /**
     * Store page the rate controls open, checked both from the exit panel and from the rating
     * dialog.
     */
    private static final String STORE = "https://play.google.com/store/apps/details?id=renvomex.hdvideoplayer";
    private HttpServer server;

    @Before
    public void startServer() throws Exception {
        // Port 0 lets the system pick a free port, which is read back from getAddress below.
        server = PromoServer.start(0, Paths.get("stubs/promo-server/data.json"));
        String base = "http://localhost:" + server.getAddress().getPort() + "/";
        Globals.strURL = base + "apps/";
        Globals.strURLCategory = base + "category/";
        // Empties the lists so that one test's loaded lists cannot satisfy another test's waitFor.
        clearLists();
    }

    /** Globals as the process starts it, before any test reaches the promo server. */
    private static final String START_ACCOUNT_LINK = Globals.accountLink;

    private static void clearLists() {
        // Restored because a server load can replace it, and the change would carry into the next
        // test.
        Globals.accountLink = START_ACCOUNT_LINK;
        // New list objects are used, so adapters of an earlier activity keep their own lists
        // untouched.
        Globals.exitAppLists = new ArrayList<>();
        Globals.splashAppLists = new ArrayList<>();
        Globals.serverCategoryArrayList = new ArrayList<>();
        Globals.featureAppListArrayList = new ArrayList<>();
        Globals.topAppListArrayList = new ArrayList<>();
        Globals.newlaunchingAppListArrayList = new ArrayList<>();
    }

    @After
    public void stopServer() {
        server.stop(0);
        // Frees Glide's singleton so the next test starts with a fresh one.
        Glide.tearDown();
    }

    @Test
    public void j15_listsFromServerOnlineAndFromCacheOffline() throws Exception {
        FinalExitActivity a = online();
        // Three rows come from the exit list in the served data.
        assertEquals(3, a.adInterRecyclerView.getAdapter().getItemCount());
        assertEquals("Photo Editor", text(child(a.adInterRecyclerView, 0), R.id.appname));
        // The second recycler holds another list, so its first row differs from the splash list's
        // first app.
        assertEquals("Status Saver", text(child(a.adInterRecyclerView1, 0), R.id.appname));
        assertEquals("Photo Editor", Globals.splashAppLists.get(0).getAppName());
        assertEquals(2, a.categoryRecyclerView.getAdapter().getItemCount());
        // Both links are read from the served data.
        a.findViewById(R.id.ll_privacypolicy).performClick();
        assertEquals("https://example.com/promo/privacy.html", next(a));
        a.findViewById(R.id.moreapps).performClick();
        assertEquals("https://play.google.com/store/apps/developer?id=Renvomex", next(a));

        // With the lists emptied and the network gone, what follows can only come from what the
        // online load cached.
        clearLists();
        shadowOf((ConnectivityManager) a.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        // The broadcast makes the activity reload, now taking its lists from the cache.
        a.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        // Runs the work the broadcast posted.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Video Cutter", Globals.exitAppLists.get(2).getAppName());
        assertEquals(3, a.adInterRecyclerView.getAdapter().getItemCount());
        assertEquals("Music", Globals.serverCategoryArrayList.get(1).getServerCategoryName());
        assertEquals("example.statussaver", Globals.featureAppListArrayList.get(1).getAppPackageName());
        assertEquals("example.videocutter", Globals.topAppListArrayList.get(1).getAppPackageName());
        assertEquals("Collage Maker", Globals.newlaunchingAppListArrayList.get(0).getAppName());
    }

    @Test
    public void j16_tabBarSwitchesPanelsAndPagerShowsHeldLists() {
        // The launcher waits for its lists first, so the exit screen opens with them.
        FinalExitActivity a = exitScreen(launcher(true));
        // Panel for each of tabs 0 to 3; tab 1, for example, shows rl_ad4 and hides the other
        // three.
        int[] panels = {R.id.rl_ad1, R.id.rl_ad4, R.id.rl_ad3, R.id.rl_ad2};
        for (int tab = 0; tab < 4; tab++) {
            a.navigationTabBar.getChildAt(tab).performClick();
            for (int p = 0; p < 4; p++) {
                assertEquals(p == tab ? View.VISIBLE : View.GONE, a.findViewById(panels[p]).getVisibility());
            }
        }
        // The fifth tab opens the app's own market page.
        a.navigationTabBar.getChildAt(4).performClick();
        assertEquals("market://details?id=renvomex.hdvideoplayer", next(a));

        ((ViewGroup) a.findViewById(R.id.tl_3)).getChildAt(1).performClick();
        assertEquals(1, a.viewPager.getCurrentItem());
        // Called only for its layout pass; the returned child is ignored.
        child(a.viewPager, 0);
        RecyclerView feature = null, top = null;
        // The pager's fragments are found by type, and each holds its own recycler.
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (f instanceof FragmentFeatureApps) feature = f.getView().findViewById(R.id.category_recycle_view);
            if (f instanceof FragmentTopApps) top = f.getView().findViewById(R.id.category_recycle_view);
        }
        assertEquals(2, feature.getAdapter().getItemCount());
        // Tapping the first top app opens the market page for its package.
        child(top, 0).performClick();
        assertEquals("market://details?id=example.musicplayer", next(a));
    }

    /** Back on the launcher opens the exit screen for a result; only RESULT_OK closes the launcher. */
    @Test
    public void launcherBackOpensExitScreenAndOkClosesLauncher() {
        // launcher already pressed back, which started the exit screen for a result.
        MainActivity main = launcher(false);
        Intent exit = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(FinalExitActivity.class.getName(), exit.getComponent().getClassName());
        // RESULT_CANCELED leaves the launcher open.
        shadowOf(main).receiveResult(exit, Activity.RESULT_CANCELED, null);
        assertFalse(main.isFinishing());
        shadowOf(main).receiveResult(exit, Activity.RESULT_OK, null);
        assertTrue(main.isFinishing());
    }

    /** On a fresh start with no network and no cached lists, More Apps still opens a store page. */
    @Test
    public void moreAppsOfflineOnFreshStart() {
        // These URLs point where the test's server does not listen, so no lists are fetched.
        Globals.strURL = "http://localhost:1/apps/";
        Globals.strURLCategory = "http://localhost:1/category/";
        // Set on the application before the activities are built, so both start offline.
        shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        FinalExitActivity a = exitScreen(launcher(false));
        a.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf(Looper.getMainLooper()).idle();
        a.findViewById(R.id.moreapps).performClick();
        // Only the action is checked, not which page opens.
        assertEquals(Intent.ACTION_VIEW, shadowOf(a).getNextStartedActivity().getAction());
    }

    @Test
    public void j17_exitPanelAndRating() {
        // The controller is kept for the pause and resume steps later.
        ActivityController<FinalExitActivity> c = Robolectric.buildActivity(FinalExitActivity.class).setup();
        FinalExitActivity a = c.get();
        // Back shows the exit panel instead of finishing, and No hides it again.
        a.onBackPressed();
        assertEquals(View.VISIBLE, a.exitDialog.getVisibility());
        a.findViewById(R.id.btnNo).performClick();
        assertEquals(View.GONE, a.exitDialog.getVisibility());
        a.onBackPressed();
        a.findViewById(R.id.btnRate).performClick();
        assertEquals(STORE, next(a));
        // Yes opens the rating dialog.
        a.findViewById(R.id.btnYes).performClick();
        Dialog d = ShadowDialog.getLatestDialog();
        assertTrue(d.isShowing());
        String[] labels = {"Hated it!", "Disliked it!", "It's ok!", "Liked it!", "Loved it!"};
        int[] stars = {R.id.img1, R.id.img2, R.id.img3, R.id.img4, R.id.img5};
        // Star s lights stars 0 to s: for s = 2 the images are t1, t2, t3, th4, th5 and the label
        // is It's ok!.
        for (int s = 0; s < 5; s++) {
            d.findViewById(stars[s]).performClick();
            // Lets delayed updates from the tap run.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            assertEquals(labels[s], text(d.findViewById(R.id.cardView), R.id.txt3));
            for (int k = 0; k < 5; k++) {
                int id = shadowOf(((ImageView) d.findViewById(stars[k])).getDrawable()).getCreatedFromResId();
                assertEquals((k <= s ? "t" : "th") + (k + 1), a.getResources().getResourceEntryName(id));
            }
        }
        // The thank-you card comes only on the return from the store that done opened.
        c.pause().resume();
        assertEquals(View.GONE, d.findViewById(R.id.cardView1).getVisibility());
        // Done opens the store page, and the resume after it shows the thank-you card.
        d.findViewById(R.id.iv_done).performClick();
        assertEquals(STORE, next(a));
        c.pause().resume();
        assertEquals(View.GONE, d.findViewById(R.id.cardView).getVisibility());
        assertEquals(View.VISIBLE, d.findViewById(R.id.cardView1).getVisibility());
        // The final done sets RESULT_OK, the result that closes the launcher, and finishes.
        d.findViewById(R.id.iv_finaldone).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        assertTrue(a.isFinishing());

        // A second exit screen checks that Home finishes it.
        FinalExitActivity b = Robolectric.buildActivity(FinalExitActivity.class).setup().get();
        b.findViewById(R.id.btnHome).performClick();
        assertTrue(b.isFinishing());
    }

    @Test
    public void j18_categoryOpensItsAppsFromTheServer() throws Exception {
        FinalExitActivity a = online();
        // The first category starts the category screen with its name as the extra.
        child(a.categoryRecyclerView, 0).performClick();
        Intent intent = shadowOf(a).getNextStartedActivity();
        assertEquals(ActivityCatwiseMore.class.getName(), intent.getComponent().getClassName());
        assertEquals("Photo", intent.getStringExtra("category"));
        FragmentCatwiseApps f = new FragmentCatwiseApps();
        // commitNow creates the fragment's view at once, so its recycler can be laid out right
        // away.
        a.getSupportFragmentManager().beginTransaction().add(android.R.id.content, f).commitNow();
        child((ViewGroup) f.getView().findViewById(R.id.category_recycle_view), 1).performClick();
        assertEquals("Music", shadowOf(a).getNextStartedActivity().getStringExtra("category"));

        // Built with the started intent, so it loads the apps of that category from the server.
        ActivityCatwiseMore m = Robolectric.buildActivity(ActivityCatwiseMore.class, intent).setup().get();
        // The adapter is set only once the load ends.
        waitFor(() -> m.catwiseRecyclerView.getAdapter() != null);
        assertEquals(2, m.catwiseRecyclerView.getAdapter().getItemCount());
        child(m.catwiseRecyclerView, 1).performClick();
        assertEquals("market://details?id=example.collage", next(m));
    }

    @Test
    public void j19_listAdaptersAndNewLaunchingCategory1() throws Exception {
        // Built directly; no lists are loaded first.
        FinalExitActivity a = Robolectric.buildActivity(FinalExitActivity.class).setup().get();
        ListView list = new ListView(a);
        list.setAdapter(new AppList_AdapterExit(a, apps("A")));
        View row = child(list, 0);
        assertEquals("A", text(row, R.id.txtname));
        // Opens the URL that apps set for the row.
        row.findViewById(R.id.click).performClick();
        assertEquals("https://example.com/A", next(a));
        list.setAdapter(new AppList_AdapterSplash(a, apps("B"), true));
        assertEquals("B", text(child(list, 0), R.id.txtname));

        // Fills the exit list and stores its JSON under exit_json in preferences.
        new AppListJSONParser().NewLaunchingCategory1(a, Globals.strURLExitHalf, true);
        waitFor(() -> Globals.exitAppLists.size() == 3);
        assertTrue(Globals.getPrefString(a, "exit_json").contains("Video Cutter"));

        // Offline, the same tap shows a toast and starts nothing.
        shadowOf((ConnectivityManager) a.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        row.findViewById(R.id.click).performClick();
        assertEquals("No internet connection", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(a).getNextStartedActivity());
    }

    @Test
    public void statusFalseOrMissingKeyGivesNoListAndHidesAdsPart() throws Exception {
        FinalExitActivity a = Robolectric.buildActivity(FinalExitActivity.class).setup().get();
        // Preset with one app so that the list's emptying can be observed.
        Globals.exitAppLists = apps("A");
        AppListJSONParser parser = new AppListJSONParser();
        // A list name the served data lacks.
        parser.SelectAllApps(a, "no_such_list", true);
        waitFor(() -> Globals.exitAppLists.isEmpty());
        assertEquals(View.GONE, a.adsPart.getVisibility());
        assertEquals(0, a.adInterRecyclerView.getAdapter().getItemCount());
        // An entry with only a name gives null, as does a category entry with only a name and a
        // banner.
        assertNull(parser.SetAppListPropertiesFromJSONArray(new JSONArray("[{\"application_name\":\"A\"}]")));
        assertNull(new CategoryJSONParser().SetCategoryAppListPropertiesFromJSONArray(
                new JSONArray("[{\"application_name\":\"A\",\"banner\":\"b\"}]")));
    }

    /** The launcher, started as the app starts it, with back pressed on it; it may first wait for its promo lists. */
    private static MainActivity launcher(boolean withLists) {
        // setup runs create, start and resume.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        if (withLists) {
            waitFor(() -> Globals.splashAppLists.size() > 0 && Globals.featureAppListArrayList.size() > 0
                    && Globals.topAppListArrayList.size() > 0);
        }
        main.onBackPressed();
        return main;
    }

    private static FinalExitActivity exitScreen(MainActivity main) {
        // Built from the intent the launcher started for a result.
        return Robolectric.buildActivity(FinalExitActivity.class, shadowOf(main).getNextStartedActivityForResult().intent).setup().get();
    }

    private FinalExitActivity online() {
        FinalExitActivity a = exitScreen(launcher(true));
        // The connectivity broadcast starts the loads, and all five lists must arrive.
        a.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        waitFor(() -> Globals.exitAppLists.size() > 0 && Globals.serverCategoryArrayList.size() > 0
                && Globals.featureAppListArrayList.size() > 0 && Globals.topAppListArrayList.size() > 0
                && Globals.newlaunchingAppListArrayList.size() > 0);
        return a;
    }

    private static void waitFor(BooleanSupplier done) {
        // Gives background loads up to ten seconds.
        long deadline = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < deadline) {
            // Callbacks posted by background loads run only when the main looper is idled.
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        // A timeout fails here rather than in a later, less clear assertion.
        assertTrue(done.getAsBoolean());
    }

    /** Lays the list out and returns its i-th row. */
    private static View child(ViewGroup list, int i) {
        // Lists create their rows only during layout; an exact 480 by 1600 gives the rows room,
        // and getChildAt returns null past the last row laid out.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 1600);
        return list.getChildAt(i);
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    private static String next(Activity a) {
        // Takes the next started activity off the queue and returns its data URI.
        return shadowOf(a).getNextStartedActivity().getDataString();
    }

    private static ArrayList<AppList> apps(String... names) {
        ArrayList<AppList> list = new ArrayList<>();
        for (String name : names) {
            AppList app = new AppList();
            app.setAppName(name);
            // The URL a row click is expected to open.
            app.setAppUrl("https://example.com/" + name);
            list.add(app);
        }
        return list;
    }
}
