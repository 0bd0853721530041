/*
 * Shifts a planned program from its settings: on a plan for Monday and Thursday, the shift screen
 * gets the second entry of its session spinner and the date dialog's preset day. After saving, the
 * third stored session must fall on the first Monday or Thursday from today. The class setup turns
 * on real spinner selection before starting the servers, and AuthFlow.close runs after each test.
 */
package com.torrodex.coach.presentation.main.coaching.plan.shift

import android.app.DatePickerDialog
import android.content.DialogInterface
import android.widget.Spinner
import com.torrodex.coach.presentation.authorization.AuthFlow
import com.torrodex.coach.presentation.main.MainScreen.await
import com.torrodex.coach.presentation.main.MainScreen.settle
import com.torrodex.coach.presentation.main.MainScreen.shown
import com.torrodex.coach.presentation.main.coaching.Programs
import com.torrodex.coach.presentation.main.coaching.catalog.programSettings.ProgramSettingsMainFragment
import org.joda.time.LocalDate
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h3000dp")
class ProgramShiftFragmentTest {

    companion object {
        @BeforeClass @JvmStatic
        fun servers() {
            // The spinner tells its listener of a selection as on a device.
            System.setProperty("robolectric.useRealSpinnerSelection", "true")
            AuthFlow.servers()
        }
    }

    @After
    fun close() = AuthFlow.close()

    /** From the program's settings, the program shifted to start again at week 2 today: that session moves to the first training day from today. */
    @Test
    fun theProgramIsShiftedFromTheSessionAndDayChosen() {
        val main = Programs.planned()
        Programs.openSettings(main)
        assertEquals(true, await { shown(main).any { it is ProgramSettingsMainFragment } })
        Programs.click(main, "shiftButton")
        assertEquals(true, await { shown(main).any { it is ProgramShiftFragment } })
        (await { Programs.view(main, "nextSessionSpinner") } as Spinner).setSelection(1)
        settle(3)
        Programs.click(main, "datePicker")
        (ShadowDialog.getLatestDialog() as DatePickerDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        settle(3)
        Programs.click(main, "shiftButton")
        // Joda counts Monday as 1 and Thursday as 4; seven days always hold one of them. For
        // example, on a Tuesday first is the Thursday two days on.
        val first = (0..6).map { LocalDate.now().plusDays(it) }.first { it.dayOfWeek == 1 || it.dayOfWeek == 4 }
        // Index 2 is the third session; the poll waits until its stored date equals first.
        assertEquals(first, await { Programs.storedPlan()!!.sessions[2].sessionDate.takeIf { it == first } })
    }
}
