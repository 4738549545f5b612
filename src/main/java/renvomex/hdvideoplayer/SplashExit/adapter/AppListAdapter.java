/*
 * RecyclerView adapter that shows each AppList entry as a card with a Glide-loaded icon and a
 * name, and opens the entry's URL with an ACTION_VIEW intent when the card is tapped. The list
 * passed to the constructor is the one read by every bind, count and click, so changes to it must
 * be followed by a notify call before the view reflects them. If no installed app can handle the
 * URL, a long toast is shown instead of the exception reaching the caller.
 */
package renvomex.hdvideoplayer.SplashExit.adapter;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;

import java.util.ArrayList;

import renvomex.hdvideoplayer.R;
import renvomex.hdvideoplayer.SplashExit.model.AppList;

public class AppListAdapter extends RecyclerView.Adapter<AppListAdapter.AppListViewHolder> {

    ArrayList<AppList> appList = new ArrayList<>();
    Context context;

    public AppListAdapter(Context context, ArrayList<AppList> appList){
        this.context = context;
        this.appList = appList;
    }

    @NonNull
    @Override
    public AppListViewHolder onCreateViewHolder(@NonNull ViewGroup parent,  int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_splash,parent,false);
        return new AppListViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull AppListAdapter.AppListViewHolder holder, int position) {
        // The image is loaded through the context given to the constructor, not the parent view's
        // context.
        Glide.with(context).load(appList.get(position).getAppImage()).into(holder.ic_launcher);
        holder.appname.setText(appList.get(position).getAppName());
        // The size is set again on every bind, in scaled pixels as setTextSize(float) takes, so it
        // overrides whatever size the layout declares.
        holder.appname.setTextSize(12);

    }

    @Override
    public int getItemCount() {
        return appList.size();
    }


    /**
     * Declared as an inner class so the click handler can read the enclosing adapter's appList and
     * context.
     */
    class AppListViewHolder extends RecyclerView.ViewHolder{

        public ImageView ic_launcher;
        public TextView appname;
        public CardView cardview_cardall;

        public AppListViewHolder(@NonNull View itemView) {
            super(itemView);

            ic_launcher = itemView.findViewById(R.id.ic_launcher);
            appname = itemView.findViewById(R.id.appname);
            cardview_cardall = itemView.findViewById(R.id.cardview_cardall);

            cardview_cardall.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        // The position is read when the card is tapped, so it follows the item
                        // currently bound to this holder, not the one bound when the listener was
                        // created.
                        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(appList.get(getAdapterPosition()).getAppUrl())));
                    } catch (ActivityNotFoundException anfe) {
                        Toast.makeText(context, "You don't have Google Play installed", Toast.LENGTH_LONG).show();
                    }
                }
            });
        }
    }
}
