/*
 * Parcelable pair of a title and a YouTube key, so it can travel in intents or bundles; CREATOR
 * rebuilds it through the Parcel constructor.
 */
package renvomex.hdvideoplayer.mxplayerfolderdata.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A named YouTube video: its title and YouTube key.
 */
public class CategoriesNameModel implements Parcelable {

    private String name;
    private String youtube_key;

    public CategoriesNameModel(String name, String youtube_key) {
        this.name = name;
        this.youtube_key = youtube_key;
    }

    /**
     * Reads in the same order writeToParcel writes, name then key; swapping either side mixes the
     * two fields.
     */
    protected CategoriesNameModel(Parcel in) {
        name = in.readString();
        youtube_key = in.readString();
    }

    public String getName() {
        return name;
    }

    public String getYoutube_key() {
        return youtube_key;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(youtube_key);
    }

    @Override
    public int describeContents() {
        // No file descriptors are written.
        return 0;
    }

    /**
     * Android looks up this static field by name to unmarshal the class.
     */
    public static final Creator<CategoriesNameModel> CREATOR = new Creator<CategoriesNameModel>() {
        @Override
        public CategoriesNameModel createFromParcel(Parcel in) {
            return new CategoriesNameModel(in);
        }

        @Override
        public CategoriesNameModel[] newArray(int size) {
            return new CategoriesNameModel[size];
        }
    };
}
