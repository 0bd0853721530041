// Stand-in for Huawei AppGallery Connect's AGConnectServicesConfig: this install carries no agconnect-services.json, so no key has a value.
package com.huawei.agconnect.config;

import android.content.Context;

public class AGConnectServicesConfig {

    public static AGConnectServicesConfig fromContext(Context context) {
        return new AGConnectServicesConfig();
    }

    public String getString(String path) {
        return null;
    }
}
