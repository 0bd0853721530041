package com.torrodex.coach.articles.factories;

import androidx.fragment.app.Fragment;

import com.torrodex.coach.articles.navigation3.NavigationHub;
import com.torrodex.coach.articles.navigation3.TaggedNavigator;
import javax.inject.Provider;
import dagger.internal.Preconditions;

/**
 * Supplies a TaggedNavigator for a fragment.
 */
public final class FragmentPresenterFactory implements Provider<TaggedNavigator> {

  /**
   * Unlike FragmentNavigatorFactory, this lookup also needs the NavigationHub, and it calls
   * findNavigator rather than findFragmentCallbacks.
   */
  public static TaggedNavigator provideFragmentPresenter(Fragment fragment, NavigationHub navManager) {
    return Preconditions.checkNotNull(FragmentLookup.INSTANCE.findNavigator(fragment, navManager));
  }

}
