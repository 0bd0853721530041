/*
 * Given the heart-rate sensor connection flag, sends session analytics built by a SensorDataMapper
 * that carries that flag.
 */
package com.torrodex.coach.articles.dashboard3

private class HrSensorConnectedHandler(
    private val dashboard: DashboardMainPresenter
) : (Boolean) -> Unit {
    override fun invoke(isConnected: Boolean) =
        dashboard.sendSessionAnalytics(SensorDataMapper(isConnected, dashboard))
}
