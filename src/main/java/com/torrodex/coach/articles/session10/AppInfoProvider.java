/*
 * Read-only access to device and app build details, including whether the device is a tablet.
 */
package com.torrodex.coach.articles.session10;

public interface AppInfoProvider {
    String getDeviceModel();
    String getAppVersion();
    String getOs();
    String getLocale();
    boolean isTablet();
    String getBuildNumber();
}
