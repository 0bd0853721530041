/*
 * Reads and writes rows of the user_dashboard_values table, one per sport id. save writes a single
 * row inside a transaction through an INSERT OR REPLACE adapter. observeDashboard and
 * observeIsActive each bind the sport id into a pooled query and wrap it in an RxJava Single, and
 * every subscription runs that query again. Both reads map only the first row and signal
 * EmptyResultSetException when nothing usable comes back. The adapter binds seven placeholders in
 * the same order as its INSERT column list, so the SQL and the binding code must change together.
 */
package com.torrodex.coach.articles.dashboard7;

import android.database.Cursor;

import com.torrodex.coach.articles.j5.EmptyResultSetException;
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

public final class DashboardValuesDaoImpl implements UserDashboardRepository {
    /**
     * The database shared by save's transaction and by both query callables.
     */
    private final RoomDatabase database;

    /**
     * Built once in the constructor; holds the insert SQL and the binding of each entity field to
     * a placeholder.
     */
    private final EntityInsertionAdapter<DBUserDashboardValue> insertionAdapter;

    public DashboardValuesDaoImpl(RoomDatabase database) {
        this.database = database;
        this.insertionAdapter = new EntityInsertionAdapter<DBUserDashboardValue>(database) {
            @Override
            public String createQuery() {
                // OR REPLACE makes a unique-constraint conflict replace the existing row instead
                // of raising an error.
                return "INSERT OR REPLACE INTO `user_dashboard_values` (`sport_id`,`dashboard_main`,`dashboard_top_left`,`dashboard_top_right`,`dashboard_bottom_left`,`dashboard_bottom_right`,`is_active`) VALUES (?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, DBUserDashboardValue value) {
                // Placeholders are 1-based and follow the column order in createQuery: sport_id is
                // 1 and is_active is 7.
                stmt.bindLong(1, value.getSportId());
                // Each nullable string column binds SQL NULL explicitly; indexes 2 to 6 all follow
                // this pattern.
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
                // The boolean is stored as an integer, true as 1 and false as 0, and the reads
                // treat any non-zero value as true.
                final int tmp = value.isActive() ? 1 : 0;
                stmt.bindLong(7, tmp);
            }
        };
    }

    /**
     * Reports no type converters, because every column binds directly as an integer or a string.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    @Override
    public void save(final DBUserDashboardValue userDashboardValue) {
        // Room guard against running this blocking write inside a suspending transaction.
        database.assertNotSuspendingTransaction();
        // If insert throws, setTransactionSuccessful is skipped, and endTransaction in the finally
        // block then rolls back the write.
        database.beginTransaction();
        try {
            insertionAdapter.insert(userDashboardValue);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public Single<DBUserDashboardValue> observeDashboard(final int sportId) {
        // The statement comes from a pool with one argument slot and is released only in the
        // callable's finalize, so every subscription reuses the same bound query.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM user_dashboard_values WHERE sport_id = ?", 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, sportId);
        return RxRoom.createSingle(new Callable<DBUserDashboardValue>() {
            @Override
            public DBUserDashboardValue call() throws Exception {
                // Runs without a cancellation signal; the cursor is closed in the finally block
                // even when mapping throws.
                final Cursor _cursor = DBUtil.query(database, _statement, false, null);
                try {
						// Columns are looked up by name, so a renamed or missing column throws
						// here and does not return wrong data.
						final int _cursorIndexOfSportId = CursorUtil.getColumnIndexOrThrow(_cursor, "sport_id");
						final int _cursorIndexOfDashboardMain = CursorUtil.getColumnIndexOrThrow(_cursor, "dashboard_main");
						final int _cursorIndexOfDashboardTopLeft = CursorUtil.getColumnIndexOrThrow(_cursor, "dashboard_top_left");
						final int _cursorIndexOfDashboardTopRight = CursorUtil.getColumnIndexOrThrow(_cursor, "dashboard_top_right");
						final int _cursorIndexOfDashboardBottomLeft = CursorUtil.getColumnIndexOrThrow(_cursor, "dashboard_bottom_left");
						final int _cursorIndexOfDashboardBottomRight = CursorUtil.getColumnIndexOrThrow(_cursor, "dashboard_bottom_right");
						final int _cursorIndexOfIsActive = CursorUtil.getColumnIndexOrThrow(_cursor, "is_active");
						final DBUserDashboardValue _result;
						// Only the first row is read; any further rows with the same sport id are
						// ignored.
						if(_cursor.moveToFirst()) {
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
							// For example, a stored 1 gives true, 0 gives false, and 2 also gives
							// true.
							_tmpIsActive = _tmp != 0;
							_result = new DBUserDashboardValue(_tmpSportId,_tmpDashboardMain,_tmpDashboardTopLeft,_tmpDashboardTopRight,_tmpDashboardBottomLeft,_tmpDashboardBottomRight,_tmpIsActive);
						} else {
							_result = null;
						}
						// An RxJava Single cannot emit null, so an empty result becomes an
						// EmptyResultSetException error that carries the SQL text.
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
                // Returns the pooled statement once the callable is garbage-collected, not after
                // each query.
                _statement.release();
            }
        });
    }

    @Override
    public Single<Boolean> observeIsActive(final int sportId) {
        // Selects only is_active, so the value is always at cursor column 0.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT is_active FROM user_dashboard_values WHERE sport_id = ?", 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, sportId);
        return RxRoom.createSingle(new Callable<Boolean>() {
            @Override
            public Boolean call() throws Exception {
                final Cursor _cursor = DBUtil.query(database, _statement, false, null);
                try {
						final Boolean _result;
						if(_cursor.moveToFirst()) {
							final Integer _tmp;
							// A NULL is_active is read as a null Integer and not as 0.
							if (_cursor.isNull(0)) {
								_tmp = null;
							} else {
								_tmp = _cursor.getInt(0);
							}
							// A NULL value and a missing row both leave the result null, and both
							// end in the same exception below.
							if(_tmp == null) {
								_result = null;
							} else {
								_result = _tmp != 0;
							}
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
}
