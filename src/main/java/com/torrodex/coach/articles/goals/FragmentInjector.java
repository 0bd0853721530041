/*
 * Injects dependencies into a UserGoalsFragment; HiltFragment casts its generated component to
 * this.
 */
package com.torrodex.coach.articles.goals;

public interface FragmentInjector {
    void inject(UserGoalsFragment userGoalsFragment);
}
