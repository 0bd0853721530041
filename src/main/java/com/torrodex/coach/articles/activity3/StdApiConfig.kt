/*
 * Device model and firmware numbers, plus a function that produces serial numbers.
 */
package com.torrodex.coach.articles.activity3

data class StdApiConfig (
    val model: Int,
    val firmware: Int,
    val serialNumberGenerator: () -> String
)
