package com.torrodex.coach.presentation.common.android

import android.app.Activity
import android.os.Bundle
import com.torrodex.coach.domain.entities.BuildConfiguration
import com.torrodex.coach.domain.extensions.getDebugName
import com.torrodex.coach.domain.extensions.lazyLogger
import com.torrodex.coach.presentation.common.base.BaseActivity
import com.torrodex.coach.presentation.main.MainActivity
import org.slf4j.Logger

/**
 * The process recovery detector. It tries to detect and avoid a forced start of the underlying activity
 * after a system process recovery.
 *
 * The approach to resolve this issue is to cancel the creation of the underlying (child) activity by checking that:
 *  - the activity is not the task root (the system is trying to run the child - the current)
 *  - this's a recreation (there is a bundle != null)
 *  - AND the activity stack suffers from a suspicious process.
 *
 *  If all the conditions are true, we do not let the underlying to be displayed.
 * Once the main activity is launched, the state of detecting the system resurrection is simply cancelled.
 */
object ProcessRecoveryDetector {

    /** It says if the current process deserves to be analyzed, i.e.:
     *  The process may be suspicious until the main activity is launched.
     */
    private var suspiciousProcess = true

    /**
     * Must be assigned before the first registration, because every log call reads config.type and
     * an unset lateinit property throws.
     */
    lateinit var config: BuildConfiguration

    /**
     * Register the current activity.
     *
     * @return false if this's a child activity and the top one has to be removed. True otherwise.
     */
    fun registerAndGetRecoveryRights(activity: BaseActivity<*, *>, bundle: Bundle?): Boolean {
        log { debug("analyze requested by {}:", activity.getDebugName()) }
        // Runs before the check, so MainActivity clears the flag for itself and is never finished.
        // After that, every later registration in this process returns true.
        detectNormalLaunch(activity)

        // Lazy, so isTaskRoot is only queried when recovery and suspicion are both true.
        val rootTask by lazy { activity.isTaskRoot }

        val recovery by lazy { bundle != null }

        // All three must hold: a restored state bundle, no MainActivity seen yet in this process,
        // and an activity that is not the task root.
        return if (recovery && suspiciousProcess && !rootTask) {
            logIndicators(activity, bundle)
            log { warn("task delegates recovery to the underline task") }
            // Finishes the activity, and the false result tells the caller to stop its own setup.
            activity.finish()
            false
        } else {
            true // process in normal mode
        }
    }

    private fun logIndicators(activity: BaseActivity<*, *>, bundle: Bundle?) {
        log {
            debug("*\tactivity.isRoot: {}", activity.isTaskRoot)
            debug("*\tactivity.bundle: {}", bundle?.let { "bundle" })
            debug("*\tprocess.suspicious: {}", suspiciousProcess)
        }
    }

    /**
     * Detect a normal launch - i.e. the main activity has been launched.
     */
    private fun detectNormalLaunch(activity: Activity) {
        if (activity is MainActivity) {
            suspiciousProcess = false
        }
    }

    /**
     * Logging runs only in developer mode; in other builds the body is never evaluated.
     */
    private inline fun log(body: Logger.() -> Unit) = if (config.type.isDeveloperMode) log.body() else Unit
    private val log by lazyLogger("ProcessRecoveryDetector")
}
