/*
 * Holds device firmware, model numbers, manufacturer, model name and app version code.
 */
package com.torrodex.coach.sportstrackingdata.config

data class StdClientInfo(
        val firmware: Int,
        val model: Int,
        val manufacturer: String,
        val modelName: String,
        val appVersionCode: Int
)
