/*
 * Full-screen viewer for one image: it reads a number and a URL prefix from the starting intent,
 * joins them with a fixed suffix into the image URL and loads that with Glide. The back control
 * closes the screen with a slide-right transition.
 */
package renvomex.hdvideoplayer.mxplayerfolderdata.dpstatus.Ideas;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import renvomex.hdvideoplayer.R;

/**
 * Shows image number "imgposition" of the prefix "imgurl_name", by the grid's URL rule.
 */
public class IdeaWall extends LocalActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.idea_wall);
        findViewById(R.id.llBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                overridePendingTransition(R.anim.push_right_in_ac, R.anim.push_right_out_ac);
            }
        });
        // Without the extra, image 1 is shown.
        int position = getIntent().getIntExtra("imgposition", 1);
        String prefix = getIntent().getStringExtra("imgurl_name");
        ImageView imageView = findViewById(R.id.imgWall);
        // The application context ties the load to the app rather than to this activity's
        // lifecycle.
        Glide.with(getApplicationContext()).load(prefix + position + ").jpg").into(imageView);
    }
}
