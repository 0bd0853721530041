/*
 * Stores, updates, deletes and reads one set of body measures per user in the user_measures table
 * through Room. The constructor builds an insert adapter and five reusable statements over the
 * shared database. Each write method acquires its statement, binds parameters by position, runs it
 * inside a transaction and releases it in finally. Reads bind their argument right away but defer
 * the query to an RxJava Maybe or Single, so the cursor opens only when a subscriber runs the
 * callable. Each measure (weight, height, minHR, maxHR) is stored as a value, an update time and a
 * nullable id column.
 */
package com.torrodex.coach.data.local.user.measures;

import android.database.Cursor;

import androidx.room.EmptyResultSetException;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import io.reactivex.Maybe;
import io.reactivex.Single;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

public final class UserMeasuresDao_Impl implements UserMeasuresDao {
  /**
   * Database shared by every statement and query below; all transactions begin and end on it.
   */
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<DBUserMeasures> __insertionAdapterOfDBUserMeasures;

  private final SharedSQLiteStatement __preparedStmtOfUpdateMinHR;

  private final SharedSQLiteStatement __preparedStmtOfUpdateMaxHR;

  private final SharedSQLiteStatement __preparedStmtOfUpdateHeight;

  private final SharedSQLiteStatement __preparedStmtOfUpdateWeight;

  private final SharedSQLiteStatement __preparedStmtOfRemove;

  public UserMeasuresDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfDBUserMeasures = new EntityInsertionAdapter<DBUserMeasures>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE means a row that conflicts on a unique constraint is deleted and this one
        // inserted, instead of the insert failing. The 13 placeholders map in order to the indices
        // bound in bind().
        return "INSERT OR REPLACE INTO `user_measures` (`userId`,`weight`,`weightUpdate`,`weightId`,`height`,`heightUpdate`,`heightId`,`minHR`,`minHRUpdate`,`minHRId`,`maxHR`,`maxHRUpdate`,`maxHRId`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DBUserMeasures value) {
        // Bind positions must match the column order in createQuery: 1 userId, 2 weight, 3
        // weightUpdate, 4 weightId, and so on up to 13 maxHRId.
        stmt.bindLong(1, value.getUserId());
        stmt.bindDouble(2, value.getWeight());
        stmt.bindLong(3, value.getWeightUpdate());
        // The id columns are Integer and may be null; bindNull stores SQL NULL, where unboxing a
        // null would throw NullPointerException.
        if (value.getWeightId() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, value.getWeightId());
        }
        stmt.bindLong(5, value.getHeight());
        stmt.bindLong(6, value.getHeightUpdate());
        if (value.getHeightId() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindLong(7, value.getHeightId());
        }
        stmt.bindLong(8, value.getMinHR());
        stmt.bindLong(9, value.getMinHRUpdate());
        if (value.getMinHRId() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindLong(10, value.getMinHRId());
        }
        stmt.bindLong(11, value.getMaxHR());
        stmt.bindLong(12, value.getMaxHRUpdate());
        if (value.getMaxHRId() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindLong(13, value.getMaxHRId());
        }
      }
    };
    this.__preparedStmtOfUpdateMinHR = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Placeholder order is value, id, update time, then the userId in WHERE; updateMinHR binds
        // in exactly that order.
        final String _query = "UPDATE user_measures SET minHR = ?, minHRId = ?, minHRUpdate = ? WHERE userId = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateMaxHR = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE user_measures SET maxHR = ?, maxHRId = ?, maxHRUpdate = ? WHERE userId = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateHeight = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE user_measures SET height = ?, heightId = ?, heightUpdate = ? WHERE userId = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateWeight = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE user_measures SET weight = ?, weightId = ?, weightUpdate = ? WHERE userId = ?";
        return _query;
      }
    };
    this.__preparedStmtOfRemove = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM user_measures WHERE userId = ?";
        return _query;
      }
    };
  }

  @Override
  public void insert(final DBUserMeasures userMeasures) {
    // Rejects this blocking call when it is made from inside a suspending transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // If the insert throws, setTransactionSuccessful is skipped and endTransaction rolls the
      // transaction back.
      __insertionAdapterOfDBUserMeasures.insert(userMeasures);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateMinHR(final int id, final int minHR, final Integer minHRId, final long updateTime) {
    __db.assertNotSuspendingTransaction();
    // Every acquire needs a matching release, done in finally below, so the cached statement can
    // be handed out again.
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateMinHR.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, minHR);
    _argIndex = 2;
    // A null minHRId is stored as SQL NULL rather than a number.
    if (minHRId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindLong(_argIndex, minHRId);
    }
    _argIndex = 3;
    _stmt.bindLong(_argIndex, updateTime);
    _argIndex = 4;
    // Example: updateMinHR(7, 52, null, t) sets minHR = 52, minHRId = NULL and minHRUpdate = t on
    // the row whose userId is 7.
    _stmt.bindLong(_argIndex, id);
    __db.beginTransaction();
    try {
      // The affected-row count is discarded, so a userId with no row changes nothing and raises no
      // error.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Release comes after endTransaction and inside finally, so the statement is returned even
      // when the update throws.
      __preparedStmtOfUpdateMinHR.release(_stmt);
    }
  }

  @Override
  public void updateMaxHR(final int id, final int maxHR, final Integer maxHRId,
      final long updateTime) {
    // Same binding order and transaction handling as updateMinHR, applied to the maxHR columns.
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateMaxHR.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, maxHR);
    _argIndex = 2;
    if (maxHRId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindLong(_argIndex, maxHRId);
    }
    _argIndex = 3;
    _stmt.bindLong(_argIndex, updateTime);
    _argIndex = 4;
    _stmt.bindLong(_argIndex, id);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateMaxHR.release(_stmt);
    }
  }

  @Override
  public void updateHeight(final int id, final int height, final Integer heightId,
      final long updateTime) {
    // Same pattern as updateMinHR for the height columns; height is bound as a whole number.
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateHeight.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, height);
    _argIndex = 2;
    if (heightId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindLong(_argIndex, heightId);
    }
    _argIndex = 3;
    _stmt.bindLong(_argIndex, updateTime);
    _argIndex = 4;
    _stmt.bindLong(_argIndex, id);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateHeight.release(_stmt);
    }
  }

  @Override
  public void updateWeight(final int id, final float weight, final Integer weightId,
      final long updateTime) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateWeight.acquire();
    int _argIndex = 1;
    // The float weight is widened to double for binding; find reads it back with getFloat.
    _stmt.bindDouble(_argIndex, weight);
    _argIndex = 2;
    if (weightId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindLong(_argIndex, weightId);
    }
    _argIndex = 3;
    _stmt.bindLong(_argIndex, updateTime);
    _argIndex = 4;
    _stmt.bindLong(_argIndex, id);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateWeight.release(_stmt);
    }
  }

  @Override
  public int remove(final int userId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfRemove.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, userId);
    __db.beginTransaction();
    try {
      // Rows deleted; 0 when no row has this userId.
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfRemove.release(_stmt);
    }
  }

  @Override
  public Maybe<DBUserMeasures> find(final int id) {
    // LIMIT 1 caps the result at a single row even if several rows share the userId.
    final String _sql = "SELECT * FROM user_measures WHERE userId = ? LIMIT 1";
    // The id is bound now, at call time, not when the Maybe is subscribed.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    // When call returns null, Maybe.fromCallable completes empty instead of emitting. The query
    // runs again on the subscriber's thread at each subscription.
    return Maybe.fromCallable(new Callable<DBUserMeasures>() {
      @Override
      public DBUserMeasures call() throws Exception {
        // No cursor copy and no cancellation signal are used for this query.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // getColumnIndexOrThrow throws IllegalArgumentException if a column is missing from the
          // SELECT * result, so a table without one of these columns fails here.
          final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
          final int _cursorIndexOfWeight = CursorUtil.getColumnIndexOrThrow(_cursor, "weight");
          final int _cursorIndexOfWeightUpdate = CursorUtil.getColumnIndexOrThrow(_cursor, "weightUpdate");
          final int _cursorIndexOfWeightId = CursorUtil.getColumnIndexOrThrow(_cursor, "weightId");
          final int _cursorIndexOfHeight = CursorUtil.getColumnIndexOrThrow(_cursor, "height");
          final int _cursorIndexOfHeightUpdate = CursorUtil.getColumnIndexOrThrow(_cursor, "heightUpdate");
          final int _cursorIndexOfHeightId = CursorUtil.getColumnIndexOrThrow(_cursor, "heightId");
          final int _cursorIndexOfMinHR = CursorUtil.getColumnIndexOrThrow(_cursor, "minHR");
          final int _cursorIndexOfMinHRUpdate = CursorUtil.getColumnIndexOrThrow(_cursor, "minHRUpdate");
          final int _cursorIndexOfMinHRId = CursorUtil.getColumnIndexOrThrow(_cursor, "minHRId");
          final int _cursorIndexOfMaxHR = CursorUtil.getColumnIndexOrThrow(_cursor, "maxHR");
          final int _cursorIndexOfMaxHRUpdate = CursorUtil.getColumnIndexOrThrow(_cursor, "maxHRUpdate");
          final int _cursorIndexOfMaxHRId = CursorUtil.getColumnIndexOrThrow(_cursor, "maxHRId");
          final DBUserMeasures _result;
          // moveToFirst is false when no row matched; the result is then null and the Maybe
          // completes empty.
          if (_cursor.moveToFirst()) {
            final int _tmpUserId;
            _tmpUserId = _cursor.getInt(_cursorIndexOfUserId);
            final float _tmpWeight;
            _tmpWeight = _cursor.getFloat(_cursorIndexOfWeight);
            final long _tmpWeightUpdate;
            _tmpWeightUpdate = _cursor.getLong(_cursorIndexOfWeightUpdate);
            final Integer _tmpWeightId;
            // getInt would return 0 for NULL, so the nullable id columns are checked with isNull
            // first to keep null distinct from 0.
            if (_cursor.isNull(_cursorIndexOfWeightId)) {
              _tmpWeightId = null;
            } else {
              _tmpWeightId = _cursor.getInt(_cursorIndexOfWeightId);
            }
            final int _tmpHeight;
            _tmpHeight = _cursor.getInt(_cursorIndexOfHeight);
            final long _tmpHeightUpdate;
            _tmpHeightUpdate = _cursor.getLong(_cursorIndexOfHeightUpdate);
            final Integer _tmpHeightId;
            if (_cursor.isNull(_cursorIndexOfHeightId)) {
              _tmpHeightId = null;
            } else {
              _tmpHeightId = _cursor.getInt(_cursorIndexOfHeightId);
            }
            final int _tmpMinHR;
            _tmpMinHR = _cursor.getInt(_cursorIndexOfMinHR);
            final long _tmpMinHRUpdate;
            _tmpMinHRUpdate = _cursor.getLong(_cursorIndexOfMinHRUpdate);
            final Integer _tmpMinHRId;
            if (_cursor.isNull(_cursorIndexOfMinHRId)) {
              _tmpMinHRId = null;
            } else {
              _tmpMinHRId = _cursor.getInt(_cursorIndexOfMinHRId);
            }
            final int _tmpMaxHR;
            _tmpMaxHR = _cursor.getInt(_cursorIndexOfMaxHR);
            final long _tmpMaxHRUpdate;
            _tmpMaxHRUpdate = _cursor.getLong(_cursorIndexOfMaxHRUpdate);
            final Integer _tmpMaxHRId;
            if (_cursor.isNull(_cursorIndexOfMaxHRId)) {
              _tmpMaxHRId = null;
            } else {
              _tmpMaxHRId = _cursor.getInt(_cursorIndexOfMaxHRId);
            }
            // Constructor arguments follow the same column order as the insert statement.
            _result = new DBUserMeasures(_tmpUserId,_tmpWeight,_tmpWeightUpdate,_tmpWeightId,_tmpHeight,_tmpHeightUpdate,_tmpHeightId,_tmpMinHR,_tmpMinHRUpdate,_tmpMinHRId,_tmpMaxHR,_tmpMaxHRUpdate,_tmpMaxHRId);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // The cursor is closed whether reading succeeds or throws.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Single<Integer> count(final int id) {
    // In SQLite, COUNT() with no argument counts the matching rows and always yields exactly one
    // row.
    final String _sql = "SELECT COUNT() FROM user_measures WHERE userId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    // The count is computed each time a subscriber runs the callable, not when count is called.
    return RxRoom.createSingle(new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Integer _result;
          if (_cursor.moveToFirst()) {
            final Integer _tmp;
            // COUNT returns a row even when nothing matches, so a userId with no measures yields 0
            // rather than an error. The null branch and the exception below apply only if the
            // cursor has no row or holds NULL.
            if (_cursor.isNull(0)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(0);
            }
            _result = _tmp;
          } else {
            _result = null;
          }
          if(_result == null) {
            throw new EmptyResultSetException("Query returned empty result set: " + _statement.getSql());
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * This entity needs no type converters, so the list is empty.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
