/*
 * A result screen for a number picker built from the metric, the inputPickerType and the decimal
 * flag; it yields a Metric paired with a Double.
 */
package com.torrodex.coach.articles.dialogs2

import com.torrodex.coach.articles.editweight.NumberPickerDialog
import com.torrodex.coach.domain.Metric

class SportDataMetricScreen(metric: Metric, inputPickerType: Double, decimalInput: Boolean) :
  DialogScreen.ResultScreen<Pair<Metric, Double>>(
    "SportData Duration Dialog",
    { NumberPickerDialog.newInstance(metric, inputPickerType, decimalInput) })
