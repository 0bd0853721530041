/*
 * Section item holding one warm-up amount and its metric under a fixed title resource; number goes
 * only to the base class.
 */
package com.torrodex.coach.presentation.main.coaching.personalized.view.model

import com.torrodex.coach.domain.Metric
import com.torrodex.coach.presentation.R

class WarmupViewItem(val warmupValue: Int,
                     val warmupMetric: Metric,
                     number: Int) :
    SectionViewItem(R.string.Personalised_Exercises_Session_Warmup_Title, number)
