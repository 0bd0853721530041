package com.torrodex.coach.articles.battery

import com.torrodex.coach.articles.contract.PromptRepository
import com.torrodex.coach.articles.s21.b0
import com.torrodex.coach.articles.y21.c
import java.util.concurrent.TimeUnit

internal class BatteryCheckInteractor(
	private val performanceGateway: PromptRepository
) : BatteryCheckProvider {

    companion object {
    	/**
    	 * Delay in milliseconds before the optimisation status is read, so 900 ms.
    	 */
    	private const val TIMEOUT = 900L
    }
    
    private fun isBatterySaverModeEnabled(): b0<Boolean> {
        // The saver flag comes from isDismissed() on the gateway.
        return b0.I { performanceGateway.isDismissed() }
    }
    
    private fun isBatteryOptimisationEnabled(): b0<Boolean> {
        // Waits briefly before reading the battery optimisation status.
        return b0.g0(TIMEOUT, TimeUnit.MILLISECONDS).C {
            // Only isBatteryOptimisationEnabled is kept from the fetched prompt.
            performanceGateway.primaryPrompt.fetch()
                .L { it.isBatteryOptimisationEnabled
                }
        }
    }

    /**
     * Saver result comes first and optimisation second, matching the BatteryCheckState constructor
     * order; swapping them would silently swap the flags.
     */
    override fun observeBatteryState(): b0<BatteryCheckState> {
        return b0.r0(
            isBatterySaverModeEnabled(),
            isBatteryOptimisationEnabled(),
            c<Boolean, Boolean, BatteryCheckState> { isBatterySaverEnabled, isBatteryOptimisationEnabled ->
                BatteryCheckState(isBatterySaverEnabled, isBatteryOptimisationEnabled)
            }
        )
    }
}
