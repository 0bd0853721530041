/*
 * Provides a string taken from a fragment: get asks the fragment provider each time, then reads
 * its title through FragmentCasts.
 */
package com.torrodex.coach.articles.fragments6;

import androidx.fragment.app.Fragment;

import javax.inject.Provider;
import dagger.internal.Preconditions;

public final class StringArgumentProvider implements Provider<String> 
{
  private final Provider<Fragment> fragmentProvider;

  public StringArgumentProvider(Provider<Fragment> fragmentProvider) {
    this.fragmentProvider = fragmentProvider;
  }

  @Override
  public String get() {
    return getStringArgument(fragmentProvider.get());
  }

  /**
   * Throws instead of returning null when FragmentCasts yields no title.
   */
  public static String getStringArgument(Fragment fragment) {
    return Preconditions.checkNotNullFromProvides(FragmentCasts.INSTANCE.getTitle(fragment));
  }
}
