package com.torrodex.coach.articles.charts

import com.torrodex.coach.domain.entities.statistics.StatisticsMetric
import com.github.mikephil.charting.formatter.ValueFormatter

class FormatterFactory {

  /**
   * This when has no else, so every StatisticsMetric must be mapped here or compilation fails.
   */
  fun createFormatter(metricType: StatisticsMetric): ValueFormatter = when (metricType) {
    StatisticsMetric.DURATION -> DurationFormatter()

    StatisticsMetric.DISTANCE -> DistanceFormatter()

    StatisticsMetric.CALORIES -> CaloriesFormatter()

    StatisticsMetric.STEPS -> StepsFormatter()

    StatisticsMetric.NUMBER_OF_SESSIONS -> SessionCountFormatter()
  }
}
