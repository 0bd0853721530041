package com.torrodex.coach.articles.battery

import io.reactivex.Single

/**
 * Functional contract for one-shot battery state reads; lambdas can implement it.
 */
fun interface BatteryCheckProvider {
    fun observeBatteryState(): Single<BatteryCheckState>
}
