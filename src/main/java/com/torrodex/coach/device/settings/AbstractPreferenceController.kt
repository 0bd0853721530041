/*
 * Gives each subclass a private SharedPreferences file named by its constructor argument, a lazily
 * created logger tagged with the concrete class name, and two editing helpers that differ in how
 * they save.
 */
package com.torrodex.coach.device.settings

import android.content.Context
import android.content.SharedPreferences
import com.torrodex.coach.device.lazyLogger
import org.slf4j.Logger

abstract class AbstractPreferenceController(
    preferenceFileName: String,
    context: Context
) {
    protected val log: Logger by lazyLogger(javaClass.simpleName)
    protected val sharedPreferences: SharedPreferences = context.getSharedPreferences(preferenceFileName, Context.MODE_PRIVATE)

    /**
     * Runs block on a fresh editor, then saves asynchronously with apply, so the caller gets no
     * success result.
     */
    protected inline fun SharedPreferences.edit(
            block: SharedPreferences.Editor.() -> Unit) {
        edit().apply {
            block()
            apply()
        }
    }

    /**
     * Saves synchronously with commit instead and returns its success flag.
     */
    protected inline fun SharedPreferences.editImmediate(
            block: SharedPreferences.Editor.() -> Unit): Boolean = edit().run {
        block()
        commit()
    }
}
