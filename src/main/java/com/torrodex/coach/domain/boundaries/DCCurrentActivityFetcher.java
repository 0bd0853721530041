/*
 * Both calls return Maybe, so each may complete without a value.
 */
package com.torrodex.coach.domain.boundaries;

import com.torrodex.coach.domain.entities.DCActivity;

import io.reactivex.Maybe;

public interface DCCurrentActivityFetcher {
    Maybe<DCActivity> fetchCurrentActivity();

    Maybe<String> checkUnfinishedActivities();
}
