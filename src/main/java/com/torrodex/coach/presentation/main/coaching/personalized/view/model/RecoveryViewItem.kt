/*
 * Section item holding one recovery amount and its metric under a fixed title resource, numbered
 * through the base class.
 */
package com.torrodex.coach.presentation.main.coaching.personalized.view.model

import com.torrodex.coach.domain.Metric
import com.torrodex.coach.presentation.R

class RecoveryViewItem(val recovery: Int, val recoveryMetric: Metric, number: Int) : SectionViewItem(R.string.Personalised_Exercises_Session_Recovery_Title, number)
