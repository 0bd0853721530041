/*
 * Drives the review inside a session's sum up and checks what the tracking server then stores.
 * Each test signs in, adds a manual session, opens the report, taps the session and then "Sum up
 * sync". It then finds the ReviewFragment and acts on it: a feeling button, the tag field with
 * Enter, a remote-config flag that hides the picture block, or the gallery-and-crop path for a
 * photo. Server state is read fresh over HTTP on each check, by parsing the "hydra:member" list of
 * activities with Jackson and matching on the activity's name.
 */
package com.torrodex.coach.presentation.main.report.module.review

import com.fasterxml.jackson.module.kotlin.jacksonObjectMapper
import com.torrodex.coach.presentation.R
import com.torrodex.coach.presentation.authorization.AuthFlow
import com.torrodex.coach.presentation.main.report.ReportTab
import com.torrodex.coach.presentation.main.report.sumup.SumUpFragment
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.net.Uri
import android.view.KeyEvent
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.torrodex.coach.presentation.main.report.module.review.crop.PictureCropperFragment
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.io.File
import servers.LocalServers
import java.net.URL

/** A signed-in user's session, synced from its sum up, gets the review, whose feeling is kept among the activity's tags on the server. */
@RunWith(RobolectricTestRunner::class)
class ReviewFragmentTest {

    @After
    fun close() = AuthFlow.close()

    companion object {
        // JUnit 4 runs @BeforeClass only on a static method, and a companion member is static only
        // with @JvmStatic; this runs once before all of the class's tests.
        @BeforeClass
        @JvmStatic
        fun servers() = AuthFlow.servers()
    }

    /** The tags of the activity named [name] as the tracking server keeps it. */
    private fun tags(name: String) = (jacksonObjectMapper().readValue(URL("${LocalServers.start().url}/sportstrackingdata/v2/activities"), Map::class.java)
        ["hydra:member"] as List<*>).filterIsInstance<Map<*, *>>().firstOrNull { it["name"] == name }?.get("tags") as? List<*>

    /**
     * The tag must reach the server, not just the screen: tags() fetches the activities anew each
     * time it is called.
     */
    @Test
    fun theReviewOfASyncedSessionKeepsItsFeelingOnTheServer() {
        ReportTab.signIn()
        ReportTab.addManualSession("Review run", 121, 5.0, 1800)
        val main = ReportTab.open()
        ReportTab.tap(main, "Review run")
        ReportTab.tap(main, "Sum up sync")
        // A local function rather than a value, so each call looks up the fragment again; it gives
        // null while the visible fragment is not a SumUpFragment.
        fun review() = (ReportTab.visible(main) as? SumUpFragment)?.childFragmentManager?.fragments?.filterIsInstance<ReviewFragment>()?.firstOrNull()
        ReportTab.idle { review()?.isVisible == true }
        // The visible fragment's toString is the failure message, so a failed run shows what was
        // on screen instead.
        assertTrue(ReportTab.visible(main).toString(), review()?.isVisible == true)

        // The button is found by its localized title string, so the tap follows whatever text the
        // resources hold.
        ReportTab.tap(main, main.getString(R.string.Sum_Up_Feelings_Great_title))
        ReportTab.idle { tags("Review run")?.contains("great") == true }
        assertTrue(tags("Review run").toString(), tags("Review run")?.contains("great") == true)
    }

    /** A tag typed in the review's tag field and entered from the keyboard is kept among the activity's tags on the server. */
    @Test
    fun aTagEnteredFromTheKeyboardIsKeptOnTheServer() {
        ReportTab.signIn()
        ReportTab.addManualSession("Tag run", 121, 5.0, 1800)
        val main = ReportTab.open()
        ReportTab.tap(main, "Tag run")
        ReportTab.tap(main, "Sum up sync")
        fun review() = (ReportTab.visible(main) as? SumUpFragment)?.childFragmentManager?.fragments?.filterIsInstance<ReviewFragment>()?.firstOrNull()
        ReportTab.idle { review()?.isVisible == true }
        // requireView throws if the review has no view; the earlier wait is what makes the !! and
        // the lookup hold.
        val field = review()!!.requireView().findViewById<EditText>(R.id.sumUpReviewTagField)
        field.setText("hills")
        // Only the ACTION_DOWN of Enter is dispatched, with no key-up, so the tag must be
        // committed on that event alone.
        field.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER))
        ReportTab.idle { tags("Tag run")?.contains("hills") == true }
        assertTrue(tags("Tag run").toString(), tags("Tag run")?.contains("hills") == true)
    }

    /** While the remote configuration keeps the picture feature off, the review hides its picture block. */
    @Test
    fun thePictureBlockIsHiddenWhileThePictureFeatureIsOff() {
        // The flag is written to the local server before the sign-in and the session, as the first
        // step of the test.
        LocalServers.start().remoteConfig["enablePictureAndOverlay_prod"] = "false"
        ReportTab.signIn()
        ReportTab.addManualSession("Plain run", 121, 5.0, 1800)
        val main = ReportTab.open()
        ReportTab.tap(main, "Plain run")
        ReportTab.tap(main, "Sum up sync")
        // Walks every nested fragment manager through all(), not only the sum up's children, and
        // takes the first visible ReviewFragment.
        fun picture() = all(main.supportFragmentManager).filterIsInstance<ReviewFragment>().firstOrNull { it.isVisible }?.view?.findViewById<View>(R.id.sessionPicture)
        // A missing view counts as not yet hidden, so the wait continues until the block exists
        // and is GONE.
        ReportTab.idle { picture()?.visibility == View.GONE }
        assertTrue("the picture block is ${picture()?.visibility}", picture()?.visibility == View.GONE)
    }

    /** Every fragment under [fm], nested ones too. */
    private fun all(fm: FragmentManager): List<Fragment> = fm.fragments.flatMap { listOf(it) + all(it.childFragmentManager) }

    /**
     * NATIVE graphics mode makes Robolectric run real bitmap operations, so the created,
     * compressed and decoded pictures hold actual pixels.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun aPhotoPickedAndCroppedOnTheReviewIsKeptWithTheSessionAndShown() {
        LocalServers.start().remoteConfig["enablePictureAndOverlay_prod"] = "true"
        ReportTab.signIn()
        ReportTab.addManualSession("Photo run", 121, 5.0, 1800)
        val main = ReportTab.open()
        ReportTab.tap(main, "Photo run")
        ReportTab.tap(main, "Sum up sync")
        fun review() = all(main.supportFragmentManager).filterIsInstance<ReviewFragment>().firstOrNull { it.isVisible }
        ReportTab.idle { review() != null }
        review()!!.requireView().findViewById<View>(R.id.addPictureFrame).performClick()
        fun picker() = all(main.supportFragmentManager).filterIsInstance<PictureAppPickerDialog>().firstOrNull { it.view != null }
        ReportTab.idle { picker() != null }
        picker()!!.requireView().findViewById<View>(R.id.gallery).performClick()

        // The gallery answers with a photo the user took: a small red picture.
        ReportTab.idle { shadowOf(main).peekNextStartedActivityForResult()?.intent?.action == Intent.ACTION_PICK }
        // Unlike the peek above, this call consumes the started activity, so its intent can be
        // answered below.
        val pick = shadowOf(main).nextStartedActivityForResult
        val photo = File(main.cacheDir, "picked.png")
        // A 40×30 ARGB bitmap filled with red is written as PNG (lossless, so the quality of 100
        // has no effect) into the cache directory.
        photo.outputStream().use { Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.RED) }.compress(Bitmap.CompressFormat.PNG, 100, it) }
        // The answer carries the file's Uri as its data with RESULT_OK, as a gallery would return
        // a chosen photo.
        shadowOf(main).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(photo)))

        fun cropper() = all(main.supportFragmentManager).filterIsInstance<PictureCropperFragment>().firstOrNull { it.isVisible }
        // The crop screen counts as ready once its image view holds a drawable.
        fun cropped() = cropper()?.view?.findViewById<ImageView>(R.id.cropImageView)?.drawable != null
        ReportTab.idle { cropped() }
        assertTrue(ReportTab.visible(main).toString(), cropped())
        cropper()!!.requireView().findViewById<View>(R.id.ok).performClick()

        // The crop is kept as the activity's thumbnail, ahead of its images, at an address of the server's upload,
        // and the review shows the picture from there.
        fun activity() = (jacksonObjectMapper().readValue(URL("${LocalServers.start().url}/sportstrackingdata/v2/activities"), Map::class.java)
            ["hydra:member"] as List<*>).filterIsInstance<Map<*, *>>().first { it["name"] == "Photo run" }
        fun picture() = review()?.view?.findViewById<SessionPictureView>(R.id.sessionPicture)
        // The photo counts as shown only if the view's uri equals the server's thumbnail and its
        // inner image has a drawable, so an earlier local picture does not pass.
        fun shown() = picture()?.pictureUri == activity()["thumbnail"] && picture()?.findViewById<ImageView>(R.id.picture)?.drawable != null
        // as? String with orEmpty treats a missing thumbnail as not uploaded yet, so the wait
        // keeps going instead of failing the cast.
        ReportTab.idle { (activity()["thumbnail"] as? String).orEmpty().contains("/uploads/") && shown() }
        val thumbnail = activity()["thumbnail"] as String
        // The thumbnail must also be the first entry of the activity's images.
        assertTrue(activity().toString(), thumbnail.contains("/uploads/") && (activity()["images"] as List<*>).firstOrNull() == thumbnail)
        // Robolectric's MediaStore.Images.Media.getBitmap, which the upload's preparation reads the crop with, answers a blank picture.
        assertTrue(thumbnail, URL(thumbnail).openStream().use { BitmapFactory.decodeStream(it) } != null)
        assertTrue("the review shows ${picture()?.pictureUri}, not $thumbnail", shown())
    }
}
