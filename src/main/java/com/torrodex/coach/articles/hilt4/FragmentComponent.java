/*
 * Component contract whose inject method fills a WelcomeFragment's dependencies.
 */
package com.torrodex.coach.articles.hilt4;

import com.torrodex.coach.presentation.authorization.welcome.WelcomeFragment;

public interface FragmentComponent {

    void inject(WelcomeFragment fragment);

}
