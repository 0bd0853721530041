/*
 * Obtains a Context by passing the given Context through ContextModule's provideContext, failing
 * with NullPointerException rather than returning null.
 */
package com.torrodex.coach.articles.factories;

import android.content.Context;

import javax.inject.Provider;
import dagger.internal.Preconditions;

public final class ApplicationContextFactory implements Provider<Context> {

  public static Context provideApplicationContext(Context context) {
      return Preconditions.checkNotNull(ContextModule.INSTANCE.provideContext(context));
  }

}
