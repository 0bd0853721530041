/*
 * Holds the user's favorite-sport selection and pushes every new state to FavoriteSportPublisher,
 * where subscribers read it. Each change builds a new FavoriteSportChoiceState carrying a flag
 * that says whether the set holds one to four sports.
 */
package com.torrodex.coach.domain.onboarding.favorite.entity;

import com.torrodex.coach.domain.error.onboarding.SportsLimitExceededException;
import com.torrodex.coach.domain.onboarding.model.FavoriteSportChoiceState;

import io.reactivex.Completable;

import java.util.HashSet;
import java.util.Set;

import javax.inject.Inject;

public class FavoriteSportKeeper {
    private static final int MIN_SPORTS_VALID = 1;
    public static final int MAX_SPORTS_VALID = 4;

    private final FavoriteSportPublisher publisher;

    private FavoriteSportChoiceState state;

    @Inject
    FavoriteSportKeeper(FavoriteSportPublisher choicePublisher) {
        this.state = new FavoriteSportChoiceState(new HashSet<>());
        this.publisher = choicePublisher;

        // Publishing the empty state at construction gives the publisher a current value before
        // any selection is made.
        notifyPublisher();
    }

    public Completable reset() {
        // Because of fromAction, the reset runs only when the returned Completable is subscribed.
        return Completable.fromAction(() -> {
            this.state = new FavoriteSportChoiceState(new HashSet<>());
            notifyPublisher();
        });
    }

    public void selectSports(Set<Integer> sports) {
        // Unlike toggleSport, this enforces no upper limit: a set of five ids is stored but
        // flagged as not processable.
        this.state = new FavoriteSportChoiceState(sports, checkSetProcessable(sports));
        notifyPublisher();
    }

    public void toggleSport(Integer id) throws SportsLimitExceededException {
        // Works on a copy, so the current state's set is left alone, and a throw leaves both the
        // state and the publisher unchanged. For example, from {1,2,3,4}, toggling 2 gives
        // {1,3,4}, while toggling 5 throws.
        Set<Integer> result = new HashSet<>(state.getSportIds());

        if (result.contains(id)) {
            result.remove(id);
        } else {
            if (result.size() < MAX_SPORTS_VALID) {
                result.add(id);
            } else {
                throw new SportsLimitExceededException("You cannot select more items than " + MAX_SPORTS_VALID);
            }
        }

        boolean processable = checkSetProcessable(result);

        this.state = new FavoriteSportChoiceState(result, processable);
        notifyPublisher();
    }

    private void notifyPublisher() {
        publisher.notifyStateChanged(state);
    }

    /**
     * With a minimum of 1 and a maximum of 4, an empty set or a set of five ids is not
     * processable.
     */
    private boolean checkSetProcessable(Set<Integer> set) {
        return set.size() >= MIN_SPORTS_VALID && set.size() <= MAX_SPORTS_VALID;
    }
}
