package com.torrodex.coach.data.config.model

/**
 * Represents the App blocker popup entry of the app config
 */
data class ConfigAppBlockerPopupEntry(
    val display: Boolean,
    val title: Map<String, String>,
    val description: Map<String, String>
)
