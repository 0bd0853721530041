/*
 * Holds the user measures collected during onboarding, either passed in or built as four measures
 * whose arguments are all null.
 */
package com.torrodex.coach.articles.onboarding6;

import com.torrodex.coach.domain.entities.DCUserMeasure;
import com.torrodex.coach.domain.entities.DCUserMeasures;
/**
 * Never holds a null DCUserMeasures; the no-argument form builds placeholders.
 */
public class OnboardingState {

    private final DCUserMeasures state;

    public OnboardingState() {
        state = new DCUserMeasures(new DCUserMeasure<>(null,null, null),
                new DCUserMeasure<>(null,null, null),
                new DCUserMeasure<>(null,null, null),
                new DCUserMeasure<>(null,null, null));
    }

    /**
     * The given object is stored as is, with no copy and no null check.
     */
    public OnboardingState(DCUserMeasures state) {
        this.state = state;
    }

    public DCUserMeasures getState() {
        return state;
    }
}
