/*
 * Turns start and stop requests into foreground-service intents for ForegroundNotificationService,
 * and passes destruction reports from DestroyServiceReceiver on to subscribers. Each intent is
 * sent inside runIfImportanceForeground. Its Boolean result is logged only in developer mode.
 * Destruction events go out through a hot subject, so subscribers see only events reported after
 * they subscribe.
 */
package com.torrodex.coach.device.service

import android.content.Context
import android.content.Intent
import androidx.core.content.ContextCompat
import com.torrodex.coach.device.runIfImportanceForeground
import com.torrodex.coach.domain.boundaries.ServiceController
import com.torrodex.coach.domain.di.DIProvider
import com.torrodex.coach.domain.entities.BuildConfiguration
import com.torrodex.coach.domain.extensions.lazyLogger
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import io.reactivex.subjects.Subject
import toothpick.InjectConstructor

/**
 * Starts and stops the foreground notification service and reports its destruction.
 */
@InjectConstructor
class ServiceControllerImplementation(
    private val context: Context,
    private val config: BuildConfiguration,
) : ServiceController {

    /**
     * PublishSubject keeps no history, so a destruction reported before anyone subscribes is lost.
     */
    private val destroyEvents: Subject<Any> = PublishSubject.create()

    override fun startProcessing(who: String) {
        sendServiceIntent(who, "Start", startCommand)
    }

    override fun stopProcessing(who: String) {
        sendServiceIntent(who, "Stop", stopCommand)
    }

    /**
     * hide() exposes only the Observable side, so callers cannot emit into the subject.
     */
    override fun observeServiceDestroyed(): Observable<Any> = destroyEvents.hide()

    internal fun reportDestroyed() {
        // Signal carries no data; only the arrival of the event matters.
        destroyEvents.onNext(Signal)
    }

    private fun sendServiceIntent(who: String, name: String, intent: Intent) {
        val result = context.runIfImportanceForeground("ServiceController") {
            ContextCompat.startForegroundService(context, intent)
        }
        if (config.type.isDeveloperMode) {
            log.debug("{}.Command({}): {}", who, name, if (result) "success" else "failed")
        }
    }

    /**
     * The getter builds a fresh Intent on each call instead of caching one.
     */
    private val startCommand: Intent
        get() = ForegroundNotificationService.getStartCommand(context)

    private val stopCommand: Intent
        get() = ForegroundNotificationService.getStopCommand(context)

    @InjectConstructor
    class Provider(it: ServiceControllerImplementation) : DIProvider<ServiceControllerImplementation>(it)

    private object Signal

    companion object {
        private val log by lazyLogger("ServiceController")
    }
}
