package com.torrodex.coach.articles.fragments6;

import androidx.fragment.app.Fragment;

import com.torrodex.coach.articles.reportmap.RouteMapPresenter;
import javax.inject.Provider;
import dagger.internal.Preconditions;

public final class SavedArgumentProvider implements Provider<RouteMapPresenter> 
{
  /**
   * Passes the details through checkNonNull, so missing details are never returned as null.
   */
  public static RouteMapPresenter getSavedArgument(Fragment fragment) {
    return Preconditions.checkNotNullFromProvides(FragmentCasts.INSTANCE.getDetails(fragment));
  }
}
