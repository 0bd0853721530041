/*
 * Contract the generated component implements so HiltFragment can inject an AdviceListFragment.
 */
package com.torrodex.coach.articles.advicelist;

import com.torrodex.coach.presentation.main.articles.advice.list.AdviceListFragment;

public interface FragmentInjector {

    void injectFragment(AdviceListFragment fragment);
}
