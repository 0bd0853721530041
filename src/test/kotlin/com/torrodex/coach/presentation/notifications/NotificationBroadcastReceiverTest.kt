package com.torrodex.coach.presentation.notifications

import android.app.Application
import android.net.Uri
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.torrodex.coach.domain.action.DelayedActionInteractor
import com.torrodex.coach.domain.action.model.DelayedActionType
import com.torrodex.coach.domain.action.model.ProgramSessionActionArguments
import com.torrodex.coach.presentation.notifications.intent.PendingIntentFactory
import com.torrodex.coach.presentation.splashscreen.SplashScreenActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import toothpick.Toothpick

/**
 * A tap on one of the app's notifications goes to the notification receiver, which hands it to the
 * deeplink router: the page it names is kept for the home screen, the notification hidden, the app brought up.
 */
@RunWith(RobolectricTestRunner::class)
class NotificationBroadcastReceiverTest {

    private val app = ApplicationProvider.getApplicationContext<Application>()
    private val scope get() = Toothpick.openScope("application scope")

    @Test
    fun tappedNotificationsKeepTheirPageAndBringTheAppUp() {
        val intents = scope.getInstance(PendingIntentFactory::class.java)
        val actions = scope.getInstance(DelayedActionInteractor::class.java)

        // a coaching reminder of a program's session
        intents.programSessionIntent("P1", "S3", PendingIntentFactory.PROGRAM_SESSION_REMINDER).send()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(ProgramSessionActionArguments("P1", "S3"), actions.readActionOf(DelayedActionType.PROGRAM_SESSION_NOTIFICATION_CLICKED)?.args)
        assertEquals(SplashScreenActivity::class.java.name, shadowOf(app).nextStartedActivity?.component?.className)

        // a pushed message carrying a deeplink
        intents.deeplinkIntent(Uri.parse("coach://advice?adviceID=A7")).send()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("A7", actions.readActionOf(DelayedActionType.DEEPLINK_ADVICE)?.args)
        assertEquals(SplashScreenActivity::class.java.name, shadowOf(app).nextStartedActivity?.component?.className)
    }
}
