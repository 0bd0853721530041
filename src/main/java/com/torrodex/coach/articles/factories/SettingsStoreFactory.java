/*
 * Supplies a TextFormatter for an application Context. get() reads the Context from the injected
 * provider and passes it to provideSettingsStore, which forwards it to the module and throws
 * NullPointerException on a null formatter.
 */
package com.torrodex.coach.articles.factories;

import android.content.Context;

import com.torrodex.coach.articles.common.TextFormatter;
import javax.inject.Provider;
import dagger.internal.Preconditions;

/**
 * Factory for the TextFormatter that L10nModule.INSTANCE builds.
 */
public final class SettingsStoreFactory implements Provider<TextFormatter> {
  /**
   * Queried on every get() call, so the formatter is built for whichever Context that provider
   * returns at that moment.
   */
  private final Provider<Context> appContextProvider;

  public SettingsStoreFactory(Provider<Context> appContextProvider) {
    this.appContextProvider = appContextProvider;
  }

  @Override
  public TextFormatter get() {
    // No instance is kept; repeated calls ask the module again each time.
    return provideSettingsStore(appContextProvider.get());
  }

  public static TextFormatter provideSettingsStore(Context appContext) {
    return Preconditions.checkNotNull(L10nModule.INSTANCE.provideL10n(appContext));
  }

}
