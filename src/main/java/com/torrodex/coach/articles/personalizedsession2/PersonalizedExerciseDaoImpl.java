/*
 * Moves PersonalizedSession objects to and from rows of the personalized_exercise table through
 * Room. A session's scalar fields and its four optional parts (warmup, exercise, repetition,
 * recovery) are flattened into 19 prefixed columns. Writes go through an INSERT OR REPLACE adapter
 * and two reusable delete statements, each inside its own transaction. Reads bind a query, look up
 * every column by name and rebuild the parts, treating a part whose columns are all NULL as
 * absent, except the exercise part. Statements and cursors are released in finally blocks, and
 * each data-access method first asserts it is not inside a suspending transaction.
 */
package com.torrodex.coach.articles.personalizedsession2;

import android.database.Cursor;

import androidx.room.SharedSQLiteStatement;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** DAO for the personalized_exercise table. */
@SuppressWarnings("unchecked")
public final class PersonalizedExerciseDaoImpl implements PersonalizedSessionDao {
  /**
   * Shared by every method; it supplies transactions and runs the queries and statements.
   */
  private final RoomDatabase database;

  /**
   * Built once in the constructor; it turns one PersonalizedSession into one bound INSERT OR
   * REPLACE statement.
   */
  private final EntityInsertionAdapter<PersonalizedSession> insertionAdapter;

  /**
   * Reusable compiled statement; each use acquires it, binds the date and must release it
   * afterwards.
   */
  private final SharedSQLiteStatement deleteByDateStatement;

  /**
   * Reusable statement with no arguments, acquired and released around each deleteAll call.
   */
  private final SharedSQLiteStatement deleteAllStatement;

  /**
   * The SQL objects are created here once and tied to the given database, so every method of this
   * instance uses the same connection source.
   */
  public PersonalizedExerciseDaoImpl(final RoomDatabase database) {
    this.database = database;
    this.insertionAdapter = new EntityInsertionAdapter<PersonalizedSession>(database) {
      @Override
      public String createQuery() {
        // The 19 placeholders are filled by bind() in this exact column order, so adding or moving
        // a column means changing both this list and the bind indices. On a constraint conflict
        // the existing row is replaced instead of the insert failing.
        return "INSERT OR REPLACE INTO `personalized_exercise` (`date`,`modification_date`,`sport`,`type`,`warmup_metric`,`warmup_value`,`warmup_id`,`exercise_metric`,`exercise_action`,`exercise_rest`,`exercise_repetition`,`exercise_id`,`repetition_metric`,`repetition_repetitionsCount`,`repetition_rest`,`repetition_id`,`recovery_metric`,`recovery_value`,`recovery_id`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(final androidx.sqlite.db.SupportSQLiteStatement stmt, final PersonalizedSession value) {
        // Bind indices are 1-based and follow the column list: 1-4 are the session's own fields,
        // 5-7 warmup, 8-12 exercise, 13-16 repetition, 17-19 recovery.
        stmt.bindLong(1, value.getCreationDate());
        stmt.bindLong(2, value.getModificationDate());
        stmt.bindLong(3, value.getSportId());
        // A null type is stored as SQL NULL, and the reads turn it back into null.
        if (value.getType() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getType());
        }
        // A missing warmup writes NULL into all three of its columns. The reads treat exactly that
        // all-NULL state as "no warmup", so the part round-trips as null.
        final PersonalizedSessionWarmup _tmpWarmup = value.getWarmup();
        if (_tmpWarmup != null) {
          if (_tmpWarmup.getMetric() == null) {
            stmt.bindNull(5);
          } else {
            stmt.bindString(5, _tmpWarmup.getMetric());
          }
          stmt.bindLong(6, _tmpWarmup.getValue());
          // The generated id is a nullable Integer, so an unassigned id is stored as NULL rather
          // than 0.
          if (_tmpWarmup.getGeneratedId() == null) {
            stmt.bindNull(7);
          } else {
            stmt.bindLong(7, _tmpWarmup.getGeneratedId());
          }
        } else {
          stmt.bindNull(5);
          stmt.bindNull(6);
          stmt.bindNull(7);
        }
        // A null exercise blanks columns 8-12. Reads still build an exercise object from those
        // columns, so a null exercise does not come back as null.
        final PersonalizedSessionExercise _tmpExercise = value.getExercise();
        if (_tmpExercise != null) {
          if (_tmpExercise.getMetric() == null) {
            stmt.bindNull(8);
          } else {
            stmt.bindString(8, _tmpExercise.getMetric());
          }
          stmt.bindLong(9, _tmpExercise.getAction());
          stmt.bindLong(10, _tmpExercise.getRest());
          stmt.bindLong(11, _tmpExercise.getRepetition());
          if (_tmpExercise.getGeneratedId() == null) {
            stmt.bindNull(12);
          } else {
            stmt.bindLong(12, _tmpExercise.getGeneratedId());
          }
        } else {
          stmt.bindNull(8);
          stmt.bindNull(9);
          stmt.bindNull(10);
          stmt.bindNull(11);
          stmt.bindNull(12);
        }
        // A null repetition blanks columns 13-16, and reads return null only when all four are
        // NULL.
        final PersonalizedSessionRepetition _tmpRepetition = value.getRepetition();
        if (_tmpRepetition != null) {
          if (_tmpRepetition.getMetric() == null) {
            stmt.bindNull(13);
          } else {
            stmt.bindString(13, _tmpRepetition.getMetric());
          }
          stmt.bindLong(14, _tmpRepetition.getRepetitionCount());
          stmt.bindLong(15, _tmpRepetition.getRest());
          if (_tmpRepetition.getGeneratedId() == null) {
            stmt.bindNull(16);
          } else {
            stmt.bindLong(16, _tmpRepetition.getGeneratedId());
          }
        } else {
          stmt.bindNull(13);
          stmt.bindNull(14);
          stmt.bindNull(15);
          stmt.bindNull(16);
        }
        // A null recovery blanks columns 17-19, matching the all-NULL check the reads use for
        // recovery.
        final PersonalizedSessionRecovery _tmpRecovery = value.getRecovery();
        if (_tmpRecovery != null) {
          if (_tmpRecovery.getMetric() == null) {
            stmt.bindNull(17);
          } else {
            stmt.bindString(17, _tmpRecovery.getMetric());
          }
          stmt.bindLong(18, _tmpRecovery.getValue());
          if (_tmpRecovery.getGeneratedId() == null) {
            stmt.bindNull(19);
          } else {
            stmt.bindLong(19, _tmpRecovery.getGeneratedId());
          }
        } else {
          stmt.bindNull(17);
          stmt.bindNull(18);
          stmt.bindNull(19);
        }
      }
    };
    this.deleteByDateStatement = new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        // Only the date is bound, so every row with that date is removed, not just one.
        final String _query = "DELETE FROM personalized_exercise WHERE date = ?";
        return _query;
      }
    };
    this.deleteAllStatement = new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM personalized_exercise";
        return _query;
      }
    };
  }

  /**
   * Always returns an empty, immutable list.
   */
  public static List<Class<?>> getDependencies() {
    return Collections.emptyList();
  }

  @Override
  public void deleteByDate(final long date) {
    this.database.assertNotSuspendingTransaction();
    // The shared statement is taken from the pool here and must be handed back in the finally
    // block below.
    final androidx.sqlite.db.SupportSQLiteStatement _stmt = this.deleteByDateStatement.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, date);
    // setTransactionSuccessful is reached only if the delete did not throw. endTransaction then
    // commits, or rolls back after a failure.
    this.database.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      this.database.setTransactionSuccessful();
    } finally {
      this.database.endTransaction();
      // Releasing after endTransaction lets the next deleteByDate call reuse this compiled
      // statement, even after a failed delete.
      this.deleteByDateStatement.release(_stmt);
    }
  }

  @Override
  public PersonalizedSession getByDate(final long date) {
    final String _sql = "SELECT * FROM personalized_exercise WHERE date = ?";
    // The second argument is the number of bind slots, one for the date.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, date);
    this.database.assertNotSuspendingTransaction();
    // false asks Room for no in-memory copy of the cursor, and null passes no cancellation signal.
    final Cursor _cursor = androidx.room.util.DBUtil.query(database, _statement, false, null);
    try {
      // Each index is resolved by column name, and a missing column throws here, before any row is
      // read, so the table schema must contain all 19 names.
      final int _cursorIndexOfDate = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "date");
      final int _cursorIndexOfModificationDate = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "modification_date");
      final int _cursorIndexOfSport = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "sport");
      final int _cursorIndexOfType = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfMetric = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "warmup_metric");
      final int _cursorIndexOfValue = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "warmup_value");
      final int _cursorIndexOfGeneratedId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "warmup_id");
      final int _cursorIndexOfMetric_1 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "exercise_metric");
      final int _cursorIndexOfAction = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "exercise_action");
      final int _cursorIndexOfRest = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "exercise_rest");
      final int _cursorIndexOfRepetition = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "exercise_repetition");
      final int _cursorIndexOfGeneratedId_1 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "exercise_id");
      final int _cursorIndexOfMetric_2 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "repetition_metric");
      final int _cursorIndexOfRepetitionCount = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "repetition_repetitionsCount");
      final int _cursorIndexOfRest_1 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "repetition_rest");
      final int _cursorIndexOfGeneratedId_2 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "repetition_id");
      final int _cursorIndexOfMetric_3 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "recovery_metric");
      final int _cursorIndexOfValue_1 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "recovery_value");
      final int _cursorIndexOfGeneratedId_3 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "recovery_id");
      final PersonalizedSession _result;
      // Only the first matching row is mapped; other rows with the same date are ignored, and no
      // match returns null.
      if(_cursor.moveToFirst()) {
        final long _tmpCreationDate;
        _tmpCreationDate = _cursor.getLong(_cursorIndexOfDate);
        final long _tmpModificationDate;
        _tmpModificationDate = _cursor.getLong(_cursorIndexOfModificationDate);
        final int _tmpSportId;
        _tmpSportId = _cursor.getInt(_cursorIndexOfSport);
        final String _tmpType;
        if (_cursor.isNull(_cursorIndexOfType)) {
          _tmpType = null;
        } else {
          _tmpType = _cursor.getString(_cursorIndexOfType);
        }
        final PersonalizedSessionWarmup _tmpWarmup;
        // The warmup is built when at least one of its three columns is non-NULL. For example,
        // warmup_metric NULL, warmup_value 5 and warmup_id NULL give a warmup with a null metric
        // and value 5, while all three NULL give a null warmup.
        if (!(_cursor.isNull(_cursorIndexOfMetric) && _cursor.isNull(_cursorIndexOfValue) && _cursor.isNull(_cursorIndexOfGeneratedId))) {
          final String _tmpMetric;
          if (_cursor.isNull(_cursorIndexOfMetric)) {
            _tmpMetric = null;
          } else {
            _tmpMetric = _cursor.getString(_cursorIndexOfMetric);
          }
          final int _tmpValue;
          _tmpValue = _cursor.getInt(_cursorIndexOfValue);
          // The constructor takes only metric and value, so the id is read next and set
          // afterwards.
          _tmpWarmup = new PersonalizedSessionWarmup(_tmpMetric,_tmpValue);
          final Integer _tmpGeneratedId;
          if (_cursor.isNull(_cursorIndexOfGeneratedId)) {
            _tmpGeneratedId = null;
          } else {
            _tmpGeneratedId = _cursor.getInt(_cursorIndexOfGeneratedId);
          }
          _tmpWarmup.setGeneratedId(_tmpGeneratedId);
        } else {
          _tmpWarmup = null;
        }
        // Unlike the other three parts, the exercise is built for every row with no all-NULL
        // check, so the session always carries a non-null exercise.
        final PersonalizedSessionExercise _tmpExercise;
        final String _tmpMetric_1;
        if (_cursor.isNull(_cursorIndexOfMetric_1)) {
          _tmpMetric_1 = null;
        } else {
          _tmpMetric_1 = _cursor.getString(_cursorIndexOfMetric_1);
        }
        final int _tmpAction;
        _tmpAction = _cursor.getInt(_cursorIndexOfAction);
        final int _tmpRest;
        _tmpRest = _cursor.getInt(_cursorIndexOfRest);
        final int _tmpRepetition;
        _tmpRepetition = _cursor.getInt(_cursorIndexOfRepetition);
        _tmpExercise = new PersonalizedSessionExercise(_tmpMetric_1,_tmpAction,_tmpRest,_tmpRepetition);
        final Integer _tmpGeneratedId_1;
        if (_cursor.isNull(_cursorIndexOfGeneratedId_1)) {
          _tmpGeneratedId_1 = null;
        } else {
          _tmpGeneratedId_1 = _cursor.getInt(_cursorIndexOfGeneratedId_1);
        }
        _tmpExercise.setGeneratedId(_tmpGeneratedId_1);
        final PersonalizedSessionRepetition _tmpRepetition_1;
        // Repetition has four columns, and all four must be NULL for the part to be read as null.
        if (!(_cursor.isNull(_cursorIndexOfMetric_2) && _cursor.isNull(_cursorIndexOfRepetitionCount) && _cursor.isNull(_cursorIndexOfRest_1) && _cursor.isNull(_cursorIndexOfGeneratedId_2))) {
          final String _tmpMetric_2;
          if (_cursor.isNull(_cursorIndexOfMetric_2)) {
            _tmpMetric_2 = null;
          } else {
            _tmpMetric_2 = _cursor.getString(_cursorIndexOfMetric_2);
          }
          final int _tmpRepetitionCount;
          _tmpRepetitionCount = _cursor.getInt(_cursorIndexOfRepetitionCount);
          final int _tmpRest_1;
          _tmpRest_1 = _cursor.getInt(_cursorIndexOfRest_1);
          _tmpRepetition_1 = new PersonalizedSessionRepetition(_tmpMetric_2,_tmpRepetitionCount,_tmpRest_1);
          final Integer _tmpGeneratedId_2;
          if (_cursor.isNull(_cursorIndexOfGeneratedId_2)) {
            _tmpGeneratedId_2 = null;
          } else {
            _tmpGeneratedId_2 = _cursor.getInt(_cursorIndexOfGeneratedId_2);
          }
          _tmpRepetition_1.setGeneratedId(_tmpGeneratedId_2);
        } else {
          _tmpRepetition_1 = null;
        }
        final PersonalizedSessionRecovery _tmpRecovery;
        // Recovery follows the same all-NULL rule as warmup, over columns recovery_metric,
        // recovery_value and recovery_id.
        if (!(_cursor.isNull(_cursorIndexOfMetric_3) && _cursor.isNull(_cursorIndexOfValue_1) && _cursor.isNull(_cursorIndexOfGeneratedId_3))) {
          final String _tmpMetric_3;
          if (_cursor.isNull(_cursorIndexOfMetric_3)) {
            _tmpMetric_3 = null;
          } else {
            _tmpMetric_3 = _cursor.getString(_cursorIndexOfMetric_3);
          }
          final int _tmpValue_1;
          _tmpValue_1 = _cursor.getInt(_cursorIndexOfValue_1);
          _tmpRecovery = new PersonalizedSessionRecovery(_tmpMetric_3,_tmpValue_1);
          final Integer _tmpGeneratedId_3;
          if (_cursor.isNull(_cursorIndexOfGeneratedId_3)) {
            _tmpGeneratedId_3 = null;
          } else {
            _tmpGeneratedId_3 = _cursor.getInt(_cursorIndexOfGeneratedId_3);
          }
          _tmpRecovery.setGeneratedId(_tmpGeneratedId_3);
        } else {
          _tmpRecovery = null;
        }
          // The parts are passed to the session constructor in the same order the write side uses:
          // warmup, exercise, repetition, recovery.
          _result = new PersonalizedSession(_tmpCreationDate,_tmpModificationDate,_tmpSportId,_tmpType,_tmpWarmup,_tmpExercise,_tmpRepetition_1,_tmpRecovery);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // The cursor is closed and the query released even when a column lookup throws, so neither
      // leaks.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void insert(final PersonalizedSession exercise) {
    this.database.assertNotSuspendingTransaction();
    // The insert runs in its own transaction, so a failure partway leaves no row written.
    this.database.beginTransaction();
    try {
      // B() is reached only when insert(exercise) returns normally, and i() runs in every case.
      this.insertionAdapter.insert(exercise);
      // Reached only when the insert returned normally; otherwise endTransaction rolls the insert
      // back.
      this.database.setTransactionSuccessful();
    } finally {
      this.database.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    this.database.assertNotSuspendingTransaction();
    // Acquired before the transaction begins and released in finally, after the transaction ends.
    final androidx.sqlite.db.SupportSQLiteStatement _stmt = this.deleteAllStatement.acquire();
    this.database.beginTransaction();
    try {
      // There is no WHERE clause, so every row in the table is removed, and an empty table is not
      // an error.
      _stmt.executeUpdateDelete();
      this.database.setTransactionSuccessful();
    } finally {
      this.database.endTransaction();
      this.deleteAllStatement.release(_stmt);
    }
  }

  @Override
  public List<PersonalizedSession> getAll() {
    final String _sql = "SELECT * FROM personalized_exercise";
    // Zero bind slots, because this query has no arguments.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    this.database.assertNotSuspendingTransaction();
    final Cursor _cursor = androidx.room.util.DBUtil.query(database, _statement, false, null);
    try {
      final int _cursorIndexOfDate = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "date");
      final int _cursorIndexOfModificationDate = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "modification_date");
      final int _cursorIndexOfSport = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "sport");
      final int _cursorIndexOfType = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfMetric = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "warmup_metric");
      final int _cursorIndexOfValue = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "warmup_value");
      final int _cursorIndexOfGeneratedId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "warmup_id");
      final int _cursorIndexOfMetric_1 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "exercise_metric");
      final int _cursorIndexOfAction = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "exercise_action");
      final int _cursorIndexOfRest = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "exercise_rest");
      final int _cursorIndexOfRepetition = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "exercise_repetition");
      final int _cursorIndexOfGeneratedId_1 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "exercise_id");
      final int _cursorIndexOfMetric_2 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "repetition_metric");
      final int _cursorIndexOfRepetitionCount = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "repetition_repetitionsCount");
      final int _cursorIndexOfRest_1 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "repetition_rest");
      final int _cursorIndexOfGeneratedId_2 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "repetition_id");
      final int _cursorIndexOfMetric_3 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "recovery_metric");
      final int _cursorIndexOfValue_1 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "recovery_value");
      final int _cursorIndexOfGeneratedId_3 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "recovery_id");
      // The list is presized to the row count, so it does not have to grow while rows are added.
      final List<PersonalizedSession> _result = new ArrayList<PersonalizedSession>(_cursor.getCount());
      // The cursor starts before the first row, so moveToNext visits every row. An empty table
      // yields an empty list, never null.
      while(_cursor.moveToNext()) {
        final PersonalizedSession _item;
        final long _tmpCreationDate;
        _tmpCreationDate = _cursor.getLong(_cursorIndexOfDate);
        final long _tmpModificationDate;
        _tmpModificationDate = _cursor.getLong(_cursorIndexOfModificationDate);
        final int _tmpSportId;
        _tmpSportId = _cursor.getInt(_cursorIndexOfSport);
        final String _tmpType;
        if (_cursor.isNull(_cursorIndexOfType)) {
          _tmpType = null;
        } else {
          _tmpType = _cursor.getString(_cursorIndexOfType);
        }
        final PersonalizedSessionWarmup _tmpWarmup;
        // The same all-NULL rule as in getByDate decides whether each row's warmup, repetition and
        // recovery are null.
        if (!(_cursor.isNull(_cursorIndexOfMetric) && _cursor.isNull(_cursorIndexOfValue) && _cursor.isNull(_cursorIndexOfGeneratedId))) {
          final String _tmpMetric;
          if (_cursor.isNull(_cursorIndexOfMetric)) {
            _tmpMetric = null;
          } else {
            _tmpMetric = _cursor.getString(_cursorIndexOfMetric);
          }
          final int _tmpValue;
          _tmpValue = _cursor.getInt(_cursorIndexOfValue);
          _tmpWarmup = new PersonalizedSessionWarmup(_tmpMetric,_tmpValue);
          final Integer _tmpGeneratedId;
          if (_cursor.isNull(_cursorIndexOfGeneratedId)) {
            _tmpGeneratedId = null;
          } else {
            _tmpGeneratedId = _cursor.getInt(_cursorIndexOfGeneratedId);
          }
          _tmpWarmup.setGeneratedId(_tmpGeneratedId);
        } else {
          _tmpWarmup = null;
        }
        final PersonalizedSessionExercise _tmpExercise;
        final String _tmpMetric_1;
        if (_cursor.isNull(_cursorIndexOfMetric_1)) {
          _tmpMetric_1 = null;
        } else {
          _tmpMetric_1 = _cursor.getString(_cursorIndexOfMetric_1);
        }
        final int _tmpAction;
        _tmpAction = _cursor.getInt(_cursorIndexOfAction);
        final int _tmpRest;
        _tmpRest = _cursor.getInt(_cursorIndexOfRest);
        final int _tmpRepetition;
        _tmpRepetition = _cursor.getInt(_cursorIndexOfRepetition);
        // As in getByDate, every row gets a non-null exercise.
        _tmpExercise = new PersonalizedSessionExercise(_tmpMetric_1,_tmpAction,_tmpRest,_tmpRepetition);
        final Integer _tmpGeneratedId_1;
        if (_cursor.isNull(_cursorIndexOfGeneratedId_1)) {
          _tmpGeneratedId_1 = null;
        } else {
          _tmpGeneratedId_1 = _cursor.getInt(_cursorIndexOfGeneratedId_1);
        }
        _tmpExercise.setGeneratedId(_tmpGeneratedId_1);
        final PersonalizedSessionRepetition _tmpRepetition_1;
        if (!(_cursor.isNull(_cursorIndexOfMetric_2) && _cursor.isNull(_cursorIndexOfRepetitionCount) && _cursor.isNull(_cursorIndexOfRest_1) && _cursor.isNull(_cursorIndexOfGeneratedId_2))) {
          final String _tmpMetric_2;
          if (_cursor.isNull(_cursorIndexOfMetric_2)) {
            _tmpMetric_2 = null;
          } else {
            _tmpMetric_2 = _cursor.getString(_cursorIndexOfMetric_2);
          }
          final int _tmpRepetitionCount;
          _tmpRepetitionCount = _cursor.getInt(_cursorIndexOfRepetitionCount);
          final int _tmpRest_1;
          _tmpRest_1 = _cursor.getInt(_cursorIndexOfRest_1);
          _tmpRepetition_1 = new PersonalizedSessionRepetition(_tmpMetric_2,_tmpRepetitionCount,_tmpRest_1);
          final Integer _tmpGeneratedId_2;
          if (_cursor.isNull(_cursorIndexOfGeneratedId_2)) {
            _tmpGeneratedId_2 = null;
          } else {
            _tmpGeneratedId_2 = _cursor.getInt(_cursorIndexOfGeneratedId_2);
          }
          _tmpRepetition_1.setGeneratedId(_tmpGeneratedId_2);
        } else {
          _tmpRepetition_1 = null;
        }
        final PersonalizedSessionRecovery _tmpRecovery;
        if (!(_cursor.isNull(_cursorIndexOfMetric_3) && _cursor.isNull(_cursorIndexOfValue_1) && _cursor.isNull(_cursorIndexOfGeneratedId_3))) {
          final String _tmpMetric_3;
          if (_cursor.isNull(_cursorIndexOfMetric_3)) {
            _tmpMetric_3 = null;
          } else {
            _tmpMetric_3 = _cursor.getString(_cursorIndexOfMetric_3);
          }
          final int _tmpValue_1;
          _tmpValue_1 = _cursor.getInt(_cursorIndexOfValue_1);
          _tmpRecovery = new PersonalizedSessionRecovery(_tmpMetric_3,_tmpValue_1);
          final Integer _tmpGeneratedId_3;
          if (_cursor.isNull(_cursorIndexOfGeneratedId_3)) {
            _tmpGeneratedId_3 = null;
          } else {
            _tmpGeneratedId_3 = _cursor.getInt(_cursorIndexOfGeneratedId_3);
          }
          _tmpRecovery.setGeneratedId(_tmpGeneratedId_3);
        } else {
          _tmpRecovery = null;
        }
          // Each row becomes its own session object, added to the list in cursor order.
          _item = new PersonalizedSession(_tmpCreationDate,_tmpModificationDate,_tmpSportId,_tmpType,_tmpWarmup,_tmpExercise,_tmpRepetition_1,_tmpRecovery);
        _result.add(_item);
      }
      return _result;
    } finally {
      // As in getByDate, the cleanup runs even if mapping a row throws, and the partly filled list
      // is then discarded.
      _cursor.close();
      _statement.release();
    }
  }
}
