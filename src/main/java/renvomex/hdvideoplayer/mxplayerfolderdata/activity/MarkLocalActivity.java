/*
 * Builds the favourites list once in onCreate and shows a placeholder when there are none. The
 * static instance lets other code reach the open screen.
 */
package renvomex.hdvideoplayer.mxplayerfolderdata.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import renvomex.hdvideoplayer.R;
import renvomex.hdvideoplayer.mxplayerfolderdata.adapter.MarkLocalAdapter;
import renvomex.hdvideoplayer.mxplayerfolderdata.app.App;

/**
 * The favourites screen. Shows App.localMarkItems, loading it from App.markService when still null.
 */
public class MarkLocalActivity extends BaseActivity {

    /**
     * Cleared in onDestroy only if it still refers to this activity, so a newer screen keeps its
     * reference.
     */
    private static MarkLocalActivity instance;

    public MarkLocalAdapter markLocalAdapter;
    public TextView tvMarkNone;

    public static MarkLocalActivity getInstance() {
        return instance;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mark_local);
        instance = this;

        if (App.localMarkItems == null) {
            // Loaded only once per process; later openings reuse the stored list without asking
            // markService again.
            App.localMarkItems = App.markService.getMarks();
        }
        tvMarkNone = (TextView) findViewById(R.id.tvMarkNone);
        // Decided once here, so it does not change if items are added to the adapter later.
        tvMarkNone.setVisibility(App.localMarkItems.isEmpty() ? View.VISIBLE : View.GONE);
        RecyclerView rvMarkList = (RecyclerView) findViewById(R.id.rvMarkList);
        rvMarkList.setLayoutManager(new LinearLayoutManager(this));
        // The adapter copies the list, so later changes to App.localMarkItems do not reach it on
        // their own.
        markLocalAdapter = new MarkLocalAdapter(this, App.localMarkItems);
        rvMarkList.setAdapter(markLocalAdapter);
        findViewById(R.id.llBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (instance == this) {
            instance = null;
        }
    }
}
