/*
 * Injection contract for filling the dependencies of an authorization activity.
 */
package com.torrodex.coach.articles.onboardingflow;

import com.torrodex.coach.presentation.authorization.AuthActivity;

public interface AuthActivityInjector {
    void inject(AuthActivity authActivity);
}
