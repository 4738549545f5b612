/*
 * ListView adapter for the exit screen: each row shows an AppList entry's name and a Glide-loaded
 * logo next to a blinking download area, and tapping the row opens the entry's URL with an
 * ACTION_VIEW intent. Before opening, it asks Globals.CheckNet whether the network is available
 * and shows a short toast when it is not. If no activity can handle the URL, a long toast is shown
 * instead. Rows are recycled through a ViewHolder kept as the view tag, so a layout is inflated
 * only when the ListView passes a null view.
 */
package renvomex.hdvideoplayer.SplashExit.adapter;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;

import java.util.ArrayList;

import renvomex.hdvideoplayer.R;
import renvomex.hdvideoplayer.SplashExit.model.AppList;
import renvomex.hdvideoplayer.SplashExit.parser.Globals;

public class AppList_AdapterExit extends BaseAdapter {
    ArrayList<AppList> appList = new ArrayList<AppList>();
    int screenWidth;
    private static LayoutInflater inflater = null;
    int position = 0;
    private Context activity;

    public AppList_AdapterExit(Context a, ArrayList<AppList> applist) {
        activity = a;
        appList = applist;
        inflater = (LayoutInflater) activity
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public int getCount() {
        return appList.size();
    }

    /**
     * Returns the position itself, boxed as an Integer, not the AppList entry, so callers needing
     * the data must index appList themselves.
     */
    public Object getItem(int position) {
        return position;
    }

    public long getItemId(int position) {
        return position;
    }

    static class ViewHolder {

        LinearLayout download, click;
        ImageView logo;
        TextView name;
    }

    public View getView(final int index, View view, ViewGroup viewgroup) {
        ViewHolder holder;

        screenWidth = activity.getResources().getDisplayMetrics().widthPixels;
        if (view == null) {
            view = LayoutInflater.from(activity).inflate(R.layout.list_appstore_exit, viewgroup, false);
            holder = new ViewHolder();

            holder.click = (LinearLayout) view.findViewById(R.id.click);
            holder.logo = (ImageView) view.findViewById(R.id.imglogo);
            holder.name = (TextView) view.findViewById(R.id.txtname);
            holder.download = (LinearLayout) view.findViewById(R.id.download);
            // The blink animation is attached only when a row is first inflated; recycled rows
            // keep the animation they already have.
            holder.download.setAnimation(AnimationUtils.loadAnimation(activity,
                    R.anim.blink));
            view.setTag(holder);

        } else {
            holder = (ViewHolder) view.getTag();
        }
        holder.name.setText(appList.get(index).getAppName());
        // Selecting the text view is what lets a marquee ellipsize scroll, if the layout sets one;
        // it is redone on each bind.
        holder.name.setSelected(true);

        Glide.with(activity).
                load(appList.get(index).getAppImage()).
                into(holder.logo);
        // A new listener replaces the old one on every bind and captures the final index, so a
        // recycled row opens the URL of the entry it now shows.
        holder.click.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The network check runs first, so with no connection no intent is built and only
                // the short toast appears.
                if (Globals.CheckNet(activity) == true) {
                    Intent in = new Intent(Intent.ACTION_VIEW, Uri.parse(appList.get(index).getAppUrl()));
                    try {
                        activity.startActivity(in);
                    } catch (ActivityNotFoundException anfe) {
                        Toast.makeText(activity,
                                "You don't have Google Play installed",
                                Toast.LENGTH_LONG).show();
                    }
                } else {
                    Toast.makeText(activity, "No internet connection",
                            Toast.LENGTH_SHORT).show();
                }
            }
        });
        System.gc();
        return view;
    }
}
