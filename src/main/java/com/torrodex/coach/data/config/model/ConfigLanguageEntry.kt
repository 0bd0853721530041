package com.torrodex.coach.data.config.model

/**
 * Represents for one language the configuration
 * @property language the language code (en, fr, etc...)
 * @property normal the configuration of the normal mode, associating for each sport the available features, the
 * available counters, etc...
 * @property hackMode the configuration of the hackMode, associating for each sport the available features, the
 * available counters, etc...
 */
data class ConfigLanguageEntry(
    val language: String,
    val normal: ConfigSportsData,
    val hackMode: ConfigSportsData
)
