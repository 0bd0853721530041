/*
 * Supplies an ArticlesRepository by taking a CoachingClientProvider from the injected provider and
 * handing it to ProviderModule's provideCoachingApi, with a null result turned into a
 * NullPointerException.
 */
package com.torrodex.coach.articles.factories;

import com.torrodex.coach.articles.dcm.ArticlesRepository;
import com.torrodex.coach.articles.stdsdk.CoachingClientProvider;
import javax.inject.Provider;
import dagger.internal.Preconditions;

public final class DeviceRepositoryFactory implements Provider<ArticlesRepository> {
  /**
   * Held as a Provider so the client provider is obtained only when get() is called.
   */
  private final Provider<CoachingClientProvider> coachingClientProvider;

  public DeviceRepositoryFactory(Provider<CoachingClientProvider> coachingClientProvider) {
    this.coachingClientProvider = coachingClientProvider;
  }

  @Override
  public ArticlesRepository get() {
    // Each call resolves the dependency and asks the module again; this class keeps no instance of
    // its own.
    return provideDeviceRepository(coachingClientProvider.get());
  }

  public static ArticlesRepository provideDeviceRepository(CoachingClientProvider coachingClientProvider) {
    return Preconditions.checkNotNull(ProviderModule.INSTANCE.provideCoachingApi(coachingClientProvider));
  }

}
