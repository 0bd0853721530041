/*
 * Names the four panels that DashboardConfigurationSource arranges in a tab configuration.
 */
package com.torrodex.coach.articles.dashboard9;

public enum DashboardItem {
  HEART_RATE,
  COACHING,
  METRICS,
  MAP
}
