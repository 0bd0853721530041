/*
 * Runs the recording's activity processor inside an Android service that holds a partial wake lock
 * from creation to destruction and, on request, promotes itself to a foreground service with a
 * dashboard notification. Callers build intents through the companion, which sets the "source" and
 * "is indoor" extras plus an action string and picks the concrete service class by SDK level and
 * indoor flag; onStartCommand then dispatches on that action. Collaborators come from the
 * companion's provider lambda, which must be set before the system creates the service. Entering
 * the foreground and being destroyed are both announced by broadcasts, and binding hands out a
 * LocalBinder exposing the source and indoor flag read from the bind intent.
 */
package com.torrodex.coach.device.service

import android.annotation.SuppressLint
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.pm.ServiceInfo
import android.os.Binder
import android.os.Build
import android.os.IBinder
import android.os.PowerManager
import android.app.Service
import com.geonaute.geonaute.R
import com.torrodex.coach.device.notifications.DCNotificationManager
import com.torrodex.coach.device.notifications.NotificationChannel
import com.torrodex.coach.domain.activity.processing.ActivityProcessor
import com.torrodex.coach.domain.extensions.lazyLogger
import com.torrodex.coach.domain.gateways.DomainTextProvider
import androidx.core.app.NotificationCompat.BigTextStyle
import androidx.core.app.NotificationCompat.Builder
import androidx.core.app.ServiceCompat
import org.slf4j.Logger

open class ForegroundNotificationService : Service() {
  /**
   * Collaborators for one service instance, built by provider in onCreate.
   */
  class Dependencies(
    val activityProcessor: ActivityProcessor,
    val l10n: DomainTextProvider,
    val notificationManager: DCNotificationManager,
    val notificationIntent: PendingIntent
  )

  /**
   * Assigned in onCreate before super.onCreate, so the lazy delegates below can only be read from
   * then on.
   */
  lateinit var dependencies: Dependencies

  private var wakeLock: PowerManager.WakeLock? = null
  /**
   * True once startForeground has run; it makes enterForeground show the notification only once
   * and is reset by onCreate and stopForegroundCompat.
   */
  private var inForeground = false
  /**
   * Set only in onBind, so it can only be read after a bind has delivered its intent.
   */
  lateinit var launcherSource: String
  private var indoor = false

  /**
   * Lazy so each collaborator is resolved after onCreate assigns dependencies, not while the
   * instance is constructed.
   */
  private val activityProcessor: ActivityProcessor by lazy { dependencies.activityProcessor }
  private val notificationManager: DCNotificationManager by lazy { dependencies.notificationManager }
  private val l10n: DomainTextProvider by lazy { dependencies.l10n }
  private val notificationIntent: PendingIntent by lazy { dependencies.notificationIntent }

  /**
   * The client casts the IBinder to this class, so binding only works from the same process.
   */
  inner class LocalBinder : Binder() {
    fun getService(): ForegroundNotificationService = this@ForegroundNotificationService
  }

  private val binder = LocalBinder()

  val isIndoor: Boolean get() = indoor

  companion object IntentFactory {
    protected val logger: Logger by lazyLogger("ForegroundService")

    /** Builds the dependencies of each service created; set by the device library's init. */
    lateinit var provider: () -> Dependencies

    @JvmStatic
    fun createForegroundServiceIntent(
      context: Context,
      source: String,
      isIndoor: Boolean
    ): Intent = createIntent(context, source, isIndoor, "foreground service")

    /**
     * Below Android Q every call returns the base class; from Q on the indoor flag picks a
     * subclass, e.g. isIndoor = true on API 30 gives the Indoor class. Start, bind and stop
     * intents must carry the same flag to reach the same running service.
     */
    private fun serviceClassFor(isIndoor: Boolean): Class<out ForegroundNotificationService> =
      if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
        ForegroundNotificationService::class.java
      } else {
        if (isIndoor) {
          ForegroundNotificationServiceForPostAndroidQIndoor::class.java
        } else {
          ForegroundNotificationServiceForPostAndroidQOutdoor::class.java
        }
      }

    /**
     * A null action leaves the intent without one; ServiceController sends such intents only to
     * bind and stopService, since onStartCommand would match no branch.
     */
    @JvmStatic
    fun createIntent(
      context: Context,
      source: String,
      isIndoor: Boolean,
      action: String? = null
    ): Intent {
      logger.debug("Trigger command: $action")
      return Intent(context, serviceClassFor(isIndoor)).apply {
        putExtra("source", source)
        putExtra("is indoor", isIndoor)
        action?.let { this.action = it }
      }
    }

    @JvmStatic
    fun createStartProcessingIntent(
      context: Context,
      source: String,
      isIndoor: Boolean
    ): Intent = createIntent(context, source, isIndoor, "start processing")

    /** Starts the recording's processing with the service in the foreground. */
    @JvmStatic
    fun getStartCommand(context: Context): Intent =
      createStartForegroundIntent(context, isIndoor = false, source = "ServiceController")

    /** Leaves the foreground and stops the service. */
    @JvmStatic
    fun getStopCommand(context: Context): Intent = createIntent(context, "ServiceController", false, STOP_ACTION)

    private const val STOP_ACTION = "stop"

    @JvmStatic
    fun createStartForegroundIntent(
      context: Context,
      isIndoor: Boolean,
      source: String
    ): Intent = createIntent(context, source, isIndoor, "start foreground processing")
  }

  /**
   * Title and ticker both use appContractTitle, and the description is used as the collapsed text
   * and again as the BigTextStyle text for the expanded view.
   */
  private fun buildNotification(builder: Builder) {
    val strings = l10n.getGeneralStrings()
    builder.setSmallIcon(R.drawable.ic_notification)
    builder.setTicker(strings.appContractTitle)
    builder.setContentText(strings.appContractDescription)
    builder.setContentTitle(strings.appContractTitle)

    val expanded = BigTextStyle()
    expanded.bigText(strings.appContractDescription)
    builder.setStyle(expanded)
  }

  private fun stopForegroundCompat() { // stopForeground(Int) supported only from SDK version 24
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
      stopForeground(STOP_FOREGROUND_REMOVE)
    } else {
      ServiceCompat.stopForeground(this, ServiceCompat.STOP_FOREGROUND_REMOVE)
    }

    // Cleared so a later enterForeground shows the notification again.
    inForeground = false
  }

  /**
   * Showing the notification is done only once, but the broadcast is sent on every call, so each
   * caller's source still reaches the receiver.
   */
  private fun enterForeground(who: String) {
    if (!inForeground) {
      startForegroundNotification()
      inForeground = true
      logger.info("Service is moving to foreground...")
    } else {
      logger.info("Service is already in foreground")
    }
    broadcastForeground(who)
  }

  /**
   * ForegroundServiceReceiver rejects this broadcast if the "source" extra is null.
   */
  private fun broadcastForeground(who: String) {
    sendBroadcast(
      Intent("com.torrodex.coach.SERVICE_ON_FOREGROUND").apply {
        putExtra(
          "source",
          who
        )
      }
    )
  }

  private fun startForegroundNotification() {
    val (notificationId, notification) = notificationManager.show(
      notificationIntent,
      NotificationChannel.DASHBOARD,
      121
    ) {
      buildNotification(this)
    }
    // Up to Q the two-argument startForeground is used; later versions pass
    // FOREGROUND_SERVICE_TYPE_MANIFEST, which takes the types declared for the service in the
    // manifest.
    if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.Q) {
      startForeground(notificationId, notification)
    } else {
      startForeground(notificationId, notification, ServiceInfo.FOREGROUND_SERVICE_TYPE_MANIFEST)
    }
  }

  override fun onBind(intent: Intent): IBinder {
    logger.info("onBind")
    // Each bind overwrites both values; without extras the source is "MAIN_PRESENTER" and indoor
    // is false.
    launcherSource = intent.getStringExtra("source") ?: "MAIN_PRESENTER"
    this.indoor = intent.getBooleanExtra("is indoor", false)
    return binder
  }

  @SuppressLint("WakelockTimeout", "InvalidWakeLockTag")
  override fun onCreate() {
    // provider must already be set, or reading the lateinit throws before the service can start.
    dependencies = provider()
    super.onCreate()
    logger.info("onCreate()")
    val powerManager = getSystemService(POWER_SERVICE) as PowerManager
    wakeLock = powerManager.newWakeLock(
      PowerManager.PARTIAL_WAKE_LOCK,
      "DECATHLON WAKE LOCK"
    )
    // Acquired without a timeout; it is held until onDestroy releases it.
    wakeLock!!.acquire()
    inForeground = false
  }

  /**
   * Removes the notification, releases the wake lock and broadcasts SERVICE_DESTROYED, which the
   * receiver turns into a BackgroundEvent.
   */
  override fun onDestroy() {
    stopForegroundCompat()
    wakeLock?.release()
    logger.info("onDestroy()")
    sendBroadcast(Intent("com.torrodex.coach.SERVICE_DESTROYED"))
  }

  override fun onStartCommand(
    intent: Intent?,
    flags: Int,
    startId: Int
  ): Int {
    try {
      logger.warn("onStartCommand(id: " + startId + ", intent: " + intent + ")")
      // A null intent or an unrecognised action does nothing, and any Throwable is logged and
      // swallowed, so the redelivery result is always returned.
      if (intent != null) {
        val action = intent.action
        val source = intent.getStringExtra("source") ?: "UNKNOWN"
        when (action) {
          "start processing" -> {
            logger.info("Service is starting...")
            activityProcessor.initialize()
          }

          "start foreground processing" -> {
            activityProcessor.initialize()
            enterForeground(source)
          }

          "foreground service" -> enterForeground(source)

          STOP_ACTION -> {
            stopForegroundCompat()
            stopSelf()
          }
        }
      }
    } catch (e: Throwable) {
      logger.error("onStartCommand({}) failed", intent, e)
    }
    // If the process is killed, the system restarts the service and delivers the last intent
    // again, repeating its action.
    return START_REDELIVER_INTENT
  }
}
