/*
 * Holds one shared flag saying whether network access is enabled; isEnabled refreshes it from
 * shared preferences through SharedPrefLoader on every call before returning it.
 */
package com.torrodex.coach.articles.accessnetwork;

import com.huawei.agconnect.datastore.annotation.SharedPreference;

public class AccessNetworkConfig {
    private static AccessNetworkConfig instance = new AccessNetworkConfig();

    @SharedPreference(key = "enableAccessNetwork", fileName = "AGConnectAccessNetwork")
    boolean enableAccessNetwork;

    private AccessNetworkConfig() {
        enableAccessNetwork = false;
    }

    public static AccessNetworkConfig getInstance() {
        return instance;
    }

    public boolean isEnabled() {
        // The reload happens each time, so a preference written elsewhere is seen on the next
        // call.
        SharedPrefLoader.getInstance().load(this);
        return enableAccessNetwork;
    }
}
