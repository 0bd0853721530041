/*
 * Converts user agreements between the domain model, the stored UserProfile record and a JSON
 * string. The JSON path goes through a separate model with nullable flags and text dates. The
 * record path copies fields directly. serialize and deserialize are the only places where dates
 * are formatted or parsed, and both use the shared formatter.
 */
package com.torrodex.coach.articles.profile2

import com.torrodex.coach.articles.agreement.UserProfile
import com.torrodex.coach.articles.domain.UserAgreements
import com.torrodex.coach.linkdata.transformer.JsonMapper
import org.joda.time.DateTime
import org.joda.time.format.DateTimeFormat

class UserAgreementsMapper constructor(private val mapper: JsonMapper) {
    /**
     * A null date stays null instead of becoming an empty string.
     */
    private fun formatDateTime(date: DateTime?): String? {
        return date?.toString(dateTimeFormatter)
    }

    /**
     * Joda throws IllegalArgumentException on text that does not fit the pattern. That exception
     * reaches deserialize's caller uncaught.
     */
    private fun parseDateTime(string: String?): DateTime? {
        return string?.let {
            dateTimeFormatter.parseDateTime(it)
        }
    }

    /**
     * Missing cguAccepted, userAgreement or mcCommercial flags become false. The other fields keep
     * their nulls. Note that cguAccepted and cguDate feed the domain tosAccepted and tosDate, as
     * toStdModel's reverse mapping shows.
     */
    private fun fromStdModel(userAgreements: com.torrodex.coach.articles.profile.UserAgreements) = UserAgreements(
            userAgreements.cguAccepted ?: false,
            parseDateTime(userAgreements.cguDate),
            userAgreements.userAgreement ?: false,
            userAgreements.userAgreementText,
            parseDateTime(userAgreements.userAgreementDate),

            userAgreements.accessToRoute,
            userAgreements.friendsPrivacy,
            userAgreements.photo,
            userAgreements.communityPrivacy,
            parseDateTime(userAgreements.notificationCheckedAt),

            userAgreements.mcCommercial ?: false,
            parseDateTime(userAgreements.mcSyncAt),
            userAgreements.mcEuid
    )

    /**
     * This is the reverse of fromStdModel. Domain dates are written as text, so milliseconds and
     * the zone offset are not kept.
     */
    private fun toStdModel(userAgreements: UserAgreements) = com.torrodex.coach.articles.profile.UserAgreements(
            userAgreements.tosAccepted,
            formatDateTime(userAgreements.tosDate),
            userAgreements.userAgreement,
            userAgreements.userAgreementText,
            formatDateTime(userAgreements.userAgreementDate),

            userAgreements.accessToRoute,
            userAgreements.friendsPrivacy,
            userAgreements.photo,
            userAgreements.communityPrivacy,
            formatDateTime(userAgreements.notificationCheckedAt),

            userAgreements.mcCommercial,
            formatDateTime(userAgreements.mcSyncAt),
            userAgreements.mcEuid
    )

    /**
     * The fields are copied one to one. Dates stay DateTime objects, so nothing is lost on this
     * path.
     */
    fun fromDbModel(dbUserAgreements: UserProfile): UserAgreements {
        return UserAgreements(
                dbUserAgreements.tosAccepted,
                dbUserAgreements.tosDate,
                dbUserAgreements.userAgreement,
                dbUserAgreements.userAgreementText,
                dbUserAgreements.userAgreementDate,

                dbUserAgreements.accessToRoute,
                dbUserAgreements.friendsPrivacy,
                dbUserAgreements.photo,
                dbUserAgreements.communityPrivacy,
                dbUserAgreements.notificationCheckedAt,

                dbUserAgreements.mcCommercial,
                dbUserAgreements.mcSyncAt,
                dbUserAgreements.mcEuid
        )
    }

    /**
     * A fixed 0 is always passed as the first UserProfile argument. The agreement fields follow in
     * the same order as in fromDbModel.
     */
    fun toDbModel(userAgreements: UserAgreements): UserProfile {
        return UserProfile(0,
                userAgreements.tosAccepted,
                userAgreements.tosDate,
                userAgreements.userAgreement,
                userAgreements.userAgreementText,
                userAgreements.userAgreementDate,

                userAgreements.accessToRoute,
                userAgreements.friendsPrivacy,
                userAgreements.photo,
                userAgreements.communityPrivacy,
                userAgreements.notificationCheckedAt,

                userAgreements.mcCommercial,
                userAgreements.mcSyncAt,
                userAgreements.mcEuid
        )
    }

    /**
     * The output has dates in yyyyMMdd HH:mm:ss form and no offset.
     */
    fun serialize(userAgreements: UserAgreements): String {
        return mapper.writeValueAsString(toStdModel(userAgreements))
    }

    /**
     * Jackson errors and date parse errors both propagate to the caller.
     */
    fun deserialize(content: String): UserAgreements {
        val userAgreements = mapper.readValue(content, com.torrodex.coach.articles.profile.UserAgreements::class.java)
        return fromStdModel(userAgreements)
    }

    companion object {
        /**
         * The pattern has no zone. Parsing therefore falls back to the formatter's default zone,
         * so a round trip can shift the instant when the writer's zone differs.
         */
        private val dateTimeFormatter = DateTimeFormat.forPattern("yyyyMMdd HH:mm:ss")
    }
}
