/*
 * Maps a RawActivityItem field by field into an ActivityItem. The image URL is the item's
 * thumbnail, or, when that is null, a map image path built from the environment, the given ldId
 * and the activity id.
 */
package com.torrodex.coach.linkdata.transformer

import com.torrodex.coach.linkdata.LinkDataManager
import com.torrodex.coach.linkdata.parser.ActivityItem
import com.torrodex.coach.linkdata.parser.RawActivityItem

object RawActivityConverter {

    private val linkDataResourcesUrl = "https://resources.example/"
    private val mapsPath = "/maps/"
    private val pngExtension = ".png"

    fun convertRawActivity(rawActivityItem: RawActivityItem, ldId: String, env: LinkDataManager.Environment): ActivityItem {
        return rawActivityItem.toActivityItem(ldId, env)
    }

    private fun RawActivityItem.toActivityItem(ldId: String, env: LinkDataManager.Environment) =
        ActivityItem(
                activityId = id,
                label = label,
                imageUrl = generateImageUrl(ldId, env),
                sportId = sportId,
                deviceId = deviceModelId,
                manual = manual,
                timezoneOffset = timezone?.timezoneOffset,
                startTimestamp = startDate,
                uploadTimestamp = creationDate,
                about = about,
                training = training,
                tags = tags,
                dataSummary = dataSummary
        )

    private fun RawActivityItem.generateImageUrl(ldId: String, env: LinkDataManager.Environment): String {
        // The elvis operator covers the whole chain, so a non-null thumbnail is returned
        // unchanged. Only the base, env and ldId part is lower-cased: env text PROD, ldId AbC and
        // id 7 give the base followed by prod/abc/maps/7.png.
        return thumbnail ?: "$linkDataResourcesUrl$env/$ldId".toLowerCase()
                .plus(mapsPath)
                .plus(this.id)
                .plus(pngExtension)
    }

}
