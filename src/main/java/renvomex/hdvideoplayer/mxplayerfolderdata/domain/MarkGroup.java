/*
 * Kinds of favourites; the only kind is LOCAL.
 */
package renvomex.hdvideoplayer.mxplayerfolderdata.domain;

public enum MarkGroup {
    LOCAL
}
