/*
 * Adapts a list of VideoFolder objects to RecyclerView rows, each showing the folder name, video
 * count, the first video's size and a grid of one to four video thumbnails. The constructor loads
 * the last played video into the shared App.lastXdVideo when that value is still null, and
 * onBindViewHolder uses it to color the row of that video's folder. Clicks and long clicks are
 * forwarded, with the holder's current position, to listeners the owning screen registers. Those
 * setters must run before rows are bound, because a listener is attached to a row only when it is
 * bound. addItem and deleteData change the list in place and refresh every row.
 */
package renvomex.hdvideoplayer.mxplayerfolderdata.adapter;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import renvomex.hdvideoplayer.R;
import renvomex.hdvideoplayer.mxplayerfolderdata.app.App;
import renvomex.hdvideoplayer.mxplayerfolderdata.domain.VideoFolder;
import renvomex.hdvideoplayer.mxplayerfolderdata.domain.XDVideo;

public class LocalListAdapter extends RecyclerView.Adapter<LocalListAdapter.ViewHolder> {

    private List<VideoFolder> folders;
    private Context context;
    private OnItemClickListener mOnItemClickListener;
    private OnItemLongClickListener mOnItemLongClickListener;
    /**
     * Reassigned on each bind to the folder being bound, so outside a bind it holds the last bound
     * folder's videos, not any particular row's.
     */
    private List<XDVideo> xdVideoArrayList = new ArrayList<>();
    public LocalListAdapter(Context context, List<VideoFolder> folders) {
        this.context = context;
        this.folders = folders;
        // The lookup runs only while the shared value is null, so later adapters reuse it; the id
        // comes from settings, with "-1" when none was saved.
        if (null == App.lastXdVideo) {
            long id = Long.parseLong(App.getInstance().getSetting("last_video_id", "-1"));
            App.lastXdVideo = App.xdService.getXDVideo(id);
        }
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    public void setOnItemLongClickListener(OnItemLongClickListener listener) {
        this.mOnItemLongClickListener = listener;
    }

    /**
     * Unlike addItem and deleteData, this does not notify the view; the caller must call
     * notifyDataSetChanged for the rows to refresh.
     */
    public void setData(List<VideoFolder> data) {
        this.folders = data;
    }

    /**
     * Removes by equals on the folder; if no folder matches, the list is unchanged but every row
     * still redraws.
     */
    public void deleteData(VideoFolder folder) {
        folders.remove(folder);
        notifyDataSetChanged();
    }
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_local_list, parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        // Guards a null folder list, which getItemCount reports as zero rows.
        if (folders != null && getItemCount() > 0) {
            String name = folders.get(position).getName();

            xdVideoArrayList = folders.get(position).getXdVideos();

            for (int i =0 ; i<xdVideoArrayList.size(); i++) {
                Log.e("gg", "ss: " +xdVideoArrayList.get(i).getDisplayName());

                Log.e("gdfgfgdgdg", "ss: " +filesize(xdVideoArrayList.get(i).getSize()));

            }

            // Only these two exact folder names get the badge; the else branch hides it because
            // holders are recycled from other rows.
            if (name!=null && name.equals("Latest Movie Song")) {
                holder.tvnew.setVisibility(View.VISIBLE);

            } else if (name!=null && name.equals("Latest DP Status")) {
                holder.tvnew.setVisibility(View.VISIBLE);
            }
            else{
                holder.tvnew.setVisibility(View.GONE);
            }
            // Show the thumbnail grid matching the number of videos (up to four)
            if (folders.get(position).getCount()==1) {
                // Each branch sets every layout's visibility because a recycled holder may still
                // show another count's grid. Each branch expects the video list to hold at least
                // as many entries as getCount reports.
                holder.folder1Layout.setVisibility(View.VISIBLE);
                holder.folder2Layout.setVisibility(View.GONE);
                holder.folder3Layout.setVisibility(View.GONE);
                holder.folder4Layout.setVisibility(View.GONE);
                holder.folder1Img1.setBackgroundDrawable(
                        new BitmapDrawable(xdVideoArrayList.get(0).getVideoThumbnail()));
            } else if (folders.get(position).getCount()==2) {
                holder.folder1Layout.setVisibility(View.GONE);
                holder.folder2Layout.setVisibility(View.VISIBLE);
                holder.folder3Layout.setVisibility(View.GONE);
                holder.folder4Layout.setVisibility(View.GONE);
                holder.folder2Img1.setBackgroundDrawable(
                        new BitmapDrawable(xdVideoArrayList.get(0).getVideoThumbnail()));
                holder.folder2Img2.setBackgroundDrawable(
                        new BitmapDrawable(xdVideoArrayList.get(1).getVideoThumbnail()));
            }  else if (folders.get(position).getCount()==3) {
                holder.folder1Layout.setVisibility(View.GONE);
                holder.folder2Layout.setVisibility(View.GONE);
                holder.folder3Layout.setVisibility(View.VISIBLE);
                holder.folder4Layout.setVisibility(View.GONE);
                holder.folder3Img1.setBackgroundDrawable(
                        new BitmapDrawable(xdVideoArrayList.get(0).getVideoThumbnail()));
                holder.folder3Img2.setBackgroundDrawable(
                        new BitmapDrawable(xdVideoArrayList.get(1).getVideoThumbnail()));
                holder.folder3Img3.setBackgroundDrawable(
                        new BitmapDrawable(xdVideoArrayList.get(2).getVideoThumbnail()));
            }  else if (folders.get(position).getCount()==4) {
                holder.folder1Layout.setVisibility(View.GONE);
                holder.folder2Layout.setVisibility(View.GONE);
                holder.folder3Layout.setVisibility(View.GONE);
                holder.folder4Layout.setVisibility(View.VISIBLE);
                holder.folder4Img1.setBackgroundDrawable(
                        new BitmapDrawable(xdVideoArrayList.get(0).getVideoThumbnail()));
                holder.folder4Img2.setBackgroundDrawable(
                        new BitmapDrawable(xdVideoArrayList.get(1).getVideoThumbnail()));
                holder.folder4Img3.setBackgroundDrawable(
                        new BitmapDrawable(xdVideoArrayList.get(2).getVideoThumbnail()));
                holder.folder4Img4.setBackgroundDrawable(
                        new BitmapDrawable(xdVideoArrayList.get(3).getVideoThumbnail()));
            } else  {
                // Any other count falls here and fills the four-image grid from the first four
                // videos, so a folder of 7 videos shows four thumbnails.
                holder.folder1Layout.setVisibility(View.GONE);
                holder.folder2Layout.setVisibility(View.GONE);
                holder.folder3Layout.setVisibility(View.GONE);
                holder.folder4Layout.setVisibility(View.VISIBLE);
                holder.folder4Img1.setBackgroundDrawable(
                        new BitmapDrawable(xdVideoArrayList.get(0).getVideoThumbnail()));
                holder.folder4Img2.setBackgroundDrawable(
                        new BitmapDrawable(xdVideoArrayList.get(1).getVideoThumbnail()));
                holder.folder4Img3.setBackgroundDrawable(
                        new BitmapDrawable(xdVideoArrayList.get(2).getVideoThumbnail()));
                holder.folder4Img4.setBackgroundDrawable(
                        new BitmapDrawable(xdVideoArrayList.get(3).getVideoThumbnail()));
            }

            // The size label uses the first video only, not the folder's total.
            String size = String.valueOf(filesize(xdVideoArrayList.get(0).getSize()));

            holder.tvVideoSize.setText(size);

            // Upper-cases the first character, so "movies" becomes "Movies". The highlight check
            // below compares against the folder's own name.
            if (name.length() > 0)
                name = String.valueOf(name.charAt(0)).toUpperCase() + name.subSequence(1, name.length());
            holder.tvFolderName.setText(name);
            // The default color is reset on every bind so that a recycled holder does not keep the
            // highlight color from another row.
            holder.tvFolderName.setTextColor(context.getResources().getColor(R.color.title_color));
            // A count of 3 gives "3 video"; the word is not pluralized.
            String videosNum = folders.get(position).getCount()+" video";
            holder.tvVideoNum.setText(videosNum);
            // Overrides the default color just set; this expects getFolder to be non-null whenever
            // a last video exists, since equals is called on it.
            if (App.lastXdVideo != null && App.lastXdVideo.getFolder().equals(folders.get(position).getName())) {
                holder.tvFolderName.setTextColor(context.getResources().getColor(R.color.list_select_name_color));
            }
            if (mOnItemClickListener != null) {
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Reads the position at click time rather than capturing the bound
                        // position, so it stays correct after rows are inserted or removed without
                        // rebinding this one.
                        int layoutPosition = holder.getLayoutPosition();
                        mOnItemClickListener.onItemClick(holder.itemView, layoutPosition);
                    }
                });
            }
            if (mOnItemLongClickListener != null) {
                holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        int layoutPosition = holder.getLayoutPosition();
                        mOnItemLongClickListener.onItemLongClick(holder.itemView, layoutPosition);
                        // Returning true consumes the long press, so no normal click follows it.
                        return true;
                    }
                });
            }
        }
    }

    /**
     * Below one gigabyte, integer division truncates the value: 1536 gives "1 KB", and 5000000
     * gives 5000000/1024 = 4882, then 4882/1024 = 4, so "4 MB". From 1073741824 up, the result has
     * two decimals in the default locale's format, so 2147483648 gives "2.00 GB". Negative sizes
     * fall into the first branch.
     */
    public static String filesize(long size) {
        if (size < 1024L) {
            return size + " B";
        }
        if (size < 1048576L) {
            return size / 1024L + " KB";
        }
        if (size < 1073741824L) {
            return size / 1024L / 1024L + " MB";
        }
        return String.format("%.02f GB", (float) (size / 1024.0 / 1024.0 / 1024.0));
    }
    @Override
    public int getItemCount() {
        if (folders == null) {
            return 0;
        }
        return folders.size();
    }

    /**
     * The index must lie between 0 and the current size; the call redraws every row rather than
     * notifying a single insertion.
     */
    public void addItem(int position, VideoFolder videoFolder) {
        folders.add(position, videoFolder);
        notifyDataSetChanged();
    }

    //item的点击事件
    public interface OnItemClickListener {
        /**
         * The position is the holder's layout position at the moment of the click.
         */
        public void onItemClick(View view, int position);
    }
    //item的长按点击事件
    public interface OnItemLongClickListener {
        public void onItemLongClick(View view, int position);
    }

    /**
     * Looks up every row view once when the holder is created, so binding only sets values.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        private TextView tvFolderName, tvnew, tvVideoNum, tvVideoSize;
        private ImageView folderimg;
        LinearLayout folder1Layout, folder2Layout, folder3Layout, folder4Layout;
        ImageView folder1Img1, folder2Img1,folder2Img2, folder3Img1, folder3Img2, folder3Img3;
        ImageView folder4Img1, folder4Img2, folder4Img3, folder4Img4;

        public ViewHolder(View itemView) {
            super(itemView);


            tvFolderName = (TextView) itemView.findViewById(R.id.tvFolderName);
            tvnew = (TextView) itemView.findViewById(R.id.tvnew);
            tvVideoNum = (TextView) itemView.findViewById(R.id.tvVideoNum);
            tvVideoSize = (TextView) itemView.findViewById(R.id.tvVideoSize);
            folderimg = (ImageView) itemView.findViewById(R.id.folderimg);

            // Four alternative grids; binding makes exactly one visible, chosen by the folder's
            // count.
            folder1Layout = (LinearLayout) itemView.findViewById(R.id.folder1);
            folder2Layout = (LinearLayout) itemView.findViewById(R.id.folder2);
            folder3Layout = (LinearLayout) itemView.findViewById(R.id.folder3);
            folder4Layout = (LinearLayout) itemView.findViewById(R.id.folder4);

            folder1Img1 = (ImageView) itemView.findViewById(R.id.folder1img1);

            folder2Img1 = (ImageView) itemView.findViewById(R.id.folder2img1);
            folder2Img2 = (ImageView) itemView.findViewById(R.id.folder2img2);

            folder3Img1 = (ImageView) itemView.findViewById(R.id.folder3img1);
            folder3Img2 = (ImageView) itemView.findViewById(R.id.folder3img2);
            folder3Img3 = (ImageView) itemView.findViewById(R.id.folder3img3);

            folder4Img1 = (ImageView) itemView.findViewById(R.id.folder4img1);
            folder4Img2 = (ImageView) itemView.findViewById(R.id.folder4img2);
            folder4Img3 = (ImageView) itemView.findViewById(R.id.folder4img3);
            folder4Img4 = (ImageView) itemView.findViewById(R.id.folder4img4);
        }
    }


}
