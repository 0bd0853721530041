/*
 * Walks the onboarding as a guest through the agreements and the first sport to the height and
 * weight pickers, then checks three outcomes of the last step: the activity intent it starts, the
 * guest measures the user gateway returns, and the profile texts in the Main activity built from
 * that intent. AuthFlow provides the screen-walking helpers and the servers, which start once for
 * the class; AuthFlow.close runs after each test. SettingsScreens provides the idling, tapping and
 * text reading used on Main.
 */
package com.torrodex.coach.presentation.authorization.size

import com.shawnlin.numberpicker.NumberPicker
import android.view.View
import com.torrodex.coach.domain.gateways.UserGatewayApi
import com.torrodex.coach.presentation.R
import com.torrodex.coach.presentation.authorization.AuthFlow
import com.torrodex.coach.presentation.authorization.size.height.HeightFragment
import com.torrodex.coach.presentation.authorization.size.weight.WeightFragment
import com.torrodex.coach.presentation.main.MainActivity
import com.torrodex.coach.presentation.model.pages.GlobalRouterPages
import com.torrodex.coach.presentation.settings.SettingsScreens
import com.torrodex.coach.presentation.settings.SettingsScreens.tap
import com.torrodex.coach.presentation.settings.SettingsScreens.texts
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * Every test here runs on a 400dp wide, 3000dp tall screen.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h3000dp")
class SizeFragmentsTest {

    @After
    fun close() = AuthFlow.close()

    companion object {
        @BeforeClass @JvmStatic
        fun servers() = AuthFlow.servers()
    }

    /** The height and weight picked are stored for the guest, the last step opens Main, and the profile shows them. */
    @Test
    fun heightAndWeightAreStoredThenMainOpens() {
        val flow = AuthFlow()
        flow.goOnAsAGuest()
        flow.acceptAgreements()
        flow.pickFirstSport()

        flow.reach(HeightFragment::class.java)
        // The integer picker's 182 is what must come back as height 182 and as "182 cm".
        flow.view<NumberPicker>("pickerInteger").value = 182
        flow.tap("sizeNextButton")
        flow.reach(WeightFragment::class.java)
        // Weight takes two pickers: the integer part 71 and the decimal digit 5 together become
        // 71.5f in storage and "71.5 kg" on screen.
        flow.view<NumberPicker>("pickerInteger").value = 71
        flow.view<NumberPicker>("pickerDecimal").value = 5
        flow.tap("sizeNextButton")

        // Only the components are compared, so the check is that the intent targets the Main
        // page's activity, whatever its extras.
        val intent = flow.started()
        assertEquals(GlobalRouterPages.Main.getActivityIntent(flow.app)!!.component, intent?.component)
        val stored = flow.app(UserGatewayApi::class.java).getLocalGuestMeasures().blockingGet()
        assertEquals(182, stored.height?.value)
        assertEquals(71.5f, stored.weight?.value)

        // Main is built from the very intent the onboarding started, not from a fresh one.
        val main = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
        SettingsScreens.idle()
        main.findViewById<View>(R.id.action_settings)!!.performClick()
        SettingsScreens.idle(20)
        main.tap(R.string.Settings_Home_Section_settings_menu_User_title)
        // The profile's values can appear after the tap, so the test waits for the height text
        // before asserting.
        SettingsScreens.until { "182 cm" in main.texts() }
        // The message holds every text on screen, so a failure shows what the profile showed.
        assertTrue(main.texts().toString(), "182 cm" in main.texts() && "71.5 kg" in main.texts())
    }
}
