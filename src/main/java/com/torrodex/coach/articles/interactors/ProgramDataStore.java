/*
 * Declares a settings and program store. Each toggle (sync, tracking, weekly goal, reminder,
 * notifications) has a Completable setter and a Flowable to observe it. Program dates, snapshots,
 * names and clearing are scoped by ExportService.ExportType.
 */
package com.torrodex.coach.articles.interactors;

import com.torrodex.coach.articles.consent2.DcFileDescriptor;
import com.torrodex.coach.articles.contract.ExportService;
import io.reactivex.Completable;
import io.reactivex.Single;
import io.reactivex.Flowable;

import java.util.List;

import org.joda.time.LocalDate;

public interface ProgramDataStore {

    Completable setSyncEnabled(boolean isSyncEnabled);

    public Flowable<List<LocalDate>> getProgramDates(ExportService.ExportType exportType);

    Completable clearProgram(ExportService.ExportType exportType);

    Flowable<List<DcFileDescriptor>> getProgramSnapshots(ExportService.ExportType exportType);

    Flowable<Boolean> isSyncEnabled();

    Completable setTrackingEnabled(boolean isTrackingEnabled);

    Flowable<Boolean> isTrackingEnabled();

    Completable setWeeklyGoalEnabled(boolean isWeeklyGoalEnabled);

    Flowable<Boolean> isWeeklyGoalEnabled();

    Completable setReminderEnabled(boolean isReminderEnabled);

    Flowable<Boolean> isReminderEnabled();

    Flowable<Boolean> isNotificationsEnabled();

    Completable setNotificationsEnabled(boolean isNotificationsEnabled);

    Single<String> getProgramName(ExportService.ExportType exportType, String fileName);

    /**
     * The only program lookup keyed by a date alone, with no export type.
     */
    Single<DcFileDescriptor> getProgramForDate(LocalDate date);
}
