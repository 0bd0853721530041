/*
 * Remote-config app blocker popup settings: a display flag plus string-keyed title and description
 * text.
 */
package com.torrodex.coach.articles.remoteconfig

import com.fasterxml.jackson.annotation.JsonProperty

data class ConfigAppBlockerPopupEntry(
        @JsonProperty("display") val display: Boolean,
        @JsonProperty("title") val title: Map<String, String>,
        @JsonProperty("description") val description: Map<String, String>
)
