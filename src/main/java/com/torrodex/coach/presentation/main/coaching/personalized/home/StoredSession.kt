/*
 * Flat row model for one stored session, implementing the renderer adapter's ViewModel so the
 * adapter can render it as a list item.
 */
package com.torrodex.coach.presentation.main.coaching.personalized.home

import com.torrodex.coach.domain.Metric
import com.torrodex.coach.domain.entities.coaching.personalized.PersonalizedSessionType
import com.github.vivchar.rendererrecyclerviewadapter.ViewModel
import org.joda.time.DateTime

/**
 * dateTime carries the session's modification date, and the presenter sorts rows by it.
 */
data class StoredSession(
    val id: String,
    val dateTime: DateTime,
    val type: PersonalizedSessionType,
    val action: Int,
    val rest: Int,
    val repetitions: Int,
    val exerciseRepetitions: Int,
    val metric: Metric,
    val sportId: Int
): ViewModel
