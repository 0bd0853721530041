/*
 * Holds one process-wide flag that clears once a MainActivity calls shouldContinue. Until then,
 * shouldContinue finishes restored non-root activities and reports false.
 */
package com.torrodex.coach.articles.system

import android.app.Activity
import android.os.Bundle
import com.torrodex.coach.articles.logging.debugName
import com.torrodex.coach.articles.logging.lazyLogger
import com.torrodex.coach.articles.activity3.BuildConfiguration
import com.torrodex.coach.presentation.common.base.BaseActivity
import com.torrodex.coach.presentation.main.MainActivity

object ProcessRecoveryDetector {

    private val logger by lazyLogger("ProcessRecoveryDetector")

    /**
     * Starts true in each new process and is only ever cleared, never set back.
     */
    private var suspicious = true
    /**
     * Must be assigned before shouldContinue runs, because reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var config: BuildConfiguration

    val isSuspicious: Boolean
        get() = suspicious

    private fun markMainLaunched(activity: Activity) {
        if (activity is MainActivity) {
            suspicious = false
        }
    }

    private fun logState(activity: BaseActivity<*, *>, bundle: Bundle?) {
        if (config.type.isDebug) {
            logger.debug("*\tactivity.isRoot: {}", activity.isTaskRoot)
            logger.debug("*\tactivity.bundle: {}", bundle?.let { "bundle" })
            logger.debug("*\tprocess.suspicious: {}", isSuspicious)
        }
    }

    // A restored, non-root activity is finished while MainActivity has not been shown in this process yet.
    fun shouldContinue(activity: BaseActivity<*, *>, bundle: Bundle?): Boolean {
        if (config.type.isDebug) {
            logger.debug("analyze requested by {}:", debugName(activity))
        }
        // Marking first means a MainActivity never finishes itself here, since the flag is already
        // false for it.
        markMainLaunched(activity)
        val isRootTask by lazy { activity.isTaskRoot }
        val hasBundle by lazy { bundle != null }
        // A restored non-root activity seen before MainActivity returns false. A fresh launch with
        // a null bundle returns true, and thanks to short-circuiting it never reads isTaskRoot.
        return if (hasBundle && isSuspicious && !isRootTask) {
            logState(activity, bundle)
            if (config.type.isDebug) logger.warn("task delegates recovery to the underline task")
            activity.finish()
            false
        } else true
    }
}
