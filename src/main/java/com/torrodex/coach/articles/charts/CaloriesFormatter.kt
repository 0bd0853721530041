/*
 * Turns a chart value into a calories label: the value is cut to an integer and formatted with the
 * calories unit through a shared, lazily created text formatter.
 */
package com.torrodex.coach.articles.charts

import com.torrodex.coach.articles.common.TextFormatterImpl
import com.geonaute.geonaute.R
import com.github.mikephil.charting.formatter.ValueFormatter

class CaloriesFormatter : ValueFormatter() {

  override fun getFormattedValue(value: Float): String {
    // toInt drops the fraction toward zero, so 250.9 is labelled as 250 calories.
    return settings.formatValueWithUnit(value.toInt(), R.string.Common_Unit_calories, settings.newline).toString()
  }

  companion object {
    private val settingsLazy = TextFormatterImpl.getLazyInstance()

    private val settings: TextFormatterImpl
      get() = settingsLazy.value
  }
}
