/*
 * Process-wide access to EnvironmentFlags: get returns the provider's value cast to
 * EnvironmentFlags, where the provider is built from an EnvironmentFactory. isEnabled reports
 * isTruthy on the static instance's flags.
 */
package com.torrodex.coach.articles.measurement;

public final class SharedEnvironment implements ConfigProvider {

  private static final SharedEnvironment instance;
  private final ConfigProvider provider;

  public static boolean isEnabled() {
    return instance.get().isTruthy();
  }

  static {
    instance = new SharedEnvironment();
  }

  public SharedEnvironment() {
    ConfigProvider factory = Suppliers.ofInstance(new EnvironmentFactory());
    provider = Suppliers.memoize(factory);
  }

  @Override
  public final EnvironmentFlags get() {
    return (EnvironmentFlags) provider.get();
  }
}
