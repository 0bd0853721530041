/*
 * Stores and reads per-sport dashboard layouts in the user_dashboard_values table through Room.
 * Writes go through one insertion adapter that maps a DBUserDashboardValue onto seven bound
 * parameters. The two reads each take a pooled query, bind the sport id, and wrap the cursor work
 * in an RxJava Single that runs on subscription. Both reads treat a missing row as an error rather
 * than an empty value, and every cursor is closed in a finally block. Text slots may be null, and
 * the active flag is kept as the integer 0 or 1.
 */
package com.torrodex.coach.data.local.dashboard_values;

import android.database.Cursor;

import androidx.room.EmptyResultSetException;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import io.reactivex.Single;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

public final class UserDashboardValuesDao_Impl implements UserDashboardValuesDao {
  /**
   * All statements and transactions run against this database, and the insertion adapter is bound
   * to the same instance.
   */
  private final RoomDatabase __db;

  /**
   * A reusable INSERT OR REPLACE statement, created once per DAO and used by saveSetting.
   */
  private final EntityInsertionAdapter<DBUserDashboardValue> __insertionAdapterOfDBUserDashboardValue;
  public UserDashboardValuesDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfDBUserDashboardValue = new EntityInsertionAdapter<DBUserDashboardValue>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE means a row that clashes on the table's primary or unique key is replaced
        // instead of raising a constraint error. Saving again for a key that is already stored
        // therefore overwrites that row.
        return "INSERT OR REPLACE INTO `user_dashboard_values` (`sport_id`,`dashboard_main`,`dashboard_top_left`,`dashboard_top_right`,`dashboard_bottom_left`,`dashboard_bottom_right`,`is_active`) VALUES (?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DBUserDashboardValue value) {
        // Parameter positions 1 to 7 follow the column list in createQuery. Reordering either side
        // without the other would write values into the wrong columns.
        stmt.bindLong(1, value.getSportId());
        // Each nullable dashboard slot is bound as SQL NULL when it is absent, so a missing slot
        // is stored as NULL and read back as null.
        if (value.getDashboardMain() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getDashboardMain());
        }
        if (value.getDashboardTopLeft() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getDashboardTopLeft());
        }
        if (value.getDashboardTopRight() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getDashboardTopRight());
        }
        if (value.getDashboardBottomLeft() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getDashboardBottomLeft());
        }
        if (value.getDashboardBottomRight() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getDashboardBottomRight());
        }
        final int _tmp;
        // SQLite has no boolean type, so the flag is written as 1 for true and 0 for false.
        _tmp = value.isActive() ? 1 : 0;
        stmt.bindLong(7, _tmp);
      }
    };
  }

  @Override
  public void saveSetting(final DBUserDashboardValue setting) {
    // Fails fast if called from inside a suspending transaction, where this blocking transaction
    // must not be mixed in.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfDBUserDashboardValue.insert(setting);
      __db.setTransactionSuccessful();
    } finally {
      // The transaction is ended even when the insert fails, so it is never left open.
      __db.endTransaction();
    }
  }

  @Override
  public Single<DBUserDashboardValue> getUserSettingsFor(final int sportId) {
    final String _sql = "SELECT * FROM user_dashboard_values WHERE sport_id = ?";
    // Takes a one-argument statement from Room's shared pool. It is released only in finalize, not
    // after each run, so repeated subscriptions reuse the same bound sportId.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, sportId);
    return RxRoom.createSingle(new Callable<DBUserDashboardValue>() {
      @Override
      public DBUserDashboardValue call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Columns are found by name, so the order that SELECT * returns does not matter. A
          // missing column throws instead of reading the wrong field.
          final int _cursorIndexOfSportId = CursorUtil.getColumnIndexOrThrow(_cursor, "sport_id");
          final int _cursorIndexOfDashboardMain = CursorUtil.getColumnIndexOrThrow(_cursor, "dashboard_main");
          final int _cursorIndexOfDashboardTopLeft = CursorUtil.getColumnIndexOrThrow(_cursor, "dashboard_top_left");
          final int _cursorIndexOfDashboardTopRight = CursorUtil.getColumnIndexOrThrow(_cursor, "dashboard_top_right");
          final int _cursorIndexOfDashboardBottomLeft = CursorUtil.getColumnIndexOrThrow(_cursor, "dashboard_bottom_left");
          final int _cursorIndexOfDashboardBottomRight = CursorUtil.getColumnIndexOrThrow(_cursor, "dashboard_bottom_right");
          final int _cursorIndexOfIsActive = CursorUtil.getColumnIndexOrThrow(_cursor, "is_active");
          final DBUserDashboardValue _result;
          // Only the first matching row is read, and any further rows are ignored.
          if (_cursor.moveToFirst()) {
            final int _tmpSportId;
            _tmpSportId = _cursor.getInt(_cursorIndexOfSportId);
            final String _tmpDashboardMain;
            if (_cursor.isNull(_cursorIndexOfDashboardMain)) {
              _tmpDashboardMain = null;
            } else {
              _tmpDashboardMain = _cursor.getString(_cursorIndexOfDashboardMain);
            }
            final String _tmpDashboardTopLeft;
            if (_cursor.isNull(_cursorIndexOfDashboardTopLeft)) {
              _tmpDashboardTopLeft = null;
            } else {
              _tmpDashboardTopLeft = _cursor.getString(_cursorIndexOfDashboardTopLeft);
            }
            final String _tmpDashboardTopRight;
            if (_cursor.isNull(_cursorIndexOfDashboardTopRight)) {
              _tmpDashboardTopRight = null;
            } else {
              _tmpDashboardTopRight = _cursor.getString(_cursorIndexOfDashboardTopRight);
            }
            final String _tmpDashboardBottomLeft;
            if (_cursor.isNull(_cursorIndexOfDashboardBottomLeft)) {
              _tmpDashboardBottomLeft = null;
            } else {
              _tmpDashboardBottomLeft = _cursor.getString(_cursorIndexOfDashboardBottomLeft);
            }
            final String _tmpDashboardBottomRight;
            if (_cursor.isNull(_cursorIndexOfDashboardBottomRight)) {
              _tmpDashboardBottomRight = null;
            } else {
              _tmpDashboardBottomRight = _cursor.getString(_cursorIndexOfDashboardBottomRight);
            }
            final boolean _tmpIsActive;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsActive);
            // Any nonzero stored value counts as active: 1 or 2 give true, and 0 gives false.
            _tmpIsActive = _tmp != 0;
            _result = new DBUserDashboardValue(_tmpSportId,_tmpDashboardMain,_tmpDashboardTopLeft,_tmpDashboardTopRight,_tmpDashboardBottomLeft,_tmpDashboardBottomRight,_tmpIsActive);
          } else {
            _result = null;
          }
          // A missing row becomes an error, so the Single never has to emit null.
          if (_result == null) {
            throw new EmptyResultSetException("Query returned empty result set: " + _statement.getSql());
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // Returns the pooled statement once this Callable is garbage collected.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Single<Boolean> getUserSettingEnabled(final int sportId) {
    final String _sql = "SELECT is_active FROM user_dashboard_values WHERE sport_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, sportId);
    return RxRoom.createSingle(new Callable<Boolean>() {
      @Override
      public Boolean call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Boolean _result;
          if (_cursor.moveToFirst()) {
            final Integer _tmp;
            // A NULL is_active stays null here and then reaches the empty-result check below. For
            // sportId 3, the Single therefore fails both when no row exists and when the row's
            // flag is NULL. A stored 0 emits false and a stored 1 emits true.
            if (_cursor.isNull(0)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(0);
            }
            _result = _tmp == null ? null : _tmp != 0;
          } else {
            _result = null;
          }
          if (_result == null) {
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
   * Every column maps directly to an int, String or boolean field, so this DAO needs no type
   * converters.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
