/*
 * Holds the sport ids picked during onboarding, together with whether the choice can be processed.
 */
package com.torrodex.coach.domain.onboarding.model;

import java.util.Set;

public class FavoriteSportChoiceState {
    private Set<Integer> sportIds;
    private boolean processable;

    public FavoriteSportChoiceState(Set<Integer> currentChoices, boolean processable) {
        // The set is stored as given, so later changes made by the caller show through
        // getSportIds.
        sportIds = currentChoices;
        this.processable = processable;
    }

    public FavoriteSportChoiceState(Set<Integer> sportIds) {
        this.sportIds = sportIds;
        // Without an explicit flag the choice counts as not processable.
        this.processable = false;
    }

    public Set<Integer> getSportIds() {
        return sportIds;
    }

    public boolean isProcessable() {
        return processable;
    }

    @Override
    public String toString() {
        return "FavoriteSportChoiceState{" +
            "sportIds=" + sportIds +
            ", processable=" + processable +
            '}';
    }
}
