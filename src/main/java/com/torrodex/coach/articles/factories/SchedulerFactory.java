/*
 * Supplies a StringSubjectHolder taken from EventBusModule's provideEventBus, with no inputs and a
 * null check on the result.
 */
package com.torrodex.coach.articles.factories;

import com.torrodex.coach.articles.interactors.StringSubjectHolder;
import javax.inject.Provider;
import dagger.internal.Preconditions;

public final class SchedulerFactory implements Provider<StringSubjectHolder> {

  public static StringSubjectHolder provideScheduler() {
    return Preconditions.checkNotNull(EventBusModule.INSTANCE.provideEventBus());
  }
}
