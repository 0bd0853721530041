/*
 * BaseHiltFragment casts its generated component to this type to inject HistoryFragment.
 */
package com.torrodex.coach.articles.history3;

import com.torrodex.coach.presentation.main.report.followup.history.HistoryFragment;

public interface FragmentInjector {

    void injectFragment(HistoryFragment fragment);

}
