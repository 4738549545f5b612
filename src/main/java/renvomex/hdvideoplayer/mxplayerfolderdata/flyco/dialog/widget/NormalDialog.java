/*
 * Two-button message dialog without a title bar. Each button maps to an index (left 0, right 1),
 * and click runs the listener at that index or, when none was supplied for it, dismisses.
 */
package renvomex.hdvideoplayer.mxplayerfolderdata.flyco.dialog.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import renvomex.hdvideoplayer.R;
import renvomex.hdvideoplayer.mxplayerfolderdata.flyco.dialog.listener.OnBtnClickL;

/**
 * A message with two buttons, Cancel (left) and OK (right). Without listeners a button closes it.
 */
public class NormalDialog extends Dialog {
    /**
     * Empty by default, so both buttons dismiss until listeners are set.
     */
    private OnBtnClickL[] onBtnClickLs = new OnBtnClickL[0];

    public NormalDialog(Context context) {
        super(context);
        // This must come before setContentView, or the window rejects it.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_normal);
        findViewById(R.id.btnLeft).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                click(0);
            }
        });
        findViewById(R.id.btnRight).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                click(1);
            }
        });
    }

    public NormalDialog content(String content) {
        ((TextView) findViewById(R.id.tvContent)).setText(content);
        return this;
    }

    /**
     * Listeners in button order: left, right.
     */
    public void setOnBtnClickL(OnBtnClickL... onBtnClickLs) {
        this.onBtnClickLs = onBtnClickLs;
    }

    private void click(int button) {
        // With one listener, left (0) runs it while right (1 is not below length 1) dismisses; a
        // listener does not close the dialog itself.
        if (button < onBtnClickLs.length) {
            onBtnClickLs[button].onBtnClick();
        } else {
            dismiss();
        }
    }
}
