package com.torrodex.coach.presentation.settings.privacy

import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import com.torrodex.coach.presentation.R
import com.torrodex.coach.presentation.common.pdContents.PersonalDataContentsFragment
import com.torrodex.coach.presentation.common.web.collapsing.CollapsingWebFragment
import com.torrodex.coach.presentation.main.articles.advice.details.AdviceDetailsFragment
import com.torrodex.coach.presentation.settings.SettingsScreens.idle
import com.torrodex.coach.presentation.settings.SettingsScreens.openSettingsTab
import com.torrodex.coach.presentation.settings.SettingsScreens.screen
import com.torrodex.coach.presentation.settings.SettingsScreens.tap
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import toothpick.Toothpick

/**
 * Privacy: the settings' privacy entry lists the legal pages and the personal data contents, and
 * back returns to the settings. Help and legal pages: the legal information page loads its address,
 * and the help button opens the FAQ article.
 */
@RunWith(RobolectricTestRunner::class)
class PrivacyFragmentTest {

    /** The app's scopes are static: each test starts with the app that Robolectric creates for it. */
    @After
    fun closeScopes() = Toothpick.reset()

    private fun webViews(view: View): List<WebView> = when (view) {
        is WebView -> listOf(view)
        is ViewGroup -> (0 until view.childCount).flatMap { webViews(view.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun privacyListsPersonalDataAndGoesBack() {
        val main = openSettingsTab()
        main.tap(R.string.Settings_Privacy_Title)
        main.tap(R.string.Settings_Privacy_Item_personal_data)
        assertTrue(main.screen() is PersonalDataContentsFragment)
        main.onBackPressed()
        idle()
        main.onBackPressed()
        idle()
        assertTrue(main.screen() is com.torrodex.coach.presentation.settings.SettingsFragment)
    }

    @Test
    fun legalPageLoadsAndHelpOpensTheFaq() {
        val main = openSettingsTab()
        main.tap(R.string.Settings_Privacy_Title)
        main.tap(R.string.Settings_Privacy_Item_legal_information)
        val page = main.screen() as CollapsingWebFragment
        assertEquals(main.getString(R.string.Common_Privacy_URL_Disclaimers), shadowOf(webViews(page.requireView()).single()).lastLoadedUrl)
        main.onBackPressed()
        idle()
        main.onBackPressed()
        idle()
        main.screen().requireView().findViewById<View>(R.id.helpButton)!!.performClick()
        idle(20)
        assertTrue(main.screen() is AdviceDetailsFragment)
    }
}
