/*
 * Reads the category name from the starting intent, shows it as the title, and asks
 * CategoryJSONParser for that category's apps, with this activity as the listener. When
 * OnCategoryReceived delivers a list, that list becomes both the adapter's data and the list that
 * onclick indexes, so row positions always refer to the same entries. A row click opens the app's
 * store page by package name, whatever isLongClick holds.
 */
package renvomex.hdvideoplayer.SplashExit.activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;

import renvomex.hdvideoplayer.R;
import renvomex.hdvideoplayer.SplashExit.adapter.CatwiseMoreAdapter;
import renvomex.hdvideoplayer.SplashExit.model.CategoryAppList;
import renvomex.hdvideoplayer.SplashExit.parser.CategoryJSONParser;
import renvomex.hdvideoplayer.SplashExit.parser.Globals;

/**
 * Apps of one server category (extra "category"): posts the category to the promo server and shows
 * the banners of the apps it answers; tapping one opens its store page.
 */
public class ActivityCatwiseMore extends AppCompatActivity implements CategoryJSONParser.CategoryListener
        , CatwiseMoreAdapter.CatwiseMoreClickListener {
    RecyclerView catwiseRecyclerView;
    /**
     * Starts empty so the field is never null, and it stays empty if the server answers null.
     */
    ArrayList<CategoryAppList> categoryAppList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_catwise_more);
        String category = getIntent().getStringExtra("category");
        ((TextView) findViewById(R.id.txt_category)).setText(category);
        catwiseRecyclerView = (RecyclerView) findViewById(R.id.catwise_recycle_view);
        catwiseRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        new CategoryJSONParser().InsertCategory(this, Globals.strCategoryAppsHalf, category);
    }

    @Override
    public void OnCategoryReceived(ArrayList<CategoryAppList> mArrayList) {
        // A null answer leaves the screen without an adapter, so the list stays blank.
        if (mArrayList != null) {
            categoryAppList = mArrayList;
            catwiseRecyclerView.setAdapter(new CatwiseMoreAdapter(this, categoryAppList, this));
        }
    }

    @Override
    public void onclick(View view, int position, boolean isLongClick) {
        String packageName = categoryAppList.get(position).getAppPackageName();
        // The market scheme is tried first. When no installed app handles it, the same package is
        // opened as a web page instead.
        try {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
        } catch (ActivityNotFoundException activityNotFoundException) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + packageName)));
        }
    }
}
