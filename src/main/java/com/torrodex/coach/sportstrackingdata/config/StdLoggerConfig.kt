/*
 * Pairs a message logger delegate with a StdLogLevel verbosity threshold.
 */
package com.torrodex.coach.sportstrackingdata.config

import com.torrodex.coach.articles.logging4.MessageLogger

data class StdLoggerConfig(val logDelegate: MessageLogger, val logLevel: StdLogLevel)
