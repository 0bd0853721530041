/*
 * Labels a chart value as its integer part, so 3.9 shows as 3.
 */
package com.torrodex.coach.articles.charts

import com.github.mikephil.charting.formatter.ValueFormatter

class SessionCountFormatter : ValueFormatter() {

  override fun getFormattedValue(value: Float): String {
    return value.toInt().toString()
  }
}
