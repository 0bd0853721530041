/*
 * Answers a battery check by zipping two Single reads from the prompt repository into one
 * BatteryCheckState, the first from isDismissed() and the second from the primary prompt's
 * optimisation flag. Single.zip emits only after both sources succeed, and an error from either
 * fails the combined result.
 */
package com.torrodex.coach.articles.battery

import com.torrodex.coach.articles.contract.PromptRepository
import io.reactivex.Single
import io.reactivex.functions.BiFunction
import java.util.concurrent.TimeUnit

internal class BatteryCheckInteractor(
	private val performanceGateway: PromptRepository
) : BatteryCheckProvider {

    companion object {
    	/**
    	 * Timer length in milliseconds for the optimisation check.
    	 */
    	private const val TIMEOUT = 900L
    }
    
    private fun isBatterySaverModeEnabled(): Single<Boolean> {
        // fromCallable defers the isDismissed call until subscription, so nothing runs when the
        // Single is built.
        return Single.fromCallable { performanceGateway.isDismissed() }
    }
    
    private fun isBatteryOptimisationEnabled(): Single<Boolean> {
        // Waits briefly before reading the battery optimisation status.
        return Single.timer(TIMEOUT, TimeUnit.MILLISECONDS).C {
            performanceGateway.primaryPrompt.fetch()
                .L { it.isBatteryOptimisationEnabled
                }
        }
    }

    override fun observeBatteryState(): Single<BatteryCheckState> {
        return Single.zip(
            isBatterySaverModeEnabled(),
            isBatteryOptimisationEnabled(),
            BiFunction<Boolean, Boolean, BatteryCheckState> { isBatterySaverEnabled, isBatteryOptimisationEnabled ->
                BatteryCheckState(isBatterySaverEnabled, isBatteryOptimisationEnabled)
            }
        )
    }
}
