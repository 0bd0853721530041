/*
 * Shows a full-screen notice that the installed app is incomplete, built entirely in code as a
 * vertical LinearLayout, with a button that opens the app's Google Play page. Views are appended
 * top to bottom through addWithParams, and setContentView runs only after every view, including
 * the optional debug text, has been added. The companion builds both intents: newIntent stores the
 * debug flag in the extras that onCreate reads back through the same Bundle.debug property. The
 * debug text calls SideLoadingDetector directly, so it shows the check results for the current
 * process.
 */
package com.torrodex.coach.presentation.special.side_loading

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.Space
import android.widget.TextView
import com.torrodex.coach.domain.interactors.AnalyticsInteractor
import com.torrodex.coach.presentation.DecathlonGuideline
import com.torrodex.coach.presentation.common.base.DCKTX
import com.torrodex.coach.presentation.common.delegates.ToastDelegate
import toothpick.Scope
import toothpick.Toothpick

/**
 * Screen shown instead of the app when the installed APK is incomplete; offers to re-install it from Google Play.
 */
class SideLoadingActivity : Activity() {

    /**
     * Resolved on first access only; it stays null when getScope cannot open the application
     * scope.
     */
    private val analytics by lazy { getScope()?.getInstance(AnalyticsInteractor::class.java) }
    /**
     * Only ever assigned here; what an assignment does is left to ToastDelegate.
     */
    private var toast: String by ToastDelegate()

    /**
     * The with receiver supplies the dp8, dp16 and dp80 pixel values used for padding below.
     */
    override fun onCreate(state: Bundle?) = with(DecathlonGuideline) {
        super.onCreate(state)
        SideLoadingDetector.log(TAG, "onCreate()")

        val layout = LinearLayout(this@SideLoadingActivity)
            .apply {
                orientation = LinearLayout.VERTICAL
                gravity = Gravity.CENTER_HORIZONTAL
                setPadding(dp80, dp16, dp80, dp16)
            }

        // Zero-height Space with weight 1; together with the weight-1 Space added later, it splits
        // the free height evenly, which centres the title, message and button vertically.
        layout.addWithParams(0, 0, 1, view = Space(this@SideLoadingActivity))

        layout.addWithParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, view = TextView(this@SideLoadingActivity).apply {
            setPadding(0, dp8, 0, dp8)
            textSize = 20f
            text = "Re-install app"
        })

        // Takes the defaults, MATCH_PARENT width and WRAP_CONTENT height, so the message wraps
        // across the padded width.
        layout.addWithParams(view = TextView(this@SideLoadingActivity).apply {
            setPadding(0, dp8, 0, dp8)
            textSize = 16f
            text = """
                This copy of the Decat' Coach app is corrupted and can't be launched.

                Please, install original version from Google Play""".trimIndent()
        })

        layout.addWithParams(height = dp16, view = Space(this@SideLoadingActivity))

        // Width is WRAP_CONTENT with END gravity, so the button sits at the trailing edge rather
        // than stretching.
        layout.addWithParams(LinearLayout.LayoutParams.WRAP_CONTENT, gravity = Gravity.END, view = Button(this@SideLoadingActivity).apply {
            setPadding(dp16, dp8, dp16, dp8)
            text = "Continue"
            setOnClickListener {
                // startActivity throws when nothing can handle the view intent; catching Throwable
                // turns any such failure into a toast instead of a crash.
                try {
                    startActivity(newMarketIntent())
                } catch (e: Throwable) {
                    toast = "Can't open Google Play"
                }
            }
        })

        layout.addWithParams(weight = 1, view = Space(this@SideLoadingActivity))

        // The intent is read with safe calls, so a missing intent or missing extras means no debug
        // section.
        if (intent?.extras?.debug == true) {
            SideLoadingDetector.log(TAG, "show debug info")
            layout.addWithParams(gravity = Gravity.BOTTOM, view = TextView(this@SideLoadingActivity).apply {
                textSize = 12f
                // Shows "apk splits=true" when no required split is missing; getNativeLibs is
                // called with throwError false, so an unreadable directory prints an empty list
                // instead of crashing this screen.
                text = """|apk splits=${!SideLoadingDetector.hasMissingRequiredSplits(this@SideLoadingActivity)}
                        |drawables=${SideLoadingDetector.hasDrawableResources(this@SideLoadingActivity)}
                        |native libs=${SideLoadingDetector.getNativeLibs(this@SideLoadingActivity, false).joinToString()}""".trimMargin()

            })
        }

        setContentView(layout)
    }

    /**
     * Defaults give a full-width, content-height child with no weight; a gravity of -1 leaves the
     * child's layout gravity unset.
     */
    private fun LinearLayout.addWithParams(
        width: Int = LinearLayout.LayoutParams.MATCH_PARENT,
        height: Int = LinearLayout.LayoutParams.WRAP_CONTENT,
        weight: Int = 0,
        gravity: Int = -1,
        view: View
    ) {
        addView(view, LinearLayout.LayoutParams(width, height).apply {
            this.weight = weight.toFloat()
            this.gravity = gravity
        })
    }

    companion object {
        private const val TAG = "SideLoadingActivity"
        private const val appPackage = "com.geonaute.geonaute"

        /**
         * Stored in the Bundle under "debug key" and read back as false when the key is absent.
         */
        private var Bundle.debug by DCKTX.bundledBoolean("debug key", false)

        fun newIntent(context: Context, isDebug: Boolean = false) =
            Intent(context, SideLoadingActivity::class.java).apply {
                // Inside this apply, putExtras still resolves to the enclosing Intent, so the flag
                // bundle is copied into the intent's extras.
                Bundle().apply {
                    debug = isDebug
                    putExtras(this)
                }
            }

        internal fun newMarketIntent() =
            Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=$appPackage"))

        /**
         * Returns null instead of throwing when the scope cannot be opened, which keeps this
         * screen usable when the app's dependency setup is not ready.
         */
        internal fun getScope(): Scope? = runCatching { Toothpick.openScope("application scope") }.getOrNull()
    }
}
