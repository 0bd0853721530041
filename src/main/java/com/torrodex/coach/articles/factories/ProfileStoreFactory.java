package com.torrodex.coach.articles.factories;

import com.torrodex.coach.articles.aia.AiaSdk;
import com.torrodex.coach.articles.inject.Provider;
import com.torrodex.coach.articles.inject.ProviderUtils;

/**
 * Supplies an AiaSdk from MiscModule.
 */
public final class ProfileStoreFactory implements Provider<AiaSdk> {
  /**
   * Takes no inputs. The value comes entirely from provideCacheBuilder.
   */
  public static AiaSdk provideProfileStore() {
    return ProviderUtils.checkNotNull(MiscModule.INSTANCE.provideCacheBuilder());
  }
}
