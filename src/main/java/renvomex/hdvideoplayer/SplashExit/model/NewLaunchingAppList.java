/*
 * Name, package name and image of one newly launched app, as kept in
 * Globals.newlaunchingAppListArrayList. The accessors do no checks, so unset fields stay null.
 */
package renvomex.hdvideoplayer.SplashExit.model;

public class NewLaunchingAppList {
    private String appName;
    private String appPackageName;
    private String appImage;

    public String getAppName() {
        return appName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public String getAppPackageName() {
        return appPackageName;
    }

    public void setAppPackageName(String appPackageName) {
        this.appPackageName = appPackageName;
    }

    public String getAppImage() {
        return appImage;
    }

    public void setAppImage(String appImage) {
        this.appImage = appImage;
    }
}
