package com.torrodex.coach.xmsadapter.services.map

/**
 * Wrapper on the Google and Huawei maps: exactly one of the two is set.
 */
class CommonMap private constructor(
    internal val google: com.google.android.gms.maps.GoogleMap?,
    internal val huawei: com.huawei.hms.maps.HuaweiMap?
) {
    constructor(google: com.google.android.gms.maps.GoogleMap) : this(google, null)

    constructor(huawei: com.huawei.hms.maps.HuaweiMap) : this(null, huawei)
}
