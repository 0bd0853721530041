/*
 * Decides whether the installed APK is incomplete and, if so, sends the user to
 * SideLoadingActivity. handleSideLoadingApk first asks the Play Core MissingSplitsManager to
 * handle missing splits itself. When that is skipped or reports nothing, the process falls back to
 * check, which combines three probes: no required split missing, a bundled drawable that loads,
 * and a native library directory that can be listed. A failed minimum check restarts the app into
 * the notice screen and ends the current process. report runs the same check and sends the result
 * to crash reporting.
 */
package com.torrodex.coach.presentation.special.side_loading

import android.app.Activity
import android.content.Context
import android.util.Log
import com.torrodex.coach.domain.gateways.CrashReportGatewayApi
import com.torrodex.coach.presentation.R
import com.torrodex.coach.presentation.extensions.getDrawableCompat
import com.torrodex.coach.presentation.notifications.intent.PendingIntentFactory
import com.google.android.play.core.missingsplits.MissingSplitsManager
import com.google.android.play.core.missingsplits.MissingSplitsManagerFactory
import java.io.File
import kotlin.system.exitProcess
import toothpick.Scope

/**
 * Detects an incomplete (side-loaded) installation of the app.
 */
object SideLoadingDetector {
    private const val tag = "SideLoadingDetector"

    @Suppress("NewApi")
    fun log(tag: String, message: String, exception: Exception? = null) =
        when (exception == null) {
            // Messages without an exception go to debug level; messages with one go to warning
            // level with its stack trace.
            true -> Log.d("DKT $tag", message)
            else -> Log.w("DKT $tag", message, exception)
        }

    /** @return true if activity was terminated due to missing splits or element of resource files  */
    fun handleSideLoadingApk(activity: Activity, nativeHandling: Boolean = true) =
        when {
            // Only when nativeHandling is true: a true result means the library found missing
            // splits and handled them, so the custom check is skipped.
            nativeHandling && getSplitManager(activity).disableAppIfMissingRequiredSplits() -> true
            else -> disableAppIfMissingRequired(activity)
        }

    fun hasDrawableResources(context: Context) =
        try {
            // Any failure while loading the drawable, such as a missing resource, counts as absent
            // rather than propagating.
            context.getDrawableCompat(R.drawable._installation_validator) != null
        } catch (e: Exception) {
            log(tag, "can't extract resource ${e::class.java.simpleName}(${e.message})")
            false
        }

    /** @return -1 exception, 0 no libs, other number of libs */
    fun hasNativeLibs(context: Context) =
        try {
            // Returns the file count; when getNativeLibs throws with its default throwError, the
            // result is -1 instead.
            getNativeLibs(context).apply {
                forEach { file ->
                    log(tag, "NativeLib detected: $file")
                }
            }.size
        } catch (e: Exception) {
            -1
        }

    fun hasMissingRequiredSplits(context: Context) =
        getSplitManager(context).isMissingRequiredSplits

    fun getNativeLibs(context: Context, throwError: Boolean = true): Array<String> =
        try {
            File(context.applicationInfo.nativeLibraryDir).list()
        } catch (e: Exception) {
            log(tag, "can't read native libs dir")
            // With throwError false, a failure gives an empty array, which callers cannot tell
            // apart from zero libraries.
            if (throwError) throw e else arrayOf()
        }

    fun report(context: Context, scope: Scope) {
        // Every failure, including a missing CrashReportGatewayApi binding, is swallowed so
        // reporting never affects startup.
        runCatching {
            val result = check(context)
            scope.getInstance(CrashReportGatewayApi::class.java).log(
                "Detected launch of a side-loaded APK " +
                        "(has_resources=${result.resource}; has_native_libs=${result.nativeLibs}; has_splits=${result.splits})"
            )
        }
    }

    /**
     * Zero native libraries still pass (0 >= 0); only a listing failure (-1) marks nativeLibs
     * false.
     */
    fun check(context: Context) = SideLoadingResult(
        splits = !hasMissingRequiredSplits(context),
        resource = hasDrawableResources(context),
        nativeLibs = hasNativeLibs(context) >= 0
    )

    data class SideLoadingResult(
        val resource: Boolean,
        val splits: Boolean,
        val nativeLibs: Boolean
    ) {
        // The minimum ignores native libraries; for example, resource=true, splits=true,
        // nativeLibs=false meets the minimum but not the maximum.
        val meetsMinConditions by lazy { resource && splits }
        val meetsMaxConditions by lazy { meetsMinConditions && nativeLibs }
        override fun toString() = "Check(res=$resource, splits=$splits, libs=$nativeLibs)"
    }

    private fun disableAppIfMissingRequired(activity: Activity) = with(activity) {
        val result = check(this)
        when {
            // Only the minimum decides here, so a failed native library probe alone never restarts
            // the app; this branch returns false and the other never returns.
            result.meetsMinConditions -> false
            else -> {
                // restart into the side-loading screen and terminate the current process
                PendingIntentFactory.restartApp(this, SideLoadingActivity.newIntent(this)).send()
                // exitProcess does not return, so after the restart intent is sent this method can
                // only ever yield false to its caller.
                exitProcess(0)
            }
        }
    }

    private fun getSplitManager(context: Context): MissingSplitsManager =
        MissingSplitsManagerFactory.create(context)
}
