package com.torrodex.coach.articles.hilt3;

public interface FragmentComponentHolder {

    /**
     * Accepts only ProgramCatalogFragment, which the cast in HiltFragmentBase.injectComponent
     * relies on.
     */
    void injectFragment(ProgramCatalogFragment instance);
}
