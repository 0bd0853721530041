package com.torrodex.coach.articles.title

import com.torrodex.coach.domain.entities.coaching.common.CoachedActivityState

/**
 * Takes the activity state whose title should be shown, plus a stop call.
 */
interface TitleController {
    fun setTitle(state: CoachedActivityState?)
    fun stop()
}
