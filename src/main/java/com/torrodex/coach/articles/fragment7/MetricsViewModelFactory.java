package com.torrodex.coach.articles.fragment7;

import androidx.fragment.app.Fragment;

import com.torrodex.coach.articles.metrics3.MetricsViewModel;
import com.torrodex.coach.articles.x11.b;
import com.torrodex.coach.articles.x11.d;

public final class MetricsViewModelFactory implements b<MetricsViewModel> {
   /**
    * Unwraps the fragment through MetricsAccessor before handing it to d.f.
    */
   public static MetricsViewModel resolveFromFragment(Fragment fragment) {
      return d.f(MetricsAccessor.INSTANCE.unwrap(fragment));
   }
}
