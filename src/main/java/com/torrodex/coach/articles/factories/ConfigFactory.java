/*
 * Supplies the BuildConfiguration, which VersionInfoModule derives from a TextFormatter. get()
 * pulls a formatter from the injected provider and hands it to the static provideConfig, which
 * rejects a null result.
 */
package com.torrodex.coach.articles.factories;

import com.torrodex.coach.articles.activity3.BuildConfiguration;
import com.torrodex.coach.articles.common.TextFormatter;
import javax.inject.Provider;
import dagger.internal.Preconditions;

public final class ConfigFactory implements Provider<BuildConfiguration> {
  private final Provider<TextFormatter> textFormatterProvider;

  public ConfigFactory(Provider<TextFormatter> textFormatterProvider) {
    this.textFormatterProvider = textFormatterProvider;
  }

  @Override
  public BuildConfiguration get() {
    // The formatter is fetched on every call, so whether configurations share one formatter
    // depends on how the injected provider is bound.
    return provideConfig(textFormatterProvider.get());
  }

  public static BuildConfiguration provideConfig(TextFormatter textFormatter) {
    return Preconditions.checkNotNull(VersionInfoModule.INSTANCE.provideBuildConfiguration(textFormatter));
  }
}
