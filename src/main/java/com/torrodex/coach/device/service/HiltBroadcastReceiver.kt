package com.torrodex.coach.device.service

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

/**
 * Base receiver with an empty [onReceive], so that subclasses can call super.
 */
abstract class HiltBroadcastReceiver : BroadcastReceiver() {
  override fun onReceive(context: Context, intent: Intent?) {
  }
}
