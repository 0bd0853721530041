// Stand-in for Huawei HMS Location's DetectedActivity: only its type is named by the code.
package com.huawei.hms.location.entity.activity;

public class DetectedActivity {
}
