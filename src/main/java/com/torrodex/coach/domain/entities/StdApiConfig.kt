/*
 * Pairs model and firmware numbers with a lambda that produces a serial number string each time it
 * is called.
 */
package com.torrodex.coach.domain.entities

data class StdApiConfig(val model: Int, val firmware: Int, val serialNumberGenerator: () -> String)
