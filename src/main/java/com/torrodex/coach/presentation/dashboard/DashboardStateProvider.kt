/*
 * Exposes ShareTooltipEvents for the dashboard by delegating every member to the injected
 * ShareTooltipEvents.Delegate; the nested Provider wraps the injected instance in a DIProvider.
 */
package com.torrodex.coach.presentation.dashboard

import com.torrodex.coach.domain.di.DIProvider
import com.torrodex.coach.presentation.main.report.sumup.tooltip.ShareTooltipEvents

import javax.inject.Inject

class DashboardStateProvider @Inject constructor(
        shareTooltipState: ShareTooltipEvents.Delegate
) : ShareTooltipEvents by shareTooltipState {
    class Provider @Inject constructor(
            it: DashboardStateProvider
    ) : DIProvider<DashboardStateProvider>(it)
}
