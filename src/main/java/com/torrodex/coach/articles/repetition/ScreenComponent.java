/*
 * Component contract that injects dependencies into a PersonalizedRepetitionFragment instance.
 */
package com.torrodex.coach.articles.repetition;

public interface ScreenComponent {

    void inject(PersonalizedRepetitionFragment feature);
}
