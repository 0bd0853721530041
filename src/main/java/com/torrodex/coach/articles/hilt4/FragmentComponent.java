package com.torrodex.coach.articles.hilt4;

/**
 * Component contract that injects dependencies into a WelcomeFragment.
 */
public interface FragmentComponent {

    void inject(WelcomeFragment fragment);

}
