package com.torrodex.coach.articles.factories;

import android.content.Context;

import com.torrodex.coach.articles.common.TextFormatter;
import com.torrodex.coach.articles.inject.Provider;
import com.torrodex.coach.articles.inject.ProviderUtils;

/**
 * Stateless factory for the TextFormatter that L10nModule.INSTANCE builds.
 */
public final class SettingsStoreFactory implements Provider<TextFormatter> {

  /**
   * appContext goes straight to provideL10n, and the result passes through
   * ProviderUtils.checkNotNull.
   */
  public static TextFormatter provideSettingsStore(Context appContext) {
    return ProviderUtils.checkNotNull(L10nModule.INSTANCE.provideL10n(appContext));
  }

}
