package com.torrodex.coach.articles.factories;

import com.torrodex.coach.articles.schedulers.SchedulersWrapper;
import com.torrodex.coach.articles.inject.Provider;
import com.torrodex.coach.articles.inject.ProviderUtils;

/**
 * Supplies the SchedulersWrapper that several other factories here consume.
 */
public final class ClockFactory implements Provider<SchedulersWrapper> {

  /**
   * Takes no inputs. createSchedulers alone builds the value.
   */
  public static SchedulersWrapper provideClock() {
    return ProviderUtils.checkNotNull(SchedulersModule.INSTANCE.createSchedulers());
  }

}
