/*
 * Fails with IllegalStateException when no mobile services platform is usable.
 */
package com.torrodex.coach.xmsadapter.utils

fun throwNoGoogleNoHuaweiServices(): Nothing {
    throw IllegalStateException("No Google or Huawei Services found")
}
