package com.torrodex.coach.articles.coaching7;

import android.database.Cursor;

import com.torrodex.coach.articles.converters.Converters;
import com.torrodex.coach.articles.j5.a0;
import com.torrodex.coach.articles.j5.d0;
import com.torrodex.coach.articles.j5.k;
import com.torrodex.coach.articles.j5.w;
import com.torrodex.coach.articles.j5.z;
import com.torrodex.coach.articles.programplan.SessionStatus;
import com.torrodex.coach.articles.s21.i;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import org.joda.time.DateTime;

public final class CoachingPlanDao_Impl extends CoachingPlanDao {
    private final w __db;

    private final k<DbProgramPlan> __insertionAdapterOfDbProgramPlan;

    private final k<DbProgramPlanEntry> __insertionAdapterOfDbProgramPlanEntry;

    private final k<DbProgramPlanWeek> __insertionAdapterOfDbProgramPlanWeek;

    private final d0 __preparedStmtOfUpdateEntryStatement;

    private final d0 __preparedStmtOfUpdateProgramToken;

    private final d0 __preparedStmtOfMarkForDeletion;

    private final d0 __preparedStmtOfDeletePlan;

    private final d0 __preparedStmtOfRemoveSessions;

    private final d0 __preparedStmtOfUpdateNotificationsConfig;

    private final d0 __preparedStmtOfClearAll;

    /**
     * Every insert adapter and update or delete statement is created once here and kept for the
     * DAO's lifetime; the per-call SELECT statements are built inside each method instead.
     */
    public CoachingPlanDao_Impl(w __db) {
        this.__db = __db;
        this.__insertionAdapterOfDbProgramPlan = new k<DbProgramPlan>(__db) {
            @Override
            public String e() {
                // On a clash with an existing key the old row is replaced, so saving a plan again
                // overwrites every column, including to_delete and has_been_started. The twelve
                // column names must stay in the same order as the bind indices in i() below.
                return "INSERT OR REPLACE INTO `coaching_plan` (`modelId`,`token`,`frequency`,`start_date`,`notifications_before`,`notification`,`schedule`,`initial_days`,`timestamp`,`language`,`to_delete`,`has_been_started`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void i(com.torrodex.coach.articles.o5.k stmt, DbProgramPlan value) {
                if (value.getModelId() == null) {
                    stmt.n1(1);
                } else {
                    stmt.Q(1, value.getModelId());
                }
                if (value.getToken() == null) {
                    stmt.n1(2);
                } else {
                    stmt.Q(2, value.getToken());
                }
                stmt.S(3, value.getFrequency());
                stmt.S(4, value.getStartDate());
                final int _tmp;
                // Booleans are stored as 1 or 0. loadPlans and findPlan read them back as "not
                // equal to 0", so any nonzero value stored by other means also reads as true.
                _tmp = value.getNotificationsBefore() ? 1 : 0;
                stmt.S(5, _tmp);
                final int _tmp_1;
                _tmp_1 = value.getNotification() ? 1 : 0;
                stmt.S(6, _tmp_1);
                final int _tmp_2;
                _tmp_2 = value.getSchedule() ? 1 : 0;
                stmt.S(7, _tmp_2);
                if (value.getInitialDays() == null) {
                    stmt.n1(8);
                } else {
                    stmt.Q(8, value.getInitialDays());
                }
                stmt.S(9, value.getTimestamp());
                if (value.getLanguage() == null) {
                    stmt.n1(10);
                } else {
                    stmt.Q(10, value.getLanguage());
                }
                final int _tmp_3;
                _tmp_3 = value.getToDelete() ? 1 : 0;
                stmt.S(11, _tmp_3);
                final int _tmp_4;
                _tmp_4 = value.getHasBeenStarted() ? 1 : 0;
                stmt.S(12, _tmp_4);
            }
        };
        this.__insertionAdapterOfDbProgramPlanEntry = new k<DbProgramPlanEntry>(__db) {
            @Override
            public String e() {
                // As with coaching_plan, a clash on the key replaces the whole entry, including
                // status and completion_date.
                return "INSERT OR REPLACE INTO `coaching_plan_entry` (`program_model_id`,`session_model_id`,`session_token`,`index`,`date`,`status`,`completion_date`) VALUES (?,?,?,?,?,?,?)";
            }

            @Override
            public void i(com.torrodex.coach.articles.o5.k stmt, DbProgramPlanEntry value) {
                if (value.getProgramModelId() == null) {
                    stmt.n1(1);
                } else {
                    stmt.Q(1, value.getProgramModelId());
                }
                if (value.getSessionModelId() == null) {
                    stmt.n1(2);
                } else {
                    stmt.Q(2, value.getSessionModelId());
                }
                if (value.getSessionToken() == null) {
                    stmt.n1(3);
                } else {
                    stmt.Q(3, value.getSessionToken());
                }
                stmt.S(4, value.getIndex());
                stmt.S(5, value.getDate());
                final Integer _tmp;
                // The status goes through the shared converter and may come back null, in which
                // case the column takes the n1 branch rather than a number. loadSessions and
                // loadDefaultSession reverse this with toStatusType.
                _tmp = com.torrodex.coach.articles.converters.Converters.INSTANCE.unitToInteger(value.getStatus());
                if (_tmp == null) {
                    stmt.n1(6);
                } else {
                    stmt.S(6, _tmp);
                }
                final Long _tmp_1;
                // completion_date may be null, for example for a session that has no completion
                // date; the converter's null result is handled by the n1 branch.
                _tmp_1 = com.torrodex.coach.articles.converters.Converters.INSTANCE.dateTimeToLong(value.getCompletionDate());
                if (_tmp_1 == null) {
                    stmt.n1(7);
                } else {
                    stmt.S(7, _tmp_1);
                }
            }
        };
        this.__insertionAdapterOfDbProgramPlanWeek = new k<DbProgramPlanWeek>(__db) {
            @Override
            public String e() {
                // Week rows are replaced as a whole on a key clash, just like plans and entries.
                return "INSERT OR REPLACE INTO `coaching_plan_week` (`program_model_id`,`index`,`firstWeekDay`,`weekdays`,`sessions`) VALUES (?,?,?,?,?)";
            }

            @Override
            public void i(com.torrodex.coach.articles.o5.k stmt, DbProgramPlanWeek value) {
                if (value.getProgramModelId() == null) {
                    stmt.n1(1);
                } else {
                    stmt.Q(1, value.getProgramModelId());
                }
                stmt.S(2, value.getIndex());
                stmt.S(3, value.getFirstWeekDay());
                if (value.getWeekdays() == null) {
                    stmt.n1(4);
                } else {
                    stmt.Q(4, value.getWeekdays());
                }
                if (value.getSessions() == null) {
                    stmt.n1(5);
                } else {
                    stmt.Q(5, value.getSessions());
                }
            }
        };
        this.__preparedStmtOfUpdateEntryStatement = new d0(__db) {
            @Override
            public String e() {
                final String _query = "UPDATE coaching_plan_entry SET status = ?, completion_date = ? WHERE (program_model_id = ? AND session_model_id = ?)";
                return _query;
            }
        };
        this.__preparedStmtOfUpdateProgramToken = new d0(__db) {
            @Override
            public String e() {
                final String _query = "UPDATE coaching_plan SET token = ? WHERE modelId = ?";
                return _query;
            }
        };
        this.__preparedStmtOfMarkForDeletion = new d0(__db) {
            @Override
            public String e() {
                // This flags the plan and leaves the row in place. observeModelIds filters on this
                // flag, but loadPlans, findPlan and the per-column loaders do not, so a flagged
                // plan is still readable until deletePlan runs.
                final String _query = "UPDATE coaching_plan SET to_delete = 1 WHERE modelId = ?";
                return _query;
            }
        };
        this.__preparedStmtOfDeletePlan = new d0(__db) {
            @Override
            public String e() {
                final String _query = "DELETE FROM coaching_plan WHERE modelId = ?";
                return _query;
            }
        };
        this.__preparedStmtOfRemoveSessions = new d0(__db) {
            @Override
            public String e() {
                final String _query = "DELETE FROM coaching_plan_entry WHERE program_model_id = ?";
                return _query;
            }
        };
        this.__preparedStmtOfUpdateNotificationsConfig = new d0(__db) {
            @Override
            public String e() {
                // The leading and trailing newlines and spaces are only layout and do not change
                // the statement. Only the three flags and timestamp change; frequency, dates,
                // language and the deletion flags keep their stored values.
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
        this.__preparedStmtOfClearAll = new d0(__db) {
            @Override
            public String e() {
                final String _query = "DELETE FROM coaching_plan";
                return _query;
            }
        };
    }

    /**
     * This DAO declares no other classes it depends on.
     */
    public static List<Class<?>> getDependencies() {
        return Collections.emptyList();
    }

    @Override
    public void savePlanWithChildren(final DbProgramPlan planWithSessions) {
        // The superclass body runs between e() and i(). B() is reached only if that body returns
        // without throwing, and i() runs on every path. The protected save and delete methods
        // below each open their own e()/i() pair, so any of them called from the superclass body
        // nests inside this one.
        this.__db.e();
        try {
            super.savePlanWithChildren(planWithSessions);
            this.__db.B();
        } finally {
            this.__db.i();
        }
    }

    @Override
    public void removeFully(final String modelId) {
        // Same bracketing as savePlanWithChildren: B() only after super.removeFully returns
        // normally, and i() always.
        this.__db.e();
        try {
            super.removeFully(modelId);
            this.__db.B();
        } finally {
            this.__db.i();
        }
    }

    @Override
    protected void savePlan(final DbProgramPlan planWithSessions) {
        // d() runs before any statement or query in each direct method of this class. The two
        // public wrappers above and the callable in observeModelIds do not call it.
        this.__db.d();
        this.__db.e();
        try {
            // k() takes a single plan, while saveSessions and saveNotifications below pass whole
            // lists to j(). Those lists are written inside one e()/i() pair, so B() is reached
            // only if every row was written.
            this.__insertionAdapterOfDbProgramPlan.k(planWithSessions);
            this.__db.B();
        } finally {
            this.__db.i();
        }
    }

    @Override
    protected void saveSessions(final List<DbProgramPlanEntry> planWithSessions) {
        this.__db.d();
        this.__db.e();
        try {
            this.__insertionAdapterOfDbProgramPlanEntry.j(planWithSessions);
            this.__db.B();
        } finally {
            this.__db.i();
        }
    }

    @Override
    protected void saveNotifications(final List<DbProgramPlanWeek> planWithSessions) {
        this.__db.d();
        this.__db.e();
        try {
            this.__insertionAdapterOfDbProgramPlanWeek.j(planWithSessions);
            this.__db.B();
        } finally {
            this.__db.i();
        }
    }

    @Override
    public void markForDeletion(final String modelId) {
        this.__db.d();
        // The statement from b() is bound before e() is called. It is then passed to h() in
        // finally after i(), so h() sees it even when Y() throws.
        final com.torrodex.coach.articles.o5.k _stmt = this.__preparedStmtOfMarkForDeletion.b();
        int _argIndex = 1;
        if (modelId == null) {
            _stmt.n1(_argIndex);
        } else {
            _stmt.Q(_argIndex, modelId);
        }
        this.__db.e();
        try {
            _stmt.Y();
            this.__db.B();
        } finally {
            this.__db.i();
            this.__preparedStmtOfMarkForDeletion.h(_stmt);
        }
    }

    @Override
    protected void deletePlan(final String modelId) {
        // This removes only the coaching_plan row. Entries are removed separately by
        // removeSessions, and no statement in this class deletes from coaching_plan_week by model
        // id.
        this.__db.d();
        final com.torrodex.coach.articles.o5.k _stmt = this.__preparedStmtOfDeletePlan.b();
        int _argIndex = 1;
        if (modelId == null) {
            _stmt.n1(_argIndex);
        } else {
            _stmt.Q(_argIndex, modelId);
        }
        this.__db.e();
        try {
            _stmt.Y();
            this.__db.B();
        } finally {
            this.__db.i();
            this.__preparedStmtOfDeletePlan.h(_stmt);
        }
    }

    @Override
    protected void removeSessions(final String modelId) {
        // This deletes every entry of one plan, whatever its status or completion date.
        this.__db.d();
        final com.torrodex.coach.articles.o5.k _stmt = this.__preparedStmtOfRemoveSessions.b();
        int _argIndex = 1;
        if (modelId == null) {
            _stmt.n1(_argIndex);
        } else {
            _stmt.Q(_argIndex, modelId);
        }
        this.__db.e();
        try {
            _stmt.Y();
            this.__db.B();
        } finally {
            this.__db.i();
            this.__preparedStmtOfRemoveSessions.h(_stmt);
        }
    }

    @Override
    public void updateNotificationsConfig(final String modelId, final boolean beforeReminder,
                                          final boolean onReminder, final boolean summary,
                                          final long timestamp) {
        this.__db.d();
        final com.torrodex.coach.articles.o5.k _stmt = this.__preparedStmtOfUpdateNotificationsConfig.b();
        // Bind order must follow the placeholders in the query: 1 notifications_before, 2
        // notification, 3 schedule, 4 timestamp, 5 modelId. beforeReminder lands in the column
        // loadRemindersEnabled reads, onReminder in the one loadAlertsEnabled reads, and summary
        // in the one loadSummaryEnabled reads. For example, (id, true, false, true, 1000) binds 1,
        // 0, 1, 1000, id.
        int _argIndex = 1;
        final int _tmp;
        _tmp = beforeReminder ? 1 : 0;
        _stmt.S(_argIndex, _tmp);
        _argIndex = 2;
        final int _tmp_1;
        _tmp_1 = onReminder ? 1 : 0;
        _stmt.S(_argIndex, _tmp_1);
        _argIndex = 3;
        final int _tmp_2;
        _tmp_2 = summary ? 1 : 0;
        _stmt.S(_argIndex, _tmp_2);
        _argIndex = 4;
        _stmt.S(_argIndex, timestamp);
        _argIndex = 5;
        if (modelId == null) {
            _stmt.n1(_argIndex);
        } else {
            _stmt.Q(_argIndex, modelId);
        }
        this.__db.e();
        try {
            _stmt.Y();
            this.__db.B();
        } finally {
            this.__db.i();
            this.__preparedStmtOfUpdateNotificationsConfig.h(_stmt);
        }
    }

    @Override
    public void clearAll() {
        // This empties only coaching_plan. Rows in coaching_plan_entry and coaching_plan_week are
        // not touched by this statement.
        this.__db.d();
        final com.torrodex.coach.articles.o5.k _stmt = this.__preparedStmtOfClearAll.b();
        this.__db.e();
        try {
            _stmt.Y();
            this.__db.B();
        } finally {
            this.__db.i();
            this.__preparedStmtOfClearAll.h(_stmt);
        }
    }

    /**
     * Returns every plan, including those flagged for deletion. An empty table gives an empty list
     * rather than null.
     */
    @Override
    protected List<DbProgramPlan> loadPlans() {
        final String _sql = "SELECT * FROM coaching_plan";
        final z _statement = z.c(_sql, 0);
        this.__db.d();
        final Cursor _cursor = com.torrodex.coach.articles.l5.b.b(this.__db, _statement, false, null);
        try {
            final int _cursorIndexOfModelId = com.torrodex.coach.articles.l5.a.e(_cursor, "modelId");
            final int _cursorIndexOfToken = com.torrodex.coach.articles.l5.a.e(_cursor, "token");
            final int _cursorIndexOfFrequency = com.torrodex.coach.articles.l5.a.e(_cursor, "frequency");
            final int _cursorIndexOfStartDate = com.torrodex.coach.articles.l5.a.e(_cursor, "start_date");
            final int _cursorIndexOfNotificationsBefore = com.torrodex.coach.articles.l5.a.e(_cursor, "notifications_before");
            final int _cursorIndexOfNotification = com.torrodex.coach.articles.l5.a.e(_cursor, "notification");
            final int _cursorIndexOfSchedule = com.torrodex.coach.articles.l5.a.e(_cursor, "schedule");
            final int _cursorIndexOfInitialDays = com.torrodex.coach.articles.l5.a.e(_cursor, "initial_days");
            final int _cursorIndexOfTimestamp = com.torrodex.coach.articles.l5.a.e(_cursor, "timestamp");
            final int _cursorIndexOfLanguage = com.torrodex.coach.articles.l5.a.e(_cursor, "language");
            final int _cursorIndexOfToDelete = com.torrodex.coach.articles.l5.a.e(_cursor, "to_delete");
            final int _cursorIndexOfHasBeenStarted = com.torrodex.coach.articles.l5.a.e(_cursor, "has_been_started");
            // The list is sized from the row count, so it never has to grow while the rows are
            // copied.
            final List<DbProgramPlan> _result = new ArrayList<DbProgramPlan>(_cursor.getCount());
            while(_cursor.moveToNext()) {
                final DbProgramPlan _item;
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
                _item = new DbProgramPlan(_tmpModelId,_tmpToken,_tmpFrequency,_tmpStartDate,_tmpNotificationsBefore,_tmpNotification,_tmpSchedule,_tmpInitialDays,_tmpTimestamp,_tmpLanguage,_tmpToDelete,_tmpHasBeenStarted);
                _result.add(_item);
            }
            return _result;
        } finally {
            // The cursor is closed and the statement released in finally, so neither is left open
            // if building a row throws.
            _cursor.close();
            _statement.g();
        }
    }

    /**
     * Returns null when no row matches. If more than one row matched, only the first would be
     * used.
     */
    @Override
    public DbProgramPlan findPlan(final String modelId) {
        final String _sql = "SELECT * FROM coaching_plan WHERE modelId = ?";
        final z _statement = z.c(_sql, 1);
        int _argIndex = 1;
        if (modelId == null) {
            _statement.n1(_argIndex);
        } else {
            _statement.Q(_argIndex, modelId);
        }
        this.__db.d();
        final Cursor _cursor = com.torrodex.coach.articles.l5.b.b(this.__db, _statement, false, null);
        try {
            final int _cursorIndexOfModelId = com.torrodex.coach.articles.l5.a.e(_cursor, "modelId");
            final int _cursorIndexOfToken = com.torrodex.coach.articles.l5.a.e(_cursor, "token");
            final int _cursorIndexOfFrequency = com.torrodex.coach.articles.l5.a.e(_cursor, "frequency");
            final int _cursorIndexOfStartDate = com.torrodex.coach.articles.l5.a.e(_cursor, "start_date");
            final int _cursorIndexOfNotificationsBefore = com.torrodex.coach.articles.l5.a.e(_cursor, "notifications_before");
            final int _cursorIndexOfNotification = com.torrodex.coach.articles.l5.a.e(_cursor, "notification");
            final int _cursorIndexOfSchedule = com.torrodex.coach.articles.l5.a.e(_cursor, "schedule");
            final int _cursorIndexOfInitialDays = com.torrodex.coach.articles.l5.a.e(_cursor, "initial_days");
            final int _cursorIndexOfTimestamp = com.torrodex.coach.articles.l5.a.e(_cursor, "timestamp");
            final int _cursorIndexOfLanguage = com.torrodex.coach.articles.l5.a.e(_cursor, "language");
            final int _cursorIndexOfToDelete = com.torrodex.coach.articles.l5.a.e(_cursor, "to_delete");
            final int _cursorIndexOfHasBeenStarted = com.torrodex.coach.articles.l5.a.e(_cursor, "has_been_started");
            final DbProgramPlan _result;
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
            _statement.g();
        }
    }

    /**
     * Returns null both when no plan has this id and when the stored modelId is NULL, so callers
     * cannot tell those two cases apart. A non-null result equals the argument.
     */
    @Override
    protected String findModelId(final String modelId) {
        final String _sql = "SELECT modelId FROM coaching_plan WHERE modelId = ?";
        final z _statement = z.c(_sql, 1);
        int _argIndex = 1;
        if (modelId == null) {
            _statement.n1(_argIndex);
        } else {
            _statement.Q(_argIndex, modelId);
        }
        this.__db.d();
        final Cursor _cursor = com.torrodex.coach.articles.l5.b.b(this.__db, _statement, false, null);
        try {
            final String _result;
            // Column 0 is the only column selected. It is tested for NULL before reading, so a
            // NULL value becomes null rather than a string.
            if(_cursor.moveToFirst() && !_cursor.isNull(0)) {
                _result = _cursor.getString(0);
            } else {
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.g();
        }
    }

    @Override
    protected List<String> loadSessionIds(final String modelId) {
        // The list comes from coaching_plan rows whose modelId equals the argument, so each
        // element equals modelId.
        final String _sql = "SELECT modelId FROM coaching_plan where modelId = ?";
        final z _statement = z.c(_sql, 1);
        int _argIndex = 1;
        if (modelId == null) {
            _statement.n1(_argIndex);
        } else {
            _statement.Q(_argIndex, modelId);
        }
        this.__db.d();
        final Cursor _cursor = com.torrodex.coach.articles.l5.b.b(this.__db, _statement, false, null);
        try {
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
            _statement.g();
        }
    }

    /**
     * Three-valued result: null when no plan matches or the column is NULL, otherwise true for any
     * nonzero value.
     */
    @Override
    protected Boolean loadRemindersEnabled(final String modelId) {
        final String _sql = "SELECT notifications_before FROM coaching_plan WHERE modelId = ?";
        final z _statement = z.c(_sql, 1);
        int _argIndex = 1;
        if (modelId == null) {
            _statement.n1(_argIndex);
        } else {
            _statement.Q(_argIndex, modelId);
        }
        this.__db.d();
        final Cursor _cursor = com.torrodex.coach.articles.l5.b.b(this.__db, _statement, false, null);
        try {
            final Boolean _result;
            if(_cursor.moveToFirst()) {
                final Integer _tmp;
                if (_cursor.isNull(0)) {
                    _tmp = null;
                } else {
                    _tmp = _cursor.getInt(0);
                }
                // Nonzero means enabled; for example, 0 gives false and 1 gives true.
                _result = _tmp == null ? null : _tmp != 0;
            } else {
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.g();
        }
    }

    /**
     * Same rules as loadRemindersEnabled, applied to the notification column.
     */
    @Override
    protected Boolean loadAlertsEnabled(final String modelId) {
        final String _sql = "SELECT notification FROM coaching_plan WHERE modelId = ?";
        final z _statement = z.c(_sql, 1);
        int _argIndex = 1;
        if (modelId == null) {
            _statement.n1(_argIndex);
        } else {
            _statement.Q(_argIndex, modelId);
        }
        this.__db.d();
        final Cursor _cursor = com.torrodex.coach.articles.l5.b.b(this.__db, _statement, false, null);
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
            _statement.g();
        }
    }

    /**
     * Same rules as loadRemindersEnabled, applied to the schedule column, which holds the summary
     * flag.
     */
    @Override
    protected Boolean loadSummaryEnabled(final String modelId) {
        final String _sql = "SELECT schedule FROM coaching_plan WHERE modelId = ?";
        final z _statement = z.c(_sql, 1);
        int _argIndex = 1;
        if (modelId == null) {
            _statement.n1(_argIndex);
        } else {
            _statement.Q(_argIndex, modelId);
        }
        this.__db.d();
        final Cursor _cursor = com.torrodex.coach.articles.l5.b.b(this.__db, _statement, false, null);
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
            _statement.g();
        }
    }

    /**
     * Returns every week row of one plan in whatever order the query yields; no ORDER BY is
     * applied, so callers needing week order should sort by index themselves.
     */
    @Override
    protected List<DbProgramPlanWeek> loadNotifications(final String modelId) {
        final String _sql = "SELECT * FROM coaching_plan_week WHERE program_model_id = ? ";
        final z _statement = z.c(_sql, 1);
        int _argIndex = 1;
        if (modelId == null) {
            _statement.n1(_argIndex);
        } else {
            _statement.Q(_argIndex, modelId);
        }
        this.__db.d();
        final Cursor _cursor = com.torrodex.coach.articles.l5.b.b(this.__db, _statement, false, null);
        try {
            final int _cursorIndexOfProgramModelId = com.torrodex.coach.articles.l5.a.e(_cursor, "program_model_id");
            final int _cursorIndexOfIndex = com.torrodex.coach.articles.l5.a.e(_cursor, "index");
            final int _cursorIndexOfFirstWeekDay = com.torrodex.coach.articles.l5.a.e(_cursor, "firstWeekDay");
            final int _cursorIndexOfWeekdays = com.torrodex.coach.articles.l5.a.e(_cursor, "weekdays");
            final int _cursorIndexOfSessions = com.torrodex.coach.articles.l5.a.e(_cursor, "sessions");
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
                _item = new DbProgramPlanWeek(_tmpProgramModelId,_tmpIndex,_tmpFirstWeekDay,_tmpWeekdays,_tmpSessions);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.g();
        }
    }

    /**
     * Entries come back unordered, as in loadNotifications; sort by index or date if order
     * matters.
     */
    @Override
    protected List<DbProgramPlanEntry> loadSessions(final String modelId) {
        final String _sql = "SELECT * FROM coaching_plan_entry WHERE program_model_id = ? ";
        final z _statement = z.c(_sql, 1);
        int _argIndex = 1;
        if (modelId == null) {
            _statement.n1(_argIndex);
        } else {
            _statement.Q(_argIndex, modelId);
        }
        this.__db.d();
        final Cursor _cursor = com.torrodex.coach.articles.l5.b.b(this.__db, _statement, false, null);
        try {
            final int _cursorIndexOfProgramModelId = com.torrodex.coach.articles.l5.a.e(_cursor, "program_model_id");
            final int _cursorIndexOfSessionModelId = com.torrodex.coach.articles.l5.a.e(_cursor, "session_model_id");
            final int _cursorIndexOfSessionToken = com.torrodex.coach.articles.l5.a.e(_cursor, "session_token");
            final int _cursorIndexOfIndex = com.torrodex.coach.articles.l5.a.e(_cursor, "index");
            final int _cursorIndexOfDate = com.torrodex.coach.articles.l5.a.e(_cursor, "date");
            final int _cursorIndexOfStatus = com.torrodex.coach.articles.l5.a.e(_cursor, "status");
            final int _cursorIndexOfCompletionDate = com.torrodex.coach.articles.l5.a.e(_cursor, "completion_date");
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
                if (_cursor.isNull(_cursorIndexOfStatus)) {
                    _tmp = null;
                } else {
                    _tmp = _cursor.getInt(_cursorIndexOfStatus);
                }
                // A NULL status column passes null into the converter; what status that yields is
                // up to toStatusType.
                _tmpStatus = Converters.INSTANCE.toStatusType(_tmp);
                final DateTime _tmpCompletionDate;
                final Long _tmp_1;
                if (_cursor.isNull(_cursorIndexOfCompletionDate)) {
                    _tmp_1 = null;
                } else {
                    _tmp_1 = _cursor.getLong(_cursorIndexOfCompletionDate);
                }
                // A NULL completion_date passes null into longToDateTime, which may yield a null
                // DateTime on the entry.
                _tmpCompletionDate = com.torrodex.coach.articles.converters.Converters.INSTANCE.longToDateTime(_tmp_1);
                _item = new DbProgramPlanEntry(_tmpProgramModelId,_tmpSessionModelId,_tmpSessionToken,_tmpIndex,_tmpDate,_tmpStatus,_tmpCompletionDate);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.g();
        }
    }

    @Override
    public i<List<String>> observeModelIds() {
        final String _sql = "SELECT modelId FROM coaching_plan WHERE to_delete = 0";
        final z _statement = z.c(_sql, 0);
        // The statement is built once and reused by every run of call(), so call() closes only its
        // cursor and never releases the statement. Only rows with to_delete = 0 are listed, so a
        // plan flagged by markForDeletion drops out here while findPlan and loadPlans still return
        // it.
        return a0.a(__db, false, new String[]{"coaching_plan"}, new Callable<List<String>>() {
            // The query is released once the callable is garbage-collected.
            @Override
            protected void finalize() {
                _statement.g();
            }

            @Override
            public List<String> call() throws Exception {
                final Cursor _cursor = com.torrodex.coach.articles.l5.b.b(__db, _statement, false, null);
                try {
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

    /**
     * Picks the entry with the latest date for the plan. It returns null when the plan has no
     * entries, and when two entries share the latest date, which one is returned is not fixed.
     */
    @Override
    protected DbProgramPlanEntry loadDefaultSession(final String modelId) {
        final String _sql = "SELECT * FROM coaching_plan_entry WHERE (program_model_id = ?) ORDER BY date DESC LIMIT 1";
        final z _statement = z.c(_sql, 1);
        int _argIndex = 1;
        if (modelId == null) {
            _statement.n1(_argIndex);
        } else {
            _statement.Q(_argIndex, modelId);
        }
        this.__db.d();
        final Cursor _cursor = com.torrodex.coach.articles.l5.b.b(this.__db, _statement, false, null);
        try {
            final int _cursorIndexOfProgramModelId = com.torrodex.coach.articles.l5.a.e(_cursor, "program_model_id");
            final int _cursorIndexOfSessionModelId = com.torrodex.coach.articles.l5.a.e(_cursor, "session_model_id");
            final int _cursorIndexOfSessionToken = com.torrodex.coach.articles.l5.a.e(_cursor, "session_token");
            final int _cursorIndexOfIndex = com.torrodex.coach.articles.l5.a.e(_cursor, "index");
            final int _cursorIndexOfDate = com.torrodex.coach.articles.l5.a.e(_cursor, "date");
            final int _cursorIndexOfStatus = com.torrodex.coach.articles.l5.a.e(_cursor, "status");
            final int _cursorIndexOfCompletionDate = com.torrodex.coach.articles.l5.a.e(_cursor, "completion_date");
            final DbProgramPlanEntry _result;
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
                _tmpCompletionDate = com.torrodex.coach.articles.converters.Converters.INSTANCE.longToDateTime(_tmp_1);
                _result = new DbProgramPlanEntry(_tmpProgramModelId,_tmpSessionModelId,_tmpSessionToken,_tmpIndex,_tmpDate,_tmpStatus,_tmpCompletionDate);
            } else {
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.g();
        }
    }
}
