package com.torrodex.coach.articles.contract;

import com.torrodex.coach.articles.coaching2.CoachingPlan;
import io.reactivex.Observable;
import com.torrodex.coach.domain.entities.media.SessionMediaLoadingEvent;

/**
 * This component filter a pending coaching activity.
 */
public interface ActivityFilter2 {

    /**
     * Filter accepts an activity.
     *
     * @return {@code true} if the filter accepts the activity.
     */
    boolean isAccepted(final CoachingPlan plan);

    /**
     * Filter rejects an activity.
     *
     * @return {@code true} if the filter rejects the activity.
     */
    boolean isRejected(final CoachingPlan plan);

    /**
     * Filter loads an activity.
     */
    Observable<SessionMediaLoadingEvent> loadActivity(final CoachingPlan plan);
}
