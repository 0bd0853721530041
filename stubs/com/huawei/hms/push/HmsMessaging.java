// Stand-in for Huawei HMS Push's HmsMessaging: the auto-init switch (no HMS Core, so nothing registers).
package com.huawei.hms.push;

import android.content.Context;

public class HmsMessaging {

    public static HmsMessaging getInstance(Context context) {
        return new HmsMessaging();
    }

    public void setAutoInitEnabled(boolean enabled) {
    }
}
