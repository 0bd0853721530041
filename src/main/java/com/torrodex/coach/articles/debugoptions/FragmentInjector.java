/*
 * Declares the one injection entry point that HiltMvpFragment casts its generated component to.
 */
package com.torrodex.coach.articles.debugoptions;

public interface FragmentInjector {
    void inject(DebugOptionsFragment debugOptionsFragment);
}
