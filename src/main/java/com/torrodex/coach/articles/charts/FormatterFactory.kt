package com.torrodex.coach.articles.charts

import com.torrodex.coach.articles.statistics2.StatType
import com.github.mikephil.charting.formatter.ValueFormatter

class FormatterFactory {

  /**
   * This when has no else, so every StatType must be mapped here or compilation fails.
   */
  fun createFormatter(metricType: StatType): ValueFormatter = when (metricType) {
    StatType.DURATION -> DurationFormatter()

    StatType.DISTANCE -> DistanceFormatter()

    StatType.CALORIES -> CaloriesFormatter()

    StatType.STEPS -> StepsFormatter()

    StatType.NUMBER_OF_SESSIONS -> SessionCountFormatter()
  }
}
