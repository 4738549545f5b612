/*
 * Gives a tab layout its title, which is fixed when the tab is constructed and returned exactly as
 * given.
 */
package renvomex.hdvideoplayer.SplashExit.model;

import com.flyco.tablayout.listener.CustomTabEntity;

/**
 * A CommonTabLayout tab with a title.
 */
public class TabEntity implements CustomTabEntity {
    private String title;

    public TabEntity(String title) {
        this.title = title;
    }

    @Override
    public String getTabTitle() {
        return title;
    }
}
