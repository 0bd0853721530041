/*
 * Supplies a SchedulersWrapper from SchedulersModule with no inputs; get() calls the static
 * method, so injected and direct callers share the same null check.
 */
package com.torrodex.coach.articles.factories;

import com.torrodex.coach.domain.helper.schedulers.SchedulersWrapper;
import javax.inject.Provider;
import dagger.internal.Preconditions;

public final class ClockFactory implements Provider<SchedulersWrapper> {

  public static SchedulersWrapper provideClock() {
    return Preconditions.checkNotNull(SchedulersModule.INSTANCE.createSchedulers());
  }

  @Override
  public SchedulersWrapper get() {
    return provideClock();
  }

}
