/*
 * Builds four services from environment settings, each by constructing a new provider object and
 * calling its get(). createAppService yields an AnalyticsTracker, createConfigService a
 * CrashReporter and createEnvService a RemoteConfig. createContextService takes the context first,
 * while createAppService takes it last.
 */
package com.torrodex.coach.articles.factories

import android.content.Context
import com.torrodex.coach.articles.analytics6.AnalyticsProvider
import com.torrodex.coach.articles.analytics6.AnalyticsTracker
import com.torrodex.coach.articles.crash2.CrashReporter
import com.torrodex.coach.articles.crash2.CrashReporterProvider
import com.torrodex.coach.articles.environment.EnvSettings
import com.torrodex.coach.articles.remoteconfig.RemoteConfig
import com.torrodex.coach.articles.remoteconfig.RemoteConfigProvider
import com.torrodex.coach.articles.services.ContextService
import com.torrodex.coach.articles.services.ContextServiceProvider

object ServiceProvider {

    fun createContextService(context: Context, envSetting: EnvSettings): ContextService =
        ContextServiceProvider(context, envSetting).get()

    fun createAppService(envSetting: EnvSettings, context: Context): AnalyticsTracker =
        AnalyticsProvider(context, envSetting).get()

    fun createConfigService(envSetting: EnvSettings): CrashReporter =
        CrashReporterProvider(envSetting).get()

    fun createEnvService(envSetting: EnvSettings): RemoteConfig =
        RemoteConfigProvider(envSetting).get()
}
