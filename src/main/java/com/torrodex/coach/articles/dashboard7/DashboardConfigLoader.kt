/*
 * Serves per-sport default dashboards parsed from the dashboard_configuration.csv asset. The file
 * is opened and parsed lazily on the first getDashboard call, and the result is reused afterwards.
 */
package com.torrodex.coach.articles.dashboard7

import android.content.Context
import com.torrodex.coach.articles.sportsconfig.SportsCsvParser
import java.io.InputStream

class DashboardConfigLoader(
    private val context: Context,
    private val sportsConfigParser: SportsCsvParser
) {

    private val configurations by lazy {
        val inputStream: InputStream = context.assets.open("dashboard_configuration.csv")
        sportsConfigParser.parseSports(inputStream)
    }

    /**
     * Returns null when the parsed configuration has no entry for sportId.
     */
    fun getDashboard(sportId: Int): ConfigDashboardValue? {
        return configurations[sportId]
    }

}
