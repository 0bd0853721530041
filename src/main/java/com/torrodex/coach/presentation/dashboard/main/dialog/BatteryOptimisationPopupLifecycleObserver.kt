/*
 * Lets a screen start the battery-optimisation request through an ActivityResultRegistry and hands
 * each result to resultCallback. onCreate must run before launch, because launch uses the launcher
 * that registration creates.
 */
package com.torrodex.coach.presentation.dashboard.main.dialog

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.ActivityResultRegistry
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.torrodex.coach.articles.battery.BatteryOptimisationContract
import com.torrodex.coach.articles.dashboard3.DashboardBannerType

class BatteryOptimisationPopupLifecycleObserver(
    private val registry: ActivityResultRegistry,
    private val resultCallback: (Pair<Boolean, DashboardBannerType>) -> Unit
) :  DefaultLifecycleObserver {

    companion object

    /**
     * Set only in onCreate; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var getContent: ActivityResultLauncher<Pair<Boolean, DashboardBannerType>>

    fun launch(input : Pair<Boolean, DashboardBannerType>) {
        getContent.launch(input)
    }

    override fun onCreate(owner: LifecycleOwner) {
        // Registered against owner, so the registry drops this launcher when owner is destroyed.
        getContent = registry.register(
            "START_REQUEST_BATTERY_OPTIMISATION_INTENT",
            owner,
            BatteryOptimisationContract(),
            resultCallback
        )
    }
}
