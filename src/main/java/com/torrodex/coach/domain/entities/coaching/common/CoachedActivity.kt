package com.torrodex.coach.domain.entities.coaching.common

/**
 * A session that the coach leads, state by state: a program session or a simple session.
 */
interface CoachedActivity {
    val sessionModelId: String
    val description: String
    val otherContent: OtherContent
    val sections: List<Section>
    val states: List<CoachedActivityState>
}
