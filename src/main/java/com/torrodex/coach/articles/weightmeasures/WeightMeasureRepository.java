/*
 * Maps LogEntry objects to rows of the user_weight_measures table and back through Room's
 * low-level API. Writes use one insertion adapter and two shared delete statements built in the
 * constructor, and each write runs in its own transaction that commits only after
 * setTransactionSuccessful. Reads bind their arguments, run a query and rebuild each row into a
 * LogEntry, passing the text date and time and the numeric created and updated columns through
 * Converters. The blocking reads return their result directly, while getAll and observeLast wrap
 * the query in an RxJava Single and free the pooled statement only when the callable is finalized.
 */
package com.torrodex.coach.articles.weightmeasures;

import android.database.Cursor;

import com.torrodex.coach.data.local.Converters;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.SharedSQLiteStatement;
import io.reactivex.Single;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import org.joda.time.DateTime;
import org.joda.time.LocalDate;
import org.joda.time.LocalTime;

public final class WeightMeasureRepository implements LogEntryDao {
  private final RoomDatabase __db;
  private final EntityInsertionAdapter<LogEntry> __insertionAdapterOfLogEntry;
  private final SharedSQLiteStatement __preparedStmtOfDeleteByDate;
  private final SharedSQLiteStatement __preparedStmtOfClear;

  /**
   * Only SQL holders are created here; nothing touches the database until a method acquires one of
   * them.
   */
  public WeightMeasureRepository(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfLogEntry = new EntityInsertionAdapter<LogEntry>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE means a row that clashes on a unique or primary key is deleted and the new
        // one inserted, so saving an entry with an existing key overwrites it instead of throwing.
        return "INSERT OR REPLACE INTO `user_weight_measures` (`id`,`value`,`date`,`time`,`created_at`,`updated_at`) VALUES (?,?,?,?,?,?)";
      }

      @Override
      public void bind(final SupportSQLiteStatement statement, final LogEntry value) {
        statement.bindLong(1, value.getEntryId());
        statement.bindLong(2, value.getEntryValue());
        // A null converter result has to go through bindNull, so a missing date is stored as SQL
        // NULL.
        final String _tmp = Converters.INSTANCE.localDateToString(value.getDate());
        if (_tmp == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, _tmp);
        }
        final String _tmp_1 = Converters.INSTANCE.localTimeToString(value.getTime());
        if (_tmp_1 == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, _tmp_1);
        }
        // The boxed Long lets a null timestamp become SQL NULL; unboxing it straight into bindLong
        // would throw.
        final Long _tmp_2 = Converters.INSTANCE.dateTimeToLong(value.getCreated());
        if (_tmp_2 == null) {
          statement.bindNull(5);
        } else {
          statement.bindLong(5, _tmp_2);
        }
        final Long _tmp_3 = Converters.INSTANCE.dateTimeToLong(value.getUpdated());
        if (_tmp_3 == null) {
          statement.bindNull(6);
        } else {
          statement.bindLong(6, _tmp_3);
        }
      }
    };
    this.__preparedStmtOfDeleteByDate = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Takes one date string per call; countForDate binds it and runs this statement.
        final String _query = "DELETE FROM user_weight_measures WHERE date = ?";
        return _query;
      }
    };
    this.__preparedStmtOfClear = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Has no WHERE clause, so it removes every row in the table.
        final String _query = "DELETE FROM user_weight_measures";
        return _query;
      }
    };
  }

  public static List<Class<?>> getRequiredConverters() {
    // No converter classes are listed as required here; the shown code calls Converters through
    // its INSTANCE.
    return Collections.emptyList();
  }

  @Override
  public void clear() {
    // Room's guard against running this blocking call from inside a suspending transaction.
    __db.assertNotSuspendingTransaction();
    // The statement is acquired before the transaction and released in finally, so it goes back
    // for reuse even if the delete throws. Without setTransactionSuccessful, endTransaction rolls
    // the delete back.
    final SupportSQLiteStatement _stmt = __preparedStmtOfClear.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfClear.release(_stmt);
    }
  }

  @Override
  public void insertAll(final List<LogEntry> entries) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The whole list is written in one transaction, so if any row fails none of them are kept.
      __insertionAdapterOfLogEntry.insert(entries);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int countForDate(final LocalDate localDate) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByDate.acquire();
    final String _tmp = Converters.INSTANCE.localDateToString(localDate);
    // In SQL, date = NULL is never true, so a null converter result deletes nothing and returns 0.
    if (_tmp == null) {
      _stmt.bindNull(1);
    } else {
      _stmt.bindString(1, _tmp);
    }
    __db.beginTransaction();
    try {
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteByDate.release(_stmt);
    }
  }

  @Override
  public LogEntry getLatest() {
    // Sorts newest date first and, within a date, by time descending, then keeps one row.
    final String _sql = "SELECT * FROM user_weight_measures ORDER BY date DESC, time DESC LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Each column index is looked up by name once, before any row is read; getColumnIndexOrThrow
      // throws if a column is missing from the result.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfValue = CursorUtil.getColumnIndexOrThrow(_cursor, "value");
      final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
      final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
      final int _cursorIndexOfCreated = CursorUtil.getColumnIndexOrThrow(_cursor, "created_at");
      final int _cursorIndexOfUpdated = CursorUtil.getColumnIndexOrThrow(_cursor, "updated_at");
      final LogEntry _result;
      // moveToFirst returns false on an empty table, and that case returns null.
      if (_cursor.moveToFirst()) {
        final int _tmpEntryId;
        _tmpEntryId = _cursor.getInt(_cursorIndexOfId);
        final int _tmpEntryValue;
        _tmpEntryValue = _cursor.getInt(_cursorIndexOfValue);
        final LocalDate _tmpDate;
        final String _tmp;
        // Each nullable column is tested with isNull first because the typed getters do not return
        // a Java null; the converter then gets null for a missing value.
        if (_cursor.isNull(_cursorIndexOfDate)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfDate);
        }
        _tmpDate = Converters.INSTANCE.stringToLocalDate(_tmp);
        final LocalTime _tmpTime;
        final String _tmp_1;
        if (_cursor.isNull(_cursorIndexOfTime)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getString(_cursorIndexOfTime);
        }
        _tmpTime = Converters.INSTANCE.stringToLocalTime(_tmp_1);
        final DateTime _tmpCreated;
        final Long _tmp_2;
        if (_cursor.isNull(_cursorIndexOfCreated)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getLong(_cursorIndexOfCreated);
        }
        _tmpCreated = Converters.INSTANCE.longToDateTime(_tmp_2);
        final DateTime _tmpUpdated;
        final Long _tmp_3;
        if (_cursor.isNull(_cursorIndexOfUpdated)) {
          _tmp_3 = null;
        } else {
          _tmp_3 = _cursor.getLong(_cursorIndexOfUpdated);
        }
        _tmpUpdated = Converters.INSTANCE.longToDateTime(_tmp_3);
        // The arguments follow the LogEntry constructor order: id, value, date, time, created,
        // updated.
        _result = new LogEntry(_tmpEntryId,_tmpEntryValue,_tmpDate,_tmpTime,_tmpCreated,_tmpUpdated);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // The cursor and the pooled query are both freed even if a conversion throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public Single<List<LogEntry>> observeLast(final int limit) {
    // Only date orders these rows, so entries that share a date come back in no set order, unlike
    // getLatest, which also sorts by time.
    final String _sql = "SELECT * FROM user_weight_measures ORDER BY date DESC LIMIT ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The limit is bound once here, so every run of the returned Single uses it. In SQLite, 0
    // gives an empty list and a negative value removes the cap.
    _statement.bindLong(_argIndex, limit);
    // The query runs inside this callable when the Single is subscribed, not when observeLast
    // returns. A Single emits one list, so later table changes are not pushed.
    return RxRoom.createSingle(new Callable<List<LogEntry>>() {
      @Override
      public List<LogEntry> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfValue = CursorUtil.getColumnIndexOrThrow(_cursor, "value");
          final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
          final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
          final int _cursorIndexOfCreated = CursorUtil.getColumnIndexOrThrow(_cursor, "created_at");
          final int _cursorIndexOfUpdated = CursorUtil.getColumnIndexOrThrow(_cursor, "updated_at");
          // Presized to the row count so the list does not grow while it fills.
          final List<LogEntry> _result = new ArrayList<LogEntry>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final LogEntry _item;
            final int _tmpEntryId;
            _tmpEntryId = _cursor.getInt(_cursorIndexOfId);
            final int _tmpEntryValue;
            _tmpEntryValue = _cursor.getInt(_cursorIndexOfValue);
            final LocalDate _tmpDate;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfDate)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfDate);
            }
            _tmpDate = Converters.INSTANCE.stringToLocalDate(_tmp);
            final LocalTime _tmpTime;
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfTime)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfTime);
            }
            _tmpTime = Converters.INSTANCE.stringToLocalTime(_tmp_1);
            final DateTime _tmpCreated;
            final Long _tmp_2;
            if (_cursor.isNull(_cursorIndexOfCreated)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getLong(_cursorIndexOfCreated);
            }
            _tmpCreated = Converters.INSTANCE.longToDateTime(_tmp_2);
            final DateTime _tmpUpdated;
            final Long _tmp_3;
            if (_cursor.isNull(_cursorIndexOfUpdated)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getLong(_cursorIndexOfUpdated);
            }
            _tmpUpdated = Converters.INSTANCE.longToDateTime(_tmp_3);
            _item = new LogEntry(_tmpEntryId,_tmpEntryValue,_tmpDate,_tmpTime,_tmpCreated,_tmpUpdated);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The pooled statement must outlive this method because the Single may run the query after
        // it returns, so it is released only when the callable is garbage-collected.
        _statement.release();
      }
    });
  }

  @Override
  public void insert(final LogEntry entry) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfLogEntry.insert(entry);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<LogEntry> getForDate(final LocalDate localDate) {
    // LIMIT 1 makes the list hold at most the one entry whose time sorts highest on that date. Two
    // entries on one date still give a one-element list, and a date with no entries gives an empty
    // list.
    final String _sql = "SELECT * FROM user_weight_measures WHERE date = ? ORDER BY time DESC LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    final String _tmp = Converters.INSTANCE.localDateToString(localDate);
    // A null date binds NULL, which matches no row, so the result is an empty list.
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfValue = CursorUtil.getColumnIndexOrThrow(_cursor, "value");
      final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
      final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
      final int _cursorIndexOfCreated = CursorUtil.getColumnIndexOrThrow(_cursor, "created_at");
      final int _cursorIndexOfUpdated = CursorUtil.getColumnIndexOrThrow(_cursor, "updated_at");
      // Presized to the row count so the list does not grow while it fills.
      final List<LogEntry> _result = new ArrayList<LogEntry>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final LogEntry _item;
        final int _tmpEntryId;
        _tmpEntryId = _cursor.getInt(_cursorIndexOfId);
        final int _tmpEntryValue;
        _tmpEntryValue = _cursor.getInt(_cursorIndexOfValue);
        final LocalDate _tmpDate;
        final String _tmp_1;
        if (_cursor.isNull(_cursorIndexOfDate)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getString(_cursorIndexOfDate);
        }
        _tmpDate = Converters.INSTANCE.stringToLocalDate(_tmp_1);
        final LocalTime _tmpTime;
        final String _tmp_2;
        if (_cursor.isNull(_cursorIndexOfTime)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getString(_cursorIndexOfTime);
        }
        _tmpTime = Converters.INSTANCE.stringToLocalTime(_tmp_2);
        final DateTime _tmpCreated;
        final Long _tmp_3;
        if (_cursor.isNull(_cursorIndexOfCreated)) {
          _tmp_3 = null;
        } else {
          _tmp_3 = _cursor.getLong(_cursorIndexOfCreated);
        }
        _tmpCreated = Converters.INSTANCE.longToDateTime(_tmp_3);
        final DateTime _tmpUpdated;
        final Long _tmp_4;
        if (_cursor.isNull(_cursorIndexOfUpdated)) {
          _tmp_4 = null;
        } else {
          _tmp_4 = _cursor.getLong(_cursorIndexOfUpdated);
        }
        _tmpUpdated = Converters.INSTANCE.longToDateTime(_tmp_4);
        _item = new LogEntry(_tmpEntryId,_tmpEntryValue,_tmpDate,_tmpTime,_tmpCreated,_tmpUpdated);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      // The cursor and the pooled query are both freed even if a conversion throws.
      _statement.release();
    }
  }

  @Override
  public Single<List<LogEntry>> getAll() {
    // All rows with the newest date first; rows that share a date have no set order.
    final String _sql = "SELECT * FROM user_weight_measures ORDER BY date DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // As in observeLast, the query runs when the Single is subscribed and emits a single list.
    return RxRoom.createSingle(new Callable<List<LogEntry>>() {
      @Override
      public List<LogEntry> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfValue = CursorUtil.getColumnIndexOrThrow(_cursor, "value");
          final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
          final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
          final int _cursorIndexOfCreated = CursorUtil.getColumnIndexOrThrow(_cursor, "created_at");
          final int _cursorIndexOfUpdated = CursorUtil.getColumnIndexOrThrow(_cursor, "updated_at");
          final List<LogEntry> _result = new ArrayList<LogEntry>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final LogEntry _item;
            final int _tmpEntryId;
            _tmpEntryId = _cursor.getInt(_cursorIndexOfId);
            final int _tmpEntryValue;
            _tmpEntryValue = _cursor.getInt(_cursorIndexOfValue);
            final LocalDate _tmpDate;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfDate)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfDate);
            }
            _tmpDate = Converters.INSTANCE.stringToLocalDate(_tmp);
            final LocalTime _tmpTime;
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfTime)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfTime);
            }
            _tmpTime = Converters.INSTANCE.stringToLocalTime(_tmp_1);
            final DateTime _tmpCreated;
            final Long _tmp_2;
            if (_cursor.isNull(_cursorIndexOfCreated)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getLong(_cursorIndexOfCreated);
            }
            _tmpCreated = Converters.INSTANCE.longToDateTime(_tmp_2);
            final DateTime _tmpUpdated;
            final Long _tmp_3;
            if (_cursor.isNull(_cursorIndexOfUpdated)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getLong(_cursorIndexOfUpdated);
            }
            _tmpUpdated = Converters.INSTANCE.longToDateTime(_tmp_3);
            _item = new LogEntry(_tmpEntryId,_tmpEntryValue,_tmpDate,_tmpTime,_tmpCreated,_tmpUpdated);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // Released only when the callable is collected, because the Single may run the query after
        // getAll has returned.
        _statement.release();
      }
    });
  }
}
