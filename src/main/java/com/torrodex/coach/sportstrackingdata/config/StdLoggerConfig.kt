package com.torrodex.coach.sportstrackingdata.config

import com.torrodex.coach.articles.logging4.a

/**
 * Pairs the logger with the StdLogLevel it is configured at.
 */
data class StdLoggerConfig(val logger: a, val level: StdLogLevel)
