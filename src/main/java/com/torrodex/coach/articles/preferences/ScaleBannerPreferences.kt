/*
 * Remembers whether the scale banner was closed, using one boolean that starts false. The code
 * here can only set it to true and never back.
 */
package com.torrodex.coach.articles.preferences

import android.content.Context
import androidx.core.content.edit
import com.torrodex.coach.articles.contracts.Lifecycle
import com.torrodex.coach.articles.prefs.PreferenceStore

class ScaleBannerPreferences(private val context: Context) :
    PreferenceStore(
        name = "scale_banner",
        context = context
    ), Lifecycle {

    /**
     * Each read goes to storage, so a close takes effect immediately.
     */
    override val isScaleBannerClosed: Boolean
        get() = preferences.getBoolean("scale_banner_is_closed", false)

    override fun closeScaleBanner() {
        preferences.edit {
            putBoolean("scale_banner_is_closed", true)
        }
    }
}
