/*
 * Component entry point that injects dependencies into a WelcomeFragment instance.
 */
package com.torrodex.coach.articles.fragment13;

import com.torrodex.coach.presentation.authorization.welcome.WelcomeFragment;

public interface FragmentInjector {
    void injectFragment(WelcomeFragment fragment);
}
