package com.torrodex.coach.articles.consent3

/**
 * Each SDK carries a lowercase snake_case key and a display name; every key is distinct.
 */
enum class SdkVendor(
    val key: String,
    val sdkName: String
) {
    FIREBASE_ANALYTICS(key = "firebase_analytics", sdkName = "Firebase Analytics"),
    FIREBASE_CRASHLYTICS(key = "firebase_crashlytics", sdkName = "Firebase Crashlytics"),
    ADJUST(key = "adjust", sdkName = "Adjust"),
    BATCH(key = "batch", sdkName = "Batch"),
    HMS_ANALYTICS(key = "hms_analytics", sdkName = "HUAWEI Analytics"),
    HMS_CRASH(key = "hms_crash", sdkName = "HUAWEI Crash"),
    DATADOG(key = "datadog", sdkName = "Datadog")
}
