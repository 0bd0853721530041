/*
 * Supplies a MetricsViewModel for a fragment through the static resolveFromFragment;
 * checkNotNullFromProvides throws a NullPointerException if the unwrapped value is null, else
 * returns it.
 */
package com.torrodex.coach.articles.fragment7;

import androidx.fragment.app.Fragment;

import com.torrodex.coach.presentation.dashboard.tabs.metrics.MetricsViewModel;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MetricsViewModelFactory implements Factory<MetricsViewModel> {
   /**
    * Unwraps the fragment through MetricsAccessor before handing it to Preconditions.checkNotNullFromProvides.
    */
   public static MetricsViewModel resolveFromFragment(Fragment fragment) {
      return Preconditions.checkNotNullFromProvides(MetricsAccessor.INSTANCE.unwrap(fragment));
   }
}
