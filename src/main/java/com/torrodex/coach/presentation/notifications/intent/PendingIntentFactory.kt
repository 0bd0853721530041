/*
 * Builds PendingIntents that send a broadcast to NotificationBroadcastReceiver, each tagged with a
 * NotificationIntentType and any ids the receiver needs. Each public builder goes through the
 * private pendingIntent helper, which makes the intent with targetIntent, sets the type, then runs
 * the caller's block. The request code keeps one PendingIntent apart from another. Android returns
 * an existing PendingIntent when the code and the intent match, and FLAG_UPDATE_CURRENT then
 * replaces its extras.
 */
package com.torrodex.coach.presentation.notifications.intent

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.net.Uri
import com.torrodex.coach.presentation.notifications.NotificationBroadcastReceiver
import com.torrodex.coach.presentation.splashscreen.SplashScreenActivity
import java.util.Objects
import javax.inject.Inject
import kotlin.reflect.KClass

class PendingIntentFactory @Inject constructor(private val context: Context) {

  companion object {
    private const val RESTART_ID = 199
    const val DASHBOARD_PROCESSING = 201
    const val PROGRAM_SESSION_REMINDER = 202
    const val PROGRAM_REMINDER = 203
    const val DEEPLINK = 204
    const val OPEN_APP = 205

    /**
     * Unlike the builders below, this opens SplashScreenActivity directly under the fixed
     * RESTART_ID. FLAG_CANCEL_CURRENT cancels any earlier one, so the given intent is used as it
     * stands.
     */
    fun restartApp(context: Context,
                   intent: Intent = Intent(context, SplashScreenActivity::class.java),
                   flag: Int = PendingIntent.FLAG_CANCEL_CURRENT
    ): PendingIntent
        = PendingIntent.getActivity(context, RESTART_ID, intent, flag)
  }

  /**
   * The fixed DASHBOARD_PROCESSING code means repeated calls share one PendingIntent.
   */
  fun processingIntent(): PendingIntent = context.pendingIntent(
      requestCode = DASHBOARD_PROCESSING,
      notificationType = NotificationIntentType.PROCESSING
  )

  /**
   * Hashing type with programId gives each program, and each type for it, its own request code, so
   * one program's notification does not overwrite another's extras.
   */
  fun programIntent(programId: String,
                    type: Int = 0): PendingIntent = context.pendingIntent(
      requestCode = Objects.hash(type, programId),
      notificationType = NotificationIntentType.PROGRAM
  ) { this.programId = programId }

  fun programSessionIntent(programId: String,
                           sessionId: String,
                           type: Int = 0): PendingIntent = context.pendingIntent(
      requestCode = Objects.hash(type, programId, sessionId),
      notificationType = NotificationIntentType.PROGRAM_SESSION
  ) {
    this.programId = programId
    this.programSessionId = sessionId
  }

  fun deeplinkIntent(deeplink: Uri,
                     type: Int = 0): PendingIntent = context.pendingIntent(
      requestCode = Objects.hash(type, deeplink),
      notificationType = NotificationIntentType.DEEPLINK
  ) {
    // Intent data takes part in matching, so different deeplinks stay separate even when their
    // request codes are equal.
    data = deeplink
  }

  /**
   * Only type is hashed, so each open-app intent of one type shares a code. For example,
   * Objects.hash(0) is 31.
   */
  fun openAppIntent(type: Int = 0): PendingIntent = context.pendingIntent(
      requestCode = Objects.hash(type),
      notificationType = NotificationIntentType.OPEN_APP
  )

  inline private fun Context.pendingIntent(requestCode: Int,
                                           notificationType: NotificationIntentType,
                                           flag: Int = PendingIntent.FLAG_UPDATE_CURRENT,
                                           intentBody: Intent.() -> Unit = {}
  ): PendingIntent
      = PendingIntent.getBroadcast(
      this,
      requestCode,
      targetIntent(NotificationBroadcastReceiver::class) {
        // The type is set before intentBody, so the caller's block sees an intent that is already
        // tagged and could overwrite the tag.
        this.notificationType = notificationType
        intentBody()
      },
      flag
  )

  inline private fun Context.targetIntent(target: KClass<*>, intentBody: Intent.() -> Unit): Intent
      = Intent(this, target.java)
      .apply {
        intentBody()
      }
}
