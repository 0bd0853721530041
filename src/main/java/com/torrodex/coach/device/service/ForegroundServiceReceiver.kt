/*
 * Turns the service's foreground and destroyed broadcasts into WorkoutTracker events.
 * ServiceController registers one shared instance at runtime; each broadcast action maps to one
 * publish call, and any other action or a null intent is ignored.
 */
package com.torrodex.coach.device.service

import android.content.Context
import android.content.Intent
import com.torrodex.coach.articles.contracts.WorkoutTracker
import com.torrodex.coach.articles.support.lazyLogger
import javax.inject.Inject
import org.slf4j.Logger

class ForegroundServiceReceiver : Hilt_ForegroundServiceReceiver() {
  @Inject
  lateinit var serviceController: WorkoutTracker

  override fun onReceive(
    context: Context,
    intent: Intent?
  ) {
    // Must run first: the generated Hilt base injects serviceController during super.onReceive.
    super.onReceive(context, intent)

    if (intent != null) {
      when (intent.action) {
        "com.torrodex.coach.SERVICE_ON_FOREGROUND" -> {
          logger.info("Service already on foreground")
          // A broadcast without a source throws IllegalArgumentException here, so no
          // ForegroundEvent is published for it.
          val source = requireNotNull(intent.getStringExtra("source")) { "onReceive: source of ForegroundService must not be null" }
          serviceController.publishForeground(source)
        }

        "com.torrodex.coach.SERVICE_DESTROYED" -> {
          logger.info("Service already destroyed")
          serviceController.publishDestroyed()
        }
      }
    }
  }

  companion object {
    private val logger: Logger by lazyLogger("Foreground Service Receiver")
  }
}
