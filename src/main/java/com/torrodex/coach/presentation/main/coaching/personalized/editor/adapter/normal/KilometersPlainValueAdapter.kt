package com.torrodex.coach.presentation.main.coaching.personalized.editor.adapter.normal

import com.torrodex.coach.presentation.R

/**
 * Shows whole kilometers; the real values are meters.
 */
class KilometersPlainValueAdapter(minValue: Int, maxValue: Int, step: Int) :
        PlainValueAdapter(minValue, maxValue, step, R.string.Personalised_Exercises_Metric_Distance_Kilometers_Shortcut, 1000)
