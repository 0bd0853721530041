package com.torrodex.coach.data.config.model

import com.google.gson.annotations.SerializedName

/**
 * Represents the Force update popup entry of the app config
 *
 * @property targetAppVersion   The target app version
 * @property description        The localized description of the popup
 * @property ctaTitle           The localized title of the CTA button
 * @property ctaUrl             The url of the CTA button
 */
data class ConfigForceUpdatePopupEntry(
        val targetAppVersion: String,
        val description: Map<String, String>,
        @SerializedName("cta_title") val ctaTitle: Map<String, String>,
        @SerializedName("cta_url") val ctaUrl: String
)
