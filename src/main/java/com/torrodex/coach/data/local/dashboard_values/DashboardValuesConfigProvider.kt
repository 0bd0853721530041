/*
 * Maps a sport id to its dashboard configuration, parsed from a CSV asset the first time a lookup
 * needs it and reused afterwards.
 */
package com.torrodex.coach.data.local.dashboard_values

import android.content.Context

import com.torrodex.coach.data.local.sport.SportsConfigParser

import javax.inject.Inject

class DashboardValuesConfigProvider @Inject constructor(
    private val context: Context
) {

    private val sportsConfigParser = SportsConfigParser()

    private val dashboardValuesMap: Map<Int, ConfigDashboardValue> by lazy {
         sportsConfigParser.readDashboardValues(context.assets.open(DASHBOARD_CONFIG_FILE))
    }

    fun getConfiguration(
        sportId: Int
    ): ConfigDashboardValue? {
        // Returns null for an id that has no row in the CSV.
        return dashboardValuesMap[sportId]
    }

    companion object {
        private const val DASHBOARD_CONFIG_FILE = "dashboard_configuration.csv"
    }
}
