package com.torrodex.coach.articles.fragments6;

import androidx.fragment.app.Fragment;

import com.torrodex.coach.articles.providers.Provider;
import com.torrodex.coach.articles.providers.ProviderUtils;

public final class StringArgumentProvider implements Provider<String> 
{
  /**
   * Passes the title through checkNonNull, so a missing title is never returned as null.
   */
  public static String getStringArgument(Fragment fragment) {
    return ProviderUtils.checkNonNull(FragmentCasts.INSTANCE.getTitle(fragment));
  }
}
