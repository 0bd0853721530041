/*
 * Stores coaching plans in SQLite through Room: one row per plan in coaching_plan, that plan's
 * sessions in coaching_plan_entry and its weekly layout in coaching_plan_week, with the child rows
 * linked back by program_model_id. Writes go through three INSERT OR REPLACE adapters and a set of
 * reusable single-statement updates and deletes, each in its own transaction. savePlanWithChildren
 * and removeFully open an outer transaction around the inherited logic, so writes made inside them
 * commit or roll back together. Reads map cursor rows back to DbProgramPlan, DbProgramPlanEntry
 * and DbProgramPlanWeek, turning stored 0/1 integers into booleans and using Converters for
 * session status and completion date. observeModelIds gives a live Flowable of plan ids not
 * flagged for deletion.
 */
package com.torrodex.coach.articles.coaching7;

import android.database.Cursor;

import com.torrodex.coach.data.local.Converters;
import androidx.room.RxRoom;
import androidx.room.SharedSQLiteStatement;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import com.torrodex.coach.articles.programplan.SessionStatus;
import io.reactivex.Flowable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import org.joda.time.DateTime;

/**
 * Supplies the SQL bodies for the abstract and overridable operations of CoachingPlanDao; every
 * query, insert and statement here runs against the single RoomDatabase passed to the constructor.
 */
public final class CoachingPlanDao_Impl extends CoachingPlanDao {
    /**
     * The database all adapters, shared statements and queries run on; its transaction methods are
     * used directly so that nested begin/end pairs join any outer transaction.
     */
    private final RoomDatabase __db;

    /**
     * Writes whole plan rows; with OR REPLACE, a row that collides with an existing key is
     * replaced instead of making the insert fail.
     */
    private final EntityInsertionAdapter<DbProgramPlan> __insertionAdapterOfDbProgramPlan;

    /**
     * Writes session entry rows with the same replace-on-conflict rule, converting status and
     * completion date through Converters on the way in.
     */
    private final EntityInsertionAdapter<DbProgramPlanEntry> __insertionAdapterOfDbProgramPlanEntry;

    /**
     * Writes week rows for a plan, again replacing a row whose key already exists.
     */
    private final EntityInsertionAdapter<DbProgramPlanWeek> __insertionAdapterOfDbProgramPlanWeek;

    /**
     * Each SharedSQLiteStatement holds one fixed SQL text that Room compiles on first acquire and
     * reuses afterwards; every acquire must be paired with a release so later callers can reuse
     * it.
     */
    private final SharedSQLiteStatement __preparedStmtOfUpdateEntryStatement;

    private final SharedSQLiteStatement __preparedStmtOfUpdateProgramToken;

    private final SharedSQLiteStatement __preparedStmtOfMarkForDeletion;

    private final SharedSQLiteStatement __preparedStmtOfDeletePlan;

    private final SharedSQLiteStatement __preparedStmtOfRemoveSessions;

    private final SharedSQLiteStatement __preparedStmtOfUpdateNotificationsConfig;

    private final SharedSQLiteStatement __preparedStmtOfClearAll;

    /**
     * Only builds the adapter and statement objects; no SQL is compiled or run until a method
     * first uses one of them.
     */
    public CoachingPlanDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfDbProgramPlan = new EntityInsertionAdapter<DbProgramPlan>(__db) {
            @Override
            public String createQuery() {
                // Column order here fixes the bind indexes below: modelId is 1 and
                // has_been_started is 12, so a new column must be added to both this list and bind
                // in the same position.
                return "INSERT OR REPLACE INTO `coaching_plan` (`modelId`,`token`,`frequency`,`start_date`,`notifications_before`,`notification`,`schedule`,`initial_days`,`timestamp`,`language`,`to_delete`,`has_been_started`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(androidx.sqlite.db.SupportSQLiteStatement stmt, DbProgramPlan value) {
                // Nullable strings are bound as SQL NULL instead of passing null to bindString.
                if (value.getModelId() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getModelId());
                }
                if (value.getToken() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getToken());
                }
                // Frequency, start date and timestamp are primitives and are bound without a null
                // check.
                stmt.bindLong(3, value.getFrequency());
                stmt.bindLong(4, value.getStartDate());
                final int _tmp;
                // Booleans are stored as 1 or 0; the readers below turn any non-zero value back
                // into true, so a stored true becomes 1 and reads back as true.
                _tmp = value.getNotificationsBefore() ? 1 : 0;
                stmt.bindLong(5, _tmp);
                final int _tmp_1;
                _tmp_1 = value.getNotification() ? 1 : 0;
                stmt.bindLong(6, _tmp_1);
                final int _tmp_2;
                _tmp_2 = value.getSchedule() ? 1 : 0;
                stmt.bindLong(7, _tmp_2);
                if (value.getInitialDays() == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindString(8, value.getInitialDays());
                }
                stmt.bindLong(9, value.getTimestamp());
                if (value.getLanguage() == null) {
                    stmt.bindNull(10);
                } else {
                    stmt.bindString(10, value.getLanguage());
                }
                final int _tmp_3;
                _tmp_3 = value.getToDelete() ? 1 : 0;
                stmt.bindLong(11, _tmp_3);
                final int _tmp_4;
                _tmp_4 = value.getHasBeenStarted() ? 1 : 0;
                stmt.bindLong(12, _tmp_4);
            }
        };
        this.__insertionAdapterOfDbProgramPlanEntry = new EntityInsertionAdapter<DbProgramPlanEntry>(__db) {
            @Override
            public String createQuery() {
                // Seven placeholders, in the order program_model_id, session_model_id,
                // session_token, index, date, status, completion_date; the bind indexes below
                // follow that order.
                return "INSERT OR REPLACE INTO `coaching_plan_entry` (`program_model_id`,`session_model_id`,`session_token`,`index`,`date`,`status`,`completion_date`) VALUES (?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(androidx.sqlite.db.SupportSQLiteStatement stmt, DbProgramPlanEntry value) {
                if (value.getProgramModelId() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getProgramModelId());
                }
                if (value.getSessionModelId() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getSessionModelId());
                }
                if (value.getSessionToken() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getSessionToken());
                }
                stmt.bindLong(4, value.getIndex());
                stmt.bindLong(5, value.getDate());
                final Integer _tmp;
                // The session status goes through Converters.unitToInteger; if the converter
                // yields null, the column gets NULL instead of a number.
                _tmp = com.torrodex.coach.data.local.Converters.INSTANCE.unitToInteger(value.getStatus());
                if (_tmp == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindLong(6, _tmp);
                }
                final Long _tmp_1;
                // The completion date is turned into a Long by the converter, and a null result is
                // stored as NULL, for example for a session with no completion date.
                _tmp_1 = com.torrodex.coach.data.local.Converters.INSTANCE.dateTimeToLong(value.getCompletionDate());
                if (_tmp_1 == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindLong(7, _tmp_1);
                }
            }
        };
        this.__insertionAdapterOfDbProgramPlanWeek = new EntityInsertionAdapter<DbProgramPlanWeek>(__db) {
            @Override
            public String createQuery() {
                // Five placeholders: program id, index, first week day, weekdays and sessions;
                // weekdays and sessions are stored as strings and may be NULL.
                return "INSERT OR REPLACE INTO `coaching_plan_week` (`program_model_id`,`index`,`firstWeekDay`,`weekdays`,`sessions`) VALUES (?,?,?,?,?)";
            }

            @Override
            public void bind(androidx.sqlite.db.SupportSQLiteStatement stmt, DbProgramPlanWeek value) {
                if (value.getProgramModelId() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getProgramModelId());
                }
                // Index and first week day are primitives and are always bound as numbers.
                stmt.bindLong(2, value.getIndex());
                stmt.bindLong(3, value.getFirstWeekDay());
                if (value.getWeekdays() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getWeekdays());
                }
                if (value.getSessions() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.getSessions());
                }
            }
        };
        this.__preparedStmtOfUpdateEntryStatement = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Takes four arguments in this order: status, completion_date, program_model_id,
                // session_model_id; only the entry matching both ids is changed.
                final String _query = "UPDATE coaching_plan_entry SET status = ?, completion_date = ? WHERE (program_model_id = ? AND session_model_id = ?)";
                return _query;
            }
        };
        this.__preparedStmtOfUpdateProgramToken = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Replaces the token of the plan with the given modelId and leaves all other
                // columns untouched.
                final String _query = "UPDATE coaching_plan SET token = ? WHERE modelId = ?";
                return _query;
            }
        };
        this.__preparedStmtOfMarkForDeletion = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Soft delete: the plan row stays in place with to_delete set to 1, which is
                // enough to drop it from observeModelIds.
                final String _query = "UPDATE coaching_plan SET to_delete = 1 WHERE modelId = ?";
                return _query;
            }
        };
        this.__preparedStmtOfDeletePlan = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Removes only the plan row; its entry and week rows are untouched by this
                // statement.
                final String _query = "DELETE FROM coaching_plan WHERE modelId = ?";
                return _query;
            }
        };
        this.__preparedStmtOfRemoveSessions = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Removes every session entry of one plan, matched by program_model_id.
                final String _query = "DELETE FROM coaching_plan_entry WHERE program_model_id = ?";
                return _query;
            }
        };
        this.__preparedStmtOfUpdateNotificationsConfig = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Five placeholders in order: notifications_before, notification, schedule,
                // timestamp, then modelId for the WHERE; the newlines and spaces in the text do
                // not change the SQL.
                final String _query = "\n" +
                        "            UPDATE coaching_plan SET notifications_before = ?, \n" +
                        "                notification =?, \n" +
                        "                schedule = ?, \n" +
                        "                timestamp = ? \n" +
                        "            WHERE modelId = ?\n" +
                        "            ";
                return _query;
            }
        };
        this.__preparedStmtOfClearAll = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Deletes every plan row but, as written, does not touch coaching_plan_entry or
                // coaching_plan_week.
                final String _query = "DELETE FROM coaching_plan";
                return _query;
            }
        };
    }

    /**
     * Reports that this DAO depends on no other classes; the returned list is immutable.
     */
    public static List<Class<?>> getDependencies() {
        return Collections.emptyList();
    }

    @Override
    public void savePlanWithChildren(final DbProgramPlan planWithSessions) {
        // The inherited body runs inside this transaction; any nested begin/end pairs it makes
        // through this class join it, so its writes are committed together or rolled back
        // together.
        this.__db.beginTransaction();
        try {
            super.savePlanWithChildren(planWithSessions);
            // Reached only if the inherited call returned without throwing; an exception skips it,
            // and endTransaction then rolls the work back.
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override
    public void removeFully(final String modelId) {
        // Same outer-transaction wrapper as savePlanWithChildren, applied to the inherited removal
        // logic for one modelId.
        this.__db.beginTransaction();
        try {
            super.removeFully(modelId);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override
    protected void savePlan(final DbProgramPlan planWithSessions) {
        // Room check that throws if this blocking call is made while a suspending transaction is
        // in progress, instead of letting it block.
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            // Inserts or replaces a single plan row; when called inside savePlanWithChildren this
            // transaction nests in the outer one.
            this.__insertionAdapterOfDbProgramPlan.insert(planWithSessions);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override
    protected void saveSessions(final List<DbProgramPlanEntry> planWithSessions) {
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            // Binds and runs the insert once per list element; an empty list writes nothing, and a
            // failure part way rolls back the rows already inserted by this call.
            this.__insertionAdapterOfDbProgramPlanEntry.insert(planWithSessions);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override
    protected void saveNotifications(final List<DbProgramPlanWeek> planWithSessions) {
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            // Week rows are written the same way as entries: all rows of the list in one
            // transaction.
            this.__insertionAdapterOfDbProgramPlanWeek.insert(planWithSessions);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override
    public void markForDeletion(final String modelId) {
        this.__db.assertNotSuspendingTransaction();
        // Takes the shared compiled statement; it is given back in the finally block even if the
        // update throws.
        final androidx.sqlite.db.SupportSQLiteStatement _stmt = this.__preparedStmtOfMarkForDeletion.acquire();
        int _argIndex = 1;
        // A null modelId is bound as NULL, and since "modelId = NULL" is never true in SQL, the
        // update then changes no rows.
        if (modelId == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, modelId);
        }
        this.__db.beginTransaction();
        try {
            // The count of changed rows returned here is not used, so marking a plan that does not
            // exist fails silently.
            _stmt.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
            // Released after endTransaction, so the statement is not handed to another caller
            // while this transaction is still open.
            this.__preparedStmtOfMarkForDeletion.release(_stmt);
        }
    }

    /**
     * Deletes only the coaching_plan row; callers that also want the sessions gone must call
     * removeSessions as well.
     */
    @Override
    protected void deletePlan(final String modelId) {
        this.__db.assertNotSuspendingTransaction();
        final androidx.sqlite.db.SupportSQLiteStatement _stmt = this.__preparedStmtOfDeletePlan.acquire();
        int _argIndex = 1;
        if (modelId == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, modelId);
        }
        this.__db.beginTransaction();
        try {
            // Deleting a modelId that has no row is not an error; zero rows are removed.
            _stmt.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
            this.__preparedStmtOfDeletePlan.release(_stmt);
        }
    }

    @Override
    protected void removeSessions(final String modelId) {
        this.__db.assertNotSuspendingTransaction();
        final androidx.sqlite.db.SupportSQLiteStatement _stmt = this.__preparedStmtOfRemoveSessions.acquire();
        int _argIndex = 1;
        if (modelId == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, modelId);
        }
        this.__db.beginTransaction();
        try {
            // Removes all entries of the plan in one statement; a null modelId matches none.
            _stmt.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
            this.__preparedStmtOfRemoveSessions.release(_stmt);
        }
    }

    @Override
    public void updateNotificationsConfig(final String modelId, final boolean beforeReminder,
                                          final boolean onReminder, final boolean summary,
                                          final long timestamp) {
        this.__db.assertNotSuspendingTransaction();
        final androidx.sqlite.db.SupportSQLiteStatement _stmt = this.__preparedStmtOfUpdateNotificationsConfig.acquire();
        // Arguments are bound by position to match the placeholders: for example, (id, true,
        // false, true, 1000) binds 1, 0, 1, 1000 and then id.
        int _argIndex = 1;
        final int _tmp;
        _tmp = beforeReminder ? 1 : 0;
        _stmt.bindLong(_argIndex, _tmp);
        _argIndex = 2;
        final int _tmp_1;
        _tmp_1 = onReminder ? 1 : 0;
        _stmt.bindLong(_argIndex, _tmp_1);
        _argIndex = 3;
        final int _tmp_2;
        _tmp_2 = summary ? 1 : 0;
        _stmt.bindLong(_argIndex, _tmp_2);
        _argIndex = 4;
        // The timestamp is written as given; the method does not compute it.
        _stmt.bindLong(_argIndex, timestamp);
        _argIndex = 5;
        // Bound last because modelId belongs to the WHERE clause, the fifth placeholder.
        if (modelId == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, modelId);
        }
        this.__db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
            this.__preparedStmtOfUpdateNotificationsConfig.release(_stmt);
        }
    }

    @Override
    public void clearAll() {
        this.__db.assertNotSuspendingTransaction();
        final androidx.sqlite.db.SupportSQLiteStatement _stmt = this.__preparedStmtOfClearAll.acquire();
        this.__db.beginTransaction();
        try {
            // Removes all plan rows in one statement inside a transaction, so observers see the
            // table go from full to empty in one change.
            _stmt.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
            this.__preparedStmtOfClearAll.release(_stmt);
        }
    }

    @Override
    protected List<DbProgramPlan> loadPlans() {
        // Returns every plan row, including ones already flagged with to_delete, in the order
        // SQLite returns them since there is no ORDER BY.
        final String _sql = "SELECT * FROM coaching_plan";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        this.__db.assertNotSuspendingTransaction();
        // Runs the query without copying the cursor into memory and without a cancellation signal;
        // the cursor must be closed in the finally block.
        final Cursor _cursor = androidx.room.util.DBUtil.query(this.__db, _statement, false, null);
        try {
            // Columns are found by name, so the column order of SELECT * does not matter, but a
            // missing column makes this throw before any row is read.
            final int _cursorIndexOfModelId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "modelId");
            final int _cursorIndexOfToken = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "token");
            final int _cursorIndexOfFrequency = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "frequency");
            final int _cursorIndexOfStartDate = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "start_date");
            final int _cursorIndexOfNotificationsBefore = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "notifications_before");
            final int _cursorIndexOfNotification = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "notification");
            final int _cursorIndexOfSchedule = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "schedule");
            final int _cursorIndexOfInitialDays = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "initial_days");
            final int _cursorIndexOfTimestamp = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
            final int _cursorIndexOfLanguage = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "language");
            final int _cursorIndexOfToDelete = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "to_delete");
            final int _cursorIndexOfHasBeenStarted = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "has_been_started");
            // The list is sized to the row count up front; an empty table gives an empty list, not
            // null.
            final List<DbProgramPlan> _result = new ArrayList<DbProgramPlan>(_cursor.getCount());
            while(_cursor.moveToNext()) {
                final DbProgramPlan _item;
                final String _tmpModelId;
                // Nullable text columns are checked with isNull first so NULL comes back as a Java
                // null.
                if (_cursor.isNull(_cursorIndexOfModelId)) {
                    _tmpModelId = null;
                } else {
                    _tmpModelId = _cursor.getString(_cursorIndexOfModelId);
                }
                final String _tmpToken;
                if (_cursor.isNull(_cursorIndexOfToken)) {
                    _tmpToken = null;
                } else {
                    _tmpToken = _cursor.getString(_cursorIndexOfToken);
                }
                final int _tmpFrequency;
                _tmpFrequency = _cursor.getInt(_cursorIndexOfFrequency);
                final long _tmpStartDate;
                _tmpStartDate = _cursor.getLong(_cursorIndexOfStartDate);
                final boolean _tmpNotificationsBefore;
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfNotificationsBefore);
                // Any non-zero integer counts as true: 1 gives true, 0 gives false.
                _tmpNotificationsBefore = _tmp != 0;
                final boolean _tmpNotification;
                final int _tmp_1;
                _tmp_1 = _cursor.getInt(_cursorIndexOfNotification);
                _tmpNotification = _tmp_1 != 0;
                final boolean _tmpSchedule;
                final int _tmp_2;
                _tmp_2 = _cursor.getInt(_cursorIndexOfSchedule);
                _tmpSchedule = _tmp_2 != 0;
                final String _tmpInitialDays;
                if (_cursor.isNull(_cursorIndexOfInitialDays)) {
                    _tmpInitialDays = null;
                } else {
                    _tmpInitialDays = _cursor.getString(_cursorIndexOfInitialDays);
                }
                final long _tmpTimestamp;
                _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);
                final String _tmpLanguage;
                if (_cursor.isNull(_cursorIndexOfLanguage)) {
                    _tmpLanguage = null;
                } else {
                    _tmpLanguage = _cursor.getString(_cursorIndexOfLanguage);
                }
                final boolean _tmpToDelete;
                final int _tmp_3;
                _tmp_3 = _cursor.getInt(_cursorIndexOfToDelete);
                _tmpToDelete = _tmp_3 != 0;
                final boolean _tmpHasBeenStarted;
                final int _tmp_4;
                _tmp_4 = _cursor.getInt(_cursorIndexOfHasBeenStarted);
                _tmpHasBeenStarted = _tmp_4 != 0;
                // Constructor arguments follow the same order as the columns of the insert
                // statement.
                _item = new DbProgramPlan(_tmpModelId,_tmpToken,_tmpFrequency,_tmpStartDate,_tmpNotificationsBefore,_tmpNotification,_tmpSchedule,_tmpInitialDays,_tmpTimestamp,_tmpLanguage,_tmpToDelete,_tmpHasBeenStarted);
                _result.add(_item);
            }
            return _result;
        } finally {
            // Closing the cursor and releasing the query in finally frees both even when mapping a
            // row throws.
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public DbProgramPlan findPlan(final String modelId) {
        // Looks up a single plan; if several rows matched, only the first returned is mapped.
        final String _sql = "SELECT * FROM coaching_plan WHERE modelId = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        if (modelId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, modelId);
        }
        this.__db.assertNotSuspendingTransaction();
        final Cursor _cursor = androidx.room.util.DBUtil.query(this.__db, _statement, false, null);
        try {
            final int _cursorIndexOfModelId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "modelId");
            final int _cursorIndexOfToken = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "token");
            final int _cursorIndexOfFrequency = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "frequency");
            final int _cursorIndexOfStartDate = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "start_date");
            final int _cursorIndexOfNotificationsBefore = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "notifications_before");
            final int _cursorIndexOfNotification = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "notification");
            final int _cursorIndexOfSchedule = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "schedule");
            final int _cursorIndexOfInitialDays = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "initial_days");
            final int _cursorIndexOfTimestamp = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
            final int _cursorIndexOfLanguage = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "language");
            final int _cursorIndexOfToDelete = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "to_delete");
            final int _cursorIndexOfHasBeenStarted = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "has_been_started");
            final DbProgramPlan _result;
            // No matching row leaves the result null, so callers must handle a missing plan.
            if(_cursor.moveToFirst()) {
                final String _tmpModelId;
                if (_cursor.isNull(_cursorIndexOfModelId)) {
                    _tmpModelId = null;
                } else {
                    _tmpModelId = _cursor.getString(_cursorIndexOfModelId);
                }
                final String _tmpToken;
                if (_cursor.isNull(_cursorIndexOfToken)) {
                    _tmpToken = null;
                } else {
                    _tmpToken = _cursor.getString(_cursorIndexOfToken);
                }
                final int _tmpFrequency;
                _tmpFrequency = _cursor.getInt(_cursorIndexOfFrequency);
                final long _tmpStartDate;
                _tmpStartDate = _cursor.getLong(_cursorIndexOfStartDate);
                final boolean _tmpNotificationsBefore;
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfNotificationsBefore);
                _tmpNotificationsBefore = _tmp != 0;
                final boolean _tmpNotification;
                final int _tmp_1;
                _tmp_1 = _cursor.getInt(_cursorIndexOfNotification);
                _tmpNotification = _tmp_1 != 0;
                final boolean _tmpSchedule;
                final int _tmp_2;
                _tmp_2 = _cursor.getInt(_cursorIndexOfSchedule);
                _tmpSchedule = _tmp_2 != 0;
                final String _tmpInitialDays;
                if (_cursor.isNull(_cursorIndexOfInitialDays)) {
                    _tmpInitialDays = null;
                } else {
                    _tmpInitialDays = _cursor.getString(_cursorIndexOfInitialDays);
                }
                final long _tmpTimestamp;
                _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);
                final String _tmpLanguage;
                if (_cursor.isNull(_cursorIndexOfLanguage)) {
                    _tmpLanguage = null;
                } else {
                    _tmpLanguage = _cursor.getString(_cursorIndexOfLanguage);
                }
                final boolean _tmpToDelete;
                final int _tmp_3;
                _tmp_3 = _cursor.getInt(_cursorIndexOfToDelete);
                _tmpToDelete = _tmp_3 != 0;
                final boolean _tmpHasBeenStarted;
                final int _tmp_4;
                _tmp_4 = _cursor.getInt(_cursorIndexOfHasBeenStarted);
                _tmpHasBeenStarted = _tmp_4 != 0;
                _result = new DbProgramPlan(_tmpModelId,_tmpToken,_tmpFrequency,_tmpStartDate,_tmpNotificationsBefore,_tmpNotification,_tmpSchedule,_tmpInitialDays,_tmpTimestamp,_tmpLanguage,_tmpToDelete,_tmpHasBeenStarted);
            } else {
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    protected String findModelId(final String modelId) {
        // An existence check: returns the same id string when a plan with it exists, else null;
        // for example findModelId("p1") gives "p1" only if that row is stored.
        final String _sql = "SELECT modelId FROM coaching_plan WHERE modelId = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        if (modelId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, modelId);
        }
        this.__db.assertNotSuspendingTransaction();
        final Cursor _cursor = androidx.room.util.DBUtil.query(this.__db, _statement, false, null);
        try {
            final String _result;
            // Null is also returned when the first row's modelId column itself is NULL.
            if(_cursor.moveToFirst() && !_cursor.isNull(0)) {
                _result = _cursor.getString(0);
            } else {
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    protected List<String> loadSessionIds(final String modelId) {
        // Collects the modelId column of each coaching_plan row whose modelId equals the argument;
        // no match gives an empty list.
        final String _sql = "SELECT modelId FROM coaching_plan where modelId = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        if (modelId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, modelId);
        }
        this.__db.assertNotSuspendingTransaction();
        final Cursor _cursor = androidx.room.util.DBUtil.query(this.__db, _statement, false, null);
        try {
            // One list element per matching row, with NULL columns kept as null elements.
            final List<String> _result = new ArrayList<String>(_cursor.getCount());
            while(_cursor.moveToNext()) {
                final String _item;
                if (_cursor.isNull(0)) {
                    _item = null;
                } else {
                    _item = _cursor.getString(0);
                }
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    protected Boolean loadRemindersEnabled(final String modelId) {
        // Reads the notifications_before flag of one plan as a three-state Boolean.
        final String _sql = "SELECT notifications_before FROM coaching_plan WHERE modelId = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        if (modelId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, modelId);
        }
        this.__db.assertNotSuspendingTransaction();
        final Cursor _cursor = androidx.room.util.DBUtil.query(this.__db, _statement, false, null);
        try {
            final Boolean _result;
            if(_cursor.moveToFirst()) {
                final Integer _tmp;
                if (_cursor.isNull(0)) {
                    _tmp = null;
                } else {
                    _tmp = _cursor.getInt(0);
                }
                // No row or a NULL column gives null; otherwise 0 gives false and any other value
                // gives true.
                _result = _tmp == null ? null : _tmp != 0;
            } else {
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    protected Boolean loadAlertsEnabled(final String modelId) {
        // Reads the notification column, the same column that updateNotificationsConfig sets from
        // its onReminder argument.
        final String _sql = "SELECT notification FROM coaching_plan WHERE modelId = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        if (modelId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, modelId);
        }
        this.__db.assertNotSuspendingTransaction();
        final Cursor _cursor = androidx.room.util.DBUtil.query(this.__db, _statement, false, null);
        try {
            final Boolean _result;
            if(_cursor.moveToFirst()) {
                final Integer _tmp;
                if (_cursor.isNull(0)) {
                    _tmp = null;
                } else {
                    _tmp = _cursor.getInt(0);
                }
                // Same three-state mapping: null when the plan or the value is missing, else
                // non-zero means true.
                _result = _tmp == null ? null : _tmp != 0;
            } else {
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    protected Boolean loadSummaryEnabled(final String modelId) {
        // Reads the schedule column, which updateNotificationsConfig sets from its summary
        // argument.
        final String _sql = "SELECT schedule FROM coaching_plan WHERE modelId = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        if (modelId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, modelId);
        }
        this.__db.assertNotSuspendingTransaction();
        final Cursor _cursor = androidx.room.util.DBUtil.query(this.__db, _statement, false, null);
        try {
            final Boolean _result;
            if(_cursor.moveToFirst()) {
                final Integer _tmp;
                if (_cursor.isNull(0)) {
                    _tmp = null;
                } else {
                    _tmp = _cursor.getInt(0);
                }
                _result = _tmp == null ? null : _tmp != 0;
            } else {
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    protected List<DbProgramPlanWeek> loadNotifications(final String modelId) {
        // Returns all week rows of one plan with no ORDER BY, so callers needing index order must
        // sort themselves; no weeks gives an empty list.
        final String _sql = "SELECT * FROM coaching_plan_week WHERE program_model_id = ? ";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        if (modelId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, modelId);
        }
        this.__db.assertNotSuspendingTransaction();
        final Cursor _cursor = androidx.room.util.DBUtil.query(this.__db, _statement, false, null);
        try {
            final int _cursorIndexOfProgramModelId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "program_model_id");
            final int _cursorIndexOfIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "index");
            final int _cursorIndexOfFirstWeekDay = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "firstWeekDay");
            final int _cursorIndexOfWeekdays = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "weekdays");
            final int _cursorIndexOfSessions = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "sessions");
            final List<DbProgramPlanWeek> _result = new ArrayList<DbProgramPlanWeek>(_cursor.getCount());
            while(_cursor.moveToNext()) {
                final DbProgramPlanWeek _item;
                final String _tmpProgramModelId;
                if (_cursor.isNull(_cursorIndexOfProgramModelId)) {
                    _tmpProgramModelId = null;
                } else {
                    _tmpProgramModelId = _cursor.getString(_cursorIndexOfProgramModelId);
                }
                final int _tmpIndex;
                // Index and first week day are read as plain ints.
                _tmpIndex = _cursor.getInt(_cursorIndexOfIndex);
                final int _tmpFirstWeekDay;
                _tmpFirstWeekDay = _cursor.getInt(_cursorIndexOfFirstWeekDay);
                final String _tmpWeekdays;
                if (_cursor.isNull(_cursorIndexOfWeekdays)) {
                    _tmpWeekdays = null;
                } else {
                    _tmpWeekdays = _cursor.getString(_cursorIndexOfWeekdays);
                }
                final String _tmpSessions;
                if (_cursor.isNull(_cursorIndexOfSessions)) {
                    _tmpSessions = null;
                } else {
                    _tmpSessions = _cursor.getString(_cursorIndexOfSessions);
                }
                // The weekdays and sessions strings are passed through unchanged, with no parsing
                // here.
                _item = new DbProgramPlanWeek(_tmpProgramModelId,_tmpIndex,_tmpFirstWeekDay,_tmpWeekdays,_tmpSessions);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    protected List<DbProgramPlanEntry> loadSessions(final String modelId) {
        // Returns every session entry of one plan, unsorted, mapped back through the same
        // converters the insert adapter used.
        final String _sql = "SELECT * FROM coaching_plan_entry WHERE program_model_id = ? ";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        if (modelId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, modelId);
        }
        this.__db.assertNotSuspendingTransaction();
        final Cursor _cursor = androidx.room.util.DBUtil.query(this.__db, _statement, false, null);
        try {
            final int _cursorIndexOfProgramModelId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "program_model_id");
            final int _cursorIndexOfSessionModelId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "session_model_id");
            final int _cursorIndexOfSessionToken = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "session_token");
            final int _cursorIndexOfIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "index");
            final int _cursorIndexOfDate = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "date");
            final int _cursorIndexOfStatus = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "status");
            final int _cursorIndexOfCompletionDate = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "completion_date");
            final List<DbProgramPlanEntry> _result = new ArrayList<DbProgramPlanEntry>(_cursor.getCount());
            while(_cursor.moveToNext()) {
                final DbProgramPlanEntry _item;
                final String _tmpProgramModelId;
                if (_cursor.isNull(_cursorIndexOfProgramModelId)) {
                    _tmpProgramModelId = null;
                } else {
                    _tmpProgramModelId = _cursor.getString(_cursorIndexOfProgramModelId);
                }
                final String _tmpSessionModelId;
                if (_cursor.isNull(_cursorIndexOfSessionModelId)) {
                    _tmpSessionModelId = null;
                } else {
                    _tmpSessionModelId = _cursor.getString(_cursorIndexOfSessionModelId);
                }
                final String _tmpSessionToken;
                if (_cursor.isNull(_cursorIndexOfSessionToken)) {
                    _tmpSessionToken = null;
                } else {
                    _tmpSessionToken = _cursor.getString(_cursorIndexOfSessionToken);
                }
                final int _tmpIndex;
                _tmpIndex = _cursor.getInt(_cursorIndexOfIndex);
                final long _tmpDate;
                _tmpDate = _cursor.getLong(_cursorIndexOfDate);
                final SessionStatus _tmpStatus;
                final Integer _tmp;
                // A NULL status is passed to the converter as null, so how a missing status is
                // represented is decided by Converters.toStatusType.
                if (_cursor.isNull(_cursorIndexOfStatus)) {
                    _tmp = null;
                } else {
                    _tmp = _cursor.getInt(_cursorIndexOfStatus);
                }
                _tmpStatus = Converters.INSTANCE.toStatusType(_tmp);
                final DateTime _tmpCompletionDate;
                final Long _tmp_1;
                // The completion date follows the same pattern: NULL becomes a null Long before
                // longToDateTime is applied.
                if (_cursor.isNull(_cursorIndexOfCompletionDate)) {
                    _tmp_1 = null;
                } else {
                    _tmp_1 = _cursor.getLong(_cursorIndexOfCompletionDate);
                }
                _tmpCompletionDate = com.torrodex.coach.data.local.Converters.INSTANCE.longToDateTime(_tmp_1);
                // Built in the same field order as the columns of the entry insert.
                _item = new DbProgramPlanEntry(_tmpProgramModelId,_tmpSessionModelId,_tmpSessionToken,_tmpIndex,_tmpDate,_tmpStatus,_tmpCompletionDate);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public Flowable<List<String>> observeModelIds() {
        // Only plans not flagged to_delete are emitted, so markForDeletion removes an id from this
        // stream without deleting the row.
        final String _sql = "SELECT modelId FROM coaching_plan WHERE to_delete = 0";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        // RxRoom re-runs the callable each time coaching_plan is invalidated by a write; changes
        // to the entry or week tables alone do not trigger a new emission.
        return RxRoom.createFlowable(__db, false, new String[]{"coaching_plan"}, new Callable<List<String>>() {
            // The query is released once the callable is garbage-collected.
            @Override
            protected void finalize() {
                _statement.release();
            }

            @Override
            public List<String> call() throws Exception {
                // The statement is not released here because the same callable, and its bound
                // query, run again on every emission.
                final Cursor _cursor = androidx.room.util.DBUtil.query(__db, _statement, false, null);
                try {
                    // Each emission is a fresh list; an empty table emits an empty list rather
                    // than nothing.
                    final List<String> _result = new ArrayList<String>(_cursor.getCount());
                    while(_cursor.moveToNext()) {
                        final String _item;
                        if (_cursor.isNull(0)) {
                            _item = null;
                        } else {
                            _item = _cursor.getString(0);
                        }
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }
        });
    }

    @Override
    protected DbProgramPlanEntry loadDefaultSession(final String modelId) {
        // Sorting by date descending with LIMIT 1 picks the entry with the latest date; entries
        // sharing that date are tie-broken by whatever order SQLite returns.
        final String _sql = "SELECT * FROM coaching_plan_entry WHERE (program_model_id = ?) ORDER BY date DESC LIMIT 1";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        if (modelId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, modelId);
        }
        this.__db.assertNotSuspendingTransaction();
        final Cursor _cursor = androidx.room.util.DBUtil.query(this.__db, _statement, false, null);
        try {
            final int _cursorIndexOfProgramModelId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "program_model_id");
            final int _cursorIndexOfSessionModelId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "session_model_id");
            final int _cursorIndexOfSessionToken = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "session_token");
            final int _cursorIndexOfIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "index");
            final int _cursorIndexOfDate = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "date");
            final int _cursorIndexOfStatus = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "status");
            final int _cursorIndexOfCompletionDate = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "completion_date");
            final DbProgramPlanEntry _result;
            // A plan with no entries gives null rather than an exception.
            if(_cursor.moveToFirst()) {
                final String _tmpProgramModelId;
                if (_cursor.isNull(_cursorIndexOfProgramModelId)) {
                    _tmpProgramModelId = null;
                } else {
                    _tmpProgramModelId = _cursor.getString(_cursorIndexOfProgramModelId);
                }
                final String _tmpSessionModelId;
                if (_cursor.isNull(_cursorIndexOfSessionModelId)) {
                    _tmpSessionModelId = null;
                } else {
                    _tmpSessionModelId = _cursor.getString(_cursorIndexOfSessionModelId);
                }
                final String _tmpSessionToken;
                if (_cursor.isNull(_cursorIndexOfSessionToken)) {
                    _tmpSessionToken = null;
                } else {
                    _tmpSessionToken = _cursor.getString(_cursorIndexOfSessionToken);
                }
                final int _tmpIndex;
                _tmpIndex = _cursor.getInt(_cursorIndexOfIndex);
                final long _tmpDate;
                _tmpDate = _cursor.getLong(_cursorIndexOfDate);
                final SessionStatus _tmpStatus;
                final Integer _tmp;
                if (_cursor.isNull(_cursorIndexOfStatus)) {
                    _tmp = null;
                } else {
                    _tmp = _cursor.getInt(_cursorIndexOfStatus);
                }
                _tmpStatus = Converters.INSTANCE.toStatusType(_tmp);
                final DateTime _tmpCompletionDate;
                final Long _tmp_1;
                if (_cursor.isNull(_cursorIndexOfCompletionDate)) {
                    _tmp_1 = null;
                } else {
                    _tmp_1 = _cursor.getLong(_cursorIndexOfCompletionDate);
                }
                _tmpCompletionDate = com.torrodex.coach.data.local.Converters.INSTANCE.longToDateTime(_tmp_1);
                // Mapped exactly as in loadSessions, so status and completion date follow the same
                // converter rules.
                _result = new DbProgramPlanEntry(_tmpProgramModelId,_tmpSessionModelId,_tmpSessionToken,_tmpIndex,_tmpDate,_tmpStatus,_tmpCompletionDate);
            } else {
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }
}
