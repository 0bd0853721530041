/*
 * Carries the connector ID and serial generator for the deprecated import path that omits the
 * device ID.
 */
package com.torrodex.coach.sportstrackingdata.config

@Deprecated("Only required if you use the old StdManager#importActivity method without specifying STD device ID")
data class StdActivityImportConfig(val connectorId: Int, val activitySnGenerator: ActivitySnGenerator)
