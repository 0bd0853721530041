package com.torrodex.coach.domain.entities.coaching.common.catalogue

import com.torrodex.coach.domain.coaching.DCBrand
import com.torrodex.coach.domain.entities.ActivityType
import java.util.Locale

/**
 * A program or simple session as a catalogue list shows it.
 */
data class CoachingCatalogSnapshot(
        val type: ActivityType,
        val modelId: String,
        val brand: DCBrand,
        val frequency: Int,
        val title: String,
        val locale: Locale,
        val imageUrl: String
) {
    companion object {
        /**
         * The frequency of a simple session, which has none.
         */
        const val NO_FREQUENCY = -1
    }
}
