/*
 * Property delegate for an Activity that turns assignments into short toasts. Setting text
 * replaces any toast this delegate showed earlier, while assigning the companion's empty value
 * only cancels it. Reading the property always yields that empty value, so no text is kept.
 */
package com.torrodex.coach.presentation.common.delegates

import android.app.Activity
import android.content.Context
import android.widget.Toast
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

class ToastDelegate : ReadWriteProperty<Activity, String> {

    companion object {
        const val empty = ""
    }

    private var singleToast: Toast? = null

    override fun setValue(thisRef: Activity, property: KProperty<*>, value: String) {

        if (value != empty) {
            showToast(thisRef.applicationContext, value)
        } else {
            cancelToast()
        }
    }

    override fun getValue(thisRef: Activity, property: KProperty<*>): String {
        return empty
    }

    private fun showToast(context: Context, text: CharSequence) {
        // Cancelling first keeps at most one toast from this delegate on screen.
        cancelToast()
        singleToast = Toast.makeText(context, text, Toast.LENGTH_SHORT)
        singleToast?.show()
    }

    private fun cancelToast() {
        singleToast?.cancel()
    }

}
