/*
 * Reads and writes three activity history tables in a Room database: program sessions, simple
 * sessions and personalized exercise history. The constructor builds one insertion adapter per
 * table and four reusable delete statements, all bound to the same database handle that the query
 * methods use. Every read binds its arguments to a pooled query, turns cursor rows into item
 * objects, sets each item's row id separately, and then releases the cursor and query in a finally
 * block. Every write runs in its own transaction, which commits only if the statement finishes
 * without throwing.
 */
package com.torrodex.coach.articles.historydb;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class HistoryDaoImpl implements HistoryDao {
  // The one handle that every adapter, shared statement and query in this class runs against; it
  // also owns the transactions that the write methods open.
  private final RoomDatabase database;

  // Writes one program-session row per insert, using the column order fixed in the constructor.
  private final EntityInsertionAdapter<ProgramActivityDbItem> programSessionInsertAdapter;

  private final EntityInsertionAdapter<SimpleSessionActivityDbItem> simpleSessionInsertAdapter;

  private final EntityInsertionAdapter<PersonalizedSessionDbItem> personalizedHistoryInsertAdapter;

  // Compiled once and reused: each delete method acquires it, binds the activity id, runs it and
  // releases it.
  private final SharedSQLiteStatement deleteProgramSessionsStatement;

  private final SharedSQLiteStatement deleteSimpleSessionsStatement;

  private final SharedSQLiteStatement deletePersonalizedHistoryStatement;

  // Deletes every row of the program-session table only; the simple and personalized tables are
  // not touched.
  private final SharedSQLiteStatement clearProgramSessionsStatement;

  public HistoryDaoImpl(RoomDatabase database) {
    this.database = database;
    // INSERT OR REPLACE overwrites a row that clashes on a key instead of raising a constraint
    // error, so re-inserting an item with a conflicting key replaces the stored row.
    programSessionInsertAdapter = new EntityInsertionAdapter<ProgramActivityDbItem>(database) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `history_program_sessions` (`program_model_id`,`session_model_id`,`date`,`progress`,`activity_id`,`id`) VALUES (?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, ProgramActivityDbItem entity) {
        // Placeholder indexes are 1-based and follow the column list in createQuery: 1 program id,
        // 2 session id, 3 date, 4 progress, 5 activity id, 6 row id. Reordering either side breaks
        // the mapping. For example, an item with a null session id binds NULL at index 2.
        if (entity.getProgramId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getProgramId());
        }
        if (entity.getSessionId() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getSessionId());
        }
        // Date and progress are primitives, so they are bound directly with no null check.
        statement.bindLong(3, entity.getDate());
        statement.bindDouble(4, entity.getProgress());
        if (entity.getActivityId() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getActivityId());
        }
        // A null row id is bound as SQL NULL, not as a number.
        if (entity.getRowId() == null) {
          statement.bindNull(6);
        } else {
          statement.bindLong(6, entity.getRowId());
        }
      }
    };
    // Same pattern for simple sessions, with five columns in this order: session model id, date,
    // progress, activity id, row id.
    simpleSessionInsertAdapter = new EntityInsertionAdapter<SimpleSessionActivityDbItem>(database) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `history_simple_sessions` (`simple_session_model_id`,`date`,`progress`,`activity_id`,`id`) VALUES (?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, SimpleSessionActivityDbItem entity) {
        if (entity.getSimpleSessionId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getSimpleSessionId());
        }
        statement.bindLong(2, entity.getDate());
        statement.bindDouble(3, entity.getProgress());
        if (entity.getActivityId() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getActivityId());
        }
        if (entity.getRowId() == null) {
          statement.bindNull(5);
        } else {
          statement.bindLong(5, entity.getRowId());
        }
      }
    };
    // Personalized history reuses the simple-session column names, including
    // simple_session_model_id, but writes to its own table.
    personalizedHistoryInsertAdapter = new EntityInsertionAdapter<PersonalizedSessionDbItem>(database) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `personalized_exercise_history` (`simple_session_model_id`,`date`,`progress`,`activity_id`,`id`) VALUES (?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, PersonalizedSessionDbItem entity) {
        if (entity.getSimpleSessionId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getSimpleSessionId());
        }
        statement.bindLong(2, entity.getDate());
        statement.bindDouble(3, entity.getProgress());
        if (entity.getActivityId() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getActivityId());
        }
        if (entity.getRowId() == null) {
          statement.bindNull(5);
        } else {
          statement.bindLong(5, entity.getRowId());
        }
      }
    };
    // Each delete has one placeholder for the activity id. Binding null matches no rows, because
    // NULL = NULL is not true in SQL.
    deleteProgramSessionsStatement = new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM history_program_sessions WHERE (activity_id = ?)";
        return _query;
      }
    };
    deleteSimpleSessionsStatement = new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM history_simple_sessions WHERE (activity_id = ?)";
        return _query;
      }
    };
    deletePersonalizedHistoryStatement = new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM personalized_exercise_history WHERE (activity_id = ?)";
        return _query;
      }
    };
    // Has no placeholder, so clear() binds nothing before executing.
    clearProgramSessionsStatement = new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM history_program_sessions";
        return _query;
      }
    };
  }

  // Returns an empty list, declaring that this DAO needs no type converters.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  // Returns all program-session rows that match both ids. With no ORDER BY, the rows come in
  // whatever order SQLite yields them. The list is empty when nothing matches.
  @Override
  public List<ProgramActivityDbItem> getProgramActivities(final String modelId,
      final String sessionModelId) {
    final String _sql = "\n"
            + "        SELECT * FROM history_program_sessions\n"
            + "        WHERE (program_model_id = ? AND session_model_id = ?)\n"
            + "    ";
    // Acquires a pooled query sized for two arguments; the finally block below must release it so
    // the pool gets it back.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // A null id is bound as NULL, and since NULL never compares equal under =, such a call returns
    // an empty list.
    if (modelId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, modelId);
    }
    _argIndex = 2;
    if (sessionModelId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, sessionModelId);
    }
    // Room's check that this blocking read is not made inside a suspending transaction.
    database.assertNotSuspendingTransaction();
    // The null last argument passes no cancellation signal.
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      // Columns are looked up by name because SELECT * fixes no order; a missing column makes the
      // lookup throw.
      final int _cursorIndexOfProgramId = CursorUtil.getColumnIndexOrThrow(_cursor, "program_model_id");
      final int _cursorIndexOfSessionId = CursorUtil.getColumnIndexOrThrow(_cursor, "session_model_id");
      final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
      final int _cursorIndexOfProgress = CursorUtil.getColumnIndexOrThrow(_cursor, "progress");
      final int _cursorIndexOfActivityId = CursorUtil.getColumnIndexOrThrow(_cursor, "activity_id");
      final int _cursorIndexOfRowId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      // Presized to the cursor's row count so adding items never regrows the list.
      final List<ProgramActivityDbItem> _result = new ArrayList<ProgramActivityDbItem>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final ProgramActivityDbItem _item;
        final String _tmpProgramId;
        // Nullable text columns go through isNull so that a SQL NULL becomes a Java null; date and
        // progress are read straight into primitives.
        if (_cursor.isNull(_cursorIndexOfProgramId)) {
          _tmpProgramId = null;
        } else {
          _tmpProgramId = _cursor.getString(_cursorIndexOfProgramId);
        }
        final String _tmpSessionId;
        if (_cursor.isNull(_cursorIndexOfSessionId)) {
          _tmpSessionId = null;
        } else {
          _tmpSessionId = _cursor.getString(_cursorIndexOfSessionId);
        }
        final long _tmpDate;
        _tmpDate = _cursor.getLong(_cursorIndexOfDate);
        final double _tmpProgress;
        _tmpProgress = _cursor.getDouble(_cursorIndexOfProgress);
        final String _tmpActivityId;
        if (_cursor.isNull(_cursorIndexOfActivityId)) {
          _tmpActivityId = null;
        } else {
          _tmpActivityId = _cursor.getString(_cursorIndexOfActivityId);
        }
        // The constructor takes no row id, so it is set afterwards with setRowId.
        _item = new ProgramActivityDbItem(_tmpProgramId,_tmpSessionId,_tmpDate,_tmpProgress,_tmpActivityId);
        final Integer _tmpRowId;
        if (_cursor.isNull(_cursorIndexOfRowId)) {
          _tmpRowId = null;
        } else {
          // Read with getInt into an Integer, so a NULL id stays null on the item.
          _tmpRowId = _cursor.getInt(_cursorIndexOfRowId);
        }
        _item.setRowId(_tmpRowId);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Closes the cursor and returns the query to the pool even when mapping throws.
      _cursor.close();
      _statement.release();
    }
  }

  // Lists every simple-session row for one model id. It follows the same binding, mapping and
  // cleanup steps as getProgramActivities, but with one argument and no program id column.
  @Override
  public List<SimpleSessionActivityDbItem> getSimpleSessionActivities(final String modelId) {
    final String _sql = "SELECT * FROM history_simple_sessions WHERE simple_session_model_id = ?";
    // Pooled query sized for a single argument.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (modelId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, modelId);
    }
    database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      final int _cursorIndexOfSimpleSessionId = CursorUtil.getColumnIndexOrThrow(_cursor, "simple_session_model_id");
      final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
      final int _cursorIndexOfProgress = CursorUtil.getColumnIndexOrThrow(_cursor, "progress");
      final int _cursorIndexOfActivityId = CursorUtil.getColumnIndexOrThrow(_cursor, "activity_id");
      final int _cursorIndexOfRowId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final List<SimpleSessionActivityDbItem> _result = new ArrayList<SimpleSessionActivityDbItem>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final SimpleSessionActivityDbItem _item;
        final String _tmpSimpleSessionId;
        if (_cursor.isNull(_cursorIndexOfSimpleSessionId)) {
          _tmpSimpleSessionId = null;
        } else {
          _tmpSimpleSessionId = _cursor.getString(_cursorIndexOfSimpleSessionId);
        }
        final long _tmpDate;
        _tmpDate = _cursor.getLong(_cursorIndexOfDate);
        final double _tmpProgress;
        _tmpProgress = _cursor.getDouble(_cursorIndexOfProgress);
        final String _tmpActivityId;
        if (_cursor.isNull(_cursorIndexOfActivityId)) {
          _tmpActivityId = null;
        } else {
          _tmpActivityId = _cursor.getString(_cursorIndexOfActivityId);
        }
        _item = new SimpleSessionActivityDbItem(_tmpSimpleSessionId,_tmpDate,_tmpProgress,_tmpActivityId);
        final Integer _tmpRowId;
        if (_cursor.isNull(_cursorIndexOfRowId)) {
          _tmpRowId = null;
        } else {
          _tmpRowId = _cursor.getInt(_cursorIndexOfRowId);
        }
        // Row id is applied after construction, as in the program-session read.
        _item.setRowId(_tmpRowId);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Removes every program-session row with this activity id, not just one, inside a single
  // transaction.
  @Override
  public void deleteProgramActivity(final String activityId) {
    database.assertNotSuspendingTransaction();
    // Borrowed from the shared statement; the release in the finally block returns it for the next
    // caller.
    final SupportSQLiteStatement _stmt = deleteProgramSessionsStatement.acquire();
    int _argIndex = 1;
    if (activityId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, activityId);
    }
    // The transaction starts after binding, so only the execute step runs inside it.
    database.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      // Marks the transaction for commit. If executeUpdateDelete throws, this is skipped and
      // endTransaction rolls the delete back.
      database.setTransactionSuccessful();
    } finally {
      // Runs whether or not the delete succeeded, either committing or rolling back, and then the
      // statement is returned.
      database.endTransaction();
      deleteProgramSessionsStatement.release(_stmt);
    }
  }

  // Empties only the program-session table, in its own transaction; the other two history tables
  // keep their rows.
  @Override
  public void clear() {
    database.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = clearProgramSessionsStatement.acquire();
    database.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
      clearProgramSessionsStatement.release(_stmt);
    }
  }

  // Writes one simple-session item in a transaction through the insertion adapter, which binds and
  // runs the INSERT OR REPLACE built in the constructor.
  @Override
  public void insertSimpleSessionItem(final SimpleSessionActivityDbItem item) {
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      simpleSessionInsertAdapter.insert(item);
      // Reached only if insert did not throw; otherwise endTransaction below rolls the write back.
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  // Same transactional insert for a program-session item, through the program adapter.
  @Override
  public void insertProgramActivity(final ProgramActivityDbItem item) {
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      programSessionInsertAdapter.insert(item);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  // Looks up one simple-session row by activity id and returns null when none matches, including
  // when the id is null. With LIMIT 1 and no ORDER BY, which of several matches comes back is up
  // to SQLite.
  @Override
  public SimpleSessionActivityDbItem getSimpleSessionActivity(final String activityId) {
    final String _sql = "SELECT * FROM history_simple_sessions WHERE (activity_id = ?) LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (activityId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, activityId);
    }
    database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      final int _cursorIndexOfSimpleSessionId = CursorUtil.getColumnIndexOrThrow(_cursor, "simple_session_model_id");
      final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
      final int _cursorIndexOfProgress = CursorUtil.getColumnIndexOrThrow(_cursor, "progress");
      final int _cursorIndexOfActivityId = CursorUtil.getColumnIndexOrThrow(_cursor, "activity_id");
      final int _cursorIndexOfRowId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final SimpleSessionActivityDbItem _result;
      // moveToFirst is false on an empty cursor, which leads to the null result branch.
      if (_cursor.moveToFirst()) {
        final String _tmpSimpleSessionId;
        if (_cursor.isNull(_cursorIndexOfSimpleSessionId)) {
          _tmpSimpleSessionId = null;
        } else {
          _tmpSimpleSessionId = _cursor.getString(_cursorIndexOfSimpleSessionId);
        }
        final long _tmpDate;
        _tmpDate = _cursor.getLong(_cursorIndexOfDate);
        final double _tmpProgress;
        _tmpProgress = _cursor.getDouble(_cursorIndexOfProgress);
        final String _tmpActivityId;
        if (_cursor.isNull(_cursorIndexOfActivityId)) {
          _tmpActivityId = null;
        } else {
          _tmpActivityId = _cursor.getString(_cursorIndexOfActivityId);
        }
        _result = new SimpleSessionActivityDbItem(_tmpSimpleSessionId,_tmpDate,_tmpProgress,_tmpActivityId);
        final Integer _tmpRowId;
        if (_cursor.isNull(_cursorIndexOfRowId)) {
          _tmpRowId = null;
        } else {
          _tmpRowId = _cursor.getInt(_cursorIndexOfRowId);
        }
        // Row id is set after construction because the constructor does not take it.
        _result.setRowId(_tmpRowId);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Deletes all simple-session rows with this activity id in one transaction, using the same
  // acquire, bind, execute and release order as deleteProgramActivity.
  @Override
  public void deleteSimpleSessionActivity(final String activityId) {
    database.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = deleteSimpleSessionsStatement.acquire();
    int _argIndex = 1;
    if (activityId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, activityId);
    }
    database.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
      deleteSimpleSessionsStatement.release(_stmt);
    }
  }

  // Single-row program-session lookup by activity id; returns null when nothing matches.
  @Override
  public ProgramActivityDbItem getProgramActivity(final String activityId) {
    final String _sql = "SELECT * FROM history_program_sessions WHERE (activity_id = ?) LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (activityId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, activityId);
    }
    database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      final int _cursorIndexOfProgramId = CursorUtil.getColumnIndexOrThrow(_cursor, "program_model_id");
      final int _cursorIndexOfSessionId = CursorUtil.getColumnIndexOrThrow(_cursor, "session_model_id");
      final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
      final int _cursorIndexOfProgress = CursorUtil.getColumnIndexOrThrow(_cursor, "progress");
      final int _cursorIndexOfActivityId = CursorUtil.getColumnIndexOrThrow(_cursor, "activity_id");
      final int _cursorIndexOfRowId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final ProgramActivityDbItem _result;
      // An empty cursor gives a null result instead of an item.
      if (_cursor.moveToFirst()) {
        final String _tmpProgramId;
        if (_cursor.isNull(_cursorIndexOfProgramId)) {
          _tmpProgramId = null;
        } else {
          _tmpProgramId = _cursor.getString(_cursorIndexOfProgramId);
        }
        final String _tmpSessionId;
        if (_cursor.isNull(_cursorIndexOfSessionId)) {
          _tmpSessionId = null;
        } else {
          _tmpSessionId = _cursor.getString(_cursorIndexOfSessionId);
        }
        final long _tmpDate;
        _tmpDate = _cursor.getLong(_cursorIndexOfDate);
        final double _tmpProgress;
        _tmpProgress = _cursor.getDouble(_cursorIndexOfProgress);
        final String _tmpActivityId;
        if (_cursor.isNull(_cursorIndexOfActivityId)) {
          _tmpActivityId = null;
        } else {
          _tmpActivityId = _cursor.getString(_cursorIndexOfActivityId);
        }
        _result = new ProgramActivityDbItem(_tmpProgramId,_tmpSessionId,_tmpDate,_tmpProgress,_tmpActivityId);
        final Integer _tmpRowId;
        if (_cursor.isNull(_cursorIndexOfRowId)) {
          _tmpRowId = null;
        } else {
          _tmpRowId = _cursor.getInt(_cursorIndexOfRowId);
        }
        // Row id is set separately, as in the list query.
        _result.setRowId(_tmpRowId);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Lists personalized history rows whose simple_session_model_id equals the given id; returns an
  // empty list when none match or the id is null.
  @Override
  public List<PersonalizedSessionDbItem> getPersonalizedSessionActivities(final String modelId) {
    final String _sql = "SELECT * FROM personalized_exercise_history WHERE simple_session_model_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (modelId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, modelId);
    }
    database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      final int _cursorIndexOfSimpleSessionId = CursorUtil.getColumnIndexOrThrow(_cursor, "simple_session_model_id");
      final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
      final int _cursorIndexOfProgress = CursorUtil.getColumnIndexOrThrow(_cursor, "progress");
      final int _cursorIndexOfActivityId = CursorUtil.getColumnIndexOrThrow(_cursor, "activity_id");
      final int _cursorIndexOfRowId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      // Presized to the row count.
      final List<PersonalizedSessionDbItem> _result = new ArrayList<PersonalizedSessionDbItem>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final PersonalizedSessionDbItem _item;
        final String _tmpSimpleSessionId;
        if (_cursor.isNull(_cursorIndexOfSimpleSessionId)) {
          _tmpSimpleSessionId = null;
        } else {
          _tmpSimpleSessionId = _cursor.getString(_cursorIndexOfSimpleSessionId);
        }
        final long _tmpDate;
        _tmpDate = _cursor.getLong(_cursorIndexOfDate);
        final double _tmpProgress;
        _tmpProgress = _cursor.getDouble(_cursorIndexOfProgress);
        final String _tmpActivityId;
        if (_cursor.isNull(_cursorIndexOfActivityId)) {
          _tmpActivityId = null;
        } else {
          _tmpActivityId = _cursor.getString(_cursorIndexOfActivityId);
        }
        _item = new PersonalizedSessionDbItem(_tmpSimpleSessionId,_tmpDate,_tmpProgress,_tmpActivityId);
        final Integer _tmpRowId;
        if (_cursor.isNull(_cursorIndexOfRowId)) {
          _tmpRowId = null;
        } else {
          _tmpRowId = _cursor.getInt(_cursorIndexOfRowId);
        }
        _item.setRowId(_tmpRowId);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Deletes every personalized history row with this activity id in one transaction; a null id
  // deletes nothing.
  @Override
  public void deletePersonalizedSessionActivity(final String activityId) {
    database.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = deletePersonalizedHistoryStatement.acquire();
    int _argIndex = 1;
    if (activityId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, activityId);
    }
    database.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
      // Hands the shared delete statement back after the transaction ends.
      deletePersonalizedHistoryStatement.release(_stmt);
    }
  }

  // Inserts or replaces one personalized history row in its own transaction.
  @Override
  public void insertPersonalizedSessionItem(final PersonalizedSessionDbItem item) {
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      personalizedHistoryInsertAdapter.insert(item);
      // Commit happens only when the insert returned normally.
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  // Returns the first personalized history row with this activity id, or null when there is none.
  @Override
  public PersonalizedSessionDbItem getPersonalizedSessionActivity(final String activityId) {
    final String _sql = "SELECT * FROM personalized_exercise_history WHERE (activity_id = ?) LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (activityId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, activityId);
    }
    database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      final int _cursorIndexOfSimpleSessionId = CursorUtil.getColumnIndexOrThrow(_cursor, "simple_session_model_id");
      final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
      final int _cursorIndexOfProgress = CursorUtil.getColumnIndexOrThrow(_cursor, "progress");
      final int _cursorIndexOfActivityId = CursorUtil.getColumnIndexOrThrow(_cursor, "activity_id");
      final int _cursorIndexOfRowId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final PersonalizedSessionDbItem _result;
      // False on an empty cursor, which selects the null branch.
      if (_cursor.moveToFirst()) {
        final String _tmpSimpleSessionId;
        if (_cursor.isNull(_cursorIndexOfSimpleSessionId)) {
          _tmpSimpleSessionId = null;
        } else {
          _tmpSimpleSessionId = _cursor.getString(_cursorIndexOfSimpleSessionId);
        }
        final long _tmpDate;
        _tmpDate = _cursor.getLong(_cursorIndexOfDate);
        final double _tmpProgress;
        _tmpProgress = _cursor.getDouble(_cursorIndexOfProgress);
        final String _tmpActivityId;
        if (_cursor.isNull(_cursorIndexOfActivityId)) {
          _tmpActivityId = null;
        } else {
          _tmpActivityId = _cursor.getString(_cursorIndexOfActivityId);
        }
        _result = new PersonalizedSessionDbItem(_tmpSimpleSessionId,_tmpDate,_tmpProgress,_tmpActivityId);
        final Integer _tmpRowId;
        if (_cursor.isNull(_cursorIndexOfRowId)) {
          _tmpRowId = null;
        } else {
          _tmpRowId = _cursor.getInt(_cursorIndexOfRowId);
        }
        // Row id is applied after construction.
        _result.setRowId(_tmpRowId);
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
