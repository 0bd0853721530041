/*
 * Clears locally stored SDK data in separate steps: database tables and records, cached files with
 * database state, and stored session values. clearAll runs the session state reset and then the
 * cached data clear, and it does not call clearDatabases.
 */
package com.torrodex.coach.articles.instabug;

import android.content.Context;

import com.torrodex.coach.articles.attachments.Attachments;
import com.torrodex.coach.articles.core.AppContextHolder;
import com.torrodex.coach.articles.database.DatabaseManager;
import com.torrodex.coach.articles.reports.ReportFiles;
import com.torrodex.coach.articles.reports.ReportRecords;
import com.torrodex.coach.articles.storage.StorageUtils;

public final class StorageCleaner {

    public final void clearDatabases() {
        // Without an application context nothing is deleted and the method returns silently.
        if (AppContextHolder.getAppContext() != null) {
            Attachments.deleteAll();
            ReportRecords.deleteAll();
            DatabaseManager database = DatabaseManager.getInstance();
            // A null selection and null arguments delete every row in each named table.
            database.delete("bugs_table", null, null);
            database.delete("fatal_hangs_table", null, null);
            database.delete("terminations_table", null, null);
        }
    }

    public final void clearAll() {
        clearSessionState();
        clearCachedData();
    }

    public final void clearCachedData() {
        Context appContext = AppContextHolder.getAppContext();
        if (appContext != null) {
            Attachments.getInstance().deleteFiles(appContext);
            DatabaseManager.getInstance().reset(appContext);
            ReportFiles.Companion.getInstance().deleteFiles(appContext);
        }
    }

    public final void clearSessionState() {
        // These four resets run without needing an application context.
        StorageUtils.resetUserData();
        StorageUtils.resetSessionData();
        StorageUtils.resetSettings();
        StorageUtils.resetCache();
    }
}
