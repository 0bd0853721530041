/*
 * Component contract that performs field injection into an AdviceDetailsFragment.
 */
package com.torrodex.coach.articles.advicedetails;

import com.torrodex.coach.presentation.main.articles.advice.details.AdviceDetailsFragment;

public interface FragmentInjector {
    void inject(AdviceDetailsFragment fragment);
}
