package com.torrodex.coach.articles.contract;

import com.torrodex.coach.articles.coaching2.CoachingPlan;
import com.torrodex.coach.domain.entities.media.SessionMediaLoadingEvent;
import com.torrodex.coach.articles.screens.Flow;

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
    Flow<SessionMediaLoadingEvent> loadActivity(final CoachingPlan plan);
}
