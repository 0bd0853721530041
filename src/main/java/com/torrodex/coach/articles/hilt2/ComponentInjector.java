/*
 * Contract for injecting dependencies into a SumUpFragment, invoked by HiltFragment.
 */
package com.torrodex.coach.articles.hilt2;

import com.torrodex.coach.presentation.main.report.sumup.SumUpFragment;

public interface ComponentInjector {
    void inject(SumUpFragment sumUpFragment);
}
