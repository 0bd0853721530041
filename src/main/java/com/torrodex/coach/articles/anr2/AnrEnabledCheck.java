/*
 * Decides whether the "anr" feature is enabled by reading the cache value of the current
 * AppModules model each time invoke runs.
 */
package com.torrodex.coach.articles.anr2;

import com.torrodex.coach.articles.models.AppModules;

final class AnrEnabledCheck extends com.torrodex.coach.articles.b51.x
        implements com.torrodex.coach.articles.a51.a {
  public static final AnrEnabledCheck INSTANCE = new AnrEnabledCheck();

  AnrEnabledCheck() {
    super(0);
  }

  @Override
  public final Boolean invoke() {
    return AppModules.getModel().getCache();
  }
}
