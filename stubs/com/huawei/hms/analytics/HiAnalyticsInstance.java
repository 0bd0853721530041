// Stand-in for Huawei HMS Analytics' HiAnalyticsInstance: with no HMS Core (and offline) there is nowhere to send events or profiles.
package com.huawei.hms.analytics;

import android.os.Bundle;

public class HiAnalyticsInstance {

    HiAnalyticsInstance() {
    }

    public void setUserProfile(String name, String value) {
    }

    public void setAnalyticsEnabled(boolean enabled) {
    }

    public void onEvent(String eventId, Bundle params) {
    }
}
