/*
 * A session done outside any program: catalogue data (goal, commercial, summary, cover picture, an
 * optional coach) plus, through CoachedActivity, the sections, states and content a coached
 * activity runs on. goalId and coach may be null. modelId identifies the session both in the
 * catalogue and as the coached activity.
 */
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
 * A session done on its own, outside any program, found in the catalogue under a goal.
 */
data class SimpleSession(
    val modelId: String,
    val goalId: Int?,
    val title: String,
    override val description: String,
    val summary: String,
    val commercial: Commercial,
    val coach: Coach?,
    val language: Locale,
    val brand: DCBrand,
    val estimates: List<Estimate>,
    override val otherContent: OtherContent,
    val defaultCoverPic: String,
    val author: Author,
    override val sections: List<Section>,
    override val states: List<CoachedActivityState>
) : CoachedActivity {
    /**
     * modelId doubles as the CoachedActivity model id, as a ProgramSession's id does.
     */
    override val sessionModelId: String get() = modelId
}
