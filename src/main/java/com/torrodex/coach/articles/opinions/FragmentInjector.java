/*
 * Injection target that HiltFragment casts its generated component to.
 */
package com.torrodex.coach.articles.opinions;

import com.torrodex.coach.presentation.main.opinions.details.OpinionsFragment;

public interface FragmentInjector {
    void inject(OpinionsFragment fragment);
}
