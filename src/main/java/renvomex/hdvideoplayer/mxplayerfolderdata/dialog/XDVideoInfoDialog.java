/*
 * A plain dialog that fills four text views from one XDVideo when it is constructed, and closes on
 * its OK button.
 */
package renvomex.hdvideoplayer.mxplayerfolderdata.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import renvomex.hdvideoplayer.R;
import renvomex.hdvideoplayer.mxplayerfolderdata.adapter.LocalListAdapter;
import renvomex.hdvideoplayer.mxplayerfolderdata.domain.XDVideo;

/**
 * Shows a video's name, path, folder and size.
 */
public class XDVideoInfoDialog extends Dialog {

    public XDVideoInfoDialog(Context context, XDVideo xdVideo) {
        super(context);
        // Must come before setContentView, because Android refuses window features once content is
        // set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // The views exist only after this call, so every lookup below must follow it.
        setContentView(R.layout.dialog_video_info);
        ((TextView) findViewById(R.id.tvInfoName)).setText(xdVideo.getDisplayName());
        ((TextView) findViewById(R.id.tvInfoPath)).setText(xdVideo.getData());
        ((TextView) findViewById(R.id.tvInfoFolder)).setText(xdVideo.getFolder());
        ((TextView) findViewById(R.id.tvInfoSize)).setText(LocalListAdapter.filesize(xdVideo.getSize()));
        findViewById(R.id.btnInfoOk).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closing only dismisses the dialog; nothing is returned to the caller.
                dismiss();
            }
        });
    }
}
