package com.torrodex.coach.articles.sportchooser;

/**
 * Implemented by the generated component and called from injectIfNeeded.
 */
public interface FragmentComponentInjector {
      void inject(ManualSportChooserFragment manualSportChooserFragment);
}
