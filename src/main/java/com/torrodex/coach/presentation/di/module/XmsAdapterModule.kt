/*
 * Wires the platform service adapters. Messaging, remote config, crash reporting and analytics
 * each come from their own Provider class, while the environment setting and map resolver are
 * plain scope singletons. providesSingleton() makes the scope call each provider's get() once and
 * hand back that same object afterwards, so every consumer shares one adapter per service.
 */
package com.torrodex.coach.presentation.di.module

import com.torrodex.coach.xmsadapter.services.analytics.XmsAnalyticsApi
import com.torrodex.coach.xmsadapter.services.analytics.XmsAnalyticsProvider
import com.torrodex.coach.xmsadapter.services.crash.XmsCrashReportServiceApi
import com.torrodex.coach.xmsadapter.services.crash.XmsCrashReportServiceProvider
import com.torrodex.coach.xmsadapter.services.map.MapResolver
import com.torrodex.coach.xmsadapter.services.push.XmsMessagingServiceApi
import com.torrodex.coach.xmsadapter.services.push.XmsMessagingServiceProvider
import com.torrodex.coach.xmsadapter.services.remote.XmsRemoteConfigApi
import com.torrodex.coach.xmsadapter.services.remote.XmsRemoteConfigProvider
import com.torrodex.coach.xmsadapter.utils.XmsEnvSetting
import toothpick.config.Module

class XmsAdapterModule : Module() {

    init {
        bind(XmsEnvSetting::class.java).singleton()
        bind(XmsMessagingServiceApi::class.java).toProvider(XmsMessagingServiceProvider::class.java)
            .providesSingleton()
        bind(XmsRemoteConfigApi::class.java).toProvider(XmsRemoteConfigProvider::class.java)
            .providesSingleton()
        bind(XmsCrashReportServiceApi::class.java).toProvider(XmsCrashReportServiceProvider::class.java)
            .providesSingleton()
        bind(XmsAnalyticsApi::class.java).toProvider(XmsAnalyticsProvider::class.java)
            .providesSingleton()
        bind(MapResolver::class.java).singleton()
    }
}
