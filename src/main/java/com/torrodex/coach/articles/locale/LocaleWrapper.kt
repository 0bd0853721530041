/*
 * Builds a Context whose resources resolve in the given locale, and makes that locale the JVM
 * default as well.
 */
package com.torrodex.coach.articles.locale

import android.content.Context
import android.content.res.Configuration
import android.os.Build
import java.util.Locale

object LocaleWrapper {

    @JvmStatic
    fun wrapContext(base: Context, locale: Locale): Context {
        // Side effect for the whole process: later Locale.getDefault() calls anywhere return this
        // locale.
        Locale.setDefault(locale)
        val config = Configuration()
        // setLocale exists from API 24 (N); older releases only have the public locale field.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            config.setLocale(locale)
        } else {
            config.locale = locale
        }
        return base.createConfigurationContext(config)
    }

}
