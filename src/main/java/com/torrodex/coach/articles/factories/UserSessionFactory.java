/*
 * Supplies a UserSession. get() obtains a SchedulersWrapper from the injected provider and passes
 * it to SchedulersModule's provideMainScheduler, whose result is null-checked before it is
 * returned.
 */
package com.torrodex.coach.articles.factories;

import com.torrodex.coach.domain.helper.schedulers.SchedulersWrapper;
import com.torrodex.coach.articles.user.UserSession;
import javax.inject.Provider;
import dagger.internal.Preconditions;

public final class UserSessionFactory implements Provider<UserSession> {
  /**
   * Provider of the SchedulersWrapper, which ClockFactory can satisfy; it is queried on each get()
   * call.
   */
  private final Provider<SchedulersWrapper> wrapperProvider;

  public UserSessionFactory(Provider<SchedulersWrapper> wrapperProvider) {
    this.wrapperProvider = wrapperProvider;
  }

  @Override
  public UserSession get() {
    return provideUserSession(wrapperProvider.get());
  }

  public static UserSession provideUserSession(SchedulersWrapper wrapper) {
    // checkNotNull passes a non-null session straight through and throws NullPointerException
    // otherwise.
    return Preconditions.checkNotNull(SchedulersModule.INSTANCE.provideMainScheduler(wrapper));
  }
}
