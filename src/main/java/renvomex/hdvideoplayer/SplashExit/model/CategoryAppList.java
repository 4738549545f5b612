/*
 * Name, package name and banner of one app in a category list. The package name alone builds the
 * store link when a row is tapped, and every field is null until it is set.
 */
package renvomex.hdvideoplayer.SplashExit.model;

public class CategoryAppList {
    private String appName;
    private String appPackageName;
    private String appBanner;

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

    public String getAppBanner() {
        return appBanner;
    }

    public void setAppBanner(String appBanner) {
        this.appBanner = appBanner;
    }
}
