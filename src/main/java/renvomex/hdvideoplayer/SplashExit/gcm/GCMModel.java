/*
 * Plain holder of one pushed app's message, banner, icon, store link, name, priority and time.
 * Gson reads and writes it through its field names, so renaming a field changes the stored JSON
 * keys.
 */
package renvomex.hdvideoplayer.SplashExit.gcm;

/**
 * One promoted app of a push. The queue of these is kept as JSON with Gson under "GCMList".
 */
public class GCMModel {
    private String message;
    private String banner;
    private String icon;
    private String playlink;
    private String appname;
    /**
     * Stays 0 when the JSON has no priority value.
     */
    private int priority;
    /**
     * Kept as text, not as a number, so nothing here parses or checks it.
     */
    private String militime;

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getBanner() {
        return banner;
    }

    public void setBanner(String banner) {
        this.banner = banner;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getPlaylink() {
        return playlink;
    }

    public void setPlaylink(String playlink) {
        this.playlink = playlink;
    }

    public String getAppname() {
        return appname;
    }

    public void setAppname(String appname) {
        this.appname = appname;
    }

    public int getPriority() {
        return priority;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    public String getMilitime() {
        return militime;
    }

    public void setMilitime(String militime) {
        this.militime = militime;
    }
}
