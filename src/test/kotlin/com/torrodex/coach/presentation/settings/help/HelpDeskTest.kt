package com.torrodex.coach.presentation.settings.help

import android.app.Activity
import android.app.Application
import android.view.View
import android.widget.EditText
import androidx.appcompat.widget.Toolbar
import androidx.test.core.app.ApplicationProvider
import com.torrodex.coach.presentation.R
import com.torrodex.coach.presentation.authorization.AuthFlow
import com.torrodex.coach.presentation.main.MainScreen
import com.torrodex.coach.presentation.main.MainScreen.await
import com.torrodex.coach.presentation.main.MainScreen.tap
import com.torrodex.coach.presentation.main.MainScreen.texts
import com.torrodex.coach.presentation.main.MainScreen.views
import com.torrodex.coach.presentation.main.report.ReportTab
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import servers.LocalServers

/**
 * Settings → help → contact: a signed-in user writes to the help desk from its request list; the help desk
 * (the local servers) keeps the request with the app's subject, tags and version field, and the list shows it.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h3000dp")
class HelpDeskTest {

    companion object {
        /** Up before the app starts: its start gives the help desk their address. */
        @BeforeClass @JvmStatic
        fun servers() = AuthFlow.servers()
    }

    @After
    fun close() = AuthFlow.close()

    private val app: Application = ApplicationProvider.getApplicationContext()

    /** The activity the app starts next of that [type], set up as the system does. */
    private fun <T : Activity> opened(type: Class<T>) = Robolectric.buildActivity(type, checkNotNull(await {
        generateSequence { shadowOf(app).nextStartedActivity }.firstOrNull { it.component?.className == type.name }
    }) { "no ${type.simpleName} started" }).setup()

    @Test
    fun aSignedInUserWritesToTheHelpDesk() {
        ReportTab.signIn()
        val main = MainScreen.start()
        main.findViewById<View>(R.id.action_settings)!!.performClick()
        checkNotNull(await { main.findViewById<View>(R.id.helpButton) }).performClick()
        // The FAQ's toolbar offers the contact.
        val faq = checkNotNull(await { views(main).filterIsInstance<Toolbar>().firstOrNull { it.menu.findItem(R.id.action_contact_help)?.isVisible == true } })
        assertTrue(faq.menu.performIdentifierAction(R.id.action_contact_help, 0))

        val list = opened(zendesk.support.requestlist.RequestListActivity::class.java)
        assertTrue(tap(list.get(), "New request"))
        val request = opened(zendesk.support.request.RequestActivity::class.java).get()
        views(request).filterIsInstance<EditText>().single().setText("My belt disconnects after 10 min")
        assertTrue(tap(request, "Send"))

        val sent = checkNotNull(await { LocalServers.start().requests.firstOrNull() })
        assertTrue(sent["subject"].toString(), sent["subject"].toString().endsWith(" Android - Feedback"))
        assertEquals(listOf("android", "decathloncoach", "mobile"), sent["tags"])
        val version = (sent["custom_fields"] as List<Map<String, Any?>>).single { (it["id"] as Number).toLong() == 31013849L }["value"]
        assertEquals(app.packageManager.getPackageInfo(app.packageName, 0).versionName, version)
        // Sent, the request screen closes onto the list, which shows it.
        assertEquals(true, await { request.isFinishing })
        list.pause().resume()
        assertEquals(true, await { texts(list.get()).contains("My belt disconnects after 10 min") })
    }
}
