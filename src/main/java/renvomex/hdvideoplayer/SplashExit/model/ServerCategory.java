/*
 * Holds a server category's name and image string as a plain bean with a no-argument constructor,
 * getters and setters.
 */
package renvomex.hdvideoplayer.SplashExit.model;

public class ServerCategory {
    private String serverCategoryName;
    private String serverCategoryImage;


    public ServerCategory() {
    }

    public String getServerCategoryName() {
        return serverCategoryName;
    }

    public void setServerCategoryName(String serverCategoryName) {
        this.serverCategoryName = serverCategoryName;
    }

    public String getServerCategoryImage() {
        return serverCategoryImage;
    }

    public void setServerCategoryImage(String serverCategoryImage) {
        this.serverCategoryImage = serverCategoryImage;
    }
}
