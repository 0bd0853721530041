/*
 * Defines the monitoring feature named "anr"; its enabled check is the shared AnrEnabledCheck
 * instance, and both values are fixed when the object is built.
 */
package com.torrodex.coach.articles.anr2;

import com.torrodex.coach.articles.monitoring.MonitoringConfig;

public final class AnrConfig implements MonitoringConfig.Feature {

  public AnrConfig() {
  }

  @Override
  public com.torrodex.coach.articles.a51.a getEnabledCheck() {
    return this.enabledCheck;
  }

  @Override
  public String getName() {
    return this.tag;
  }

  private final com.torrodex.coach.articles.a51.a enabledCheck = AnrEnabledCheck.INSTANCE;
  private final String tag = "anr";

}
