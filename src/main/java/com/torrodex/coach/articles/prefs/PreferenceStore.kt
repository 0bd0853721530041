/*
 * Gives subclasses a private SharedPreferences file named by their constructor argument, and a
 * logger that is created on first use and named after the concrete subclass.
 */
package com.torrodex.coach.articles.prefs

import android.content.Context
import android.content.SharedPreferences
import com.torrodex.coach.articles.support.lazyLogger
import org.slf4j.Logger

abstract class PreferenceStore(preferenceFileName: String, context: Context) {
    protected val preferences: SharedPreferences = context.getSharedPreferences(
        preferenceFileName,
        Context.MODE_PRIVATE
    )
    protected val logger: Logger by lazyLogger(javaClass.simpleName)
}
