package com.torrodex.coach.domain.entities.coaching.common

/**
 * A session that coaches an activity: its sections, the states the tracker goes through and the
 * content around it. Program sessions and simple sessions are both.
 */
interface CoachedActivity {
    val sessionModelId: String
    val description: String
    val otherContent: OtherContent
    val sections: List<Section>
    val states: List<CoachedActivityState>
}
