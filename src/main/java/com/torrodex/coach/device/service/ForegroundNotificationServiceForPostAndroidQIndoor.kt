/*
 * Service class targeted by indoor intents on Android Q and later.
 */
package com.torrodex.coach.device.service

import android.os.Build
import androidx.annotation.RequiresApi

@RequiresApi(Build.VERSION_CODES.Q)
class ForegroundNotificationServiceForPostAndroidQIndoor :
  ForegroundNotificationServiceForPostAndroidQ()
