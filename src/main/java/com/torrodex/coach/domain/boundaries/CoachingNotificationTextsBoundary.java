/*
 * Fetches coaching notification texts starting from a LocalDate: morning and evening bundles at
 * session level, and weekly bundles at program level.
 */
package com.torrodex.coach.domain.boundaries;

import com.torrodex.coach.domain.entities.coaching.program.CoachingNotificationProgramBundle;
import com.torrodex.coach.domain.entities.coaching.program.CoachingNotificationSessionBundle;

import io.reactivex.Single;

import java.util.List;

import org.joda.time.LocalDate;

public interface CoachingNotificationTextsBoundary {
    /**
     * Each fetch is a Single, so it emits one list or fails.
     */
    Single<List<CoachingNotificationSessionBundle>> fetchMorningNotifications(LocalDate from);

    Single<List<CoachingNotificationSessionBundle>> fetchEveningNotifications(LocalDate from);

    Single<List<CoachingNotificationProgramBundle>> fetchWeeklyNotifications(LocalDate from);
}
