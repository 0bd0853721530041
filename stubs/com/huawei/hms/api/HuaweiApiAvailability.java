// Stand-in for Huawei HMS Core's HuaweiApiAvailability: the HMS services that the app uses are the stand-ins in stubs/, so it answers "available" (Play Services, under Robolectric, answer "missing").
package com.huawei.hms.api;

import android.content.Context;

import com.google.android.gms.common.ConnectionResult;

public class HuaweiApiAvailability {

    private static final HuaweiApiAvailability INSTANCE = new HuaweiApiAvailability();

    public static HuaweiApiAvailability getInstance() {
        return INSTANCE;
    }

    /** The result codes are those of play-services' ConnectionResult, which the callers compare against. */
    public int isHuaweiMobileServicesAvailable(Context context) {
        return ConnectionResult.SUCCESS;
    }
}
