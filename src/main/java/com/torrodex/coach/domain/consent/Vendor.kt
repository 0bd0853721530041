/*
 * Lists the third-party SDKs as constants. Each pairs a lower snake_case key with the SDK's
 * display name, and no two constants share a key or a name.
 */
package com.torrodex.coach.domain.consent

/**
 * Both properties are fixed per constant, and nothing here maps a key back to its constant.
 */
enum class Vendor(
    val key: String,
    val sdkName: String
) {
    FIREBASE_ANALYTICS(key = "firebase_analytics", sdkName = "Firebase Analytics"),
    FIREBASE_CRASHLYTICS(key = "firebase_crashlytics", sdkName = "Firebase Crashlytics"),
    ADJUST(key = "adjust", sdkName = "Adjust"),
    BATCH(key = "batch", sdkName = "Batch"),
    HMS_ANALYTICS(key = "hms_analytics", sdkName = "HUAWEI Analytics"),
    HMS_CRASH(key = "hms_crash", sdkName = "HUAWEI Crash"),
    FIREBASE_MESSAGING(key = "firebase_messaging", sdkName = "Firebase Cloud Messaging"),
    HMS_PUSH_KIT(key = "hms_push_kit", sdkName = "HUAWEI Push Kit"),
    DATADOG(key = "datadog", sdkName = "Datadog")
}
