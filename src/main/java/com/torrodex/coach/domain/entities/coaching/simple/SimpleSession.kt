package com.torrodex.coach.domain.entities.coaching.simple

import com.torrodex.coach.domain.coaching.DCBrand
import com.torrodex.coach.domain.entities.coaching.common.Author
import com.torrodex.coach.domain.entities.coaching.common.Coach
import com.torrodex.coach.domain.entities.coaching.common.CoachedActivity
import com.torrodex.coach.domain.entities.coaching.common.CoachedActivityState
import com.torrodex.coach.domain.entities.coaching.common.Commercial
import com.torrodex.coach.domain.entities.coaching.common.Estimate
import com.torrodex.coach.domain.entities.coaching.common.OtherContent
import com.torrodex.coach.domain.entities.coaching.common.Section
import java.util.Locale

/**
 * A coached session outside any program, with the goal it belongs to.
 */
data class SimpleSession(
        override val sessionModelId: String,
        val simpleGoalId: Int?,
        val title: String,
        override val description: String,
        val imageDescription: String,
        val commercial: Commercial,
        val coach: Coach?,
        val language: Locale,
        val brand: DCBrand,
        val estimates: List<Estimate>,
        override val otherContent: OtherContent,
        val image: String,
        val author: Author,
        override val sections: List<Section>,
        override val states: List<CoachedActivityState>
) : CoachedActivity {

    /**
     * The session's own image description, else the catalogue's one.
     */
    val anyImageDescription: String get() = imageDescription.ifBlank { commercial.imageDescription }

    val hasImageDescription: Boolean get() = anyImageDescription.isNotBlank()
}
