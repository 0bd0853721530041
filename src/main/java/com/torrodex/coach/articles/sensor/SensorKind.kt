package com.torrodex.coach.articles.sensor

/**
 * Each source lists the kinds it handles in supportedKinds.
 */
enum class SensorKind {
    GPS,
    HR
}
