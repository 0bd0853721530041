package com.torrodex.coach.presentation.main.report.sumup

import android.app.Activity
import android.content.ClipboardManager
import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import android.provider.OpenableColumns
import android.view.View
import com.fasterxml.jackson.module.kotlin.jacksonObjectMapper
import com.torrodex.coach.presentation.R
import com.torrodex.coach.presentation.authorization.AuthFlow
import com.torrodex.coach.presentation.main.MainActivity
import com.torrodex.coach.presentation.main.report.ReportTab
import com.torrodex.coach.presentation.main.report.module.review.ReviewFragment
import com.torrodex.coach.presentation.overlay.PictureShareActivity
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowWindowManagerImpl
import servers.LocalServers
import java.net.URL

/**
 * The sum up's toolbar on a signed-in user's synced session: copy link (a share the server makes) and delete.
 * Share image (the remote configuration turns the picture feature on) shares the session's picture, with its values, to an app.
 */
@RunWith(RobolectricTestRunner::class)
class SumUpToolbarTest {

    @After
    fun close() = AuthFlow.close()

    companion object {
        @BeforeClass
        @JvmStatic
        fun servers() {
            AuthFlow.servers()
            LocalServers.start().remoteConfig["enablePictureAndOverlay_prod"] = "true"
        }
    }

    /** The [collection] the tracking server keeps. */
    private fun stored(collection: String) = (jacksonObjectMapper().readValue(URL("${LocalServers.start().url}/sportstrackingdata/v2/$collection"), Map::class.java)
        ["hydra:member"] as List<*>).filterIsInstance<Map<*, *>>()

    /** The windows the toolbar's menus and tooltips open over the screen. */
    private fun popups(main: MainActivity) = (shadowOf(main.windowManager) as ShadowWindowManagerImpl).views.filter { it !== main.window.decorView }

    private fun names() = stored("activities").map { it["name"] }

    private fun inPopup(main: MainActivity, text: String) = popups(main).firstNotNullOfOrNull { ReportTab.find(it, text) }

    /** Waits for [text] in a window over the screen (a toolbar menu, a dialog), then taps the view around it that takes taps. */
    private fun tapInPopup(main: MainActivity, text: String) {
        ReportTab.idle { inPopup(main, text) != null }
        var view = inPopup(main, text)
        while (view != null && !view.hasOnClickListeners()) view = view.parent as? View
        checkNotNull(view) { "no \"$text\" among ${popups(main).map { ReportTab.texts(it) }}" }.performClick()
    }

    /** A signed-in user's session named [name], synced from its sum up, whose sum up is open. */
    private fun syncedSumUp(name: String): MainActivity {
        ReportTab.signIn()
        ReportTab.addManualSession(name, 121, 5.0, 1800)
        val main = ReportTab.open()
        ReportTab.tap(main, name)
        ReportTab.tap(main, "Sum up sync")
        ReportTab.idle { (ReportTab.visible(main) as? SumUpFragment)?.childFragmentManager?.fragments?.any { it is ReviewFragment && it.isVisible } == true }
        return main
    }

    @Test
    fun copyLinkCopiesTheLinkOfTheShareTheServerMade() {
        val main = syncedSumUp("Shared run")
        ReportTab.tap(main, "share")
        tapInPopup(main, main.getString(R.string.Sum_Up_Menu_Share_Copy_Link))

        val clipboard = main.getSystemService(ClipboardManager::class.java)
        val copied = { clipboard.primaryClip?.getItemAt(0)?.text?.toString().orEmpty() }
        val confirmation = main.getString(R.string.Sum_Up_Menu_Share_Copy_Link_Confirmation)
        ReportTab.idle { copied().isNotEmpty() && inPopup(main, confirmation) != null }
        // the newest: the server keeps the shares of the class's other tests (a picture's preview makes one too)
        val share = stored("share_activities").lastOrNull()
        assertTrue("$share ${copied()}", share != null && copied().endsWith("/share/${share["id"]}"))
        assertTrue(popups(main).map { ReportTab.texts(it) }.toString(), inPopup(main, confirmation) != null)
    }

    @Test
    fun deleteRemovesTheSessionFromTheServerAndClosesItsSumUp() {
        val main = syncedSumUp("Deleted run")
        assertTrue(names().contains("Deleted run"))
        ReportTab.tap(main, "session actions")
        tapInPopup(main, main.getString(R.string.Sum_Up_Menu_Actions_Delete_session))
        tapInPopup(main, main.getString(R.string.Common_Dialog_Sum_Up_delete_session_confirm_button))

        ReportTab.idle { !names().contains("Deleted run") && ReportTab.visible(main) !is SumUpFragment }
        assertTrue(names().toString(), !names().contains("Deleted run"))
        assertTrue(ReportTab.visible(main).toString(), ReportTab.visible(main) !is SumUpFragment)
    }

    @Test
    fun shareImageOpensThePictureShareOfThatSession() {
        val main = syncedSumUp("Pictured run")
        ReportTab.tap(main, "share")
        tapInPopup(main, main.getString(R.string.Sum_Up_Menu_Share_Personalized_Image))

        var started: Intent? = null
        ReportTab.idle { started = started ?: shadowOf(main).nextStartedActivity?.takeIf { it.component?.className == PictureShareActivity::class.java.name }; started != null }
        val screen = Robolectric.buildActivity(PictureShareActivity::class.java, started).setup().get()
        val next = { screen.findViewById<View>(R.id.next) }
        // the session's picture: its background once loaded, then its values (5 km) in the preview
        ReportTab.idle { next()?.isEnabled == true }
        next().performClick()
        val shown = { ReportTab.texts(screen.window.decorView) }
        ReportTab.idle { "5.00" in shown() }
        assertTrue(shown().toString(), main.getString(R.string.Overlay_Values_Subtitle) in shown() && "5.00" in shown() && "km" in shown())

        // the preview's share to an app: the picture, drawn with those values, goes to the app chosen with the session's text
        ReportTab.idle { next().isEnabled }
        next().performClick()
        ReportTab.idle { screen.findViewById<View>(R.id.sharePicture)?.isShown == true }
        screen.findViewById<View>(R.id.sharePicture).performClick()
        var picker: Intent? = null
        ReportTab.idle { picker = picker ?: shadowOf(screen).nextStartedActivityForResult?.intent; picker != null }
        val chat = ComponentName("com.chat", "com.chat.Send")
        shadowOf(screen.packageManager).apply { addActivityIfNotPresent(chat); addIntentFilterForActivity(chat, IntentFilter(Intent.ACTION_SEND, "image/*")) }
        shadowOf(screen).receiveResult(picker, Activity.RESULT_OK, Intent().setComponent(chat))
        var sent: Intent? = null
        ReportTab.idle { sent = sent ?: shadowOf(screen).nextStartedActivity?.takeIf { it.action == Intent.ACTION_SEND }; sent != null }
        val picture = sent!!.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)!!
        val size = screen.contentResolver.query(picture, arrayOf(OpenableColumns.SIZE), null, null, null)!!.use { it.moveToFirst(); it.getLong(0) }
        val text = sent!!.getStringExtra(Intent.EXTRA_TEXT).orEmpty()
        assertTrue("$sent $size $text", sent!!.component == chat && size > 0 && "5.0 " in text && text.endsWith("/share/${stored("share_activities").last()["id"]}"))
    }
}
