/*
 * Turns sport ids into labels, icon drawable ids and image URLs by looking up resources by name at
 * runtime. Labels fall back to an unknown-sport string and can be read in another locale through a
 * reconfigured copy of the context. Image URLs join a server base, taken from a system property or
 * a default host, with a folder named after the view type and a file name built from the sport id
 * or image key plus a gender suffix.
 */
package com.torrodex.coach.articles.activities2

import android.content.Context
import android.content.res.Configuration
import com.torrodex.coach.articles.contract.Formatter
import com.torrodex.coach.domain.entities.user.UserGender
import com.torrodex.coach.articles.metrics.Sport
import com.torrodex.coach.articles.sports.SportType
import com.torrodex.coach.articles.views.ViewType
import java.util.Locale

class SportResources(private val context: Context) : Formatter {

    companion object SportResourceUtil {

        /**
         * For sportId 5 this looks up Common_Sport.ID_5; an id of 0 means there is no such string,
         * so the unknown-sport id is used instead.
         */
        private fun getSportNameId(context: Context, sportId: Int): Int {
            val stringName = context.getString("Common_Sport.ID_$sportId")
            val sportNameId = stringName.takeUnless { it == 0 }
            return sportNameId ?: context.getString("Common_Sport.ID_Unknown")
        }

        // Looks up a string resource id by its name; 0 when there is none
        private fun Context.getString(name: String): Int = resources.getIdentifier(name, "string", packageName)

        private fun getPrivateImagePostfix(gender: UserGender): String = when (gender) {
            UserGender.MALE -> "h"
            UserGender.FEMALE -> "f"
        }

        /**
         * The base is read on every call; for TYPE_2 and 12_f the result is
         * base/sports_images/TYPE_2/12_f.jpg.
         */
        private fun buildImageUrl(type: ViewType, imageName: String): String =
            (System.getProperty("coach.servers") ?: "https://static.example") + "/sports_images/" + getTypeName(type) + "/" + imageName + ".jpg"

        private fun getTypeName(type: ViewType): String = when (type) {
            ViewType.TYPE_1 -> {
                "TYPE_1"
            }
            ViewType.TYPE_2 -> {
                "TYPE_2"
            }
            ViewType.TYPE_3 -> {
                "TYPE_3"
            }
        }

        private fun Context.localized(locale: Locale) = let {
            // Copying the configuration leaves the app's own configuration untouched; only the new
            // context uses the given locale.
            val conf = Configuration(it.resources.configuration)
            conf.setLocale(locale)
            it.createConfigurationContext(conf)
        }

        private fun getLocalizedString(context: Context, stringId: Int, locale: Locale) =
            context.localized(locale).resources.getString(stringId)
    }

    override fun loadUnits(sportIds: List<Int>) = sportIds.map { getUnit(it) }

    override fun getLabel(sportId: Int) = context.getText(getSportNameId(context, sportId)).toString()

    override fun getUnit(sportId: Int) = Sport(sportId, getLabel(sportId), getSportIconRes(sportId))

    /**
     * Returns 0 rather than throwing when no ic_sport_<id> drawable exists, so parseValue yields
     * 0, not null, for unknown ids.
     */
    fun getSportIconRes(sportId: Int): Int = context.resources.getIdentifier("ic_sport_$sportId", "drawable",
            context.packageName)

    override fun formatValue(sportId: Int, gender: UserGender?): String {
        val type: ViewType
        val imageName: String
        // A null gender picks TYPE_3 and the bare id; otherwise TYPE_2 with a suffix, so sport 7
        // for FEMALE gives TYPE_2/7_f.jpg.
        if (gender != null) {
            type = ViewType.TYPE_2
            imageName = "${sportId}_${getPrivateImagePostfix(gender)}"
        } else {
            type = ViewType.TYPE_3
            imageName = "$sportId"
        }
        return buildImageUrl(type, imageName)
    }

    override fun formatLocalized(sportId: Int, locale: Locale): String =
        getLocalizedString(context, getSportNameId(context, sportId), locale)

    override fun parseValue(i: Int): Int? = getSportIconRes(i)

    override fun formatForUser(gender: UserGender, sport: SportType) =
        buildImageUrl(ViewType.TYPE_1, "${sport.imageKey}_" + getPrivateImagePostfix(gender))

}
