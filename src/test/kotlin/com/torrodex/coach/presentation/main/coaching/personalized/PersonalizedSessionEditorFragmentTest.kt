/*
 * Signs in through ReportTab, starts the main screen and opens the personalised exercises from the
 * home. It creates a session by stepping through the editor's pages and saving. The test then
 * waits for the session list to be the top fragment with the new session's title, taps that title
 * and expects the session's view page. Servers start once for the class; MainScreen.close runs
 * after each test.
 */
package com.torrodex.coach.presentation.main.coaching.personalized

import com.torrodex.coach.presentation.authorization.AuthFlow
import com.torrodex.coach.presentation.main.MainScreen
import com.torrodex.coach.presentation.main.MainScreen.await
import com.torrodex.coach.presentation.main.MainScreen.shown
import com.torrodex.coach.presentation.main.MainScreen.tap
import com.torrodex.coach.presentation.main.MainScreen.texts
import com.torrodex.coach.presentation.main.coaching.personalized.home.PersonalizedSessionHomeFragment
import com.torrodex.coach.presentation.main.coaching.personalized.view.PersonalizedSessionViewFragment
import com.torrodex.coach.presentation.main.report.ReportTab
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** A signed-in user creates a personalised session through the editor's pages, finds it listed, and opens it. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h3000dp")
class PersonalizedSessionEditorFragmentTest {

    @After
    fun close() = MainScreen.close()

    companion object {
        @BeforeClass @JvmStatic
        fun servers() = AuthFlow.servers()
    }

    @Test
    fun aSessionCreatedInTheEditorIsListedAndOpens() {
        ReportTab.signIn()
        val main = MainScreen.start()
        listOf("Home personalised exercises button", "Create").forEach { assertTrue(it, await { tap(main, it) } == true) }
        // Warm-up, exercise, repetition: each page's button goes on; the recovery page's saves.
        repeat(3) { assertTrue("page ${it + 1}", await { tap(main, "Personalised exercises create exercise next button") } == true) }
        assertTrue(await { tap(main, "Personalised exercises create exercise save button") } == true)
        val title = "Personalised exercises interval training title"
        // One await checks both that the list is the last fragment shown and that it holds the
        // title; on failure the message dumps the screen's texts.
        assertEquals(texts(main).toString(), true, await { shown(main).lastOrNull() is PersonalizedSessionHomeFragment && title in texts(main) })
        // No await here: the title was just seen on screen, so the tap must succeed at once.
        assertTrue(tap(main, title))
        assertEquals(true, await { shown(main).any { it is PersonalizedSessionViewFragment } })
    }
}
