/*
 * Pairs a language string with ConfigSportsData for normal and hack mode.
 */
package com.torrodex.coach.articles.remoteconfig

data class ConfigLanguageEntry(
        val language: String,
        val normal: ConfigSportsData,
        val hackMode: ConfigSportsData
)
