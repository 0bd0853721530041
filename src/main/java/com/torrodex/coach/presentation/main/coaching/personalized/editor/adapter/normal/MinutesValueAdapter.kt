package com.torrodex.coach.presentation.main.coaching.personalized.editor.adapter.normal

import com.torrodex.coach.presentation.R

/**
 * Shows minutes; the real values are seconds.
 */
class MinutesValueAdapter(minValue: Int, maxValue: Int, step: Int) :
        PlainValueAdapter(minValue, maxValue, step, R.string.Personalised_Exercises_Metric_Duration_Minute_Shortcut, 60)
