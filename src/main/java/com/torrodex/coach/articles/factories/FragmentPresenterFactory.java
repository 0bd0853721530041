/*
 * Supplies a TaggedNavigator for a fragment. get() resolves both the Fragment and the
 * NavigationHub from their providers and passes them to FragmentLookup's findNavigator; a null
 * navigator throws NullPointerException.
 */
package com.torrodex.coach.articles.factories;

import androidx.fragment.app.Fragment;

import com.torrodex.coach.articles.navigation3.NavigationHub;
import com.torrodex.coach.articles.navigation3.TaggedNavigator;
import javax.inject.Provider;
import dagger.internal.Preconditions;

public final class FragmentPresenterFactory implements Provider<TaggedNavigator> {
  private final Provider<Fragment> fragmentProvider;

  /**
   * Provider for the NavigationHub, resolved on each get() call together with the fragment.
   */
  private final Provider<NavigationHub> navManagerProvider;

  public FragmentPresenterFactory(Provider<Fragment> fragmentProvider,
      Provider<NavigationHub> navManagerProvider) {
    this.fragmentProvider = fragmentProvider;
    this.navManagerProvider = navManagerProvider;
  }

  @Override
  public TaggedNavigator get() {
    // Java evaluates the arguments left to right, so the fragment is obtained before the
    // NavigationHub, matching the parameter order of provideFragmentPresenter.
    return provideFragmentPresenter(fragmentProvider.get(), navManagerProvider.get());
  }

  public static TaggedNavigator provideFragmentPresenter(Fragment fragment, NavigationHub navManager) {
    return Preconditions.checkNotNull(FragmentLookup.INSTANCE.findNavigator(fragment, navManager));
  }

}
