/*
 * An abstract plan shape: subclasses supply a name, an author, activity states and sections.
 */
package com.torrodex.coach.articles.coaching2

import com.torrodex.coach.domain.entities.coaching.common.CoachedActivityState

abstract class CoachingPlan {
    abstract val name: String
    abstract val author: Author
    abstract val activityStates: List<CoachedActivityState>
    abstract val sections: List<Section>
}
