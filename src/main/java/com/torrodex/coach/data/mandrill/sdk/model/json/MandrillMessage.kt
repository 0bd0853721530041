/*
 * Bundles global merge variables and recipients under snake_case JSON keys; merge language falls
 * back to MAILCHIMP unless a caller passes another.
 */
package com.torrodex.coach.data.mandrill.sdk.model.json

import com.fasterxml.jackson.annotation.JsonProperty

data class MandrillMessage(
        @JsonProperty("global_merge_vars")
        val globalMergeVars: List<MandrillGlobalMergeVar>,

        @JsonProperty("to")
        val to: List<MandrillRecipient>,

        @JsonProperty("merge_language")
        val mergeLanguage: MandrillMergeLanguage = MandrillMergeLanguage.MAILCHIMP
)
