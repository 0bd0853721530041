/*
 * Chooses a crash-reporting backend on each get() call from the services the environment reports.
 * Google services are checked first, then Huawei, and when neither is available the call goes to
 * failUnresolved. Each call builds a new reporter around the service's singleton instance.
 */
package com.torrodex.coach.articles.crash2

import com.torrodex.coach.articles.env.EnvSettings
import com.torrodex.coach.articles.firebase.FirebaseCrashReporter
import com.torrodex.coach.articles.huawei.HuaweiCrashReporter
import com.torrodex.coach.articles.map.failUnresolved
import com.torrodex.coach.articles.providers4.Supplier
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.huawei.agconnect.crash.AGConnectCrash
import com.huawei.hms.analytics.HiAnalyticsTools

class CrashReporterProvider(private val envSetting: EnvSettings) :
    Supplier<CrashReporter> {

    override fun get(): CrashReporter =
        when {
            envSetting.isGoogleServicesAvailable() ->
                FirebaseCrashReporter(FirebaseCrashlytics.getInstance())

            // Reached only when Google services are absent, so a device with both gets the
            // Firebase reporter.
            envSetting.isHuaweiServicesAvailable() -> {
                // HiAnalytics logging is switched on before the Huawei reporter is built.
                HiAnalyticsTools.enableLog()
                HuaweiCrashReporter(AGConnectCrash.getInstance())
            }

            else -> failUnresolved()
        }
}
