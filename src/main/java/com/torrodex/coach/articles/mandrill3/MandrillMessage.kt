/*
 * Message body: global template variables, recipients and merge language, defaulting to MAILCHIMP.
 */
package com.torrodex.coach.articles.mandrill3

import com.fasterxml.jackson.annotation.JsonProperty

data class MandrillMessage(
    @JsonProperty("global_merge_vars")
    val globalMergeVars: List<MandrillGlobalMergeVar>,
    @JsonProperty("to")
    val to: List<MandrillRecipient>,
    @JsonProperty("merge_language")
    val mergeLanguage: MandrillMergeLanguage = MandrillMergeLanguage.MAILCHIMP
)
