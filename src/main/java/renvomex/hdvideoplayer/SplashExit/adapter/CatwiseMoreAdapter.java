/*
 * RecyclerView adapter that shows each CategoryAppList entry as a banner image loaded with Glide
 * and passes taps on a row to a CatwiseMoreClickListener supplied by the caller. The adapter holds
 * no click logic of its own: the listener receives the tapped view and the adapter position and
 * must look the entry up in the list it handed over. The list reference given to the constructor
 * is the one read by both binding and counting, so later changes to it need a notify call.
 */
package renvomex.hdvideoplayer.SplashExit.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;

import java.util.ArrayList;

import renvomex.hdvideoplayer.R;
import renvomex.hdvideoplayer.SplashExit.model.CategoryAppList;

public class CatwiseMoreAdapter extends RecyclerView.Adapter<CatwiseMoreAdapter.AppListViewHolder> {

    ArrayList<CategoryAppList> categoryList = new ArrayList<>();
    Context context;
    /**
     * Must not be null, because the row click handler calls it without a check.
     */
    CatwiseMoreClickListener clickListener;

    public CatwiseMoreAdapter(Context context, ArrayList<CategoryAppList> appList, CatwiseMoreClickListener catwiseMoreClickListener){
        this.context = context;
        this.categoryList = appList;
        clickListener = catwiseMoreClickListener;
    }

    @NonNull
    @Override
    public AppListViewHolder onCreateViewHolder(@NonNull ViewGroup parent,  int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.appcatwise_item,parent,false);
        return new AppListViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull CatwiseMoreAdapter.AppListViewHolder holder, int position) {

        // Only the banner is bound; the row carries no text.
        Glide.with(context).load(categoryList.get(position).getAppBanner()).into(holder.appcatwise_img);
    }

    @Override
    public int getItemCount() {
        // Logs the size at error level under the tag "rrb" each time RecyclerView asks for the
        // count, which can happen many times per layout pass.
        Log.e("rrb", "getItemCount: " + categoryList.size());
        return categoryList.size();

    }


    /**
     * Inner class, so the click handler can reach the adapter's clickListener.
     */
    class AppListViewHolder extends RecyclerView.ViewHolder{

        public ImageView appcatwise_img;
        public LinearLayout llselect;

        public AppListViewHolder(@NonNull View itemView) {
            super(itemView);

            appcatwise_img = itemView.findViewById(R.id.appcatwise_img);
            llselect = itemView.findViewById(R.id.llselect);

            llselect.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // getAdapterPosition gives the position at click time, not at bind time.
                    // isLongClick is always false from this adapter.
                    clickListener.onclick(view,getAdapterPosition(),false);
                }
            });
        }
    }

    /**
     * Callback for row taps; position is the adapter position at tap time and indexes the list
     * given to the constructor.
     */
    public interface CatwiseMoreClickListener{
        public void onclick(View view, int position, boolean isLongClick);
    }
}
