package com.torrodex.coach.articles.interactors;

import com.torrodex.coach.articles.consent2.DcFileDescriptor;
import com.torrodex.coach.articles.contract.ExportService;
import com.torrodex.coach.articles.s21.b;
import com.torrodex.coach.articles.s21.b0;
import com.torrodex.coach.articles.s21.i;

import java.util.List;

import org.joda.time.LocalDate;

/**
 * Program-level settings toggles and program files. Date, clearing and snapshot queries are scoped
 * to one export type.
 */
public interface ProgramDataStore {

    b setSyncEnabled(boolean isSyncEnabled);

    public i<List<LocalDate>> getProgramDates(ExportService.ExportType exportType);

    b clearProgram(ExportService.ExportType exportType);

    i<List<DcFileDescriptor>> getProgramSnapshots(ExportService.ExportType exportType);

    i<Boolean> isSyncEnabled();

    b setTrackingEnabled(boolean isTrackingEnabled);

    i<Boolean> isTrackingEnabled();

    b setWeeklyGoalEnabled(boolean isWeeklyGoalEnabled);

    i<Boolean> isWeeklyGoalEnabled();

    b setReminderEnabled(boolean isReminderEnabled);

    i<Boolean> isReminderEnabled();

    i<Boolean> isNotificationsEnabled();

    b setNotificationsEnabled(boolean isNotificationsEnabled);

    /**
     * The name is resolved from the export type together with the file name.
     */
    b0<String> getProgramName(ExportService.ExportType exportType, String fileName);

    b0<DcFileDescriptor> getProgramForDate(LocalDate date);
}
