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
import com.torrodex.coach.articles.activity.ActivityProcessor
import com.torrodex.coach.articles.contract.ProfileSource
import androidx.core.app.NotificationCompat.BigTextStyle
import androidx.core.app.NotificationCompat.Builder
import androidx.core.app.ServiceCompat
import com.torrodex.coach.articles.notifications2.ChannelType
import com.torrodex.coach.articles.notifications2.NotificationFactory
import com.torrodex.coach.articles.support.lazyLogger
import com.torrodex.coach.articles.vibration.NotificationResources
import javax.inject.Inject
import org.slf4j.Logger

open class ForegroundNotificationService : Hilt_ForegroundNotificationService() {
  class Dependencies(
    val activityProcessor: ActivityProcessor,
    val l10n: ProfileSource,
    val notificationFactory: NotificationFactory,
    val notificationIntent: PendingIntent
  )

  @Inject
  lateinit var dependencies: Dependencies

  private var wakeLock: PowerManager.WakeLock? = null
  private var inForeground = false
  lateinit var launcherSource: String
  private var indoor = false

  private val activityProcessor: ActivityProcessor by lazy { dependencies.activityProcessor }
  private val notificationFactory: NotificationFactory by lazy { dependencies.notificationFactory }
  private val l10n: ProfileSource by lazy { dependencies.l10n }
  private val notificationIntent: PendingIntent by lazy { dependencies.notificationIntent }

  inner class LocalBinder : Binder() {
    fun getService(): ForegroundNotificationService = this@ForegroundNotificationService
  }

  private val binder = LocalBinder()

  val isIndoor: Boolean get() = indoor

  companion object IntentFactory {
    protected val logger: Logger by lazyLogger("ForegroundService")

    @JvmStatic
    fun createForegroundServiceIntent(
      context: Context,
      source: String,
      isIndoor: Boolean
    ): Intent = createIntent(context, source, isIndoor, "foreground service")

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

    @JvmStatic
    fun createStartForegroundIntent(
      context: Context,
      isIndoor: Boolean,
      source: String
    ): Intent = createIntent(context, source, isIndoor, "start foreground processing")
  }

  private fun buildNotification(builder: Builder) {
    builder.G(NotificationResources.icon)
    builder.J(l10n.iText.workoutRecordingTitle)
    builder.q(l10n.iText.valueCaptureNotificationMessage)
    builder.p(l10n.iText.workoutRecordingTitle)

    val expanded = BigTextStyle()
    expanded.r(l10n.iText.valueCaptureNotificationMessageWithForm)
    expanded.q(l10n.iText.valueCaptureNotificationMessage)
    builder.I(expanded)
  }

  private fun stopForegroundCompat() { // stopForeground(Int) supported only from SDK version 24
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
      stopForeground(STOP_FOREGROUND_REMOVE)
    } else {
      @Suppress("Deprecation") ServiceCompat.a(this, STOP_FOREGROUND_REMOVE)
    }

    inForeground = false
  }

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
    val (notificationId, notification) = notificationFactory.createNotification(
      notificationIntent,
      ChannelType.DASHBOARD,
      121
    ) {
      buildNotification(this)
    }
    if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.Q) {
      startForeground(notificationId, notification)
    } else {
      startForeground(notificationId, notification, ServiceInfo.FOREGROUND_SERVICE_TYPE_MANIFEST)
    }
  }

  override fun onBind(intent: Intent): IBinder {
    logger.info("onBind")
    launcherSource = intent.getStringExtra("source") ?: "MAIN_PRESENTER"
    this.indoor = intent.getBooleanExtra("is indoor", false)
    return binder
  }

  @SuppressLint("WakelockTimeout", "InvalidWakeLockTag")
  override fun onCreate() {
    super.onCreate()
    logger.info("onCreate()")
    val powerManager = getSystemService(POWER_SERVICE) as PowerManager
    wakeLock = powerManager.newWakeLock(
      PowerManager.PARTIAL_WAKE_LOCK,
      "DECATHLON WAKE LOCK"
    )
    wakeLock!!.acquire()
    inForeground = false
  }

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
      if (intent != null) {
        val action = intent.action
        val source = intent.getStringExtra("source") ?: "UNKNOWN"
        when (action) {
          "start processing" -> {
            logger.info("Service is starting...")
            activityProcessor.initialize(action)
          }

          "start foreground processing" -> {
            activityProcessor.initialize(action)
            enterForeground(source)
          }

          "foreground service" -> enterForeground(source)
        }
      }
    } catch (e: Throwable) {
      logger.error("onStartCommand({}) failed", Builder.javaClass.simpleName, Builder)
    }
    return START_REDELIVER_INTENT
  }
}
