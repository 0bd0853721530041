/*
 * Holds the JSON form of the user agreements that UserAgreementsConverter reads and writes with
 * Jackson. Each JsonProperty fixes the snake_case key; the terms flag and date use the cgu_ keys.
 * Every field is nullable, and dates are plain strings in the converter's fixed pattern. NON_NULL
 * drops null fields when writing.
 */
package com.torrodex.coach.data.converter.user.entity

import com.fasterxml.jackson.annotation.JsonInclude
import com.fasterxml.jackson.annotation.JsonProperty

@JsonInclude(JsonInclude.Include.NON_NULL)
data class StdUserAgreements(
        @JsonProperty("cgu_accepted") val tosAccepted: Boolean?,
        @JsonProperty("cgu_date") val tosDate: String?,
        @JsonProperty("user_agreement") val userAgreement: Boolean?,
        @JsonProperty("user_agreement_text") val userAgreementText: String?,
        @JsonProperty("user_agreement_date") val userAgreementDate: String?,
        @JsonProperty("access_to_route") val accessToRoute: Boolean?,
        @JsonProperty("friends_privacy") val friendsPrivacy: Boolean?,
        @JsonProperty("photo") val photo: String?,
        @JsonProperty("community_privacy") val communityPrivacy: Boolean?,
        @JsonProperty("notification_checked_at") val notificationCheckedAt: String?,
        @JsonProperty("mc_commercial") val mcCommercial: Boolean?,
        @JsonProperty("mc_sync_at") val mcSyncAt: String?,
        @JsonProperty("mc_euid") val mcEuid: String?
)
