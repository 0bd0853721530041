/*
 * Supplies a NavigationController read from a Fragment's host state. On each get() call it
 * resolves the Fragment through the injected provider, then hands it to the static factory method.
 */
package com.torrodex.coach.articles.homeaccess;

import androidx.fragment.app.Fragment;

import com.torrodex.coach.articles.dashboard5.NavigationController;
import javax.inject.Provider;
import dagger.internal.Preconditions;

public final class NavigationControllerModule implements Provider<NavigationController> {
  private final Provider<Fragment> fragmentProvider;

  public NavigationControllerModule(Provider<Fragment> fragmentProvider) {
    this.fragmentProvider = fragmentProvider;
  }

  @Override
  public NavigationController get() {
    return provideNavigationController(fragmentProvider.get());
  }

  public static NavigationController provideNavigationController(Fragment fragment) {
    // Dagger's checkNotNull throws NullPointerException if requireHostState returns null, so this
    // method never returns null.
    return Preconditions.checkNotNull(
        FragmentStateAccessor.INSTANCE.requireHostState(fragment));
  }
}
