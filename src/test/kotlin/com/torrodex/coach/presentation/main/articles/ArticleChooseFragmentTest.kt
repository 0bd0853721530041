package com.torrodex.coach.presentation.main.articles

import com.torrodex.coach.presentation.authorization.AuthFlow
import com.torrodex.coach.presentation.main.MainScreen
import com.torrodex.coach.presentation.main.MainScreen.await
import com.torrodex.coach.presentation.main.MainScreen.tap
import com.torrodex.coach.presentation.main.MainScreen.texts
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Advice from the articles server, chosen by sport and theme, read in full. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h3000dp")
class ArticleChooseFragmentTest {

    companion object {
        /** The servers are up before the app starts: its start builds the catalogue's client, which reads their address once. */
        @BeforeClass @JvmStatic
        fun servers() = AuthFlow.servers()
    }

    @After
    fun close() = MainScreen.close()

    @Test
    fun anAdviceIsChosenBySportAndThemeAndRead() {
        val main = MainScreen.start()
        // the walking brand's card shows the app's name for coaching sport 2, the running brand's for sport 1
        listOf("Home advices button", "Coaching sport ID 2", "Recovery", "Stretching after a session").forEach {
            assertTrue(it, await { tap(main, it) } == true)
        }
        assertEquals(true, await { texts(main).contains("Hold each stretch for twenty seconds.") })
        // back to the sports (advice, themes, sports), then the other sport lists its own themes
        repeat(3) { main.onBackPressed(); MainScreen.settle() }
        listOf("Coaching sport ID 1", "Getting started", "How to warm up").forEach {
            assertTrue(texts(main).toString(), await { tap(main, it) } == true)
        }
        assertEquals(true, await { texts(main).contains("Walk briskly, then jog slowly for five minutes.") })
    }
}
