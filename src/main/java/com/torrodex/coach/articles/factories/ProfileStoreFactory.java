/*
 * Supplies the AiaSdk from MiscModule's provideCacheBuilder with no inputs, throwing
 * NullPointerException if it returns null.
 */
package com.torrodex.coach.articles.factories;

import com.torrodex.coach.articles.aia.AiaSdk;
import javax.inject.Provider;
import dagger.internal.Preconditions;

public final class ProfileStoreFactory implements Provider<AiaSdk> {
  public static AiaSdk provideProfileStore() {
    return Preconditions.checkNotNull(MiscModule.INSTANCE.provideCacheBuilder());
  }
}
