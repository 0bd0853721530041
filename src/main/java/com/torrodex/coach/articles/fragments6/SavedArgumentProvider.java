/*
 * Provides a RouteMapPresenter taken from a fragment: get asks the fragment provider each time,
 * then reads the details through FragmentCasts.
 */
package com.torrodex.coach.articles.fragments6;

import androidx.fragment.app.Fragment;

import com.torrodex.coach.articles.reportmap.RouteMapPresenter;
import javax.inject.Provider;
import dagger.internal.Preconditions;

public final class SavedArgumentProvider implements Provider<RouteMapPresenter> 
{
  private final Provider<Fragment> fragmentProvider;

  public SavedArgumentProvider(Provider<Fragment> fragmentProvider) {
    this.fragmentProvider = fragmentProvider;
  }

  @Override
  public RouteMapPresenter get() {
    return getSavedArgument(fragmentProvider.get());
  }

  /**
   * checkNotNullFromProvides throws if FragmentCasts returns null, so this method never returns
   * null.
   */
  public static RouteMapPresenter getSavedArgument(Fragment fragment) {
    return Preconditions.checkNotNullFromProvides(FragmentCasts.INSTANCE.getDetails(fragment));
  }
}
