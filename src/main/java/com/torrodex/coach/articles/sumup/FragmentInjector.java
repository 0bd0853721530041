/*
 * Contract through which the Hilt component fills a SumUpFragment's dependencies.
 */
package com.torrodex.coach.articles.sumup;

public interface FragmentInjector {

    void injectFragment(SumUpFragment fragment);
}
