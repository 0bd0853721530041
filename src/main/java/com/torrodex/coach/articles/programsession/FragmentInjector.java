/*
 * Contract that the Hilt fragment component is cast to in HiltBaseFragment.inject to fill a
 * ProgramSessionFragment's fields.
 */
package com.torrodex.coach.articles.programsession;

public interface FragmentInjector {
    void injectInto(ProgramSessionFragment fragment);
}
