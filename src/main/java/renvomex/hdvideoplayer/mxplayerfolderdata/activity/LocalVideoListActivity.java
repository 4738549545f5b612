/*
 * Shows a folder's videos from the shared App.xdVideos list in a RecyclerView and decides how a
 * tapped video plays. When playFullscreen is true, playback goes through an AdMob interstitial if
 * Globals.CheckNet returns true, and the fullscreen MxVideoPlayerWidget opens once that ad closes
 * or fails; otherwise the player opens directly. When playFullscreen is false, the serv service is
 * started after an overlay permission check. A long press opens a four-row menu whose row indices
 * select favoriting, deleting, details and sharing. Clicks, long presses and deletion all index
 * into or modify App.xdVideos, so adapter positions must stay aligned with that list.
 */
package renvomex.hdvideoplayer.mxplayerfolderdata.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.provider.Settings;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import cc.duduhuo.applicationtoast.AppToast;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.formats.NativeAd;
import com.google.android.gms.ads.formats.NativeAdOptions;
import com.google.android.gms.ads.formats.NativeContentAd;
import com.google.android.gms.ads.formats.NativeContentAdView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import renvomex.hdvideoplayer.R;
import renvomex.hdvideoplayer.mxplayerfolderdata.adapter.LocalListVideoAdapter;
import renvomex.hdvideoplayer.mxplayerfolderdata.app.App;
import renvomex.hdvideoplayer.mxplayerfolderdata.dialog.XDVideoInfoDialog;
import renvomex.hdvideoplayer.mxplayerfolderdata.domain.MarkGroup;
import renvomex.hdvideoplayer.mxplayerfolderdata.domain.MarkItem;
import renvomex.hdvideoplayer.mxplayerfolderdata.domain.VideoFolder;
import renvomex.hdvideoplayer.mxplayerfolderdata.domain.XDVideo;
import renvomex.hdvideoplayer.mxplayerfolderdata.flyco.dialog.entity.DialogMenuItem;
import renvomex.hdvideoplayer.mxplayerfolderdata.flyco.dialog.listener.OnBtnClickL;
import renvomex.hdvideoplayer.mxplayerfolderdata.flyco.dialog.listener.OnOperItemClickL;
import renvomex.hdvideoplayer.mxplayerfolderdata.flyco.dialog.widget.NormalDialog;
import renvomex.hdvideoplayer.mxplayerfolderdata.flyco.dialog.widget.NormalListDialog;
import renvomex.hdvideoplayer.SplashExit.parser.Globals;
import renvomex.hdvideoplayer.mxplayerfolderdata.popupvideo.service.serv;
import renvomex.hdvideoplayer.mxplayerfolderdata.service.GetCacheVideoListTask;
import renvomex.hdvideoplayer.mxplayerfolderdata.service.callback.OnGetVideoFolderListener;
import renvomex.hdvideoplayer.mxplayervideoview.MxVideoPlayerWidget;

/**
 * Implements the adapter's click and long-click callbacks and OnGetVideoFolderListener, whose two
 * callbacks are left empty here.
 */
public class LocalVideoListActivity extends BaseActivity implements LocalListVideoAdapter.OnItemClickListener, LocalListVideoAdapter.OnItemLongClickListener, OnGetVideoFolderListener {

    private LocalListVideoAdapter adapter;


    /**
     * Rows of the long-press dialog; onCreate adds four, and their order must match cases 0 to 3
     * of the switch in onItemLongClick.
     */
    private ArrayList<DialogMenuItem> mMenuItems = new ArrayList<>();
    /**
     * Set only in onItemClick's fallback branch, which runs when path, title or thumbnail is null.
     */
    private XDVideo xdVideo;
    /**
     * Saved playback position read from App.xdService in that same fallback branch, which also
     * copies it into App.xdlastPosition.
     */
    private long lastPosition = 0;



    /**
     * Path chosen on the last tap; it is compared with the empty string after onItemClick's
     * branches.
     */
    private String path;
    String videoDataPath;
    String currentVideoTitle;
    String currentVideoThumb;

    private String title;
    private String thumb;

    /**
     * Position and path of the last tapped item, written on every click and readable by other
     * classes through these static fields.
     */
    public static int currentpos;
    public static String currentPath;

    /**
     * Request code that onActivityResult matches to recognize the return from the overlay settings
     * screen.
     */
    private int REQUEST_OVERLAY_PERMISSION = 101;

    /**** Admob  Interstitial *****/
    InterstitialAd admobInterstitial;


    /*** For interstitial Ad on playing ******/
    InterstitialAd admobPlaybackAd;

    /**** static boolean playFullscreen chooses the play mode: false plays in the popup ******/

    public static boolean playFullscreen = true;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // requestWindowFeature has to run before setContentView, or Android throws; the flags make
        // the window fullscreen.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_local_video_list);

        /**** Native Ad mob  ****/
        showAdmobNativeAdvanceSmall();

        /**** Intializing Interstitial ****/
        initAdmobInterstitial(LocalVideoListActivity.this);
        // The popup route shows this ad only if it has already finished loading, and its
        // onAdClosed reloads it, so the ad is requested here as early as possible.
        loadAdmobInterstitial();


        // Folder name from the launching intent, used only as header text; the rows come from
        // App.xdVideos as it stands and are not filtered by this value.
        String folder = getIntent().getStringExtra("folder");

        TextView mTvListInfo = (TextView) findViewById(R.id.tvListInfo);
        RecyclerView videoRecyclerView = (RecyclerView) findViewById(R.id.rvVideoList);
        LinearLayout back = (LinearLayout) findViewById(R.id.llBack);

        back.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                finish();
                overridePendingTransition(R.anim.push_right_in_ac, R.anim.push_right_out_ac);
            }
        });

        mTvListInfo.setText(folder);
        videoRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter is built on App.xdVideos, and the click handlers look items up in that same
        // list by adapter position, so both must keep the same order.
        adapter = new LocalListVideoAdapter(this, App.xdVideos);
        videoRecyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(this);
        adapter.setOnItemLongClickListener(this);
        // Row order defines the menu indices: 0 adds a favorite, 1 deletes, 2 shows details, 3
        // shares.
        mMenuItems.add(new DialogMenuItem("Add this video", R.drawable.ic_menu_mark));
        mMenuItems.add(new DialogMenuItem("Delete the video file", R.drawable.ic_menu_delete));
        mMenuItems.add(new DialogMenuItem("View video details", R.drawable.ic_menu_info));
        mMenuItems.add(new DialogMenuItem("Share this video", R.drawable.ic_menu_share));
    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    @Override
    public void onItemClick(View view, int position) {

        XDVideo xdVideo;



        // A position outside App.xdVideos would throw IndexOutOfBoundsException here.
        xdVideo = App.xdVideos.get(position);
        // Only a change of selection updates App.lastXdVideo, persists its id under
        // "last_video_id" and repaints this list and MainActivity's list; tapping the same video
        // again skips this step.
        if (!xdVideo.equals(App.lastXdVideo)) {

            App.lastXdVideo = xdVideo;

            App.getInstance().putSetting("last_video_id", String.valueOf(xdVideo.get_id()));
            refreshListColor();
        }

        videoDataPath = xdVideo.getData();
        currentVideoTitle = xdVideo.getTitle();
        currentVideoThumb = xdVideo.getVideoThumbnail();
        currentpos = position;
        currentPath = videoDataPath;


        // With path, title and thumbnail all present, playFullscreen chooses between fullscreen
        // playback and the popup service. If any of the three is null, the else branch reloads the
        // fields and the saved position and always goes fullscreen.
        if (videoDataPath != null && currentVideoTitle != null && currentVideoThumb != null) {

            path = xdVideo.getData();

            if (playFullscreen) {
                if (Globals.CheckNet(LocalVideoListActivity.this)) {
                    // LoadAd does not start playback itself; its listener opens the fullscreen
                    // player after the ad closes or if it fails to load.
                    LoadAd(path, currentVideoTitle, currentVideoThumb);
                } else {
                    MxVideoPlayerWidget.startFullscreen(LocalVideoListActivity.this, MxVideoPlayerWidget.class, videoDataPath, currentVideoTitle);
                }
            } else {


                // Settings.canDrawOverlays exists only from API 23, so older devices start the
                // service without the check.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {

                    // Only the "mode" extra is sent; the tapped video is exposed through the
                    // static currentpos and currentPath fields set above.
                    Intent i = new Intent(LocalVideoListActivity.this, serv.class);
                    i.putExtra("mode", "fullscreen");
                    startService(i);

                    // Shows the activity-wide interstitial only if it has already loaded;
                    // otherwise no ad appears.
                    showAdmobIntrestitial();

                    Toast.makeText(getApplicationContext(), "You can resize the Popup by Pinch/Zoom", Toast.LENGTH_LONG).show();

                } else {
                    if (Settings.canDrawOverlays(this)) {
                        Intent i = new Intent(LocalVideoListActivity.this, serv.class);
                        i.putExtra("mode", "fullscreen");
                        startService(i);

                        showAdmobIntrestitial();


                        Toast.makeText(getApplicationContext(), "You can resize the Popup by Pinch/Zoom", Toast.LENGTH_LONG).show();
                    } else {


                        // Without the grant the service is not started, and the dialog only offers
                        // the settings screen, so the user has to tap the video again after
                        // granting.
                        showAlertDialog(LocalVideoListActivity.this, "Permission needed", getString(R.string.System_permission_dialog_message));

                        //permission not enabled...

                    }
                }
            }

        } else {


            // This fallback copies the video's fields into the activity and reads its saved
            // position into lastPosition and App.xdlastPosition. It then takes the ad-or-direct
            // fullscreen route regardless of playFullscreen.
            this.xdVideo = xdVideo;
            path = this.xdVideo.getData();
            title = this.xdVideo.getTitle();
            thumb = this.xdVideo.getVideoThumbnail();
            lastPosition = App.xdService.getPosition(this.xdVideo.get_id());
            App.xdlastPosition = App.xdService.getPosition(this.xdVideo.get_id());

            if (Globals.CheckNet(LocalVideoListActivity.this)) {
                LoadAd(path, title, thumb);
            } else {
                MxVideoPlayerWidget.startFullscreen(LocalVideoListActivity.this, MxVideoPlayerWidget.class, path, title);
            }

        }


        // This check runs after the branches above, so playback or an ad request has already been
        // issued; an empty path only adds a message.
        if (("").equals(path)) {
            AppToast.showToast("Video playback path is incorrect", Toast.LENGTH_LONG);
            return;
        }


    }


    @Override
    public void showAlertDialog(Activity activity, String title, CharSequence message) {
        // Wraps the given activity in R.style.MyAlertDialogStyle; a null title leaves the dialog
        // untitled.
        AlertDialog.Builder builder = new AlertDialog.Builder(new ContextThemeWrapper(activity,R.style.MyAlertDialogStyle));
        if (title != null) builder.setTitle(title);
        builder.setMessage(message);
        // The positive slot carries "Cancel" and the negative slot carries "Open Settings"; the
        // action is set by the listeners, not by the slot.
        builder.setPositiveButton("Cancel", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        });


        builder.setNegativeButton("Open Settings", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                requestManageOverlayPermission();
            }
        });
        builder.show();
    }


    @Override
    public void requestManageOverlayPermission() {
        // Does nothing below API 23 or when the permission is already held. Otherwise it opens
        // this package's overlay settings screen, and the return arrives in onActivityResult with
        // REQUEST_OVERLAY_PERMISSION.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (!Settings.canDrawOverlays(this)) {
                Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + getPackageName()));
                startActivityForResult(intent, REQUEST_OVERLAY_PERMISSION);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The settings screen reports no grant result, so the permission is checked again
        // directly; if it is still missing, a toast says popup mode is unavailable.
        if (requestCode == REQUEST_OVERLAY_PERMISSION && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (!Settings.canDrawOverlays(this)) {
                Toast.makeText(this, "Popup mode cannot be used without this Permission", Toast.LENGTH_LONG).show();
            }
        }


        // Any started activity returning RESULT_CANCELED repaints the list colors.
        if (resultCode == RESULT_CANCELED) {
            refreshListColor();
        }
    }


    /**
     * Repaints with a full notifyDataSetChanged on this adapter and, when MainActivity has a live
     * instance, on its adapter too; it is called after App.lastXdVideo changes and on cancelled
     * results.
     */
    private void refreshListColor() {
        adapter.notifyDataSetChanged();
        MainActivity instance = MainActivity.getInstance();
        if (instance != null) {
            instance.adapter.notifyDataSetChanged();
        }
    }


    /**
     * Required by OnGetVideoFolderListener; both callbacks do nothing in this activity.
     */
    @Override
    public void onComplete(ArrayList<VideoFolder> result) {

    }

    @Override
    public void onVideoFolderGot(VideoFolder folder) {

    }

    @Override
    public void onItemLongClick(View v, int position) {
        // The video is captured as final before the dialog opens, so each menu action works on the
        // long-pressed item.
        final XDVideo xdVideo = App.xdVideos.get(position);
        final NormalListDialog normalListDialog = new NormalListDialog(LocalVideoListActivity.this, mMenuItems);
        normalListDialog.title("please choose")
                .showAnim(App.mBasIn)
                .dismissAnim(App.mBasOut)
                .show();
        normalListDialog.setOnOperItemClickL(new OnOperItemClickL() {
            @Override
            public void onOperItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Here position is the menu row index; it shadows the list position of
                // onItemLongClick.
                switch (position) {
                    case 0:
                        // Favorites are keyed by file path: a mark is added only when markService
                        // has none for this path, and otherwise a duplicate message is shown. The
                        // new MarkItem stores the current time, the LOCAL group, path, folder and
                        // saved position.
                        if (App.markService.getMarkByPath(xdVideo.getData()) == null) {
                            MarkItem markItem = new MarkItem(System.currentTimeMillis(), xdVideo.getTitle(),
                                    xdVideo.getVideoThumbnail(), MarkGroup.LOCAL,
                                    xdVideo.getData(), xdVideo.getFolder(), xdVideo.getPosition());
                            App.markService.addMarkVideo(markItem);
                            AppToast.showToast("Video has been collected。");
                            // Keeps the in-memory local favorites list and an open
                            // MarkLocalActivity in step with the stored mark and hides that
                            // screen's empty-state text. Each step is skipped when that list or
                            // activity is absent.
                            if (App.localMarkItems != null) {
                                App.localMarkItems.add(markItem);
                            }
                            MarkLocalActivity markLocalActivity = MarkLocalActivity.getInstance();
                            if (markLocalActivity != null) {
                                markLocalActivity.markLocalAdapter.addData(markItem);
                                markLocalActivity.markLocalAdapter.notifyDataSetChanged();
                                markLocalActivity.tvMarkNone.setVisibility(View.GONE);
                            }
                        } else {
                            AppToast.showToast("The video is already in the favorites list。");
                        }
                        break;

                    case 1:
                        // Deleting needs confirmation: the first button only dismisses, and the
                        // second deletes and then dismisses.
                        final NormalDialog dialog = App.getNormalDialog(LocalVideoListActivity.this, "OK to delete the video?\n(At the same time from the SD card to delete)");

                        dialog.setOnBtnClickL(
                                new OnBtnClickL() {
                                    @Override
                                    public void onBtnClick() {
                                        dialog.dismiss();
                                    }
                                },
                                new OnBtnClickL() {
                                    @Override
                                    public void onBtnClick() {
                                        deleteXDVideo(xdVideo);
                                        dialog.dismiss();
                                    }
                                });
                        break;
                    case 2:
                        new XDVideoInfoDialog(LocalVideoListActivity.this, xdVideo).show();
                        break;
                    case 3:
                        Intent shareIntent = new Intent();
                        shareIntent.setAction(Intent.ACTION_SEND);
                        shareIntent.setType("video/*");
                        shareIntent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(xdVideo.getData())));
                        if (shareIntent.resolveActivity(LocalVideoListActivity.this.getPackageManager()) != null) {
                            startActivity(Intent.createChooser(shareIntent, getString(R.string.share_to)));
                        } else {
                            AppToast.showToast("Unable to share。");
                        }
                        break;
                }
                // Runs after every row, including delete, whose confirmation dialog stays open on
                // its own.
                normalListDialog.dismiss();
            }
        });
    }



    /**
     * Removes the video in order from the MediaStore row matching its _ID, then from
     * App.xdService, then refreshes the cache through a new GetCacheVideoListTask. Last, it
     * removes the App.xdVideos entry (matched by equals) and resets and repaints the adapter.
     */
    private void deleteXDVideo(XDVideo xdVideo) {
        getContentResolver().delete(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, MediaStore.Video.Media._ID + "=" + xdVideo.get_id(), null);
        App.xdService.removeVideo(xdVideo.get_id());
        new GetCacheVideoListTask(LocalVideoListActivity.this).execute();
        App.xdVideos.remove(xdVideo);
        adapter.setData(App.xdVideos);
        adapter.notifyDataSetChanged();
    }

    /***** Facebook Ad *****/

    private com.facebook.ads.InterstitialAd interstitialAdFB;

    /**
     * The ad is shown as soon as it loads, and both an error and a dismissal open the fullscreen
     * player, so playback follows either outcome.
     */
    private void loadFBInterstitialAd(final String videoPathh, final String videoTitlee, final String thmb) {
        // Each call builds a new ad object and replaces any earlier one held in interstitialAdFB.
        interstitialAdFB = new com.facebook.ads.InterstitialAd(LocalVideoListActivity.this, getResources().getString(R.string.fb_inter));
        // Set the listener in oder to get feedback.
        interstitialAdFB.setAdListener(new InterstitialAdListener() {
            @Override
            public void onError(Ad ad, AdError adError) {

                MxVideoPlayerWidget.startFullscreen(LocalVideoListActivity.this, MxVideoPlayerWidget.class, videoPathh, videoTitlee);
            }

            @Override
            public void onAdLoaded(Ad ad) {

                showFBInterstitial();
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                MxVideoPlayerWidget.startFullscreen(LocalVideoListActivity.this, MxVideoPlayerWidget.class, videoPathh, videoTitlee);
            }

            @Override
            public void onAdClicked(Ad ad) {
            }

            @Override
            public void onInterstitialDisplayed(Ad ad) {

            }

            @Override
            public void onLoggingImpression(Ad ad) {
            }
        });
        // Initiate a request to load an ad.
        interstitialAdFB.loadAd();

    }

    public void showFBInterstitial() {
        // Shows only an ad that has loaded; otherwise it returns silently.
        if (interstitialAdFB != null && interstitialAdFB.isAdLoaded()) {
            interstitialAdFB.show();
        }
    }


/*********** Admob Interstitial *********/

    private void initAdmobInterstitial(Context context) {
        // Activity-wide interstitial used by the popup route. Its listener reloads the ad after
        // each close, so a later popup play can show a fresh one; a failed load starts no retry.
        admobInterstitial = new InterstitialAd(context);
        admobInterstitial.setAdUnitId(context.getResources().getString(R.string.admob_inter));


        admobInterstitial.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                super.onAdClosed();
                loadAdmobInterstitial();

            }

            @Override
            public void onAdFailedToLoad(int i) {
                super.onAdFailedToLoad(i);

            }

            @Override
            public void onAdLeftApplication() {
                super.onAdLeftApplication();
            }

            @Override
            public void onAdOpened() {
                super.onAdOpened();
            }

            @Override
            public void onAdLoaded() {
                super.onAdLoaded();

            }
        });
    }

    /**
     * Skips when initAdmobInterstitial has not run; each call issues a new request.
     */
    private void loadAdmobInterstitial() {
        if (admobInterstitial != null) {
            AdRequest adRequest = new AdRequest.Builder().build();
            admobInterstitial.loadAd(adRequest);
        }
    }

    private void showAdmobIntrestitial() {
        if (admobInterstitial != null && admobInterstitial.isLoaded()) {
            admobInterstitial.show();
        }
    }


    /**
     * Builds a new interstitial on every tap and shows it as soon as it loads. The fullscreen
     * player starts from onAdClosed or onAdFailedToLoad, so the video opens only after the ad
     * finishes either way.
     */
    private void LoadAd(final String videoPathh, final String videoTitlee, final String thmb) {
        admobPlaybackAd = new InterstitialAd(LocalVideoListActivity.this);
        admobPlaybackAd.setAdUnitId(getResources().getString(R.string.admob_inter));

        AdRequest adRequest = new AdRequest.Builder().build();
        admobPlaybackAd.loadAd(adRequest);


        admobPlaybackAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {


                if (admobPlaybackAd.isLoaded()) {
                    admobPlaybackAd.show();
                }
            }

            @Override
            public void onAdFailedToLoad(int i) {
                    MxVideoPlayerWidget.startFullscreen(LocalVideoListActivity.this, MxVideoPlayerWidget.class, videoPathh, videoTitlee);


            }

            @Override
            public void onAdClosed() {
                MxVideoPlayerWidget.startFullscreen(LocalVideoListActivity.this, MxVideoPlayerWidget.class, videoPathh, videoTitlee);
            }

            @Override
            public void onAdOpened() {
                super.onAdOpened();
            }

            @Override
            public void onAdLeftApplication() {
                super.onAdLeftApplication();
            }
        });
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }


    /*** Admob Native Advance Small ****/

    private void showAdmobNativeAdvanceSmall() {

        // Native content ad for the small placeholder; it is requested once in onCreate and, when
        // it loads, replaces whatever fl_adplaceholdersmall holds.
        AdLoader.Builder builder = new
                AdLoader.Builder(LocalVideoListActivity.this, getString(R.string.admob_native_advance));

        /**** Single image native ad and banner type ad ****/
        builder.forContentAd(new NativeContentAd.OnContentAdLoadedListener() {
            @Override
            public void onContentAdLoaded(NativeContentAd ad) {

                FrameLayout frameLayout =
                        (FrameLayout) findViewById(R.id.fl_adplaceholdersmall);

                NativeContentAdView adView = (NativeContentAdView)
                        getLayoutInflater().inflate(R.layout.small_admobnative, null);


                // Each asset view is registered with the ad view and then filled below;
                // setNativeAd at the end binds the ad to these registered views.
                adView.setHeadlineView(adView.findViewById(R.id.contentad_headline));
                adView.setImageView(adView.findViewById(R.id.contentad_image));
                adView.setBodyView(adView.findViewById(R.id.contentad_body));
                adView.setCallToActionView(adView.findViewById(R.id.contentad_call_to_action));
                adView.setLogoView(adView.findViewById(R.id.contentad_logo));
                adView.setAdvertiserView(adView.findViewById(R.id.contentad_advertiser));


                ((TextView) adView.getHeadlineView()).setText(ad.getHeadline());
                ((TextView) adView.getBodyView()).setText(ad.getBody());
                ((TextView) adView.getCallToActionView()).
                        setText(ad.getCallToAction());
                ((TextView) adView.getAdvertiserView()).
                        setText(ad.getAdvertiser());

                List<NativeAd.Image> images = ad.getImages();

                // Only the first image is shown; with no images, the image view keeps its layout
                // default.
                if (images.size() > 0) {
                    ((ImageView) adView.getImageView())
                            .setImageDrawable(images.get(0).getDrawable());
                }


                // Some assets are not guaranteed to be in every NativeContentAd.
                NativeAd.Image logoImage = ad.getLogo();
                if (logoImage == null) {
                    adView.getLogoView().setVisibility(View.INVISIBLE);
                } else {
                    ((ImageView) adView.getLogoView()).setImageDrawable(logoImage.getDrawable());
                    adView.getLogoView().setVisibility(View.VISIBLE);
                }


                adView.setNativeAd(ad);

                // Clearing first keeps at most one ad view in the placeholder if this callback
                // fires again.
                frameLayout.removeAllViews();
                frameLayout.addView(adView);
            }
        });

        // Video assets in the native ad start with sound on.
        VideoOptions videoOptions = new VideoOptions.Builder()
                .setStartMuted(false)
                .build();

        NativeAdOptions adOptions = new NativeAdOptions.Builder()
                .setVideoOptions(videoOptions)
                .build();

        builder.withNativeAdOptions(adOptions);

        AdLoader adLoader = builder.withAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(int errorCode) {
                // A failure is only logged, and the placeholder stays as laid out.
                Log.e("h", "Failed to load native ad:: " + errorCode);
            }
        }).build();

        adLoader.loadAd(new AdRequest.Builder().build());

    }

}
