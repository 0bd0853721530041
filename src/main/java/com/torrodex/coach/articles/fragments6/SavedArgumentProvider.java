package com.torrodex.coach.articles.fragments6;

import androidx.fragment.app.Fragment;

import com.torrodex.coach.articles.reportmap.RouteMapPresenter;
import com.torrodex.coach.articles.providers.Provider;
import com.torrodex.coach.articles.providers.ProviderUtils;

public final class SavedArgumentProvider implements Provider<RouteMapPresenter> 
{
  /**
   * Passes the details through checkNonNull, so missing details are never returned as null.
   */
  public static RouteMapPresenter getSavedArgument(Fragment fragment) {
    return ProviderUtils.checkNonNull(FragmentCasts.INSTANCE.getDetails(fragment));
  }
}
