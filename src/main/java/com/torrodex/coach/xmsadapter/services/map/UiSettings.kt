/*
 * Forwards map UI control and gesture flags to whichever of a Google or a Huawei UiSettings object
 * is present. Each getter asks google first and uses huawei only when google is null, reaching
 * throwUnableToResolveGoogleOrHuawei() when both are null. Each setter writes the same value to
 * every non-null delegate. Both delegates are mutable internal fields, so every call acts on
 * whichever objects they hold at that moment.
 */
package com.torrodex.coach.xmsadapter.services.map

/**
 * Wrapper on the Google and Huawei UiSettings
 */
class UiSettings (
    internal var google: com.google.android.gms.maps.UiSettings?,
    internal var huawei: com.huawei.hms.maps.UiSettings?
) {
    /**
     * see [GoogleMap.UiSettings.isZoomControlsEnabled]]
     */
    fun isZoomControlsEnabled(): Boolean = google?.isZoomControlsEnabled
        ?: huawei?.isZoomControlsEnabled
        ?: throwUnableToResolveGoogleOrHuawei()

    /**
     * see [GoogleMap.UiSettings.setZoomControlsEnabled]
     */
    fun setZoomControlsEnabled(value: Boolean) {
        // When both delegates are set, both receive the value. This keeps them in agreement as
        // long as changes go through this wrapper, because the getter above only ever reports
        // google's state.
        google?.setZoomControlsEnabled(value)
        // The safe call skips a null delegate, so with both null this setter does nothing and
        // raises no error, unlike the getter.
        huawei?.setZoomControlsEnabled(value)
    }

    /**
     * see [GoogleMap.UiSettings.isMyLocationButtonEnabled]
     */
    fun isMyLocationButtonEnabled(): Boolean = google?.isMyLocationButtonEnabled
        ?: huawei?.isMyLocationButtonEnabled
        ?: throwUnableToResolveGoogleOrHuawei()

    /**
     * see [GoogleMap.UiSettings.setMyLocationButtonEnabled]
     */
    fun setMyLocationButtonEnabled(value: Boolean) {
        // Google is written before Huawei; if the Google call throws, the Huawei delegate keeps
        // its old value.
        google?.setMyLocationButtonEnabled(value)
        huawei?.setMyLocationButtonEnabled(value)
    }

    /**
     * see [GoogleMap.UiSettings.isMapToolbarEnabled]
     */
    fun isMapToolbarEnabled(): Boolean = google?.isMapToolbarEnabled
        ?: huawei?.isMapToolbarEnabled
        ?: throwUnableToResolveGoogleOrHuawei()

    /**
     * see [GoogleMap.UiSettings.setMapToolbarEnabled]
     */
    fun setMapToolbarEnabled(value: Boolean) {
        google?.setMapToolbarEnabled(value)
        huawei?.setMapToolbarEnabled(value)
    }

    /**
     * see [GoogleMap.UiSettings.isScrollGesturesEnabled]
     */
    fun isScrollGesturesEnabled(): Boolean = google?.isScrollGesturesEnabled
        ?: huawei?.isScrollGesturesEnabled
        ?: throwUnableToResolveGoogleOrHuawei()

    /**
     * see [GoogleMap.UiSettings.setScrollGesturesEnabled]
     */
    fun setScrollGesturesEnabled(value: Boolean) {
        google?.setScrollGesturesEnabled(value)
        huawei?.setScrollGesturesEnabled(value)
    }

    /**
     * see [GoogleMap.UiSettings.isZoomGesturesEnabled]
     */
    fun isZoomGesturesEnabled(): Boolean = google?.isZoomGesturesEnabled
        ?: huawei?.isZoomGesturesEnabled
        ?: throwUnableToResolveGoogleOrHuawei()

    /**
     * see [GoogleMap.UiSettings.setZoomGesturesEnabled]
     */
    fun setZoomGesturesEnabled(value: Boolean) {
        google?.setZoomGesturesEnabled(value)
        huawei?.setZoomGesturesEnabled(value)
    }

    /**
     * see [GoogleMap.UiSettings.isTiltGesturesEnabled]
     */
    fun isTiltGesturesEnabled(): Boolean = google?.isTiltGesturesEnabled
        ?: huawei?.isTiltGesturesEnabled
        ?: throwUnableToResolveGoogleOrHuawei()

    /**
     * see [GoogleMap.UiSettings.setTiltGesturesEnabled]
     */
    fun setTiltGesturesEnabled(value: Boolean) {
        // Like every setter here except setAllGesturesEnabled, this returns Unit rather than the
        // wrapper, so it cannot be chained.
        google?.setTiltGesturesEnabled(value)
        huawei?.setTiltGesturesEnabled(value)
    }

    /**
     * see [GoogleMap.UiSettings.isRotateGesturesEnabled]
     */
    fun isRotateGesturesEnabled(): Boolean = google?.isRotateGesturesEnabled
        ?: huawei?.isRotateGesturesEnabled
        ?: throwUnableToResolveGoogleOrHuawei()

    /**
     * see [GoogleMap.UiSettings.setRotateGesturesEnabled]
     */
    fun setRotateGesturesEnabled(value: Boolean) {
        google?.setRotateGesturesEnabled(value)
        huawei?.setRotateGesturesEnabled(value)
    }

    /**
     * see [GoogleMap.UiSettings.isCompassEnabled]
     */
    fun isCompassEnabled(): Boolean = google?.isCompassEnabled
        ?: huawei?.isCompassEnabled
        ?: throwUnableToResolveGoogleOrHuawei()

    /**
     * see [GoogleMap.UiSettings.setCompassEnabled]
     */
    fun setCompassEnabled(value: Boolean) {
        // A wrapper holding only huawei still takes this write in full, and the getter then falls
        // through to huawei's value.
        google?.setCompassEnabled(value)
        huawei?.setCompassEnabled(value)
    }

    /**
     * see [GoogleMap.UiSettings.isIndoorLevelPickerEnabled]
     */
    fun isIndoorLevelPickerEnabled(): Boolean = google?.isIndoorLevelPickerEnabled
        ?: huawei?.isIndoorLevelPickerEnabled
        ?: throwUnableToResolveGoogleOrHuawei()

    /**
     * see [GoogleMap.UiSettings.setIndoorLevelPickerEnabled]
     */
    fun setIndoorLevelPickerEnabled(value: Boolean) {
        google?.setIndoorLevelPickerEnabled(value)
        huawei?.setIndoorLevelPickerEnabled(value)
    }

    /**
     * see [GoogleMap.UiSettings.isScrollGesturesEnabledDuringRotateOrZoom]
     */
    fun isScrollGesturesEnabledDuringRotateOrZoom(): Boolean = google?.isScrollGesturesEnabledDuringRotateOrZoom
        ?: huawei?.isScrollGesturesEnabledDuringRotateOrZoom
        ?: throwUnableToResolveGoogleOrHuawei()

    /**
     * see [GoogleMap.UiSettings.setScrollGesturesEnabledDuringRotateOrZoom]
     */
    fun setScrollGesturesEnabledDuringRotateOrZoom(value: Boolean) {
        // Both delegates get the same flag; when both are present, the matching getter reads back
        // only google's copy.
        google?.setScrollGesturesEnabledDuringRotateOrZoom(value)
        huawei?.setScrollGesturesEnabledDuringRotateOrZoom(value)
    }


    /**
     * see [GoogleMap.UiSettings.setAllGesturesEnabled]
     */
    fun setAllGesturesEnabled(value: Boolean) = apply {
        // Inside apply, this refers to the wrapper, so the function returns the same UiSettings
        // instance and, unlike the other setters, can be chained, for example
        // setAllGesturesEnabled(false).setCompassEnabled(true).
        google?.setAllGesturesEnabled(value)
        // Huawei is updated after Google here too, and a null delegate is skipped in the same way
        // as in the single-flag setters.
        huawei?.setAllGesturesEnabled(value)
    }
}
