/*
 * Section item for one exercise in a session, holding action, rest and repetition values that
 * share one metric, under a fixed title resource.
 */
package com.torrodex.coach.presentation.main.coaching.personalized.view.model

import com.torrodex.coach.domain.Metric
import com.torrodex.coach.presentation.R

/**
 * number is only passed to SectionViewItem; as a plain class, instances compare by identity.
 */
class ExerciseViewItem(val actionValue: Int,
                       val restValue: Int,
                       val repetitionsValue: Int,
                       val exerciseMetric: Metric,
                       number: Int) :
    SectionViewItem(R.string.Personalised_Exercises_Session_Exercise_Title, number)
