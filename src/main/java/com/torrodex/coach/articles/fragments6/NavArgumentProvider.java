/*
 * Supplies the fragment's form state from FragmentCasts.getFormState; checkNotNullFromProvides
 * throws instead of returning null.
 */
package com.torrodex.coach.articles.fragments6;

import androidx.fragment.app.Fragment;

import com.torrodex.coach.articles.reportmap.SumUpStatsStateProviderDelegate;
import javax.inject.Provider;
import dagger.internal.Preconditions;

public final class NavArgumentProvider implements Provider<SumUpStatsStateProviderDelegate> 
{
  public static SumUpStatsStateProviderDelegate getNavArgument(Fragment fragment) {
    return Preconditions.checkNotNullFromProvides(FragmentCasts.INSTANCE.getFormState(fragment));
  }
}
