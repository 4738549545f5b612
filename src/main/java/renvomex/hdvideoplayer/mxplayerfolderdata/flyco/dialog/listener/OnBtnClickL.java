/*
 * Action that NormalDialog runs for one of its buttons.
 */
package renvomex.hdvideoplayer.mxplayerfolderdata.flyco.dialog.listener;

public interface OnBtnClickL {
    void onBtnClick();
}
