/*
 * Shows a paged grid of six remote images from one category, chosen by the "url_path" extra, and
 * lets the user step through pages or open one image in IdeaWall. onCreate reads the category,
 * sets its image count and turns the key into a URL prefix, then wires the views and loads page
 * one if the network check passes. onClick shifts all six index fields forward or back by
 * pageSize, wrapping at either end, and calls SetImages. SetImages builds each URL from the shared
 * prefix and one index and loads it with Glide. The prefix and the six indices are the state every
 * handler shares, so onCreate must set them before any click or load.
 */
package renvomex.hdvideoplayer.mxplayerfolderdata.dpstatus.Ideas;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import renvomex.hdvideoplayer.R;
import renvomex.hdvideoplayer.SplashExit.parser.Globals;

/**
 * Registers itself as the click listener for the two paging frames and the six image frames, so
 * all navigation and taps go through the one onClick switch.
 */
public class ideaGrid extends LocalActivity implements View.OnClickListener {
    /**
     * One-based numbers of the images in the six slots, kept consecutive. Every write either sets
     * all six or shifts all six by pageSize, so imageIndex1 stays at 1, 7, 13, and so on, and
     * imageIndex6 equals imageIndex1 + 5.
     */
    int imageIndex1;
    int imageIndex2;
    int imageIndex3;
    int imageIndex4;
    int imageIndex5;
    int imageIndex6;
    FrameLayout previousFrame;
    FrameLayout nextFrame;
    FrameLayout frameImage01;
    FrameLayout frameImage02;
    FrameLayout frameImage03;
    FrameLayout frameImage04;
    FrameLayout frameImage05;
    FrameLayout frameImage06;
    /**
     * Holds the raw category key from the intent at first, then the full URL prefix ending in
     * "1%20(", which is an encoded space and an open parenthesis. SetImages appends the index and
     * ").jpg", so index 7 requests a file named "1 (7).jpg" in the category folder.
     */
    String imageUrlPrefix;
    int initialStep = 1;
    int startOffset = 0;
    private TextView imgNoMedia;
    private LinearLayout llroot;
    ImageView imageView01;
    ImageView imageView02;
    ImageView imageView03;
    ImageView imageView04;
    ImageView imageView05;
    ImageView imageView06;
    ProgressBar loadingBar00;
    ProgressBar loadingBar01;
    ProgressBar loadingBar02;
    ProgressBar loadingBar03;
    ProgressBar loadingBar04;
    ProgressBar loadingBar05;
    ProgressBar loadingBar06;
    /**
     * Number of images in the chosen category. The value 90 stays when the key matches none of the
     * branches in onCreate. The paging in onClick relies on it being a multiple of pageSize.
     */
    int totalImages = 90;
    /**
     * Matches the six image slots; each paging step shifts every index by this amount.
     */
    int pageSize = 6;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.idea_grid);

        TextView tvListInfo = findViewById(R.id.tvListInfo);
        LinearLayout llBack = findViewById(R.id.llBack);
        // The on-screen back row closes with a slide-right transition, but unlike onBackPressed it
        // does not clear Glide's memory cache.
        llBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ideaGrid.this.finish();
                ideaGrid.this.overridePendingTransition(R.anim.push_right_in_ac, R.anim.push_right_out_ac);
            }
        });
        llroot = findViewById(R.id.llroot);

        // Leaves when the category key is missing. finish() returns at once, so the setup below
        // still runs in this case.
        if (getIntent() == null || getIntent().getExtras() == null || !getIntent().getExtras().containsKey("url_path")) {
            finish();
        } else {
            imageUrlPrefix = getIntent().getExtras().getString("url_path");
            // Each known key sets its own image count. Every count here is a multiple of 6
            // (English 144 is 24 pages, whatsup 606 is 101 pages), so paging from 1 in steps of 6
            // ends exactly on totalImages. equals is called on the extra itself, so the key must
            // be a non-null string.
            if (imageUrlPrefix.equals("English")) {
                totalImages = 6 * 24;
            } else if (imageUrlPrefix.equals("Hindi")) {
                totalImages = 60;
            } else if (imageUrlPrefix.equals("hug")) {
                totalImages = 6 * 24;
            } else if (imageUrlPrefix.equals("love")) {
                totalImages = 90;
            } else if (imageUrlPrefix.equals("whatsup")) {
                totalImages = 606;
            } else if (imageUrlPrefix.equals("gujrati_romance")) {
                totalImages = 180;
            } else if (imageUrlPrefix.equals("importent_things")) {
                totalImages = 300;
            }
            // The key is overwritten in place, so from here on the field holds a URL fragment and
            // the key itself is no longer kept.
            imageUrlPrefix = "http://images.example/idea/" + imageUrlPrefix + "/1%20(";
        }

        // Page one covers images 1 to 6. These must be set before SetImages or any click, because
        // onClick only shifts or resets them.
        imageIndex1 = 1;
        imageIndex2 = 2;
        imageIndex3 = 3;
        imageIndex4 = 4;
        imageIndex5 = 5;
        imageIndex6 = 6;

        imgNoMedia = findViewById(R.id.imgNoMedia);
        nextFrame = (FrameLayout) findViewById(R.id.frm_next);
        previousFrame = (FrameLayout) findViewById(R.id.frm_previous);

        frameImage01 = (FrameLayout) findViewById(R.id.frmImage01);
        frameImage02 = (FrameLayout) findViewById(R.id.frmImage02);
        frameImage03 = (FrameLayout) findViewById(R.id.frmImage03);
        frameImage04 = (FrameLayout) findViewById(R.id.frmImage04);
        frameImage05 = (FrameLayout) findViewById(R.id.frmImage05);
        frameImage06 = (FrameLayout) findViewById(R.id.frmImage06);

        // SetImages never touches this spinner; it is only hidden once at the end of onCreate.
        loadingBar00 = (ProgressBar) findViewById(R.id.progressBar00);

        loadingBar01 = (ProgressBar) findViewById(R.id.progressBar01);
        loadingBar02 = (ProgressBar) findViewById(R.id.progressBar02);
        loadingBar03 = (ProgressBar) findViewById(R.id.progressBar03);
        loadingBar04 = (ProgressBar) findViewById(R.id.progressBar04);
        loadingBar05 = (ProgressBar) findViewById(R.id.progressBar05);
        loadingBar06 = (ProgressBar) findViewById(R.id.progressBar06);


        imageView01 = (ImageView) findViewById(R.id.image01);
        imageView02 = (ImageView) findViewById(R.id.image02);
        imageView03 = (ImageView) findViewById(R.id.image03);
        imageView04 = (ImageView) findViewById(R.id.image04);
        imageView05 = (ImageView) findViewById(R.id.image05);
        imageView06 = (ImageView) findViewById(R.id.image06);

        // The activity handles all eight frames itself, and onClick tells them apart by view id.
        nextFrame.setOnClickListener(this);
        previousFrame.setOnClickListener(this);

        frameImage01.setOnClickListener(this);
        frameImage02.setOnClickListener(this);
        frameImage03.setOnClickListener(this);
        frameImage04.setOnClickListener(this);
        frameImage05.setOnClickListener(this);
        frameImage06.setOnClickListener(this);

        // Only a true result from Globals.CheckNet starts the first page load. Otherwise the
        // no-internet dialog appears and the slots stay empty until the user pages with the
        // arrows.
        if (Globals.CheckNet(getActivity())) {
            SetImages(imageIndex1, imageIndex2, imageIndex3, imageIndex4, imageIndex5, imageIndex6);
        } else {
            alert.showNointernetSettingDialog(getActivity(), getString(R.string.connection_title), getString(R.string.connection_not_available));
        }

        // Glide loads asynchronously, so this runs right after the six requests start, not after
        // the images arrive.
        loadingBar00.setVisibility(View.GONE);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.frm_next:
                // Next advances while imageIndex6 is below totalImages. With 90 images, the page
                // 79–84 steps to 85–90, and from 85–90 the else branch wraps.
                if (imageIndex6 < totalImages) {
                    imageIndex1 += pageSize;
                    imageIndex2 += pageSize;
                    imageIndex3 += pageSize;
                    imageIndex4 += pageSize;
                    imageIndex5 += pageSize;
                    imageIndex6 += pageSize;
                    SetImages(imageIndex1, imageIndex2, imageIndex3, imageIndex4, imageIndex5, imageIndex6);
                } else {
                    // At the end, the indices wrap to the first page, 1–6, and it loads.
                    imageIndex1 = 1;
                    imageIndex2 = 2;
                    imageIndex3 = 3;
                    imageIndex4 = 4;
                    imageIndex5 = 5;
                    imageIndex6 = 6;
                    SetImages(imageIndex1, imageIndex2, imageIndex3, imageIndex4, imageIndex5, imageIndex6);
                }
                break;

            case R.id.frm_previous:
                // On the first page, a step back would fall before image 1. The indices jump to
                // the last full page, ending at totalImages, and it loads.
                if (imageIndex1 - pageSize < 1) {
                    // With 90 images this gives 85 to 90; with 606 it gives 601 to 606.
                    imageIndex1 = totalImages - 5;
                    imageIndex2 = totalImages - 4;
                    imageIndex3 = totalImages - 3;
                    imageIndex4 = totalImages - 2;
                    imageIndex5 = totalImages - 1;
                    imageIndex6 = totalImages;
                    SetImages(imageIndex1, imageIndex2, imageIndex3, imageIndex4, imageIndex5, imageIndex6);
                } else {
                    imageIndex1 -= pageSize;
                    imageIndex2 -= pageSize;
                    imageIndex3 -= pageSize;
                    imageIndex4 -= pageSize;
                    imageIndex5 -= pageSize;
                    imageIndex6 -= pageSize;
                    SetImages(imageIndex1, imageIndex2, imageIndex3, imageIndex4, imageIndex5, imageIndex6);
                }
                break;

            case R.id.frmImage01:
                // Each slot passes its own current index and the full URL prefix, not the category
                // key, so IdeaWall gets the same base that SetImages used. The other five cases
                // differ only in the slot.
                Intent intent01 = new Intent(getBaseContext(), IdeaWall.class);
                intent01.putExtra("imgposition", imageIndex1);
                intent01.putExtra("imgurl_name", imageUrlPrefix);
                startActivity(intent01);
                break;

            case R.id.frmImage02:
                Intent intent02 = new Intent(getBaseContext(), IdeaWall.class);
                intent02.putExtra("imgposition", imageIndex2);
                intent02.putExtra("imgurl_name", imageUrlPrefix);
                startActivity(intent02);
                break;

            case R.id.frmImage03:
                Intent intent03 = new Intent(getBaseContext(), IdeaWall.class);
                intent03.putExtra("imgposition", imageIndex3);
                intent03.putExtra("imgurl_name", imageUrlPrefix);
                startActivity(intent03);
                break;

            case R.id.frmImage04:
                Intent intent04 = new Intent(getBaseContext(), IdeaWall.class);
                intent04.putExtra("imgposition", imageIndex4);
                intent04.putExtra("imgurl_name", imageUrlPrefix);
                startActivity(intent04);
                break;

            case R.id.frmImage05:
                Intent intent05 = new Intent(getBaseContext(), IdeaWall.class);
                intent05.putExtra("imgposition", imageIndex5);
                intent05.putExtra("imgurl_name", imageUrlPrefix);
                startActivity(intent05);
                break;

            case R.id.frmImage06:
                Intent intent06 = new Intent(getBaseContext(), IdeaWall.class);
                intent06.putExtra("imgposition", imageIndex6);
                intent06.putExtra("imgurl_name", imageUrlPrefix);
                startActivity(intent06);
                break;

        }

    }


    /**
     * Shows all six spinners, then starts one Glide request per slot for imageUrlPrefix + index +
     * ").jpg". It reads its parameters rather than the fields, though every caller passes the
     * fields. A new load into the same ImageView replaces that view's earlier request, so fast
     * paging does not stack images.
     */
    @SuppressLint("WrongConstant")
    private void SetImages(int imageI1, int imageI2, int imageI3, int imageI4, int imageI5, int imageI6) {

        loadingBar01.setVisibility(View.VISIBLE);
        loadingBar02.setVisibility(View.VISIBLE);
        loadingBar03.setVisibility(View.VISIBLE);
        loadingBar04.setVisibility(View.VISIBLE);
        loadingBar05.setVisibility(View.VISIBLE);
        loadingBar06.setVisibility(View.VISIBLE);

        // Glide.with on the application context ties each request to the app's lifetime, not this
        // activity's, so requests are not paused or cancelled when the activity stops.
        Glide.with(getApplicationContext()).load(imageUrlPrefix + imageI1 + ").jpg")
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        loadingBar01.setVisibility(View.GONE);
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        loadingBar01.setVisibility(View.GONE);
                        return false;
                    }
                })
                .into(imageView01);

        // Slots two to six repeat the first load, each with its own index, ImageView and spinner.
        Glide.with(getApplicationContext()).load(imageUrlPrefix + imageI2 + ").jpg")
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        loadingBar02.setVisibility(View.GONE);
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        loadingBar02.setVisibility(View.GONE);
                        return false;
                    }
                })
                .into(imageView02);

        Glide.with(getApplicationContext()).load(imageUrlPrefix + imageI3 + ").jpg")
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        loadingBar03.setVisibility(View.GONE);
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        loadingBar03.setVisibility(View.GONE);
                        return false;
                    }
                })
                .into(imageView03);

        Glide.with(getApplicationContext()).load(imageUrlPrefix + imageI4 + ").jpg")
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        loadingBar04.setVisibility(View.GONE);
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        loadingBar04.setVisibility(View.GONE);
                        return false;
                    }
                })
                .into(imageView04);

        Glide.with(getApplicationContext()).load(imageUrlPrefix + imageI5 + ").jpg")
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        loadingBar05.setVisibility(View.GONE);
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        loadingBar05.setVisibility(View.GONE);
                        return false;
                    }
                })
                .into(imageView05);

        Glide.with(getApplicationContext()).load(imageUrlPrefix + imageI6 + ").jpg")
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        loadingBar06.setVisibility(View.GONE);
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        loadingBar06.setVisibility(View.GONE);
                        return false;
                    }
                })
                .into(imageView06);



    }

    /**
     * super.onBackPressed() already finishes the activity. Glide's memory cache is then cleared,
     * dropping the decoded images this grid held; that call must run on the main thread, which
     * this callback does.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        Glide.get(getApplicationContext()).clearMemory();
        finish();
    }
}
