/*
 * Menu dialog whose constructor fills a ListView from the given items. Row taps go to whatever
 * listener is set when the tap happens, so it may be set after construction; while it is unset,
 * taps do nothing. Optional animation resources, stored by the fluent setters, play on the list's
 * root when the dialog is shown and before it closes.
 */
package renvomex.hdvideoplayer.mxplayerfolderdata.flyco.dialog.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;

import renvomex.hdvideoplayer.R;
import renvomex.hdvideoplayer.mxplayerfolderdata.flyco.dialog.entity.DialogMenuItem;
import renvomex.hdvideoplayer.mxplayerfolderdata.flyco.dialog.listener.OnOperItemClickL;

/**
 * A titled list of menu entries (icon and text). A tap goes to the listener set at that time.
 */
public class NormalListDialog extends Dialog {
    private OnOperItemClickL onOperItemClickL;
    /**
     * Animation resource ids; 0 means none.
     */
    private int showAnim, dismissAnim;

    public NormalListDialog(Context context, final ArrayList<DialogMenuItem> items) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_normal_list);
        ListView lvMenu = (ListView) findViewById(R.id.lvMenu);
        // Resource 0 is never inflated, since getView builds every row itself.
        lvMenu.setAdapter(new ArrayAdapter<DialogMenuItem>(context, 0, items) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // Rows are recycled; icon and text are set on every call so that a reused row
                // shows its new item.
                if (convertView == null) {
                    convertView = LayoutInflater.from(getContext()).inflate(R.layout.item_dialog_menu, parent, false);
                }
                ((ImageView) convertView.findViewById(R.id.ivMenuIcon)).setImageResource(items.get(position).resId);
                ((TextView) convertView.findViewById(R.id.tvMenuName)).setText(items.get(position).operName);
                return convertView;
            }
        });
        lvMenu.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (onOperItemClickL != null) {
                    onOperItemClickL.onOperItemClick(parent, view, position, id);
                }
            }
        });
    }

    public NormalListDialog title(String title) {
        ((TextView) findViewById(R.id.tvListTitle)).setText(title);
        return this;
    }

    public NormalListDialog showAnim(int anim) {
        showAnim = anim;
        return this;
    }

    public NormalListDialog dismissAnim(int anim) {
        dismissAnim = anim;
        return this;
    }

    public void setOnOperItemClickL(OnOperItemClickL onOperItemClickL) {
        this.onOperItemClickL = onOperItemClickL;
    }

    @Override
    public void show() {
        super.show();
        // Started after super.show() so it runs on the window that is now on screen.
        if (showAnim != 0) {
            findViewById(R.id.llListDialog).startAnimation(AnimationUtils.loadAnimation(getContext(), showAnim));
        }
    }

    /**
     * Plays the dismiss animation, then closes.
     */
    @Override
    public void dismiss() {
        // Without an animation, or when not showing, the dialog closes at once; the second check
        // keeps a hidden dialog from starting an animation it would never display.
        if (dismissAnim == 0 || !isShowing()) {
            super.dismiss();
            return;
        }
        Animation animation = AnimationUtils.loadAnimation(getContext(), dismissAnim);
        View root = findViewById(R.id.llListDialog);
        root.startAnimation(animation);
        // Closes once the animation's duration has passed; NormalListDialog.super reaches
        // Dialog.dismiss, since calling dismiss() here would start the animation again.
        root.postDelayed(new Runnable() {
            @Override
            public void run() {
                NormalListDialog.super.dismiss();
            }
        }, animation.getDuration());
    }
}
