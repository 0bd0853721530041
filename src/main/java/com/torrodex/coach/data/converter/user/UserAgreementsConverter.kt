/*
 * Converts user agreements between three shapes: the domain UserAgreements, the JSON form
 * StdUserAgreements read and written through DCDataObjectMapper, and the database row
 * DBUserAgreements. The JSON path runs through the private fromStdModel and toStdModel extensions.
 * They turn the four date fields into strings in one fixed pattern and back, and fill defaults for
 * missing flags. The database path copies every field one to one with no conversion. The class
 * holds no state beyond the mapper and a shared formatter.
 */
package com.torrodex.coach.data.converter.user

import com.torrodex.coach.data.converter.user.entity.StdUserAgreements
import com.torrodex.coach.data.local.linked.DCDataObjectMapper
import com.torrodex.coach.data.local.user.agreements.DBUserAgreements
import com.torrodex.coach.domain.onboarding.model.UserAgreements
import com.fasterxml.jackson.core.JsonProcessingException
import org.joda.time.DateTime
import org.joda.time.format.DateTimeFormat
import toothpick.InjectConstructor

/**
 * Allow to convert objects between api model to domain model
 */
@InjectConstructor
class UserAgreementsConverter(private val mapper: DCDataObjectMapper) {

    companion object {
        /**
         * The same pattern is used both ways for every JSON date: year, month and day with no
         * separators, a space, then 24-hour time. The text carries no zone or offset, so that
         * information is lost on a round trip.
         */
        private val DATE_TIME_FORMAT = DateTimeFormat.forPattern("yyyyMMdd HH:mm:ss")
    }

    /**
     * Json read and convert
     */
    @Throws(JsonProcessingException::class)
    fun readUserAgreements(content: String): UserAgreements {
        // This throws when content is not valid JSON for StdUserAgreements. A date string that
        // does not match DATE_TIME_FORMAT fails later, inside fromStdModel, with the parser's
        // IllegalArgumentException.
        return mapper.readValue(content, StdUserAgreements::class.java).fromStdModel()
    }

    /**
     * Json convert and write
     */
    @Throws(JsonProcessingException::class)
    fun convertUserAgreements(userAgreements: UserAgreements): String {
        return mapper.writeValueAsString(userAgreements.toStdModel())
    }

    /**
     * Date fields pass through here as DateTime values with no formatting, unlike the JSON path.
     */
    fun convertFromDatabase(dbUserAgreements: DBUserAgreements) = UserAgreements(
            tosAccepted = dbUserAgreements.tosAccepted,
            tosDate = dbUserAgreements.tosDate,
            userAgreement = dbUserAgreements.userAgreement,
            userAgreementText = dbUserAgreements.userAgreementText,
            userAgreementDate = dbUserAgreements.userAgreementDate,
            accessToRoute = dbUserAgreements.accessToRoute,
            friendsPrivacy = dbUserAgreements.friendsPrivacy,
            photo = dbUserAgreements.photo,
            communityPrivacy = dbUserAgreements.communityPrivacy,
            notificationCheckedAt = dbUserAgreements.notificationCheckedAt,
            mcCommercial = dbUserAgreements.mcCommercial,
            mcSyncAt = dbUserAgreements.mcSyncAt,
            mcEuid = dbUserAgreements.mcEuid
    )

    fun convertToDatabase(userAgreements: UserAgreements): DBUserAgreements {
        return DBUserAgreements(
                tosAccepted = userAgreements.tosAccepted,
                tosDate = userAgreements.tosDate,
                userAgreement = userAgreements.userAgreement,
                userAgreementText = userAgreements.userAgreementText,
                userAgreementDate = userAgreements.userAgreementDate,
                accessToRoute = userAgreements.accessToRoute,
                friendsPrivacy = userAgreements.friendsPrivacy,
                photo = userAgreements.photo,
                communityPrivacy = userAgreements.communityPrivacy,
                notificationCheckedAt = userAgreements.notificationCheckedAt,
                mcCommercial = userAgreements.mcCommercial,
                mcSyncAt = userAgreements.mcSyncAt,
                mcEuid = userAgreements.mcEuid
        )
    }

    private fun convertDateTimeToString(date: DateTime?): String? {
        return date?.toString(DATE_TIME_FORMAT)
    }

    private fun convertStringToDateTime(string: String?): DateTime? {
        // Null stays null. Any non-null string must match DATE_TIME_FORMAT exactly, or
        // parseDateTime throws.
        return string?.let { DATE_TIME_FORMAT.parseDateTime(it) }
    }

    /**
     * A missing tosAccepted or userAgreement becomes false. mcCommercial is true only when the
     * JSON holds true, so a null becomes false. The other flags and strings stay null.
     */
    private fun StdUserAgreements.fromStdModel(): UserAgreements {
        return UserAgreements(
                tosAccepted = tosAccepted ?: false,
                tosDate = convertStringToDateTime(tosDate),
                userAgreement = userAgreement ?: false,
                userAgreementText = userAgreementText,
                userAgreementDate = convertStringToDateTime(userAgreementDate),
                accessToRoute = accessToRoute,
                friendsPrivacy = friendsPrivacy,
                photo = photo,
                communityPrivacy = communityPrivacy,
                notificationCheckedAt = convertStringToDateTime(notificationCheckedAt),
                mcCommercial = mcCommercial == true,
                mcSyncAt = convertStringToDateTime(mcSyncAt),
                mcEuid = mcEuid
        )
    }

    /**
     * Flags are written as they are. Because StdUserAgreements uses NON_NULL inclusion, any null
     * date or field is left out of the JSON rather than written as null.
     */
    private fun UserAgreements.toStdModel(): StdUserAgreements {
        return StdUserAgreements(
                tosAccepted = tosAccepted,
                tosDate = convertDateTimeToString(tosDate),
                userAgreement = userAgreement,
                userAgreementText = userAgreementText,
                userAgreementDate = convertDateTimeToString(userAgreementDate),
                accessToRoute = accessToRoute,
                friendsPrivacy = friendsPrivacy,
                photo = photo,
                communityPrivacy = communityPrivacy,
                notificationCheckedAt = convertDateTimeToString(notificationCheckedAt),
                mcCommercial = mcCommercial,
                mcSyncAt = convertDateTimeToString(mcSyncAt),
                mcEuid = mcEuid
        )
    }
}
