/*
 * Drives the main screen in Robolectric as a signed-in user: it opens an easy 30-minute run from
 * the home, marks it favourite through the toolbar menu, and checks the stored favourite through
 * the favourites interactor. It then goes back to the home and opens the favourites screen, whose
 * own texts must list the run. toolbar finds the visible menu item and menu taps it. Both the
 * marking and the opening go through that pair.
 */
package com.torrodex.coach.presentation.main.favorites

import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import com.torrodex.coach.domain.entities.favorites.FavoriteType
import com.torrodex.coach.domain.interactors.FavoritesInteractor
import com.torrodex.coach.presentation.R
import com.torrodex.coach.presentation.authorization.AuthFlow
import com.torrodex.coach.presentation.main.MainActivity
import com.torrodex.coach.presentation.main.MainScreen
import com.torrodex.coach.presentation.main.MainScreen.await
import com.torrodex.coach.presentation.main.MainScreen.shown
import com.torrodex.coach.presentation.main.MainScreen.tap
import com.torrodex.coach.presentation.main.MainScreen.texts
import com.torrodex.coach.presentation.main.report.ReportTab
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import toothpick.Toothpick

/** A session a signed-in user marks as a favourite shows in the favourites list. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h3000dp")
class FavoritesFragmentTest {

    @After
    fun close() = MainScreen.close()

    companion object {
        // @JvmStatic puts the method on the class itself, as JUnit requires of a @BeforeClass
        // method, so the servers are set up once for the whole class.
        @BeforeClass @JvmStatic
        fun servers() = AuthFlow.servers()
    }

    /**
     * Returns null until some Toolbar among the activity's views has item id in its menu and
     * visible, which is what lets await poll it.
     */
    private fun toolbar(main: MainActivity, id: Int) =
        MainScreen.views(main).filterIsInstance<Toolbar>().firstOrNull { it.menu.findItem(id)?.isVisible == true }

    /** Taps the toolbar's menu item [id] once it shows. */
    private fun menu(main: MainActivity, id: Int) {
        // If await gives null, checkNotNull fails with the screen's texts. performIdentifierAction
        // returns true only when the item's action was handled, so an ignored tap fails here too.
        assertTrue(checkNotNull(await { toolbar(main, id) }) { "no menu item $id: ${texts(main)}" }.menu.performIdentifierAction(id, 0))
        MainScreen.settle()
    }

    @Test
    fun aSessionMarkedFavouriteShowsInTheFavourites() {
        ReportTab.signIn()
        val main = MainScreen.start()
        // Home button, then sport, then category, then session: each label must become tappable
        // within await, and a failure names the label that never did.
        listOf("Home simple sessions button", "Running", "Easy runs", "Easy run, 30 minutes").forEach { assertTrue(it, await { tap(main, it) } == true) }
        menu(main, R.id.action_favorite)
        // The check reads the stored favourite from the application scope rather than the UI.
        // blockingGet waits for the Single, and await retries until it gives true for the type and
        // the ID "SS-EASY-30".
        val favourites = Toothpick.openScope("application scope").getInstance(FavoritesInteractor::class.java)
        assertEquals(true, await { favourites.isFavorite(FavoriteType.SIMPLE_SESSION, "SS-EASY-30").blockingGet() })

        // Back to the home, whose toolbar opens the favourites.
        repeat(5) { if (toolbar(main, R.id.action_open_favorites) == null) { main.onBackPressed(); MainScreen.settle() } }
        // If five backs did not bring the home toolbar's item into sight, menu fails here, with
        // the screen's texts.
        menu(main, R.id.action_open_favorites)
        // The favourites screen's own texts: the home under it lists the sessions too.
        val screen = { shown(main).filterIsInstance<FavoritesFragment>().firstOrNull()?.view?.let { v -> MainScreen.views(v).mapNotNull { (it as? TextView)?.text?.toString() } } }
        // screen() is null until a FavoritesFragment with a view is shown, so await keeps polling.
        // texts(main) is the message on failure.
        assertEquals(texts(main).toString(), true, await { screen()?.contains("Easy run, 30 minutes") })
        // The empty-state title must be absent. screen()!! holds, since the await above only
        // passed with a view.
        assertFalse(screen().toString(), screen()!!.contains("Favorites no favorites title"))
    }
}
