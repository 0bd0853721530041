/*
 * Supplies a SessionNavigator for a fragment. get() obtains the Fragment from the injected
 * provider, and the static method asks FragmentLookup's findFragmentCallbacks for the navigator,
 * throwing NullPointerException if none is returned.
 */
package com.torrodex.coach.articles.factories;

import androidx.fragment.app.Fragment;

import com.torrodex.coach.articles.sessionnavigation.SessionNavigator;
import javax.inject.Provider;
import dagger.internal.Preconditions;

public final class FragmentNavigatorFactory implements Provider<SessionNavigator> {
  private final Provider<Fragment> fragmentProvider;

  public FragmentNavigatorFactory(Provider<Fragment> fragmentProvider) {
    this.fragmentProvider = fragmentProvider;
  }

  @Override
  public SessionNavigator get() {
    return provideFragmentNavigator(fragmentProvider.get());
  }

  public static SessionNavigator provideFragmentNavigator(Fragment fragment) {
    // A null from the lookup throws here, so a caller cannot receive a missing navigator.
    return Preconditions.checkNotNull(FragmentLookup.INSTANCE.findFragmentCallbacks(fragment));
  }

}
