/*
 * Stores and loads personalized sessions in the personalized_exercise table through Room, one row
 * per session. Each session has scalar fields plus four optional nested blocks: warmup, exercise,
 * repetition and recovery. The insertion adapter flattens these blocks into prefixed columns on
 * write, and getSession and getAll rebuild them with identical row-to-object code. saveSession,
 * deleteSession and deleteAll each run in their own transaction. The date column is the lookup
 * value for fetching or deleting one session. The constructor builds the adapter and the two
 * delete statements that later calls reuse, so it must run before any method.
 */
package com.torrodex.coach.data.local.coaching.personalized;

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

@SuppressWarnings("unchecked")
public final class PersonalizedSessionDao_Impl implements PersonalizedSessionDao {
  /**
   * Database that every statement runs against; it also owns the transactions opened by the three
   * write methods.
   */
  private final RoomDatabase __db;

  /**
   * Binds one session into the INSERT OR REPLACE below; it is built once and reused by every
   * saveSession call.
   */
  private final EntityInsertionAdapter<DBPersonalizedSession> __insertionAdapterOfDBPersonalizedSession;

  /**
   * Shared holder for the delete-by-date statement, so each deleteSession call reuses the same
   * statement through acquire and release instead of preparing the SQL again.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteSession;

  /**
   * Shared holder for the unconditional delete used by deleteAll, handed out and returned the same
   * way as the delete-by-date statement.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  /**
   * Only wires the statement holders to the database; their SQL is supplied through createQuery
   * when a statement is first needed.
   */
  public PersonalizedSessionDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfDBPersonalizedSession = new EntityInsertionAdapter<DBPersonalizedSession>(__db) {
      @Override
      public String createQuery() {
        // The column order here fixes the placeholder numbers used in bind: 1-4 are the session
        // scalars, 5-7 warmup, 8-12 exercise, 13-16 repetition and 17-19 recovery. A reordered
        // column list must be matched in bind. Because of OR REPLACE, a row that clashes with an
        // existing key or unique constraint replaces the old row instead of making the insert
        // fail.
        return "INSERT OR REPLACE INTO `personalized_exercise` (`date`,`modification_date`,`sport`,`type`,`warmup_id`,`warmup_metric`,`warmup_value`,`exercise_id`,`exercise_metric`,`exercise_action`,`exercise_rest`,`exercise_repetition`,`repetition_id`,`repetition_metric`,`repetition_repetitionsCount`,`repetition_rest`,`recovery_id`,`recovery_metric`,`recovery_value`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DBPersonalizedSession value) {
        // The creation date goes into the date column, which getSession and deleteSession later
        // match against.
        stmt.bindLong(1, value.getCreationDate());
        stmt.bindLong(2, value.getModificationDate());
        stmt.bindLong(3, value.getSportId());
        // A null type is stored as SQL NULL, and both read methods turn that back into null.
        if (value.getType() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getType());
        }
        // Each nested block is optional. When it is present, its index and metric may still be
        // NULL, but its numeric fields are primitives and are always bound as numbers. When it is
        // absent, all of its columns are NULL.
        final DBPersonalizedSessionWarmup _tmpWarmup = value.getWarmup();
        if (_tmpWarmup != null) {
          if (_tmpWarmup.getIndex() == null) {
            stmt.bindNull(5);
          } else {
            stmt.bindLong(5, _tmpWarmup.getIndex());
          }
          if (_tmpWarmup.getMetric() == null) {
            stmt.bindNull(6);
          } else {
            stmt.bindString(6, _tmpWarmup.getMetric());
          }
          // Because the value is bound whenever a warmup exists, a saved warmup always has a
          // non-null warmup_value. The all-NULL test on read therefore never drops it. For
          // example, a warmup with a null index, a null metric and value 0 comes back as a warmup
          // with value 0.
          stmt.bindLong(7, _tmpWarmup.getValue());
        } else {
          // A missing warmup writes NULL into all three warmup columns, which is the one case the
          // read path maps back to a null warmup.
          stmt.bindNull(5);
          stmt.bindNull(6);
          stmt.bindNull(7);
        }
        final DBPersonalizedSessionExercise _tmpExercise = value.getExercise();
        if (_tmpExercise != null) {
          if (_tmpExercise.getIndex() == null) {
            stmt.bindNull(8);
          } else {
            stmt.bindLong(8, _tmpExercise.getIndex());
          }
          if (_tmpExercise.getMetric() == null) {
            stmt.bindNull(9);
          } else {
            stmt.bindString(9, _tmpExercise.getMetric());
          }
          // Action, rest and repetition are bound as numbers whenever an exercise exists, so a
          // present exercise always fills columns 10-12.
          stmt.bindLong(10, _tmpExercise.getAction());
          stmt.bindLong(11, _tmpExercise.getRest());
          stmt.bindLong(12, _tmpExercise.getRepetition());
        } else {
          stmt.bindNull(8);
          stmt.bindNull(9);
          stmt.bindNull(10);
          stmt.bindNull(11);
          stmt.bindNull(12);
        }
        final DBPersonalizedSessionRepetition _tmpRepetition = value.getRepetition();
        if (_tmpRepetition != null) {
          if (_tmpRepetition.getIndex() == null) {
            stmt.bindNull(13);
          } else {
            stmt.bindLong(13, _tmpRepetition.getIndex());
          }
          if (_tmpRepetition.getMetric() == null) {
            stmt.bindNull(14);
          } else {
            stmt.bindString(14, _tmpRepetition.getMetric());
          }
          // The repetition count and rest always fill columns 15 and 16 for a present repetition
          // block, so it too survives the all-NULL check on read.
          stmt.bindLong(15, _tmpRepetition.getRepetitionCount());
          stmt.bindLong(16, _tmpRepetition.getRest());
        } else {
          stmt.bindNull(13);
          stmt.bindNull(14);
          stmt.bindNull(15);
          stmt.bindNull(16);
        }
        final DBPersonalizedSessionRecovery _tmpRecovery = value.getRecovery();
        if (_tmpRecovery != null) {
          if (_tmpRecovery.getIndex() == null) {
            stmt.bindNull(17);
          } else {
            stmt.bindLong(17, _tmpRecovery.getIndex());
          }
          if (_tmpRecovery.getMetric() == null) {
            stmt.bindNull(18);
          } else {
            stmt.bindString(18, _tmpRecovery.getMetric());
          }
          // The recovery value always fills column 19 for a present recovery block.
          stmt.bindLong(19, _tmpRecovery.getValue());
        } else {
          stmt.bindNull(17);
          stmt.bindNull(18);
          stmt.bindNull(19);
        }
      }
    };
    // Removes every row whose date equals the bound value. If no row matches, nothing is deleted.
    this.__preparedStmtOfDeleteSession = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM personalized_exercise WHERE date = ?";
        return _query;
      }
    };
    // Unconditional delete that empties the whole table.
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM personalized_exercise";
        return _query;
      }
    };
  }

  @Override
  public void saveSession(final DBPersonalizedSession session) {
    // Room's guard against making this blocking call from inside a suspending transaction.
    __db.assertNotSuspendingTransaction();
    // The insert runs in its own transaction. If it throws, setTransactionSuccessful is skipped,
    // and endTransaction in the finally block rolls the insert back.
    __db.beginTransaction();
    try {
      __insertionAdapterOfDBPersonalizedSession.insert(session);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteSession(final long date) {
    __db.assertNotSuspendingTransaction();
    // The date is bound to the single placeholder of the acquired shared statement before the
    // transaction begins.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteSession.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, date);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // The statement is released after endTransaction and inside finally, so it goes back for
      // reuse even when the delete throws.
      __preparedStmtOfDeleteSession.release(_stmt);
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // Uses the same acquire, transaction and release order as deleteSession, with no argument to
    // bind.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  /**
   * Returns the row whose date matches, or null when none does. If several rows share the date,
   * only the first row the cursor yields is mapped.
   */
  @Override
  public DBPersonalizedSession getSession(final long date) {
    final String _sql = "SELECT * FROM personalized_exercise WHERE date = ?";
    // Query object taken from Room's pool with one argument slot. It is returned to the pool in
    // the finally block, after the cursor is closed.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, date);
    __db.assertNotSuspendingTransaction();
    // The false flag asks for no cursor copy and null passes no cancellation signal.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up by name once per query. A column missing from the result
      // throws here rather than letting a wrong field be read.
      final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
      final int _cursorIndexOfModificationDate = CursorUtil.getColumnIndexOrThrow(_cursor, "modification_date");
      final int _cursorIndexOfSportId = CursorUtil.getColumnIndexOrThrow(_cursor, "sport");
      final int _cursorIndexOfProgramType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfWarmupIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "warmup_id");
      final int _cursorIndexOfWarmupMetric = CursorUtil.getColumnIndexOrThrow(_cursor, "warmup_metric");
      final int _cursorIndexOfWarmupValue = CursorUtil.getColumnIndexOrThrow(_cursor, "warmup_value");
      final int _cursorIndexOfExerciseIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "exercise_id");
      final int _cursorIndexOfExerciseMetrics = CursorUtil.getColumnIndexOrThrow(_cursor, "exercise_metric");
      final int _cursorIndexOfExerciseAction = CursorUtil.getColumnIndexOrThrow(_cursor, "exercise_action");
      final int _cursorIndexOfExerciseRest = CursorUtil.getColumnIndexOrThrow(_cursor, "exercise_rest");
      final int _cursorIndexOfExerciseRepetition = CursorUtil.getColumnIndexOrThrow(_cursor, "exercise_repetition");
      final int _cursorIndexOfRepetitionIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "repetition_id");
      final int _cursorIndexOfRepetitionTarget = CursorUtil.getColumnIndexOrThrow(_cursor, "repetition_metric");
      final int _cursorIndexOfRepetitionRepetitionsCount = CursorUtil.getColumnIndexOrThrow(_cursor, "repetition_repetitionsCount");
      final int _cursorIndexOfRepetitionRest = CursorUtil.getColumnIndexOrThrow(_cursor, "repetition_rest");
      final int _cursorIndexOfRecoveryIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "recovery_id");
      final int _cursorIndexOfRecoveryMetric = CursorUtil.getColumnIndexOrThrow(_cursor, "recovery_metric");
      final int _cursorIndexOfRecoveryValue = CursorUtil.getColumnIndexOrThrow(_cursor, "recovery_value");
      final DBPersonalizedSession _result;
      // moveToFirst is false for an empty result, which leads to the null return below.
      if (_cursor.moveToFirst()) {
        final long _tmpCreationDate;
        _tmpCreationDate = _cursor.getLong(_cursorIndexOfDate);
        final long _tmpModificationDate;
        _tmpModificationDate = _cursor.getLong(_cursorIndexOfModificationDate);
        final int _tmpSportId;
        _tmpSportId = _cursor.getInt(_cursorIndexOfSportId);
        final String _tmpProgramType;
        if (_cursor.isNull(_cursorIndexOfProgramType)) {
          _tmpProgramType = null;
        } else {
          _tmpProgramType = _cursor.getString(_cursorIndexOfProgramType);
        }
        final DBPersonalizedSessionWarmup _tmpWarmup;
        // A nested block becomes null only when every one of its columns is NULL. Any non-null
        // column, even the index alone, causes the block to be rebuilt.
        if (_cursor.isNull(_cursorIndexOfWarmupIndex) && _cursor.isNull(_cursorIndexOfWarmupMetric) && _cursor.isNull(_cursorIndexOfWarmupValue)) {
          _tmpWarmup = null;
        } else {
          final String _tmpWarmupTarget;
          if (_cursor.isNull(_cursorIndexOfWarmupMetric)) {
            _tmpWarmupTarget = null;
          } else {
            _tmpWarmupTarget = _cursor.getString(_cursorIndexOfWarmupMetric);
          }
          final int _tmpWarmupTime;
          _tmpWarmupTime = _cursor.getInt(_cursorIndexOfWarmupValue);
          // The index is not a constructor argument, so it is applied afterwards through setIndex
          // and stays null when its column is NULL.
          _tmpWarmup = new DBPersonalizedSessionWarmup(_tmpWarmupTarget,_tmpWarmupTime);
          final Integer _tmpWarmupIndex;
          if (_cursor.isNull(_cursorIndexOfWarmupIndex)) {
            _tmpWarmupIndex = null;
          } else {
            _tmpWarmupIndex = _cursor.getInt(_cursorIndexOfWarmupIndex);
          }
          _tmpWarmup.setIndex(_tmpWarmupIndex);
        }
        final DBPersonalizedSessionExercise _tmpExercise;
        // The same all-NULL rule applies across all five exercise columns.
        if (_cursor.isNull(_cursorIndexOfExerciseIndex) && _cursor.isNull(_cursorIndexOfExerciseMetrics) && _cursor.isNull(_cursorIndexOfExerciseAction) && _cursor.isNull(_cursorIndexOfExerciseRest) && _cursor.isNull(_cursorIndexOfExerciseRepetition)) {
          _tmpExercise = null;
        } else {
          final String _tmpExerciseTarget;
          if (_cursor.isNull(_cursorIndexOfExerciseMetrics)) {
            _tmpExerciseTarget = null;
          } else {
            _tmpExerciseTarget = _cursor.getString(_cursorIndexOfExerciseMetrics);
          }
          final int _tmpTimeLeftInSecond;
          _tmpTimeLeftInSecond = _cursor.getInt(_cursorIndexOfExerciseAction);
          final int _tmpRestBetweenRoundInSecond;
          _tmpRestBetweenRoundInSecond = _cursor.getInt(_cursorIndexOfExerciseRest);
          final int _tmpTotalRounds;
          _tmpTotalRounds = _cursor.getInt(_cursorIndexOfExerciseRepetition);
          // The action, rest and repetition columns are passed to the constructor in that order,
          // matching bind positions 10, 11 and 12.
          _tmpExercise = new DBPersonalizedSessionExercise(_tmpExerciseTarget,_tmpTimeLeftInSecond,_tmpRestBetweenRoundInSecond,_tmpTotalRounds);
          final Integer _tmpExerciseIndex;
          if (_cursor.isNull(_cursorIndexOfExerciseIndex)) {
            _tmpExerciseIndex = null;
          } else {
            _tmpExerciseIndex = _cursor.getInt(_cursorIndexOfExerciseIndex);
          }
          _tmpExercise.setIndex(_tmpExerciseIndex);
        }
        final DBPersonalizedSessionRepetition _tmpRepetition;
        // The repetition block uses the same all-NULL rule over its four columns.
        if (_cursor.isNull(_cursorIndexOfRepetitionIndex) && _cursor.isNull(_cursorIndexOfRepetitionTarget) && _cursor.isNull(_cursorIndexOfRepetitionRepetitionsCount) && _cursor.isNull(_cursorIndexOfRepetitionRest)) {
          _tmpRepetition = null;
        } else {
          final String _tmpRepetitionTarget;
          if (_cursor.isNull(_cursorIndexOfRepetitionTarget)) {
            _tmpRepetitionTarget = null;
          } else {
            _tmpRepetitionTarget = _cursor.getString(_cursorIndexOfRepetitionTarget);
          }
          final int _tmpRepetitionsCount;
          _tmpRepetitionsCount = _cursor.getInt(_cursorIndexOfRepetitionRepetitionsCount);
          final int _tmpRest;
          _tmpRest = _cursor.getInt(_cursorIndexOfRepetitionRest);
          _tmpRepetition = new DBPersonalizedSessionRepetition(_tmpRepetitionTarget,_tmpRepetitionsCount,_tmpRest);
          final Integer _tmpRepetitionIndex;
          if (_cursor.isNull(_cursorIndexOfRepetitionIndex)) {
            _tmpRepetitionIndex = null;
          } else {
            _tmpRepetitionIndex = _cursor.getInt(_cursorIndexOfRepetitionIndex);
          }
          _tmpRepetition.setIndex(_tmpRepetitionIndex);
        }
        final DBPersonalizedSessionRecovery _tmpRecovery;
        // The recovery block uses the same all-NULL rule over its three columns.
        if (_cursor.isNull(_cursorIndexOfRecoveryIndex) && _cursor.isNull(_cursorIndexOfRecoveryMetric) && _cursor.isNull(_cursorIndexOfRecoveryValue)) {
          _tmpRecovery = null;
        } else {
          final String _tmpRecoveryTarget;
          if (_cursor.isNull(_cursorIndexOfRecoveryMetric)) {
            _tmpRecoveryTarget = null;
          } else {
            _tmpRecoveryTarget = _cursor.getString(_cursorIndexOfRecoveryMetric);
          }
          final int _tmpFinishTime;
          _tmpFinishTime = _cursor.getInt(_cursorIndexOfRecoveryValue);
          _tmpRecovery = new DBPersonalizedSessionRecovery(_tmpRecoveryTarget,_tmpFinishTime);
          final Integer _tmpRecoveryIndex;
          if (_cursor.isNull(_cursorIndexOfRecoveryIndex)) {
            _tmpRecoveryIndex = null;
          } else {
            _tmpRecoveryIndex = _cursor.getInt(_cursorIndexOfRecoveryIndex);
          }
          _tmpRecovery.setIndex(_tmpRecoveryIndex);
        }
        // Blocks whose columns were all NULL are passed as null, so callers must expect any of the
        // four to be missing.
        _result = new DBPersonalizedSession(_tmpCreationDate,_tmpModificationDate,_tmpSportId,_tmpProgramType,_tmpWarmup,_tmpExercise,_tmpRepetition,_tmpRecovery);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // Closing the cursor and releasing the pooled query happen both on return and when a column
      // lookup throws.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Maps every row with the same rules as getSession. An empty table yields an empty list rather
   * than null.
   */
  @Override
  public List<DBPersonalizedSession> getAll() {
    final String _sql = "SELECT * FROM personalized_exercise";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
      final int _cursorIndexOfModificationDate = CursorUtil.getColumnIndexOrThrow(_cursor, "modification_date");
      final int _cursorIndexOfSportId = CursorUtil.getColumnIndexOrThrow(_cursor, "sport");
      final int _cursorIndexOfProgramType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfWarmupIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "warmup_id");
      final int _cursorIndexOfWarmupMetric = CursorUtil.getColumnIndexOrThrow(_cursor, "warmup_metric");
      final int _cursorIndexOfWarmupValue = CursorUtil.getColumnIndexOrThrow(_cursor, "warmup_value");
      final int _cursorIndexOfExerciseIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "exercise_id");
      final int _cursorIndexOfExerciseMetrics = CursorUtil.getColumnIndexOrThrow(_cursor, "exercise_metric");
      final int _cursorIndexOfExerciseAction = CursorUtil.getColumnIndexOrThrow(_cursor, "exercise_action");
      final int _cursorIndexOfExerciseRest = CursorUtil.getColumnIndexOrThrow(_cursor, "exercise_rest");
      final int _cursorIndexOfExerciseRepetition = CursorUtil.getColumnIndexOrThrow(_cursor, "exercise_repetition");
      final int _cursorIndexOfRepetitionIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "repetition_id");
      final int _cursorIndexOfRepetitionTarget = CursorUtil.getColumnIndexOrThrow(_cursor, "repetition_metric");
      final int _cursorIndexOfRepetitionRepetitionsCount = CursorUtil.getColumnIndexOrThrow(_cursor, "repetition_repetitionsCount");
      final int _cursorIndexOfRepetitionRest = CursorUtil.getColumnIndexOrThrow(_cursor, "repetition_rest");
      final int _cursorIndexOfRecoveryIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "recovery_id");
      final int _cursorIndexOfRecoveryMetric = CursorUtil.getColumnIndexOrThrow(_cursor, "recovery_metric");
      final int _cursorIndexOfRecoveryValue = CursorUtil.getColumnIndexOrThrow(_cursor, "recovery_value");
      // The list is sized from the row count before the rows are read.
      final List<DBPersonalizedSession> _result = new ArrayList<DBPersonalizedSession>(_cursor.getCount());
      // The cursor starts before the first row, so moveToNext visits every row, including the
      // first.
      while(_cursor.moveToNext()) {
        final DBPersonalizedSession _item;
        final long _tmpCreationDate;
        _tmpCreationDate = _cursor.getLong(_cursorIndexOfDate);
        final long _tmpModificationDate;
        _tmpModificationDate = _cursor.getLong(_cursorIndexOfModificationDate);
        final int _tmpSportId;
        _tmpSportId = _cursor.getInt(_cursorIndexOfSportId);
        final String _tmpProgramType;
        if (_cursor.isNull(_cursorIndexOfProgramType)) {
          _tmpProgramType = null;
        } else {
          _tmpProgramType = _cursor.getString(_cursorIndexOfProgramType);
        }
        final DBPersonalizedSessionWarmup _tmpWarmup;
        if (_cursor.isNull(_cursorIndexOfWarmupIndex) && _cursor.isNull(_cursorIndexOfWarmupMetric) && _cursor.isNull(_cursorIndexOfWarmupValue)) {
          _tmpWarmup = null;
        } else {
          final String _tmpWarmupTarget;
          if (_cursor.isNull(_cursorIndexOfWarmupMetric)) {
            _tmpWarmupTarget = null;
          } else {
            _tmpWarmupTarget = _cursor.getString(_cursorIndexOfWarmupMetric);
          }
          final int _tmpWarmupTime;
          _tmpWarmupTime = _cursor.getInt(_cursorIndexOfWarmupValue);
          _tmpWarmup = new DBPersonalizedSessionWarmup(_tmpWarmupTarget,_tmpWarmupTime);
          final Integer _tmpWarmupIndex;
          if (_cursor.isNull(_cursorIndexOfWarmupIndex)) {
            _tmpWarmupIndex = null;
          } else {
            _tmpWarmupIndex = _cursor.getInt(_cursorIndexOfWarmupIndex);
          }
          _tmpWarmup.setIndex(_tmpWarmupIndex);
        }
        final DBPersonalizedSessionExercise _tmpExercise;
        if (_cursor.isNull(_cursorIndexOfExerciseIndex) && _cursor.isNull(_cursorIndexOfExerciseMetrics) && _cursor.isNull(_cursorIndexOfExerciseAction) && _cursor.isNull(_cursorIndexOfExerciseRest) && _cursor.isNull(_cursorIndexOfExerciseRepetition)) {
          _tmpExercise = null;
        } else {
          final String _tmpExerciseTarget;
          if (_cursor.isNull(_cursorIndexOfExerciseMetrics)) {
            _tmpExerciseTarget = null;
          } else {
            _tmpExerciseTarget = _cursor.getString(_cursorIndexOfExerciseMetrics);
          }
          final int _tmpTimeLeftInSecond;
          _tmpTimeLeftInSecond = _cursor.getInt(_cursorIndexOfExerciseAction);
          final int _tmpRestBetweenRoundInSecond;
          _tmpRestBetweenRoundInSecond = _cursor.getInt(_cursorIndexOfExerciseRest);
          final int _tmpTotalRounds;
          _tmpTotalRounds = _cursor.getInt(_cursorIndexOfExerciseRepetition);
          _tmpExercise = new DBPersonalizedSessionExercise(_tmpExerciseTarget,_tmpTimeLeftInSecond,_tmpRestBetweenRoundInSecond,_tmpTotalRounds);
          final Integer _tmpExerciseIndex;
          if (_cursor.isNull(_cursorIndexOfExerciseIndex)) {
            _tmpExerciseIndex = null;
          } else {
            _tmpExerciseIndex = _cursor.getInt(_cursorIndexOfExerciseIndex);
          }
          _tmpExercise.setIndex(_tmpExerciseIndex);
        }
        final DBPersonalizedSessionRepetition _tmpRepetition;
        if (_cursor.isNull(_cursorIndexOfRepetitionIndex) && _cursor.isNull(_cursorIndexOfRepetitionTarget) && _cursor.isNull(_cursorIndexOfRepetitionRepetitionsCount) && _cursor.isNull(_cursorIndexOfRepetitionRest)) {
          _tmpRepetition = null;
        } else {
          final String _tmpRepetitionTarget;
          if (_cursor.isNull(_cursorIndexOfRepetitionTarget)) {
            _tmpRepetitionTarget = null;
          } else {
            _tmpRepetitionTarget = _cursor.getString(_cursorIndexOfRepetitionTarget);
          }
          final int _tmpRepetitionsCount;
          _tmpRepetitionsCount = _cursor.getInt(_cursorIndexOfRepetitionRepetitionsCount);
          final int _tmpRest;
          _tmpRest = _cursor.getInt(_cursorIndexOfRepetitionRest);
          _tmpRepetition = new DBPersonalizedSessionRepetition(_tmpRepetitionTarget,_tmpRepetitionsCount,_tmpRest);
          final Integer _tmpRepetitionIndex;
          if (_cursor.isNull(_cursorIndexOfRepetitionIndex)) {
            _tmpRepetitionIndex = null;
          } else {
            _tmpRepetitionIndex = _cursor.getInt(_cursorIndexOfRepetitionIndex);
          }
          _tmpRepetition.setIndex(_tmpRepetitionIndex);
        }
        final DBPersonalizedSessionRecovery _tmpRecovery;
        if (_cursor.isNull(_cursorIndexOfRecoveryIndex) && _cursor.isNull(_cursorIndexOfRecoveryMetric) && _cursor.isNull(_cursorIndexOfRecoveryValue)) {
          _tmpRecovery = null;
        } else {
          final String _tmpRecoveryTarget;
          if (_cursor.isNull(_cursorIndexOfRecoveryMetric)) {
            _tmpRecoveryTarget = null;
          } else {
            _tmpRecoveryTarget = _cursor.getString(_cursorIndexOfRecoveryMetric);
          }
          final int _tmpFinishTime;
          _tmpFinishTime = _cursor.getInt(_cursorIndexOfRecoveryValue);
          _tmpRecovery = new DBPersonalizedSessionRecovery(_tmpRecoveryTarget,_tmpFinishTime);
          final Integer _tmpRecoveryIndex;
          if (_cursor.isNull(_cursorIndexOfRecoveryIndex)) {
            _tmpRecoveryIndex = null;
          } else {
            _tmpRecoveryIndex = _cursor.getInt(_cursorIndexOfRecoveryIndex);
          }
          _tmpRecovery.setIndex(_tmpRecoveryIndex);
        }
        // Builds one session per row. Rows are added in cursor order, and the query has no ORDER
        // BY, so that order is whatever SQLite returns.
        _item = new DBPersonalizedSession(_tmpCreationDate,_tmpModificationDate,_tmpSportId,_tmpProgramType,_tmpWarmup,_tmpExercise,_tmpRepetition,_tmpRecovery);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * No type converters are listed because every column is read as a long, an int or a String.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
