/*
 * Carries a user's agreement, privacy and sync fields as one JSON object, with each JSON key set
 * by the property's annotation. Every field is nullable, and the NON_NULL rule leaves null fields
 * out when writing, so a partly filled object writes only the fields that are set.
 */
package com.torrodex.coach.articles.profile4

import com.fasterxml.jackson.annotation.JsonInclude
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * For example, an instance with only tosAccepted = true and every other field null serializes as
 * {"cgu_accepted": true}.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
data class UserAgreements(
    @JsonProperty("cgu_accepted")
    val tosAccepted: Boolean?,
    @JsonProperty("cgu_date")
    val tosDate: String?,
    @JsonProperty("user_agreement")
    val userAgreement: Boolean?,
    @JsonProperty("user_agreement_text")
    val userAgreementText: String?,
    @JsonProperty("user_agreement_date")
    val userAgreementDate: String?,
    @JsonProperty("access_to_route")
    val accessToRoute: Boolean?,
    @JsonProperty("friends_privacy")
    val friendsPrivacy: Boolean?,
    @JsonProperty("photo")
    val photo: String?,
    @JsonProperty("community_privacy")
    val communityPrivacy: Boolean?,
    @JsonProperty("notification_checked_at")
    val notificationCheckedAt: String?,
    @JsonProperty("mc_commercial")
    val mcCommercial: Boolean?,
    @JsonProperty("mc_sync_at")
    val mcSyncAt: String?,
    @JsonProperty("mc_euid")
    val mcEuid: String?
) {
    /**
     * Prints all thirteen fields by their Kotlin names rather than their JSON keys.
     */
    override fun toString(): String {
        return "StdUserAgreements(tosAccepted=$tosAccepted, tosDate=$tosDate, userAgreement=$userAgreement, " +
                "userAgreementText=$userAgreementText, userAgreementDate=$userAgreementDate, accessToRoute=$accessToRoute, " +
                "friendsPrivacy=$friendsPrivacy, photo=$photo, communityPrivacy=$communityPrivacy, " +
                "notificationCheckedAt=$notificationCheckedAt, mcCommercial=$mcCommercial, mcSyncAt=$mcSyncAt, " +
                "mcEuid=$mcEuid)"
    }
}
