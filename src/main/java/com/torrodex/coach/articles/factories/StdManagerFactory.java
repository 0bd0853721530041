/*
 * Supplies the StdManager. get() takes a StdManagerProvider from the injected provider and hands
 * it to ProviderModule's provideSportsTrackingManager, which the static method null-checks before
 * returning.
 */
package com.torrodex.coach.articles.factories;

import com.torrodex.coach.articles.stdsdk.StdManagerProvider;
import javax.inject.Provider;
import dagger.internal.Preconditions;
import com.torrodex.coach.sportstrackingdata.StdManager;

public final class StdManagerFactory implements Provider<StdManager> {
  /**
   * Provider of the StdManagerProvider, resolved lazily inside get() rather than when the factory
   * is constructed.
   */
  private final Provider<StdManagerProvider> stdManagerProvider;

  public StdManagerFactory(Provider<StdManagerProvider> stdManagerProvider) {
    this.stdManagerProvider = stdManagerProvider;
  }

  @Override
  public StdManager get() {
    // Each call resolves the dependency again and delegates to the static method, so injected and
    // direct callers go through the same null check.
    return provideStdManager(stdManagerProvider.get());
  }

  public static StdManager provideStdManager(StdManagerProvider stdManagerProvider) {
    return Preconditions.checkNotNull(ProviderModule.INSTANCE.provideSportsTrackingManager(stdManagerProvider));
  }
}
