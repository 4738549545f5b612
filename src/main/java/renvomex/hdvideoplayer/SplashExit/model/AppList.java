/*
 * Name, link and image of one promoted app, as held in Globals.exitAppLists and
 * Globals.splashAppLists. The accessors do no checks, so each field is null until it is set.
 */
package renvomex.hdvideoplayer.SplashExit.model;

public class AppList {
    private String appName;
    private String appUrl;
    private String appImage;

    public String getAppName() {
        return appName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public String getAppUrl() {
        return appUrl;
    }

    public void setAppUrl(String appUrl) {
        this.appUrl = appUrl;
    }

    public String getAppImage() {
        return appImage;
    }

    public void setAppImage(String appImage) {
        this.appImage = appImage;
    }
}
