package com.flyco.tablayout.listener;

/**
 * Stand-in for FlycoTabLayout's CustomTabEntity: the title a CommonTabLayout tab shows.
 */
public interface CustomTabEntity {
    String getTabTitle();
}
