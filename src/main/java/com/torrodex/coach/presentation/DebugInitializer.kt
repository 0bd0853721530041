/*
 * Sets up Instabug for the app. It builds Instabug with screenshot and floating-button triggers,
 * tints it with the floating-button green, and then enables or disables it from the flag.
 * toggleInstabug can be called again later to switch it on or off.
 */
package com.torrodex.coach.presentation

import com.torrodex.coach.presentation.extensions.getColorCompat
import com.instabug.library.Instabug
import com.instabug.library.invocation.InstabugInvocationEvent

fun DCApplication.initializeInstabug(hackMode: Boolean) {
    Instabug.Builder(
        this,
        "YOUR_INSTABUG_TOKEN"
    )
        .setInvocationEvents(InstabugInvocationEvent.SCREENSHOT, InstabugInvocationEvent.FLOATING_BUTTON)
        .build()
    Instabug.setPrimaryColor(this.getColorCompat(R.color.green_floating_button))
    toggleInstabug(hackMode)
}

fun toggleInstabug(enabled: Boolean) {
    if (enabled) {
        Instabug.enable()
    } else {
        Instabug.disable()
    }
}
