/*
 * The feeling selection is Progress while pending, Selected.None with a null feeling, or
 * Selected.One carrying a non-null feeling.
 */
package com.torrodex.coach.presentation.main.report.module.review.model

import com.torrodex.coach.presentation.common.Feeling

sealed class ActivityFeelingState {
    object Progress : ActivityFeelingState()
    sealed class Selected(val feeling: Feeling?) : ActivityFeelingState() {
        object None : Selected(null)
        class One(feeling: Feeling) : Selected(feeling)
    }
}
