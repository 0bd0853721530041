// Stand-in for Huawei HMS Analytics' HiAnalyticsTools: the SDK's own log switch (the stand-in logs nothing).
package com.huawei.hms.analytics;

public class HiAnalyticsTools {

    public static void enableLog() {
    }
}
