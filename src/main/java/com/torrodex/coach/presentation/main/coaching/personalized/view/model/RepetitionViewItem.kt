/*
 * Section item holding a repetition count and a rest value that share one metric, with a fixed
 * title resource and a number passed to the base class.
 */
package com.torrodex.coach.presentation.main.coaching.personalized.view.model

import com.torrodex.coach.domain.Metric
import com.torrodex.coach.presentation.R

class RepetitionViewItem(val repetitionCountValue: Int,
                         val repetitionRestValue: Int,
                         val repetitionMetric: Metric,
                         number: Int) :
    SectionViewItem(R.string.Personalised_Exercises_Session_Repetitions_Title, number)
