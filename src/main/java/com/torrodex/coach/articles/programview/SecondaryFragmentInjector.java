/*
 * The generated component must implement this, so SecondaryHiltFragment can inject a
 * ProgramViewFragment.
 */
package com.torrodex.coach.articles.programview;

import com.torrodex.coach.presentation.main.coaching.catalog.programView.ProgramViewFragment;

public interface SecondaryFragmentInjector {
  void injectFragment(ProgramViewFragment fragment);
}
