/*
 * Base for notification workers. Each run has the subclass inject its dependencies and then fetch
 * and show the notification texts. Subclasses supply both steps, and the base holds the injected
 * services and a debug-prefix helper.
 */
package com.torrodex.coach.presentation.work_scheduler

import android.content.Context

import androidx.work.Worker

import com.torrodex.coach.device.notifications.DCNotificationManager
import com.torrodex.coach.domain.boundaries.CoachingNotificationTextsBoundary
import com.torrodex.coach.domain.entities.BuildConfiguration
import com.torrodex.coach.domain.gateways.DomainTextProvider
import com.torrodex.coach.presentation.lazyLogger
import com.torrodex.coach.presentation.notifications.intent.PendingIntentFactory

import javax.inject.Inject

import toothpick.Scope
import toothpick.Toothpick

abstract class AbstractAlarmWorker : Worker() {

    @Inject protected lateinit var textFetcher: CoachingNotificationTextsBoundary
    @Inject protected lateinit var context: Context
    @Inject protected lateinit var l10n: DomainTextProvider

    @Inject protected lateinit var intentFactory: PendingIntentFactory
    @Inject protected lateinit var notificationFactory: DCNotificationManager
    @Inject protected lateinit var config: BuildConfiguration

    protected val logger by lazyLogger()
    /**
     * Opened through Toothpick on every access rather than stored.
     */
    protected val appScope: Scope
        get() = Toothpick.openScopes("application scope")

    abstract fun inject()

    abstract fun fetchTextsAndShow()

    private val alarmName: String
        get() {
            return this::class.java.simpleName
        }

    /**
     * inject must come first because fetchTextsAndShow relies on lateinit fields that stay empty
     * until then. SUCCESS is returned once both calls return.
     */
    override fun doWork(): Result {
        inject()
        fetchTextsAndShow()
        return Result.SUCCESS
    }

    /**
     * In developer mode, on EveningAlarmWorker, Hi becomes [Evening] Hi; a class name without
     * AlarmWorker is used whole.
     */
    protected fun String.withDebugPrefix() =
        if (config.type.isDeveloperMode)
            "[${alarmName.substringBefore("AlarmWorker")}] $this"
        else this
}
