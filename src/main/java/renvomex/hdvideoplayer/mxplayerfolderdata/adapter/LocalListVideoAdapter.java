/*
 * Binds each XDVideo to a row, highlights the one equal to App.lastXdVideo, and forwards taps and
 * long taps to listeners that the screen sets. The list is held by reference, so the owner
 * replaces it with setData and then notifies the adapter.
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

import java.util.List;

import renvomex.hdvideoplayer.R;
import renvomex.hdvideoplayer.mxplayerfolderdata.app.App;
import renvomex.hdvideoplayer.mxplayerfolderdata.domain.XDVideo;

/**
 * Rows of a video list: thumbnail, title and size. The last played video's title is highlighted.
 */
public class LocalListVideoAdapter extends RecyclerView.Adapter<LocalListVideoAdapter.ViewHolder> {

    private Context context;
    private List<XDVideo> xdVideos;
    /**
     * Both listeners are optional. Rows bound before a listener is set get no handler until they
     * are bound again.
     */
    private OnItemClickListener mOnItemClickListener;
    private OnItemLongClickListener mOnItemLongClickListener;

    public LocalListVideoAdapter(Context context, List<XDVideo> xdVideos) {
        this.context = context;
        this.xdVideos = xdVideos;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    public void setOnItemLongClickListener(OnItemLongClickListener listener) {
        this.mOnItemLongClickListener = listener;
    }

    /**
     * Only swaps the list reference. The caller must notify the adapter for rows to refresh.
     */
    public void setData(List<XDVideo> data) {
        this.xdVideos = data;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_local_video, parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        // The current list must still hold at least position + 1 items when the row binds.
        XDVideo xdVideo = xdVideos.get(position);
        // The thumbnail string is a file path, decoded into an image on every bind.
        holder.ivThumb.setImageDrawable(new BitmapDrawable(context.getResources(), xdVideo.getVideoThumbnail()));
        holder.tvTitle.setText(xdVideo.getTitle());
        holder.tvSize.setText(LocalListAdapter.filesize(xdVideo.getSize()));
        // Equality is by MediaStore _id, so a video from a new scan still matches the last played
        // one. A null lastXdVideo highlights nothing.
        holder.tvTitle.setTextColor(context.getResources().getColor(xdVideo.equals(App.lastXdVideo)
                ? R.color.list_select_name_color : R.color.title_color));
        if (mOnItemClickListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read at click time rather than captured at bind time, so it
                    // stays correct after rows move.
                    mOnItemClickListener.onItemClick(holder.itemView, holder.getLayoutPosition());
                }
            });
        }
        if (mOnItemLongClickListener != null) {
            holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    mOnItemLongClickListener.onItemLongClick(holder.itemView, holder.getLayoutPosition());
                    // Returning true consumes the long press, so the normal click does not also
                    // fire.
                    return true;
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // A null list shows no rows instead of failing.
        return xdVideos == null ? 0 : xdVideos.size();
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    public interface OnItemLongClickListener {
        void onItemLongClick(View view, int position);
    }

    /**
     * Looks up the three views once per row, so binding does no searching.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView ivThumb;
        TextView tvTitle, tvSize;

        ViewHolder(View itemView) {
            super(itemView);
            ivThumb = (ImageView) itemView.findViewById(R.id.ivThumb);
            tvTitle = (TextView) itemView.findViewById(R.id.tvTitle);
            tvSize = (TextView) itemView.findViewById(R.id.tvSize);
        }
    }
}
