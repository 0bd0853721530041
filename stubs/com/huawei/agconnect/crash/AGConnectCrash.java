// Stand-in for Huawei AppGallery Connect's AGConnectCrash: with no HMS Core (and offline) reports go nowhere.
package com.huawei.agconnect.crash;

public class AGConnectCrash {

    private static final AGConnectCrash INSTANCE = new AGConnectCrash();

    public static AGConnectCrash getInstance() {
        return INSTANCE;
    }

    public void recordException(Throwable error) {
    }

    public void log(String message) {
    }

    public void setUserId(String userId) {
    }

    public void enableCrashCollection(boolean enabled) {
    }
}
