/*
 * Declares the lifecycle for starting and stopping target-zone tracking.
 */
package com.torrodex.coach.articles.targetzone2

import com.torrodex.coach.articles.coaching2.RangeModel

interface TargetZoneController {
  fun start(zone: RangeModel?)
  fun stop()
}
