/*
 * Resolves sport icons, names and image URLs from a sport id. Icons and names are found by
 * building resource names such as "ic_sport_<id>" at runtime and passing them to getIdentifier.
 * Image URLs join a root, a segment named after the ImageType, and the sport id, with an "f" or
 * "h" gender letter when a gender is given. Localized names are read through a temporary context
 * whose configuration carries the requested locale.
 */
package com.torrodex.coach.data.distant

import android.content.Context
import android.content.res.Configuration
import com.torrodex.coach.domain.SportData
import com.torrodex.coach.domain.di.DIProvider
import com.torrodex.coach.domain.entities.image.Gender
import com.torrodex.coach.domain.entities.image.ImageType
import com.torrodex.coach.domain.entities.key.SportBrandHolder
import com.torrodex.coach.domain.gateways.SportResourcesGatewayApi
import java.util.Locale
import toothpick.InjectConstructor

@InjectConstructor
class SportResourcesGateway(private val context: Context) :
    SportResourcesGatewayApi {

    /**
     * getIdentifier returns 0 when no drawable with that name exists, so callers can get 0 as the
     * icon id.
     */
    override fun getIconId(sportId: Int) = getIconIdRes(sportId)

    override fun getWelcomeImageUrl(gender: Gender, sport: SportBrandHolder): String {
        // For example, sport 121 with LADY gives the path "121_f", which is then served from the
        // TYPE_1 segment.
        val path = "${sport.sportId}_${getImagePostfix(gender)}"
        return getPictureUrl(ImageType.TYPE_1, path)
    }

    override fun getSportImageUrl(sportId: Int, gender: Gender?): String {
        // A null gender chooses the TYPE_3 segment and the bare id; any gender chooses TYPE_2 with
        // the gender letter added.
        val (type, path) = if (gender == null) {
            ImageType.TYPE_3 to sportId.toString()
        } else {
            ImageType.TYPE_2 to "${sportId}_${getImagePostfix(gender)}"
        }

        return getPictureUrl(type, path)
    }

    override fun getSportNameLocalized(sportId: Int, locale: Locale): String {
        // The resource id is the same for every locale; only the context that reads it changes.
        val stringId = context.getSportStringResId(sportId)
        return context.getStringFromLocale(stringId, locale)
    }

    override fun getSportData(sportId: Int): SportData {
        // Builds both the name and the icon by runtime name lookup, so a missing string or
        // drawable shows up here.
        return SportData(sportId, getSportName(sportId), getIconIdRes(sportId))
    }

    override fun getSportDataList(sportIds: List<Int>): List<SportData> {
        return sportIds.map { getSportData(it) }
    }

    fun getIconIdRes(sportId: Int): Int {
        return context.resources.getIdentifier(
            "ic_sport_$sportId",
            TYPE_DRAWABLE,
            context.packageName
        )
    }

    override fun getSportName(sportId: Int): String {
        val stringId = context.getSportStringResId(sportId)
        // getText may return styled text; toString drops the styling.
        return context.getText(stringId).toString()
    }

    // Falls back to the "unknown sport" string when no sport-specific string exists
    private fun Context.getSportStringResId(sportId: Int): Int {
        val id = getStringResId("Common_Sport.ID_$sportId")
        // If the unknown-sport string is also missing, 0 is returned and reading it throws
        // Resources.NotFoundException.
        return if (id != 0) id else getStringResId("Common_Sport.ID_Unknown")
    }

    private fun Context.getStringResId(stringId: String): Int {
        return resources.getIdentifier(stringId, TYPE_STRING, packageName)
    }

    @InjectConstructor
    class Provider(it: SportResourcesGateway) : DIProvider<SportResourcesGateway>(it)

    companion object {

        /**
         * Read once when the companion is first loaded; the coach.servers system property, when
         * set, replaces the default host.
         */
        private val ROOT = (System.getProperty("coach.servers") ?: "http://dc-ressources.geonaute.com") + "/sports_images"
        private const val TYPE_STRING = "string"
        private const val TYPE_DRAWABLE = "drawable"

        private fun getLocalizedContext(context: Context, locale: Locale): Context {
            // Works on a copy so the caller's context configuration stays unchanged.
            val conf = Configuration(context.resources.configuration)
            conf.setLocale(locale)
            return context.createConfigurationContext(conf)
        }

        private fun Context.getStringFromLocale(stringId: Int, locale: Locale): String {
            // Creates a new configuration context on each call.
            return getLocalizedContext(this, locale).resources.getString(stringId)
        }

        private fun getImagePostfix(gender: Gender): String {
            return when (gender) {
                Gender.LADY -> "f"
                Gender.GENTLEMAN -> "h"
            }
        }

        /**
         * For example, TYPE_2 with "121_h" gives ROOT + "/TYPE_2/121_h.jpg".
         */
        private fun getPictureUrl(resolution: ImageType, imagePath: String): String =
            "$ROOT/${resolution.getSegmentName()}/$imagePath.jpg"

        private fun ImageType.getSegmentName() = when (this) {
            ImageType.TYPE_1 -> "TYPE_1"
            ImageType.TYPE_2 -> "TYPE_2"
            ImageType.TYPE_3 -> "TYPE_3"
        }
    }
}
