package com.torrodex.coach.presentation.main.coaching

import android.app.DatePickerDialog
import android.content.DialogInterface
import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import com.torrodex.coach.domain.entities.coaching.program.plan.ProgramPlan
import com.torrodex.coach.domain.gateways.ProgramPlanGatewayApi
import com.torrodex.coach.presentation.common.chroma.ChromaFragment
import com.torrodex.coach.presentation.di.Scopes
import com.torrodex.coach.presentation.main.MainActivity
import com.torrodex.coach.presentation.main.MainScreen
import com.torrodex.coach.presentation.main.MainScreen.await
import com.torrodex.coach.presentation.main.MainScreen.settle
import com.torrodex.coach.presentation.main.MainScreen.shown
import com.torrodex.coach.presentation.main.MainScreen.tap
import com.torrodex.coach.presentation.main.home.HomeFragment
import com.torrodex.coach.presentation.main.report.ReportTab
import org.junit.Assert.assertTrue
import org.robolectric.shadows.ShadowDialog
import toothpick.Toothpick

/** A user signed in (the sign-in page of the local servers), then on the main screen's program page, and the planning screen's steps. */
object Programs {

    const val PROGRAM = "P-START-RUN"

    fun signedInOnTheProgramPage(): MainActivity {
        ReportTab.signIn()
        return MainScreen.start().also { openTheProgramPage(it) }
    }

    /** From the home: programs, the sport, the goal, the program. */
    fun openTheProgramPage(main: MainActivity) =
        listOf("Home programs button", "Running", "Start running", "Start running in 3 weeks").forEach { assertTrue(it, await { tap(main, it) } == true) }

    fun view(main: MainActivity, name: String): View? =
        MainScreen.views(main).firstOrNull { it.id == main.resources.getIdentifier(name, "id", main.packageName) }

    fun click(main: MainActivity, name: String) {
        assertTrue(name, await { view(main, name) }?.performClick() != null)
        settle(5)
    }

    /** The picker's days at [positions] (Monday first), today as the start (the date dialog confirmed), then "plan". */
    fun plan(main: MainActivity, vararg positions: Int) {
        await { (view(main, "weekDays") as? RecyclerView)?.takeIf { it.childCount == 7 } }
        // The program loads on the app's io thread too, with nothing on screen to tell.
        settle(10)
        positions.forEach { (view(main, "weekDays") as RecyclerView).getChildAt(it).performClick(); settle(3) }
        click(main, "datePickerField")
        (ShadowDialog.getLatestDialog() as DatePickerDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        settle(3)
        click(main, "fixedPlanButton")
    }

    /** Signed in, the program planned on Monday and Thursday from today; back on the home, which opens the program planned. */
    fun planned(): MainActivity = signedInOnTheProgramPage().also { main ->
        click(main, "programStartButton")
        plan(main, 0, 3)
        assertTrue(await { shown(main).any { it is HomeFragment } } == true)
        // The congrats (a dialog, 2 s) covers the home: a user waits for it; a test's back press would close it, not the screen under it.
        assertTrue(await { shown(main).none { it is ChromaFragment } } == true)
        assertTrue(settings(main) != null)
    }

    /** The program page's settings action (shown for a planned program only), in the toolbar's menu holding it. */
    fun settings(main: MainActivity) = main.resources.getIdentifier("action_settings", "id", main.packageName).let { id ->
        await { MainScreen.views(main).filterIsInstance<Toolbar>().firstOrNull { it.menu.findItem(id)?.isVisible == true }?.let { it.menu to id } }
    }

    fun openSettings(main: MainActivity) {
        assertTrue(settings(main)!!.let { (menu, id) -> menu.performIdentifierAction(id, 0) })
        settle(5)
    }

    /** The days of the picker showing that can be chosen: neither taken nor greyed. */
    fun freeDays(main: MainActivity): List<View> = (await { view(main, "weekDays") } as RecyclerView).let { days ->
        (0 until days.childCount).map { days.getChildAt(it) }.filter { !it.isSelected && it.alpha == 1f }
    }

    /** The plan the app stored for the program (waited for). */
    fun storedPlan(): ProgramPlan? = await {
        runCatching { Toothpick.openScope(Scopes.APP_SCOPE).getInstance(ProgramPlanGatewayApi::class.java).getProgramPlan(PROGRAM).blockingGet() }.getOrNull()
    }
}
