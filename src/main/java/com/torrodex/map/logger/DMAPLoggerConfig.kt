package com.torrodex.map.logger

import com.torrodex.coach.articles.logging4.MessageLogger

/**
 * The [DMAPMap] logger's configuration.
 *
 * @property logger   Logging configuration. Can use any implementation of [MessageLogger].
 * @property level    The log level. Every process or call or assets download (libraries or map)
 *                    could be logged and the more the level the more the resources.
 *
 */
data class DMAPLoggerConfig(val logger: MessageLogger, val level: DMAPLogLevel)
