package com.torrodex.coach.data.preferences.settings

import android.content.Context

import com.torrodex.coach.data.preferences.AbstractPreferenceController
import com.torrodex.coach.domain.boundaries.ScaleBannerSaver
import com.torrodex.coach.domain.di.DIProvider

import toothpick.InjectConstructor

/**
 * Controller that manages for the storing and retrieve of the preference that controls
 * if the Scale banner is closed or not
 */
@InjectConstructor
class ScaleBannerPreferenceController(val context: Context) :
    AbstractPreferenceController(SCALE_BANNER_FILE_NAME, context),
    ScaleBannerSaver {

    companion object {
        private const val SCALE_BANNER_FILE_NAME = "scale_banner"
        private const val CLOSED = "scale_banner_is_closed"
    }

    /**
     * False until closeScaleBanner runs.
     */
    override fun isScaleBannerClosed(): Boolean =
        sharedPreferences.getBoolean(CLOSED, false)

    /**
     * Only true is ever written here, so this class has no way to reopen a closed banner.
     */
    override fun closeScaleBanner() {
        sharedPreferences.edit {
            putBoolean(CLOSED, true)
        }
    }

    @InjectConstructor
    class Provider(it: ScaleBannerPreferenceController) :
        DIProvider<ScaleBannerPreferenceController>(it)
}
