package com.torrodex.coach.data.config.model

import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Represents the GDPR config entry of the app config
 */
data class ConfigGdprEntry(
    @JsonProperty("didomi")
    val configuration: ConfigDidomiConfigurationEntry
)
