/*
 * Labels a chart value as a step count. The truncated integer picks the plural form of the steps
 * unit through a shared, lazily created text formatter.
 */
package com.torrodex.coach.articles.charts

import com.torrodex.coach.articles.common.TextFormatterImpl
import com.geonaute.geonaute.R
import com.github.mikephil.charting.formatter.ValueFormatter

class StepsFormatter : ValueFormatter() {

  override fun getFormattedValue(value: Float): String {
    return settings.getPluralText(R.plurals.Common_Unit_steps_plural, value.toInt()).toString()
  }

  companion object {
    private val settingsLazy = TextFormatterImpl.getLazyInstance()

    private val settings: TextFormatterImpl
      get() = settingsLazy.value
  }
}
