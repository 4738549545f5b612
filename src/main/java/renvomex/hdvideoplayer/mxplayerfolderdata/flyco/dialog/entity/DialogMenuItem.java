package renvomex.hdvideoplayer.mxplayerfolderdata.flyco.dialog.entity;

/**
 * One entry of NormalListDialog: its text and icon.
 */
public class DialogMenuItem {
    public String operName;
    public int resId;

    public DialogMenuItem(String operName, int resId) {
        this.operName = operName;
        this.resId = resId;
    }
}
