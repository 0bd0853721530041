/*
 * Sorts sport ids into DCSportType categories by checking fixed id sets in a set order, and builds
 * Sport models from configuration. The first set that contains the id decides the category. An id
 * found in none of the sets is logged as a warning and mapped to UNCATEGORIZED.
 */
package com.torrodex.coach.articles.mapping

import com.torrodex.coach.articles.sport.Sport
import com.torrodex.coach.domain.entities.sport.DCSportType
import com.torrodex.coach.articles.sportsconfig.ConfigSport
import com.torrodex.coach.articles.sportsconfig.ConfigSportMet
import com.torrodex.coach.articles.support.lazyLogger

object SportTypeMapper {

    private val logger by lazyLogger()

    private val runAndWalkIds: Set<Int> = setOf(121, 113, 114)

    private val mountainIds: Set<Int> = setOf(153, 126, 168, 173, 161, 183, 177, 184, 7, 185, 176, 174, 127)

    private val indoorIds: Set<Int> = setOf(
        91, 395, 397, 45, 335, 357, 20, 18, 35, 358, 326, 32, 340, 105, 398, 110, 10, 354, 98, 79, 401, 109, 403, 404, 405,
    )

    private val ridingIds: Set<Int> = setOf(388, 374, 367, 360, 381, 385, 77, 399, 200, 380)

    private val seaIds: Set<Int> = setOf(265, 263, 273, 280, 301, 400)

    private val immersionIds: Set<Int> = setOf(264, 284, 274, 296, 260)

    private val otherIds: Set<Int> = setOf(320, 13, 27, 366, 12)

    /**
     * The sets are checked in the order written, so if an id were put in two sets, the earlier set
     * would win; for example, 113 gives RUN_AND_WALK.
     */
    private fun toSportType(sportId: Int): DCSportType =
        when (sportId) {
            in runAndWalkIds ->
                DCSportType.RUN_AND_WALK
            in mountainIds ->
                DCSportType.MOUNTAIN
            in indoorIds ->
                DCSportType.INDOOR
            in ridingIds ->
                DCSportType.RIDING
            in seaIds ->
                DCSportType.SEA
            in immersionIds ->
                DCSportType.IMMERSION
            in otherIds ->
                DCSportType.OTHER
            else -> {
                logger.warn("NO SportType for DCSport with id {}.", sportId)
                DCSportType.UNCATEGORIZED
            }
        }

    /**
     * Only the indoor id set is checked here, not ConfigSport.isIndoor, so the result can disagree
     * with the flag that mapSport copies.
     */
    fun isNotIndoor(sportId: Int) =
        sportId !in indoorIds

    fun mapSport(from: ConfigSport) =
        Sport(from.id, from.isIndoor, toSportType(from.id))

    /**
     * Returns met.metValues unchanged.
     */
    fun mapMet(met: ConfigSportMet): Map<Double, Double> = met.metValues

}
