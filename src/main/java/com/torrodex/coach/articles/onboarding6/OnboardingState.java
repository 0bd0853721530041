package com.torrodex.coach.articles.onboarding6;

import com.torrodex.coach.articles.activity3.UserMeasure;
import com.torrodex.coach.articles.activity3.UserMeasures;

/**
 * Never holds a null UserMeasures; the no-argument form builds placeholders.
 */
public class OnboardingState {

    private final UserMeasures state;

    /**
     * Starts with four measures whose three fields are all null.
     */
    public OnboardingState() {
        state = new UserMeasures(new UserMeasure<>(null,null, null),
                new UserMeasure<>(null,null, null),
                new UserMeasure<>(null,null, null),
                new UserMeasure<>(null,null, null));
    }

    public OnboardingState(UserMeasures state) {
        this.state = state;
    }

    public UserMeasures getState() {
        return state;
    }
}
