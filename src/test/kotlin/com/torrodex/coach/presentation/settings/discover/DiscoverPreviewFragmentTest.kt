package com.torrodex.coach.presentation.settings.discover

import android.content.Intent
import com.torrodex.coach.presentation.R
import com.torrodex.coach.presentation.settings.SettingsScreens.openSettingsTab
import com.torrodex.coach.presentation.settings.SettingsScreens.tap
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import toothpick.Toothpick

/**
 * Discover more: a partner app of the settings carousel opens its preview, whose button opens the
 * partner's page (a page wins over the app's store entry when an item has both).
 */
@RunWith(RobolectricTestRunner::class)
class DiscoverPreviewFragmentTest {

    /** The app's scopes are static: each test starts with the app that Robolectric creates for it. */
    @After
    fun closeScopes() = Toothpick.reset()

    @Test
    fun carouselItemLeadsToThePartnerPage() {
        val main = openSettingsTab()
        main.tap(R.string.Settings_Discover_Also_Element1_full_title)
        main.tap(R.string.Settings_Discover_Also_Details_button_title_download)
        val opened = shadowOf(main).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, opened?.action)
        assertEquals(main.getString(R.string.Settings_Discover_Also_Element1_target_URL), opened?.dataString)
    }
}
