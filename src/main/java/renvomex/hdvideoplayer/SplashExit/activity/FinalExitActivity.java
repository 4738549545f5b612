/*
 * Runs the app's exit screen. It shows two four-column grids of promoted apps and a list of server
 * categories, and a five-tab bottom bar switches between four ad panels or opens the app's store
 * page. A slide-up exit panel asks before leaving, and a full-screen rating dialog leads to the
 * store and then a thank-you card. Data arrives through setNetworkdetail: online, it redraws the
 * lists cached in the static Globals fields and asks AppListJSONParser for fresh ones, whose
 * results come back through the On...Received callbacks this class implements. Offline, it
 * rebuilds the same Globals lists from JSON strings saved in preferences. onCreate must build the
 * dialog views before onResume reads cardView, cardView1 and myAnim3.
 */
package renvomex.hdvideoplayer.SplashExit.activity;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.AnimationDrawable;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.CardView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;

import devlight.io.library.ntb.NavigationTabBar;

import java.util.ArrayList;
import java.util.Collections;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import renvomex.hdvideoplayer.R;
import renvomex.hdvideoplayer.SplashExit.adapter.AppListAdapter;
import renvomex.hdvideoplayer.SplashExit.adapter.SectionsPagerAdapter;
import renvomex.hdvideoplayer.SplashExit.adapter.ServerCategoryAdapter;
import renvomex.hdvideoplayer.SplashExit.fragment.SimpleCardFragment;
import renvomex.hdvideoplayer.SplashExit.model.AppList;
import renvomex.hdvideoplayer.SplashExit.model.CategoryAppList;
import renvomex.hdvideoplayer.SplashExit.model.NewLaunchingAppList;
import renvomex.hdvideoplayer.SplashExit.model.ServerCategory;
import renvomex.hdvideoplayer.SplashExit.model.TabEntity;
import renvomex.hdvideoplayer.SplashExit.parser.AppListJSONParser;
import renvomex.hdvideoplayer.SplashExit.parser.Globals;
import renvomex.hdvideoplayer.SplashExit.parser.NetworkChangeReceiver;
import renvomex.hdvideoplayer.SplashExit.view.MyBounceInterpolator;
import renvomex.hdvideoplayer.SplashExit.view.ViewFindUtils;

public class FinalExitActivity extends AppCompatActivity implements ServerCategoryAdapter.ServerCategoryClickListener
        , AppListJSONParser.FeatureCategoryListener, AppListJSONParser.TopsCategoryListener
        , AppListJSONParser.NewLaunchingCategoryListener, AppListJSONParser.AppListListener
        , AppListJSONParser.ServerCategoryListener {
    /**
     * Full-screen rating dialog, built once in thanksDialog, shown by rateusDialog and dismissed
     * only by the final done button.
     */
    private Dialog dialog;
    private ImageView img1, img2, img3, img4, img5, iv_done, main_img, iv_finaldone;
    private TextView txt_1, txt_2, txt_3, txt1, txt2, txt3;
    private CardView cardView, cardView1;
    private TextView btnRate, btnHome;
    private CommonTabLayout mTabLayout;
    private LinearLayout ll_mainrate;
    /**
     * Frame animation taken from iv_done's drawable; it is started each time a star is chosen.
     */
    private AnimationDrawable frameAnimation1;
    /**
     * Bounce animation played on the thank-you card when onResume swaps it in.
     */
    private Animation myAnim3;
    /**
     * Created anew in every onResume and unregistered in onPause, so at most one registration is
     * live at a time.
     */
    private NetworkChangeReceiver mNetworkBroadcastReceiver;
    private ArrayList<Fragment> mFragments = new ArrayList<>();
    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();
    /**
     * Each title produces one pager fragment and one tab entity, so page index and tab index
     * match, both running 0 to 1.
     */
    private String[] mTitles_3 = {"FEATURED", "TOP"};
    private SectionsPagerAdapter mSectionsPagerAdapter;
    ViewPager viewPager;
    View decorView;
    NavigationTabBar navigationTabBar;
    ArrayList<AppList> exitAppList = new ArrayList<>();
    /**
     * Reversed copy of Globals.splashAppLists that backs the second grid's adapter.
     */
    ArrayList<AppList> splashAppList = new ArrayList<>();
    RecyclerView adInterRecyclerView;
    RecyclerView adInterRecyclerView1;
    RecyclerView categoryRecyclerView;
    RelativeLayout exitDialog;
    LinearLayout adsPart;
    private TextView yes, no;
    /**
     * Created and loaded in onCreate, then reloaded by its listener after every close.
     */
    private com.google.android.gms.ads.InterstitialAd mInterstitialAdMob;
    private AppListJSONParser objAppListJSONParser;
    private com.facebook.ads.InterstitialAd interstitialAdFB;
    /**
     * Set when the user leaves for the store from the rating dialog. onResume reads it to show the
     * thank-you card instead of the rating card, then clears it.
     */
    private boolean flagdone=false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The feature request has to come before setContentView. Android rejects window features
        // requested after content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_final_exit);
        objAppListJSONParser = new AppListJSONParser();
        // The ad object must exist before loadAdmobAd runs, because that method calls loadAd on
        // this field without a null check.
        mInterstitialAdMob = showAdmobFullAd();
        loadAdmobAd();
        adsPart = findViewById(R.id.adspart);
        LinearLayout privacy = findViewById(R.id.ll_privacypolicy);
        privacy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The link comes from Globals and may have been replaced by the cached
                // "privacy_link" value in showPrefApps.
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("" + Globals.privacyPolicy)));
            }
        });
        LinearLayout moreApps = findViewById(R.id.moreapps);
        moreApps.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Globals.accountLink may be replaced by the cached "ac_link" value in
                // showPrefApps. If no installed app handles the link, the user gets a toast
                // instead of a crash.
                Uri uri = Uri.parse(Globals.accountLink);
                Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
                try {
                    startActivity(goToMarket);
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(FinalExitActivity.this, "You don't have Google Play installed",
                            Toast.LENGTH_LONG).show();
                }
            }
        });

        final LinearLayout adLayout1 = findViewById(R.id.rl_ad1);
        final LinearLayout adLayout2 = findViewById(R.id.rl_ad2);
        final LinearLayout adLayout3 = findViewById(R.id.rl_ad3);
        final LinearLayout adLayout4 = findViewById(R.id.rl_ad4);
        adInterRecyclerView = (RecyclerView) findViewById(R.id.ad_inter_recycle_view);
        // Fixed size plus a frozen layout keeps this grid's layout and scrolling still, so the
        // page around it does the scrolling.
        adInterRecyclerView.setHasFixedSize(true);
        adInterRecyclerView.setLayoutFrozen(true);
        // Four spans per row, so ten apps fill three rows of 4, 4 and 2.
        RecyclerView.LayoutManager layoutManager = new GridLayoutManager(FinalExitActivity.this, 4);
        ((GridLayoutManager) layoutManager).setOrientation(LinearLayoutManager.VERTICAL);
        adInterRecyclerView.setLayoutManager(layoutManager);
        adInterRecyclerView1 = (RecyclerView) findViewById(R.id.ad_inter_recycle_view1);
        adInterRecyclerView1.setHasFixedSize(true);
        adInterRecyclerView1.setLayoutFrozen(true);
        RecyclerView.LayoutManager layoutManager1 = new GridLayoutManager(FinalExitActivity.this, 4);
        ((GridLayoutManager) layoutManager).setOrientation(LinearLayoutManager.VERTICAL);
        adInterRecyclerView1.setLayoutManager(layoutManager1);
        categoryRecyclerView = (RecyclerView) findViewById(R.id.category_recycle_view);
        categoryRecyclerView.setHasFixedSize(true);
        categoryRecyclerView.setLayoutFrozen(true);
        RecyclerView.LayoutManager layoutManager2 = new LinearLayoutManager(FinalExitActivity.this);
        ((LinearLayoutManager) layoutManager2).setOrientation(LinearLayoutManager.VERTICAL);
        categoryRecyclerView.setLayoutManager(layoutManager2);
        // The array needs at least five entries, because the five tab models read colours at
        // indexes 0 to 4.
        String[] colors = getResources().getStringArray(R.array.default_preview);
        navigationTabBar = (NavigationTabBar) findViewById(R.id.ntb_horizontal);
        final ArrayList<NavigationTabBar.Model> models = new ArrayList<>();
        models.add(
                new NavigationTabBar.Model.Builder(
                        getResources().getDrawable(R.drawable.ic_top),
                        Color.parseColor(colors[0])
                ).selectedIcon(getResources().getDrawable(R.drawable.ic_top_h))
                        .badgeTitle("100+")
                        .title("Top Apps")
                        .build()
        );
        models.add(
                new NavigationTabBar.Model.Builder(
                        getResources().getDrawable(R.drawable.ic_creative),
                        Color.parseColor(colors[1])
                ).selectedIcon(getResources().getDrawable(R.drawable.ic_creative_h))
                        .badgeTitle("Creative")
                        .title("Category")
                        .build()
        );
        models.add(
                new NavigationTabBar.Model.Builder(
                        getResources().getDrawable(R.drawable.ic_new),
                        Color.parseColor(colors[2])
                ).selectedIcon(getResources().getDrawable(R.drawable.ic_new_h))
                        .badgeTitle("New Apps")
                        .title("New Release")
                        .build()
        );
        models.add(
                new NavigationTabBar.Model.Builder(
                        getResources().getDrawable(R.drawable.ic_more),
                        Color.parseColor(colors[3])
                ).selectedIcon(getResources().getDrawable(R.drawable.ic_more_h))
                        .badgeTitle("More Now")
                        .title("More")
                        .build()
        );
        models.add(
                new NavigationTabBar.Model.Builder(
                        getResources().getDrawable(R.drawable.ic_rateapp),
                        Color.parseColor(colors[4])
                ).selectedIcon(getResources().getDrawable(R.drawable.ic_rateapp_h))
                        .badgeTitle("Rate us")
                        .title("Rate")
                        .build()
        );

        navigationTabBar.setModels(models);
        // Selects the first tab at startup, which makes onEndTabSelected show rl_ad1.
        navigationTabBar.setModelIndex(0, true);
        navigationTabBar.setOnTabBarSelectedIndexListener(new NavigationTabBar.OnTabBarSelectedIndexListener() {
            @Override
            public void onStartTabSelected(final NavigationTabBar.Model model, final int index) {

            }

            @SuppressLint("WrongConstant")
            @Override
            public void onEndTabSelected(final NavigationTabBar.Model model, final int index) {
                // The tab order does not follow the panel numbering. Index 0 shows rl_ad1, 1 shows
                // rl_ad4, 2 shows rl_ad3 and 3 shows rl_ad2, and any other index, here the fifth
                // tab "Rate", opens this app's store page. Each panel branch shows one layout and
                // hides the other three, so exactly one panel is visible after any of them runs.
                if (index == 0) {
                    adLayout1.setVisibility(View.VISIBLE);
                    adLayout2.setVisibility(View.GONE);
                    adLayout3.setVisibility(View.GONE);
                    adLayout4.setVisibility(View.GONE);
                    model.hideBadge();
                } else if (index == 1) {
                    adLayout4.setVisibility(View.VISIBLE);
                    adLayout3.setVisibility(View.GONE);
                    adLayout2.setVisibility(View.GONE);
                    adLayout1.setVisibility(View.GONE);
                    model.hideBadge();
                } else if (index == 2) {
                    adLayout3.setVisibility(View.VISIBLE);
                    adLayout4.setVisibility(View.GONE);
                    adLayout2.setVisibility(View.GONE);
                    adLayout1.setVisibility(View.GONE);
                    model.hideBadge();
                } else if (index == 3) {
                    adLayout2.setVisibility(View.VISIBLE);
                    adLayout1.setVisibility(View.GONE);
                    adLayout3.setVisibility(View.GONE);
                    adLayout4.setVisibility(View.GONE);
                    model.hideBadge();
                } else {
                    model.hideBadge();
                    // Tries the market: scheme first. If no app handles it, the catch retries with
                    // the web address of the same page.
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getPackageName()));
                    intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_NEW_DOCUMENT | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
                    try {
                        startActivity(intent);
                    } catch (ActivityNotFoundException anfe) {
                        startActivity(new Intent(Intent.ACTION_VIEW,
                                Uri.parse("http://play.google.com/store/apps/details?id=" + getPackageName())));
                    }

                }

            }
        });

        navigationTabBar.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Clears the badge of the model at the selected page position, so a badge
                // disappears once its page is chosen.
                navigationTabBar.getModels().get(position).hideBadge();

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // Show the badges one after another
        navigationTabBar.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Half a second after onCreate, badge i is posted a further i*100 ms later. The
                // five badges therefore appear at 500, 600, 700, 800 and 900 ms.
                for (int i = 0; i < navigationTabBar.getModels().size(); i++) {
                    final NavigationTabBar.Model model = navigationTabBar.getModels().get(i);
                    navigationTabBar.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            model.showBadge();
                        }
                    }, i * 100);
                }
            }
        }, 500);

        // Builds one fragment per title, then one tab entity per title, in the same order, so the
        // pager and the tab strip line up by index.
        for (String title : mTitles_3) {
            mFragments.add(
                    SimpleCardFragment.getInstance("Switch ViewPager " + title));
        }
        for (String title : mTitles_3) {
            mTabEntities.add(new TabEntity(title));
        }

        decorView = getWindow().getDecorView();
        mSectionsPagerAdapter = new SectionsPagerAdapter(getSupportFragmentManager(), mFragments, mTitles_3);
        // Both views are looked up from the window's decor view rather than through findViewById.
        mTabLayout = (CommonTabLayout) ViewFindUtils.find(decorView, R.id.tl_3);
        viewPager = (ViewPager) ViewFindUtils.find(decorView, R.id.container);
        setupViewPager();

        // Builds the rating dialog now, so the card views and myAnim3 are set before onResume uses
        // them.
        thanksDialog();
        no = (TextView) findViewById(R.id.btnNo);
        yes = (TextView) findViewById(R.id.btnYes);
        btnHome = (TextView) findViewById(R.id.btnHome);
        btnRate = (TextView) findViewById(R.id.btnRate);
        exitDialog = (RelativeLayout) findViewById(R.id.exit_dialog);
        // Selecting the container passes the selected state down to its child views.
        exitDialog.setSelected(true);
        btnRate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the store page in its own fresh task; NEW_TASK together with CLEAR_TASK
                // clears that task first.
                Uri uri = Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName());
                Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
                goToMarket.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                try {
                    startActivity(goToMarket);

                } catch (ActivityNotFoundException e) {
                    Toast.makeText(FinalExitActivity.this, "You don't have Google Play installed",
                            Toast.LENGTH_LONG).show();
                }
            }
        });
        btnHome.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Leaves without setting a result, unlike the final done button in the rating
                // dialog, which sets RESULT_OK.
                finish();
            }
        });
        yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Online, the interstitial is shown only if one has finished loading, and the
                // rating dialog opens either way. Offline, only the dialog opens.
                if (Globals.CheckNet(FinalExitActivity.this)) {
                    showAdmobInterstitial();
                    rateusDialog();
                } else {
                    rateusDialog();
                }
            }
        });
        no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The panel slides down only if it is currently shown. A second tap while it is
                // gone does nothing.
                if (exitDialog.getVisibility() == View.VISIBLE) {
                    exitDialog.setAnimation(AnimationUtils.loadAnimation(FinalExitActivity.this, R.anim.anim_bottom_slide_down));
                    exitDialog.setVisibility(View.GONE);
                }
            }
        });
    }

    private void thanksDialog() {
        // A translucent, title-less, full-screen theme, with the window stretched to match the
        // parent in both directions, makes the dialog cover the whole screen.
        dialog = new Dialog(this, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
        dialog.setContentView(R.layout.layout_rate);
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // Consume every key event except the release of the back key
        dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // Returning false hands the back-key release to the dialog's own key handling.
                // Every other key, including the back press itself, is swallowed.
                if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {


                    return false;
                }
                return true;
            }
        });
        ll_mainrate = (LinearLayout) findViewById(R.id.ll_mainrate);
        cardView = (CardView) dialog.findViewById(R.id.cardView);
        // The rating card bounces as soon as the dialog is built.
        Animation myAnim = AnimationUtils.loadAnimation(this, R.anim.bounce);
        MyBounceInterpolator interpolator = new MyBounceInterpolator(0.2, 20);
        myAnim.setInterpolator(interpolator);
        cardView.startAnimation(myAnim);
        // myAnim1 is shared by all five stars and by main_img, so starting it on one view restarts
        // the same animation object.
        final Animation myAnim1 = AnimationUtils.loadAnimation(this, R.anim.bounce);
        MyBounceInterpolator interpolator1 = new MyBounceInterpolator(0.2, 20);
        myAnim1.setInterpolator(interpolator1);
        myAnim3 = AnimationUtils.loadAnimation(this, R.anim.bounce);
        MyBounceInterpolator interpolator3 = new MyBounceInterpolator(0.2, 20);
        myAnim3.setInterpolator(interpolator3);
        // Loads a bundled font from assets and applies it to the three prompt texts and the three
        // thank-you texts.
        Typeface typeface = Typeface.createFromAsset(getAssets(), "Sansation-Bold.ttf");
        txt1 = (TextView) dialog.findViewById(R.id.txt1);
        txt2 = (TextView) dialog.findViewById(R.id.txt2);
        txt3 = (TextView) dialog.findViewById(R.id.txt3);
        txt1.setTypeface(typeface);
        txt2.setTypeface(typeface);
        txt3.setTypeface(typeface);
        main_img = (ImageView) dialog.findViewById(R.id.main_img);
        iv_done = (ImageView) dialog.findViewById(R.id.iv_done);
        cardView1 = (CardView) dialog.findViewById(R.id.cardView1);
        txt_1 = (TextView) dialog.findViewById(R.id.txt_1);
        txt_2 = (TextView) dialog.findViewById(R.id.txt_2);
        txt_3 = (TextView) dialog.findViewById(R.id.txt_3);
        txt_1.setTypeface(typeface);
        txt_2.setTypeface(typeface);
        txt_3.setTypeface(typeface);
        iv_finaldone = (ImageView) dialog.findViewById(R.id.iv_finaldone);
        // iv_done's drawable must be an AnimationDrawable or this cast throws. Setting the
        // callback and visibility lets its frames redraw the image view; it only starts once a
        // star is chosen.
        frameAnimation1 = (AnimationDrawable) iv_done.getDrawable();
        frameAnimation1.setCallback(iv_done);
        frameAnimation1.setVisible(true, true);

        // Marks the trip to the store before opening it, so returning to this activity shows the
        // thank-you card.
        iv_done.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                flagdone=true;
                playlink();

            }
        });
        img1 = (ImageView) dialog.findViewById(R.id.img1);
        img2 = (ImageView) dialog.findViewById(R.id.img2);
        img3 = (ImageView) dialog.findViewById(R.id.img3);
        img4 = (ImageView) dialog.findViewById(R.id.img4);
        img5 = (ImageView) dialog.findViewById(R.id.img5);
        // Each star follows the same pattern. Tapping star N sets stars 1 to N to the filled
        // images and the rest to the hollow th images; tapping img3, for example, gives t1, t2,
        // t3, th4, th5. Half a second later the prompt texts hide, main_img shows the chosen face
        // with its label, and the done button appears and animates.
        img1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                img1.startAnimation(myAnim1);
                img1.setImageResource(R.drawable.t1);
                img2.setImageResource(R.drawable.th2);
                img3.setImageResource(R.drawable.th3);
                img4.setImageResource(R.drawable.th4);
                img5.setImageResource(R.drawable.th5);
                // The 500 ms delay lets the tapped star's bounce play before the result view
                // replaces the prompt. The Handler is built on the main thread, so the runnable
                // runs there too.
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        img1.clearAnimation();
                        txt1.setVisibility(View.GONE);
                        txt2.setVisibility(View.GONE);
                        main_img.setVisibility(View.VISIBLE);
                        main_img.startAnimation(myAnim1);
                        main_img.setImageResource(R.drawable.t1);
                        txt3.setVisibility(View.VISIBLE);
                        // Labels by star count: 1 "Hated it!", 2 "Disliked it!", 3 "It's ok!", 4
                        // "Liked it!", 5 "Loved it!".
                        txt3.setText("Hated it!");
                        iv_done.setVisibility(View.VISIBLE);
                        frameAnimation1.start();
                    }
                }, 500);
            }
        });

        // Two stars: t1 and t2 are filled, and 3 to 5 are hollow.
        img2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                img2.startAnimation(myAnim1);
                img1.setImageResource(R.drawable.t1);
                img2.setImageResource(R.drawable.t2);
                img3.setImageResource(R.drawable.th3);
                img4.setImageResource(R.drawable.th4);
                img5.setImageResource(R.drawable.th5);
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        img2.clearAnimation();
                        txt1.setVisibility(View.GONE);
                        txt2.setVisibility(View.GONE);

                        main_img.setVisibility(View.VISIBLE);
                        main_img.startAnimation(myAnim1);
                        main_img.setImageResource(R.drawable.t2);
                        txt3.setVisibility(View.VISIBLE);

                        txt3.setText("Disliked it!");
                        iv_done.setVisibility(View.VISIBLE);
                        frameAnimation1.start();
                    }
                }, 500);
            }
        });
        // Three stars: 1 to 3 are filled, and 4 and 5 are hollow.
        img3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                img3.startAnimation(myAnim1);
                img1.setImageResource(R.drawable.t1);
                img2.setImageResource(R.drawable.t2);
                img3.setImageResource(R.drawable.t3);
                img4.setImageResource(R.drawable.th4);
                img5.setImageResource(R.drawable.th5);
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        img3.clearAnimation();
                        txt1.setVisibility(View.GONE);
                        txt2.setVisibility(View.GONE);
                        main_img.setVisibility(View.VISIBLE);
                        main_img.startAnimation(myAnim1);
                        main_img.setImageResource(R.drawable.t3);
                        txt3.setVisibility(View.VISIBLE);
                        txt3.setText("It's ok!");
                        iv_done.setVisibility(View.VISIBLE);
                        frameAnimation1.start();

                    }
                }, 500);
            }
        });
        // Four stars: only img5 stays hollow.
        img4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                img4.startAnimation(myAnim1);
                img1.setImageResource(R.drawable.t1);
                img2.setImageResource(R.drawable.t2);
                img3.setImageResource(R.drawable.t3);
                img4.setImageResource(R.drawable.t4);
                img5.setImageResource(R.drawable.th5);
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        img4.clearAnimation();
                        txt1.setVisibility(View.GONE);
                        txt2.setVisibility(View.GONE);

                        main_img.setVisibility(View.VISIBLE);
                        main_img.startAnimation(myAnim1);
                        main_img.setImageResource(R.drawable.t4);
                        txt3.setVisibility(View.VISIBLE);

                        txt3.setText("Liked it!");
                        iv_done.setVisibility(View.VISIBLE);
                        frameAnimation1.start();

                    }
                }, 500);
            }
        });
        // Five stars: all images are filled.
        img5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                img5.startAnimation(myAnim1);
                img1.setImageResource(R.drawable.t1);
                img2.setImageResource(R.drawable.t2);
                img3.setImageResource(R.drawable.t3);
                img4.setImageResource(R.drawable.t4);
                img5.setImageResource(R.drawable.t5);
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        img5.clearAnimation();
                        txt1.setVisibility(View.GONE);
                        txt2.setVisibility(View.GONE);
                        main_img.setVisibility(View.VISIBLE);
                        main_img.startAnimation(myAnim1);
                        main_img.setImageResource(R.drawable.t5);
                        txt3.setVisibility(View.VISIBLE);

                        txt3.setText("Loved it!");
                        iv_done.setVisibility(View.VISIBLE);
                        frameAnimation1.start();
                    }
                }, 500);
            }
        });
        // The result label works like the done button. It marks flagdone and opens the same store
        // page with the same task flags.
        txt3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                flagdone=true;
                Uri uri = Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName());
                Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
                goToMarket.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                try {
                    startActivity(goToMarket);

                } catch (ActivityNotFoundException e) {
                    Toast.makeText(FinalExitActivity.this, "You don't have Google Play installed",
                            Toast.LENGTH_LONG).show();
                }
            }
        });
        // The final done animation starts now, although its card stays hidden until onResume shows
        // cardView1.
        AnimationDrawable frameAnimation = (AnimationDrawable) iv_finaldone.getDrawable();
        frameAnimation.setCallback(iv_finaldone);
        frameAnimation.setVisible(true, true);
        frameAnimation.start();
        // Stops every animation on the dialog's views, reports RESULT_OK, and dismisses the dialog
        // before finish() so its window closes along with the activity.
        iv_finaldone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cardView.clearAnimation();
                cardView1.clearAnimation();
                img1.clearAnimation();
                img2.clearAnimation();
                img3.clearAnimation();
                img4.clearAnimation();
                img5.clearAnimation();
                main_img.clearAnimation();
                setResult(RESULT_OK);
                dialog.dismiss();
                finish();
            }
        });
    }

    /**
     * Same store intent as btnRate and the result label. It opens in a fresh task, and a toast
     * appears when nothing can handle the link.
     */
    private void playlink(){
        Uri uri = Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName());
        Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
        goToMarket.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        try {
            startActivity(goToMarket);

        } catch (ActivityNotFoundException e) {
            Toast.makeText(FinalExitActivity.this, "You don't have Google Play installed",
                    Toast.LENGTH_LONG).show();
        }
    }
    /**
     * Shows the dialog built in thanksDialog. The star views are reused, so a later showing keeps
     * the last choice on screen.
     */
    private void rateusDialog() {
        dialog.show();
    }

    /**
     * Links the tab strip and the pager both ways. A tab tap moves the pager, and a page swipe
     * moves the tab highlight; reselecting a tab does nothing.
     */
    private void setupViewPager() {
        // A new adapter over the same fragment list and titles is attached here.
        viewPager.setAdapter(new SectionsPagerAdapter(getSupportFragmentManager(), mFragments, mTitles_3));
        mTabLayout.setTabData(mTabEntities);
        mTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                viewPager.setCurrentItem(position);
            }

            @Override
            public void onTabReselect(int position) {
            }
        });


        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                mTabLayout.setCurrentTab(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        viewPager.setCurrentItem(0);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registering here and unregistering in onPause ties network updates to the foreground
        // period.
        mNetworkBroadcastReceiver = new NetworkChangeReceiver(this);
        registerReceiver(mNetworkBroadcastReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        // After a return from the store via the rating dialog, the thank-you card replaces the
        // rating card with a bounce. Clearing the flag makes any later resume show the rating card
        // again.
        if(flagdone){
            cardView.setVisibility(View.GONE);
            cardView1.setVisibility(View.VISIBLE);
            cardView1.startAnimation(myAnim3);
            flagdone=false;
        }else{
            cardView.setVisibility(View.VISIBLE);
            cardView1.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        unregisterReceiver(mNetworkBroadcastReceiver);
    }

    /**
     * Online, any non-empty cached Globals list is drawn at once, so the screen is filled before
     * the fresh requests run. Offline, every list is rebuilt from the JSON saved in preferences,
     * and only the app list and the server categories are drawn here.
     */
    public void setNetworkdetail() {
        if (Globals.CheckNet(this)) {
            if (Globals.exitAppLists.size() > 0) {
                setRecyclerView(Globals.exitAppLists);
            }
            if (Globals.splashAppLists.size() > 0) {
                setRecyclerView1(Globals.splashAppLists);
            }
            if (Globals.serverCategoryArrayList.size() > 0) {
                setRecyclerView2(Globals.serverCategoryArrayList);
            }
            requestAppList(true);
            requestServerCategoryList();
        } else {
            showPrefApps();
            showPrefServerCategory();
            showPrefFeatureCategory();
            showPrefTopCategory();
            showPrefNewlaunchingCategory();
        }
    }

    //App list
    private void requestAppList(final boolean isFromMain) {
        // Passes this activity, which implements the parser's listener interfaces, together with
        // the exit-list address and the isFromMain flag.
        objAppListJSONParser.SelectAllApps(FinalExitActivity.this, Globals.strURLExitHalf, isFromMain);
    }

    /**
     * Does nothing when no exit JSON is cached. Non-empty "ac_link" and "privacy_link" values
     * replace the global links. A missing "data" array or bad JSON goes to OnAppListReceived with
     * null, which hides the ad section, and so does an empty array.
     */
    private void showPrefApps() {
        final String strPrefJson = Globals.getPrefString(FinalExitActivity.this, "exit_json");
        if (!TextUtils.isEmpty(strPrefJson)) {
            try {
                JSONObject object = new JSONObject(strPrefJson);
                if (object.optString("ac_link") != null && !TextUtils.isEmpty(object.optString("ac_link"))) {
                    Globals.accountLink = object.optString("ac_link");
                }
                if (object.optString("privacy_link") != null && !TextUtils.isEmpty(object.optString("privacy_link"))) {
                    Globals.privacyPolicy = object.optString("privacy_link");
                }
                JSONArray jsonArray = object.getJSONArray("data");
                if (jsonArray.length() != 0) {
                    ArrayList<AppList> arrAllAppList = objAppListJSONParser.SetAppListPropertiesFromJSONArray(jsonArray);
                    OnAppListReceived(arrAllAppList, true);
                } else {
                    OnAppListReceived(null, true);
                }
            } catch (JSONException e) {
                e.printStackTrace();
                OnAppListReceived(null, true);
            }
        }
    }

    @Override
    public void OnAppListReceived(ArrayList<AppList> arrAllAppList, boolean isFromMain) {
        // A non-empty list shows the ad section and becomes the global exit list. Null or empty
        // resets it to a new empty list and hides the section. Both grids are redrawn either way;
        // the splash list is redrawn from Globals unchanged.
        if (arrAllAppList != null && arrAllAppList.size() > 0) {
            adsPart.setVisibility(View.VISIBLE);
            Globals.exitAppLists = arrAllAppList;
        } else {
            Globals.exitAppLists = new ArrayList<>();
            adsPart.setVisibility(View.GONE);
        }
        setRecyclerView(Globals.exitAppLists);
        setRecyclerView1(Globals.splashAppLists);
    }

    private void setRecyclerView(ArrayList<AppList> arrAllAppList) {
        // Each call builds a new adapter and replaces the grid's previous one.
        AppListAdapter mAdapterAppsList = new AppListAdapter(this, arrAllAppList);
        adInterRecyclerView.setAdapter(mAdapterAppsList);
    }

    // request the category lists from the server
    private void requestServerCategoryList() {
        // Four separate requests, each answered through its own listener method: server
        // categories, featured, top and new launches.
        objAppListJSONParser.ServerCategory(FinalExitActivity.this, Globals.strServerCategoryHalf);
        objAppListJSONParser.FeatureCategory(FinalExitActivity.this, Globals.strFeatureCategoryHalf);
        objAppListJSONParser.TopsCategory(FinalExitActivity.this, Globals.strTopCategoryHalf);
        objAppListJSONParser.NewLaunchingCategory(FinalExitActivity.this, Globals.strNewLaunchingCategoryHalf);
    }

    @Override
    public void OnServerCategoryReceived(ArrayList<ServerCategory> serverCategoryArrayList) {
        // Null becomes an empty list, so Globals.serverCategoryArrayList is never left null by
        // this callback.
        if (serverCategoryArrayList != null) {
            Globals.serverCategoryArrayList = serverCategoryArrayList;
        } else {
            Globals.serverCategoryArrayList = new ArrayList<>();
        }
        setRecyclerView2(Globals.serverCategoryArrayList);
    }

    /**
     * Unlike showPrefApps, an empty "data" array or unparsable JSON leaves the current global list
     * and adapter untouched.
     */
    private void showPrefServerCategory() {
        final String strPrefJson = Globals.getPrefString(FinalExitActivity.this, "server_category_json");
        if (!TextUtils.isEmpty(strPrefJson)) {
            try {
                JSONObject object = new JSONObject(strPrefJson);
                JSONArray jsonArray = object.getJSONArray("data");
                if (jsonArray.length() != 0) {
                    ArrayList<ServerCategory> arrServerCatList = objAppListJSONParser.SetServerCategoryPropertiesFromJSONArray(jsonArray);
                    Globals.serverCategoryArrayList = arrServerCatList;
                    setRecyclerView2(Globals.serverCategoryArrayList);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void OnFeatureCategoryReceived(ArrayList<CategoryAppList> arrCatAppList) {
        // Only the global list is updated; nothing on this screen is redrawn.
        if (arrCatAppList != null) {
            Globals.featureAppListArrayList = arrCatAppList;
        } else {
            Globals.featureAppListArrayList = new ArrayList<>();
        }
    }

    /**
     * Replaces the global featured list only when the cached array is non-empty; bad JSON is
     * logged and ignored.
     */
    private void showPrefFeatureCategory() {
        final String strPrefJson = Globals.getPrefString(FinalExitActivity.this, "feature_category_json");
        if (!TextUtils.isEmpty(strPrefJson)) {
            try {
                JSONObject object = new JSONObject(strPrefJson);
                JSONArray jsonArray = object.getJSONArray("data");
                if (jsonArray.length() != 0) {
                    ArrayList<CategoryAppList> arrCatAppList = objAppListJSONParser.SetFeatureCategoryPropertiesFromJSONArray(jsonArray);
                    Globals.featureAppListArrayList = arrCatAppList;
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void OnTopsCategoryReceived(ArrayList<CategoryAppList> topAppArrayList) {
        // Null becomes an empty list, and as with the featured list nothing is redrawn here.
        if (topAppArrayList != null) {
            Globals.topAppListArrayList = topAppArrayList;
        } else {
            Globals.topAppListArrayList = new ArrayList<>();
        }
    }

    /**
     * Same pattern for the top list under the "top_category_json" key.
     */
    private void showPrefTopCategory() {
        final String strPrefJson = Globals.getPrefString(FinalExitActivity.this, "top_category_json");
        if (!TextUtils.isEmpty(strPrefJson)) {
            try {
                JSONObject object = new JSONObject(strPrefJson);
                JSONArray jsonArray = object.getJSONArray("data");
                if (jsonArray.length() != 0) {
                    ArrayList<CategoryAppList> arrCatAppList = objAppListJSONParser.SetTopsCategoryPropertiesFromJSONArray(jsonArray);
                    Globals.topAppListArrayList = arrCatAppList;
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void OnNewLaunchingCategoryReceived(ArrayList<NewLaunchingAppList> newLaunchArrayList) {
        // Stores the new-launch list, with null replaced by an empty list.
        if (newLaunchArrayList != null) {
            Globals.newlaunchingAppListArrayList = newLaunchArrayList;
        } else {
            Globals.newlaunchingAppListArrayList = new ArrayList<>();
        }
    }

    /**
     * Reads the cached new-launch JSON under the "top_new_launches_json" key and keeps the global
     * list if the array is empty.
     */
    private void showPrefNewlaunchingCategory() {
        final String strPrefJson = Globals.getPrefString(FinalExitActivity.this, "top_new_launches_json");
        if (!TextUtils.isEmpty(strPrefJson)) {
            try {
                JSONObject object = new JSONObject(strPrefJson);
                JSONArray jsonArray = object.getJSONArray("data");
                if (jsonArray.length() != 0) {
                    ArrayList<NewLaunchingAppList> arrCatAppList = objAppListJSONParser.SetNewLaunchingCategoryPropertiesFromJSONArray(jsonArray);
                    Globals.newlaunchingAppListArrayList = arrCatAppList;
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    private void setRecyclerView1(ArrayList<AppList> arrAllAppList1) {
        // Clearing first keeps repeated calls from stacking copies. Reversing the member copy
        // leaves the global order alone, so a global list of A, B, C is shown as C, B, A.
        splashAppList.clear();
        splashAppList.addAll(arrAllAppList1);
        Collections.reverse(splashAppList);
        AppListAdapter mAdapterAppsList1 = new AppListAdapter(this, splashAppList);
        adInterRecyclerView1.setAdapter(mAdapterAppsList1);
    }

    private void setRecyclerView2(final ArrayList<ServerCategory> arrCatAppList) {
        // Passes this activity as the click listener, so taps arrive in onclick.
        ServerCategoryAdapter mAdapterCategoryList = new ServerCategoryAdapter(this, arrCatAppList, this);
        categoryRecyclerView.setAdapter(mAdapterCategoryList);
    }

    @Override
    public void onBackPressed() {
        // super is never called, so back never closes the activity. It only slides the exit panel
        // up when hidden, and does nothing while the panel is shown.
        if (exitDialog.getVisibility() == View.GONE) {
            exitDialog.setVisibility(View.VISIBLE);
            exitDialog.setAnimation(AnimationUtils.loadAnimation(FinalExitActivity.this, R.anim.anim_bottom_slide));
        }
    }

    //ad mob
    private com.google.android.gms.ads.InterstitialAd showAdmobFullAd() {
        // Builds the interstitial with the unit id from resources and returns it unloaded. Loading
        // is left to loadAdmobAd.
        final com.google.android.gms.ads.InterstitialAd interstitialAd = new com.google.android.gms.ads.InterstitialAd(FinalExitActivity.this);
        interstitialAd.setAdUnitId(getString(R.string.admob_inter));
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
            }

            @Override
            public void onAdOpened() {
            }

            @Override
            public void onAdClosed() {
                // Reloading after each close means a fresh ad can be ready for the next "yes" tap.
                loadAdmobAd();
            }
        });
        return interstitialAd;

    }

    private void loadAdmobAd() {
        AdRequest ad = new AdRequest.Builder().build();

        // mInterstitialAdMob must already be assigned, which is why onCreate builds it first.
        mInterstitialAdMob.loadAd(ad);

    }

    private void showAdmobInterstitial() {
        // Shows the ad only when it has finished loading; otherwise the call does nothing.
        if (mInterstitialAdMob != null && mInterstitialAdMob.isLoaded()) {
            mInterstitialAdMob.show();
        }
    }

    @Override
    public void onclick(View view, int position, boolean isLongClick) {
        // The position indexes Globals.serverCategoryArrayList. Every call to setRecyclerView2 in
        // this class passes that same list, so positions line up with the rows shown.
        ServerCategory category = Globals.serverCategoryArrayList.get(position);
        String stvalue = category.getServerCategoryName();
        Intent intent = new Intent(FinalExitActivity.this, ActivityCatwiseMore.class);
        // The category name goes to ActivityCatwiseMore as the "category" extra.
        intent.putExtra("category", stvalue);
        startActivity(intent);
    }
}
