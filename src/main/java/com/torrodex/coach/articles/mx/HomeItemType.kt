/*
 * Sealed root of all block types, with their shared display ranking.
 */
package com.torrodex.coach.articles.mx

sealed class HomeItemType {

    companion object {
        // Display position of each block type; unlisted types sort last
        @JvmField
        val typeOrder = mapOf(
            HomeProgramsUnderwayType::class to 0x1,
            HomeFreeSessionType::class to 0x2,
            HomeHighlightsType::class to 0x3,
            HomeUserGoalsType::class to 0x4,
            HomeSimpleSessionsType::class to 0x5,
            HomeProgramsType::class to 0x6,
            HomeAdvicesType::class to 0x7,
            HomePersonalisedExercisesType::class to 0x8
        ).withDefault { Integer.MAX_VALUE }
    }
}
