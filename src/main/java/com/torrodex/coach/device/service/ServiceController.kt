/*
 * Starts, binds and stops the foreground service, and republishes its lifecycle as a ServiceEvent
 * stream. Every command goes through an intent from ForegroundNotificationService.IntentFactory. A
 * plain start that the platform refuses is retried as a foreground start. After a bind completes,
 * the controller reads the source and indoor flag back from the bound instance and moves the
 * service to the foreground. The service's broadcasts return through the shared
 * ForegroundServiceReceiver, which calls publishForeground or publishDestroyed on the injected
 * tracker.
 */
package com.torrodex.coach.device.service

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.ServiceConnection
import android.os.Build
import android.os.IBinder
import com.torrodex.coach.articles.activity3.BuildConfiguration
import com.torrodex.coach.domain.gateways.CrashReportGatewayApi
import com.torrodex.coach.articles.contracts.WorkoutTracker
import com.torrodex.coach.articles.events.ServiceEvent
import androidx.core.content.ContextCompat
import io.reactivex.processors.PublishProcessor
import com.torrodex.coach.articles.support.lazyLogger
import com.torrodex.coach.articles.util.runSafely
import org.slf4j.Logger

class ServiceController(
  private val context: Context,
  private val config: BuildConfiguration,
  private val crashReportGatewayApi: CrashReportGatewayApi
) : WorkoutTracker, ServiceConnection {

  /**
   * Subscribers see only events published after they subscribe; nothing is replayed.
   */
  private val serviceProcessor = PublishProcessor.M1<ServiceEvent>()

  init {
    // Registered as not exported, so these actions are accepted only from within the app.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
      context.registerReceiver(receiver, receiverFilter, Context.RECEIVER_NOT_EXPORTED)
    } else {
      context.registerReceiver(receiver, receiverFilter)
    }
  }

  private fun createServiceIntent(who: String, isIndoor: Boolean): Intent =
    ForegroundNotificationService.IntentFactory.createIntent(context, who, isIndoor)

  private fun createForegroundIntent(who: String, isIndoor: Boolean): Intent =
    ForegroundNotificationService.IntentFactory.createForegroundServiceIntent(context, who, isIndoor)

  private fun moveToForeground(who: String, isIndoor: Boolean) {
    sendCommand(who, "Move to", createForegroundIntent(who, isIndoor))
  }

  /**
   * Logs the command to the crash reporter before and after sending. The result of runSafely is
   * the success flag, and the debug line is written only in debug builds.
   */
  private fun sendCommand(who: String, command: String, intent: Intent) {
    crashReportGatewayApi.log("ServiceController -> Source: $who:: Command: : $command service")
    val success = runSafely(context, "ServiceController") {
      ContextCompat.n(context, intent)
    }
    if (config.type.isDebug()) {
      logger.debug("{}.Command({}): {}", who, command, if (success) "success" else "failed")
    }
    crashReportGatewayApi.log("ServiceController -> Source: $who:: Command: $command service :: success: $success")
    logger.info("Send Command to ({}) foreground service", command)
  }

  private fun startServiceSafely(who: String, command: String, intent: Intent) {
    try {
      crashReportGatewayApi.log("ServiceController -> Source: $who:: Command: $command service")
      context.startService(intent)
      if (config.type.isDebug()) {
        logger.debug("{}.Command({})", who, command)
      }
      logger.info("Send Command to ({}) service", command)
    } catch (e: IllegalStateException) {
      sendCommand(who, command, Intent(intent).setAction("start foreground processing"))
    }
  }

  private fun createStartIntent(who: String, isIndoor: Boolean): Intent =
    ForegroundNotificationService.IntentFactory.createStartProcessingIntent(context, who, isIndoor)

  override fun startForegroundProcessing(who: String, isIndoor: Boolean) {
    sendCommand(
      who, "Start",
      ForegroundNotificationService.IntentFactory.createStartForegroundIntent(
        context,
        isIndoor,
        who
      )
    )
  }

  override fun startProcessing(who: String, isIndoor: Boolean) {
    startServiceSafely(who, "Start", createStartIntent(who, isIndoor))
  }

  /**
   * The intent has no action, so only onBind reads its extras. Without BIND_AUTO_CREATE, the
   * connection is made only once the service has been started.
   */
  override fun bind(who: String, isIndoor: Boolean): Boolean {
    logger.info("Bind with service")
    return context.bindService(
      createServiceIntent(who, isIndoor),
      this,
      Context.BIND_IMPORTANT
    )
  }

  override fun publishBound(bound: Boolean) {
    serviceProcessor.d(ServiceEvent.BoundEvent(bound))
  }

  override fun publishForeground(source: String) {
    serviceProcessor.d(ServiceEvent.ForegroundEvent(source))
  }

  override fun publishDestroyed() {
    serviceProcessor.d(ServiceEvent.BackgroundEvent)
  }

  /**
   * Stops both classes because the caller gives no indoor flag; below Q both intents name the base
   * class.
   */
  override fun stop(who: String) {
    logger.info("Stop service from $who")
    context.stopService(createServiceIntent(who, true))
    context.stopService(createServiceIntent(who, false))
  }

  override fun events(): io.reactivex.Flowable<ServiceEvent> =
    serviceProcessor.W0()

  /**
   * unbindService throws IllegalArgumentException if this connection is not currently bound.
   */
  override fun unbind(who: String) {
    logger.info("Unbind with service")
    context.unbindService(this)
  }

  /**
   * Example: bind("X", true) makes onBind store "X" and true. This callback then sends "foreground
   * service" to the same class, and enterForeground's broadcast leads to publishForeground("X").
   */
  override fun onServiceConnected(
    className: ComponentName,
    service: IBinder
  ) {
    publishBound(true)
    logger.info("Service bound")
    val binder = service as ForegroundNotificationService.LocalBinder
    val boundService = binder.getService()

    val who = boundService.launcherSource
    val indoor = boundService.isIndoor
    moveToForeground(who, indoor)
  }

  /**
   * Called when the service's process dies, not on unbind, so an unbind publishes no
   * BoundEvent(false).
   */
  override fun onServiceDisconnected(name: ComponentName) {
    logger.info("Service unbound")
    publishBound(false)
  }

  companion object {
    private val logger: Logger by lazyLogger("ServiceController")
    /**
     * One receiver instance is shared by every ServiceController and registered again by each
     * constructor.
     */
    private val receiver = ForegroundServiceReceiver()
    private val receiverFilter = IntentFilter().apply {
      addAction("com.torrodex.coach.SERVICE_ON_FOREGROUND")
      addAction("com.torrodex.coach.SERVICE_DESTROYED")
    }
  }
}
