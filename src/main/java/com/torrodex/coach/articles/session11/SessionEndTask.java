/*
 * Writes a session's termination code and duration into the apm_session_table row whose
 * core_session_id matches the given id. It runs as a task through execute, which returns the
 * result of the update.
 */
package com.torrodex.coach.articles.session11;

import android.content.ContentValues;

import com.torrodex.coach.articles.instabug4.DatabaseConnection;
import com.torrodex.coach.articles.instabug4.DatabaseHelper;
import com.torrodex.coach.articles.service.ServiceLocator;
import com.torrodex.coach.articles.task.ThrowingSupplier;

/**
 * Stores the termination code and duration of the session with the given core session id.
 */
class SessionEndTask implements ThrowingSupplier {

    /**
     * These are set once in the constructor and read later, when execute runs.
     */
    final String sessionId;
    final long duration;
    final int terminationCode;

    SessionEndTask(SessionDaoImpl dao, int terminationCode, long duration, String sessionId) {
        this.terminationCode = terminationCode;
        this.duration = duration;
        this.sessionId = sessionId;
    }

    @Override
    public Integer execute() {
        DatabaseHelper dbHelper = ServiceLocator.getDatabaseHelper();
        // When no database helper is available, nothing is written and 0 is returned.
        if (dbHelper == null) {
            return 0;
        }
        ContentValues values = new ContentValues();
        values.put("termination_code", terminationCode);
        values.put("duration", duration);
        DatabaseConnection conn = dbHelper.getConnection();
        try {
            // The id is bound as a selection argument, not joined into the where text, so quotes
            // in it are not parsed as SQL.
            return conn.update(
                    "apm_session_table",
                    values,
                    "core_session_id = ?", new String[]{sessionId});
        } finally {
            // Releasing in finally returns the connection even when the update throws.
            conn.release();
        }
    }
}
