/*
 * HiltFragmentBase casts its generated component to this interface to inject a
 * ProgramCatalogFragment.
 */
package com.torrodex.coach.articles.hilt3;

import com.torrodex.coach.presentation.main.coaching.catalog.programCatalog.ProgramCatalogFragment;

public interface FragmentComponentHolder {

    void injectFragment(ProgramCatalogFragment instance);
}
