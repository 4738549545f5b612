/*
 * Shows favourite items as rows. Because it works on its own copy, the screen changes the rows
 * only through addData and must then notify the adapter.
 */
package renvomex.hdvideoplayer.mxplayerfolderdata.adapter;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import renvomex.hdvideoplayer.R;
import renvomex.hdvideoplayer.mxplayerfolderdata.domain.MarkItem;

/**
 * Rows of the favourites screen: thumbnail, title and folder. Holds its own copy of the list.
 */
public class MarkLocalAdapter extends RecyclerView.Adapter<MarkLocalAdapter.ViewHolder> {

    private Context context;
    private List<MarkItem> markItems;

    public MarkLocalAdapter(Context context, List<MarkItem> markItems) {
        this.context = context;
        // The copy keeps this adapter's rows separate from App.localMarkItems. Passing a null list
        // here throws.
        this.markItems = new ArrayList<>(markItems);
    }

    public void addData(MarkItem markItem) {
        // Adds only to the copy and does not notify; the caller must call a notify method for the
        // new row to appear.
        markItems.add(markItem);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_mark_local, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        MarkItem markItem = markItems.get(position);
        // The thumb string is treated as an image file path and decoded on each bind.
        holder.ivMarkThumb.setImageDrawable(new BitmapDrawable(context.getResources(), markItem.getThumb()));
        holder.tvMarkTitle.setText(markItem.getTitle());
        holder.tvMarkFolder.setText(markItem.getFolder());
    }

    @Override
    public int getItemCount() {
        // Never null, since the constructor always creates the copy.
        return markItems.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView ivMarkThumb;
        TextView tvMarkTitle, tvMarkFolder;

        ViewHolder(View itemView) {
            super(itemView);
            ivMarkThumb = (ImageView) itemView.findViewById(R.id.ivMarkThumb);
            tvMarkTitle = (TextView) itemView.findViewById(R.id.tvMarkTitle);
            tvMarkFolder = (TextView) itemView.findViewById(R.id.tvMarkFolder);
        }
    }
}
