/*
 * Declares export operations selected by ExportType. They cover observing exported dates and file
 * lists, building a path from a type and a word, and running an export as a Completable. They also
 * cover loading a file for a LocalDate and deleting the exports of a type.
 */
package com.torrodex.coach.articles.contract;

import java.io.FileNotFoundException;
import java.util.List;

import org.joda.time.LocalDate;

import com.torrodex.coach.articles.export.ExportFile;
import io.reactivex.Completable;
import io.reactivex.Observable;

public interface ExportService {
    /**
     * Observe export dates
     */
    Observable<List<LocalDate>> observeExports(ExportType type);

    /**
     * Build export path
     */
    String buildExportPath(final ExportType type, final String word);

    /**
     * Load exported file
     */
    ExportFile loadExport(final LocalDate keepBefore) throws FileNotFoundException;

    /**
     * Export data
     */
    Completable exportData(ExportType type);

    /**
     * Emits lists of ExportFile for a type, whereas observeExports emits only lists of dates.
     */
    Observable<List<ExportFile>> observeExportItems(ExportType type);

    /**
     * Delete export
     */
    void deleteExport(final ExportType type);

    /**
     * Export type
     */
    enum ExportType {
        /**
         * LOG, GPX and BLE are declared first and the three HOME_VIEW constants follow, giving six
         * types whose ordinal() values follow this declaration order.
         */
        LOG, GPX,
        BLE,
        HOME_VIEW_PROGRAMS,
        HOME_VIEW_SESSIONS,
        HOME_VIEW_ADVICES
    }
}
