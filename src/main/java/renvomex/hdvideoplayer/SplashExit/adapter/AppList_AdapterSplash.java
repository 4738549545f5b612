/*
 * ListView adapter for the splash screen that shows each AppList entry's name and a Glide-loaded
 * logo in rows inflated from list_appstore_splash. Rows are reused through a ViewHolder stored as
 * the view tag, so only a null convert view causes inflation and the lookups of the child views.
 * This adapter sets no click listeners, so any tap handling has to come from the ListView that
 * hosts it.
 */
package renvomex.hdvideoplayer.SplashExit.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;

import renvomex.hdvideoplayer.R;
import renvomex.hdvideoplayer.SplashExit.model.AppList;

public class AppList_AdapterSplash extends BaseAdapter {
    ArrayList<AppList> appList = new ArrayList<AppList>();
    int screenWidth;
    private static LayoutInflater inflater = null;
    boolean showName;
    private Activity activity;

    public AppList_AdapterSplash(Activity a, ArrayList<AppList> applist,
                                 boolean showName) {
        activity = a;
        appList = applist;
        this.showName = showName;

        inflater = (LayoutInflater) activity
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public int getCount() {
        return appList.size();
    }

    /**
     * Returns the position rather than the AppList entry, so callers must read appList to get the
     * data.
     */
    public Object getItem(int position) {
        return position;
    }

    public long getItemId(int position) {
        return position;
    }

    static class ViewHolder {
        ImageView logo;
        TextView name;
    }

    public View getView(final int position, View view, ViewGroup parent) {
        ViewHolder holder;
        screenWidth = activity.getResources().getDisplayMetrics().widthPixels;
        if (view == null) {
            view = LayoutInflater.from(activity).inflate(R.layout.list_appstore_splash, parent, false);
            holder = new ViewHolder();
            holder.logo = (ImageView) view.findViewById(R.id.imglogo);
            holder.name = (TextView) view.findViewById(R.id.txtname);
            // Selection is set only when the row is inflated; a recycled row keeps its selected
            // state, so the name can still scroll as a marquee if the layout enables one.
            holder.name.setSelected(true);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        // The name and logo are rebound on every call, because a recycled row still shows the
        // previous entry's content.
        holder.name.setText(appList.get(position).getAppName());
        Glide.with(activity).
                load(appList.get(position).getAppImage()).
                into(holder.logo);
        System.gc();
        return view;
    }
}
