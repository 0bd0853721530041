package com.torrodex.coach.device.service

import android.os.Build
import androidx.annotation.RequiresApi

/**
 * The recording service from Android Q on, where the indoor and outdoor services are declared apart, each with its
 * foreground service type.
 */
@RequiresApi(Build.VERSION_CODES.Q)
open class ForegroundNotificationServiceForPostAndroidQ : ForegroundNotificationService()
