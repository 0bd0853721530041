/*
 * Lets a generated component inject dependencies into a ManualSportChooserFragment instance.
 */
package com.torrodex.coach.articles.sportchooser;

import com.torrodex.coach.presentation.main.manualSession.chooser.ManualSportChooserFragment;

public interface FragmentComponentInjector {
      void inject(ManualSportChooserFragment manualSportChooserFragment);
}
