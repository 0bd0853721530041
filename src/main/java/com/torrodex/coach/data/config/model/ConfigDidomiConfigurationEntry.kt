package com.torrodex.coach.data.config.model

/**
 * Represents the Didomi configuration entry of the GDPR config.
 *
 * @property apiKey               The Didomi API key
 * @property noticeId             The Didomi notice ID
 * @property vendors              A map of string to string representing configuration of vendor
 */
data class ConfigDidomiConfigurationEntry(
    val apiKey: String,
    val noticeId: String?,
    val vendors: Map<String, String>
)
