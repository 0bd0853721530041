package com.torrodex.coach.articles.battery

import com.torrodex.coach.articles.s21.b0

/**
 * Has a single abstract method, so a lambda can serve as this provider.
 */
internal fun interface BatteryCheckProvider {
    fun observeBatteryState(): b0<BatteryCheckState>
}
