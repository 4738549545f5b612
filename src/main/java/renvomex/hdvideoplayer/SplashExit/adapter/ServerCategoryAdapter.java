/*
 * RecyclerView adapter that shows each ServerCategory entry as a card with an image loaded through
 * Glide, and forwards taps on a card to a ServerCategoryClickListener supplied by the caller. The
 * adapter decides nothing about what a tap does; the listener gets the tapped view and the
 * position and must look up the entry in the list it passed in. Binding and counting both read
 * that same list reference, so changes to it must be followed by a notify call before the view
 * reflects them.
 */
package renvomex.hdvideoplayer.SplashExit.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;

import renvomex.hdvideoplayer.R;
import renvomex.hdvideoplayer.SplashExit.model.ServerCategory;

public class ServerCategoryAdapter extends RecyclerView.Adapter<ServerCategoryAdapter.AppListViewHolder> {

    ArrayList<ServerCategory> categoryList = new ArrayList<>();
    Context context;
    /**
     * Must not be null, because the card click handler calls it directly.
     */
    ServerCategoryClickListener clickListener;

    public ServerCategoryAdapter(Context context, ArrayList<ServerCategory> appList, ServerCategoryClickListener serverCategoryClickListener){
        this.context = context;
        this.categoryList = appList;
        clickListener = serverCategoryClickListener;
    }

    @NonNull
    @Override
    public AppListViewHolder onCreateViewHolder(@NonNull ViewGroup parent,  int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_server_category,parent,false);
        return new AppListViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ServerCategoryAdapter.AppListViewHolder holder, int position) {

        // Only the category image is bound; the card shows no text from the entry.
        Glide.with(context).load(categoryList.get(position).getServerCategoryImage()).into(holder.iv_catimage);
    }

    @Override
    public int getItemCount() {

        return categoryList.size();

    }


    /**
     * Declared as an inner class so the card's click handler can reach the adapter's
     * clickListener.
     */
    class AppListViewHolder extends RecyclerView.ViewHolder{

        public ImageView iv_catimage;
        public CardView card_servercat;

        public AppListViewHolder(@NonNull View itemView) {
            super(itemView);

            iv_catimage = itemView.findViewById(R.id.iv_catimage);
            card_servercat = itemView.findViewById(R.id.card_servercat);

            card_servercat.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The position is taken at click time, so it matches the current binding.
                    // isLongClick is always false here.
                    clickListener.onclick(view,getAdapterPosition(),false);
                }
            });
        }
    }

    /**
     * Callback for card taps; position indexes the category list that was given to the
     * constructor.
     */
    public interface ServerCategoryClickListener{
        public void onclick(View view, int position, boolean isLongClick);
    }
}
