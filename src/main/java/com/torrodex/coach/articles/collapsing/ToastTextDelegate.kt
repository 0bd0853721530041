/*
 * Lets an Activity show a short toast by assigning a string property, keeping at most one toast
 * per delegate instance. Each non-empty assignment cancels the previous toast before showing a new
 * one.
 */
package com.torrodex.coach.articles.collapsing

import android.app.Activity
import android.content.Context
import android.widget.Toast
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/**
 * Property delegate showing/dismissing a [Toast] on [Activity]. An empty text value cancels
 * the toast currently shown.
 */
class ToastTextDelegate : ReadWriteProperty<Activity, String> {

    private var toast: Toast? = null

    private fun cancelToast() {
        toast.let {
            if (it != null) {
                it.cancel()
            }
        }
    }

    private fun showToast(context: Context, text: CharSequence) {
        cancelToast()
        toast = Toast.makeText(context, text, Toast.LENGTH_SHORT)
        toast?.show()
    }

    /**
     * Reading always gives an empty string, whatever toast is showing.
     */
    override fun getValue(thisRef: Activity, property: KProperty<*>): String = ""

    override fun setValue(thisRef: Activity, property: KProperty<*>, value: String) {
        if ("" == value) {
            cancelToast()
        } else {
            // The toast is built from the application context rather than from the Activity.
            showToast(thisRef.applicationContext, value)
        }
    }

}
