/*
 * Turns a sport config into a domain sport whose category comes only from its numeric id, looked
 * up in fixed id sets, and passes a sport's MET table through unchanged. toSport copies the id and
 * indoor flag and asks findType for the category, and ids found in no set are logged and marked
 * uncategorized.
 */
package com.torrodex.coach.data.converter

import com.torrodex.coach.data.local.sport.ConfigSport
import com.torrodex.coach.data.local.sport.ConfigSportMet
import com.torrodex.coach.domain.entities.sport.DCSport
import com.torrodex.coach.domain.entities.sport.DCSportType
import com.torrodex.coach.domain.extensions.lazyLogger

object ConfigSportConverter {

    private val log by lazyLogger()

    /**
     * Category id sets. findType tests them in declaration order, so an id placed in two sets
     * would get the first matching category.
     */
    private val runAndWalkSet = setOf(
        121,
        113,
        114,
    )

    private val mountainSet = setOf(
        153,
        126,
        168,
        173,
        161,
        183,
        177,
        184,
        7,
        185,
        176,
        174,
        127,
    )

    private val indoorSet = setOf(
        91,
        395,
        397,
        45,
        335,
        357,
        20,
        18,
        35,
        358,
        326,
        32,
        340,
        105,
        398,
        110,
        10,
        354,
        98,
        79,
        401,
        109,
        403,
        404,
        405,
    )

    private val ridingSet = setOf(
        388,
        374,
        367,
        360,
        381,
        385,
        77,
        399,
        200,
        380,
    )

    private val seaSet = setOf(
        265,
        263,
        273,
        280,
        301,
        400,
    )

    private val immersionSet = setOf(
        264,
        284,
        274,
        296,
        260,
    )

    private val otherSet = setOf(
        320,
        13,
        27,
        366,
        12,
    )

    /**
     * The category ignores isIndoor: an id in runAndWalkSet such as 121 gets RUN_AND_WALK even
     * when the config flags it as indoor.
     */
    fun toSport(from: ConfigSport): DCSport =
        DCSport(
            from.id,
            from.isIndoor,
            findType(from.id),
        )

    /**
     * Hands back the config's map itself without any conversion.
     */
    fun toSportMet(met: ConfigSportMet): Map<Double, Double> {
        return met.map
    }

    private fun findType(sportId: Int): DCSportType =
        when {
            runAndWalkSet.contains(sportId) -> DCSportType.RUN_AND_WALK
            mountainSet.contains(sportId) -> DCSportType.MOUNTAIN
            indoorSet.contains(sportId) -> DCSportType.INDOOR
            ridingSet.contains(sportId) -> DCSportType.RIDING
            seaSet.contains(sportId) -> DCSportType.SEA
            immersionSet.contains(sportId) -> DCSportType.IMMERSION
            otherSet.contains(sportId) -> DCSportType.OTHER
            else -> {
                // Unknown ids, for example 999, still produce a sport rather than failing, with a
                // warning so the gap shows in logs.
                log.warn("NO SportType for DCSport with id {}.", sportId)
                DCSportType.UNCATEGORIZED
            }
        }
}
