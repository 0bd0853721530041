package com.torrodex.coach.presentation.main

import com.torrodex.coach.presentation.R
import com.torrodex.coach.presentation.main.MainScreen.await
import com.torrodex.coach.presentation.main.MainScreen.tap
import com.torrodex.coach.presentation.main.MainScreen.texts
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import servers.LocalServers

/**
 * On a fresh install the consent notice comes first; once answered, the next start proposes the rate popup
 * (the launches reached the count the remote configuration publishes), and once that is declined the battery request.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h3000dp")
class MainConsentPopupsTest {

    @After
    fun close() = MainScreen.close()

    @Test
    fun theConsentNoticeThenTheRatePopupThenTheBatteryRequest() {
        val main = MainScreen.start()
        assertEquals(true, await { tap(main, "Agree to all") })

        val again = MainScreen.start()
        assertEquals(texts(again).toString(), true, await { texts(again).any { it.startsWith("Rate popup description") } })
        assertEquals(true, await { tap(again, "No thanks") })

        val third = MainScreen.start()
        assertEquals(true, await { third.getString(R.string.Android_Alert_Dialog_Battery_optimization_dialog_title) in texts(third) })
    }

    companion object {
        /** The servers come first, as on a device: the app's start reads the consent configuration from them. */
        @BeforeClass
        @JvmStatic
        fun servers() {
            LocalServers.start().remoteConfig.putAll(mapOf(
                "gdpr_config_prod" to """{"didomi":{"apiKey":"coach-key","noticeId":"coach-notice","vendors":{"firebase_analytics":"google"}}}""",
                "rateTheApp_prod" to """{"enabled":true,"appLaunchCount":1,"sessionCount":10}"""))
        }
    }
}
