package com.torrodex.coach.articles.factories;

import com.torrodex.coach.articles.interactors.StringSubjectHolder;
import com.torrodex.coach.articles.inject.Provider;
import com.torrodex.coach.articles.inject.ProviderUtils;

/**
 * Supplies a StringSubjectHolder from EventBusModule.
 */
public final class SchedulerFactory implements Provider<StringSubjectHolder> {

  /**
   * Takes no inputs and returns what provideEventBus yields.
   */
  public static StringSubjectHolder provideScheduler() {
    return ProviderUtils.checkNotNull(EventBusModule.INSTANCE.provideEventBus());
  }
}
