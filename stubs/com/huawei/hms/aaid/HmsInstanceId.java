// Stand-in for Huawei HMS Push's HmsInstanceId: with no HMS Core there is no push token to get or delete.
package com.huawei.hms.aaid;

import android.content.Context;

public class HmsInstanceId {

    public static HmsInstanceId getInstance(Context context) {
        return new HmsInstanceId();
    }

    public String getToken(String appId, String scope) {
        throw new IllegalStateException("HMS not available");
    }

    public void deleteToken(String appId, String scope) {
        throw new IllegalStateException("HMS not available");
    }
}
