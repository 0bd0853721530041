/*
 * Declares the single call that injects a BlindProgressFragment; HiltFragment casts its generated
 * component to this type.
 */
package com.torrodex.coach.articles.blindprogress;

public interface FragmentInjector {

    void inject(BlindProgressFragment fragment);
}
