/*
 * Reads and writes the user_measures table for one userId at a time. save writes a whole row
 * through INSERT OR REPLACE, each of the four update methods rewrites one measure's value, id and
 * update time, and remove deletes the user's rows. Writes run at once on the calling thread, each
 * inside its own transaction. The two reads build their bound query immediately but run it only in
 * a Callable, when the returned Maybe or Single is subscribed. The insert adapter and the
 * statements are created once in the constructor and then acquired and released around each use,
 * so calls share them.
 */
package com.torrodex.coach.articles.measures;

import android.database.Cursor;

import androidx.room.RxRoom;
import androidx.room.SharedSQLiteStatement;
import androidx.room.EmptyResultSetException;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import io.reactivex.Single;
import io.reactivex.Maybe;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

public final class UserMeasuresDaoImpl implements UserMeasuresDao {

    /**
     * Used by every method, and reached from the anonymous Callables through databaseOf.
     */
    private final RoomDatabase database;
    /**
     * With INSERT OR REPLACE, a row that clashes with an existing one on a unique constraint
     * replaces it instead of failing.
     */
    private final EntityInsertionAdapter<UserMeasures> insertAdapter;
    private final SharedSQLiteStatement updateMinHrStatement;
    private final SharedSQLiteStatement updateMaxHrStatement;
    private final SharedSQLiteStatement updateHeightStatement;
    private final SharedSQLiteStatement updateWeightStatement;
    private final SharedSQLiteStatement deleteStatement;

    /**
     * Only builds the objects that hold the SQL; nothing is run against the database until a
     * method acquires a statement.
     */
    public UserMeasuresDaoImpl(RoomDatabase roomdatabase) {
        database = roomdatabase;
        insertAdapter = new EntityInsertionAdapter<UserMeasures>(roomdatabase) {

            @Override
            public String createQuery() {
                return "INSERT OR REPLACE INTO `user_measures` (`userId`,`weight`,`weightUpdate`,`weightId`,`height`,`heightUpdate`,`heightId`,`minHR`,`minHRUpdate`,`minHRId`,`maxHR`,`maxHRUpdate`,`maxHRId`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(androidx.sqlite.db.SupportSQLiteStatement sqlitestatement, UserMeasures usermeasures) {
                // Indexes follow the column list in createQuery: 1 is userId, 2 to 4 are the
                // weight value, update time and id, 5 to 7 are height, 8 to 10 are minHR, and 11
                // to 13 are maxHR.
                sqlitestatement.bindLong(1, usermeasures.getUserId());
                // Weight is the only float measure, so it is bound as a double, while the other
                // measures are bound as longs.
                sqlitestatement.bindDouble(2, usermeasures.getWeight());
                sqlitestatement.bindLong(3, usermeasures.getWeightUpdate());
                // The id getters return Integer and may give null, so null is bound explicitly as
                // SQL NULL; unboxing it with intValue would throw NullPointerException.
                if (usermeasures.getWeightId() == null) {
                    sqlitestatement.bindNull(4);
                } else {
                    sqlitestatement.bindLong(4, usermeasures.getWeightId().intValue());
                }
                sqlitestatement.bindLong(5, usermeasures.getHeight());
                sqlitestatement.bindLong(6, usermeasures.getHeightUpdate());
                if (usermeasures.getHeightId() == null) {
                    sqlitestatement.bindNull(7);
                } else {
                    sqlitestatement.bindLong(7, usermeasures.getHeightId().intValue());
                }
                sqlitestatement.bindLong(8, usermeasures.getMinHR());
                sqlitestatement.bindLong(9, usermeasures.getMinHRUpdate());
                if (usermeasures.getMinHRId() == null) {
                    sqlitestatement.bindNull(10);
                } else {
                    sqlitestatement.bindLong(10, usermeasures.getMinHRId().intValue());
                }
                sqlitestatement.bindLong(11, usermeasures.getMaxHR());
                sqlitestatement.bindLong(12, usermeasures.getMaxHRUpdate());
                if (usermeasures.getMaxHRId() == null) {
                    sqlitestatement.bindNull(13);
                } else {
                    sqlitestatement.bindLong(13, usermeasures.getMaxHRId().intValue());
                }
            }
        };
        // Each UPDATE sets one measure's value, id and update time, with userId last in the WHERE
        // clause. The matching update method must bind in exactly this order.
        updateMinHrStatement = new SharedSQLiteStatement(roomdatabase) {

            @Override
            public String createQuery() {
                return "UPDATE user_measures SET minHR = ?, minHRId = ?, minHRUpdate = ? WHERE userId = ?";
            }
        };
        updateMaxHrStatement = new SharedSQLiteStatement(roomdatabase) {

            @Override
            public String createQuery() {
                return "UPDATE user_measures SET maxHR = ?, maxHRId = ?, maxHRUpdate = ? WHERE userId = ?";
            }
        };
        updateHeightStatement = new SharedSQLiteStatement(roomdatabase) {

            @Override
            public String createQuery() {
                return "UPDATE user_measures SET height = ?, heightId = ?, heightUpdate = ? WHERE userId = ?";
            }
        };
        updateWeightStatement = new SharedSQLiteStatement(roomdatabase) {

            @Override
            public String createQuery() {
                return "UPDATE user_measures SET weight = ?, weightId = ?, weightUpdate = ? WHERE userId = ?";
            }
        };
        // A single parameter, the userId, bound by remove.
        deleteStatement = new SharedSQLiteStatement(roomdatabase) {

            @Override
            public String createQuery() {
                return "DELETE FROM user_measures WHERE userId = ?";
            }
        };
    }

    /**
     * Lets the anonymous Callables in the query methods read database.
     */
    static RoomDatabase databaseOf(UserMeasuresDaoImpl usermeasuresdaoimpl) {
        return usermeasuresdaoimpl.database;
    }

    /**
     * Returns an immutable empty list, since every column here is bound and read with plain
     * numeric calls and none goes through a converter.
     */
    public static List<Class<?>> getConverters() {
        return Collections.emptyList();
    }

    @Override
    public Maybe<UserMeasures> observeMeasures(int userId) {
        // The query is acquired and bound once, when the Maybe is created, not once per
        // subscription.
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM user_measures WHERE userId = ? LIMIT 1", 1);
        query.bindLong(1, userId);
        return Maybe.fromCallable(new Callable<UserMeasures>() {

            // query.release() runs only when this callable is finalized, so the same bound query serves
            // every call().
            @Override
            protected void finalize() {
                query.release();
            }

            @Override
            public UserMeasures call() throws Exception {
                RoomDatabase roomdatabase = UserMeasuresDaoImpl.databaseOf(UserMeasuresDaoImpl.this);
                RoomSQLiteQuery roomsqlquery = query;
                Object measures = null;
                // Passing false and null uses the cursor directly, with no copy and no
                // cancellation signal.
                Cursor cursor = androidx.room.util.DBUtil.query(roomdatabase, roomsqlquery, false, null);
                try {
                    // Columns are looked up by name, so the column order from SELECT * does not
                    // matter; a missing column throws IllegalArgumentException.
                    int userIdColumn = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "userId");
                    int weightColumn = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "weight");
                    int weightUpdateColumn = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "weightUpdate");
                    int weightIdColumn = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "weightId");
                    int heightColumn = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "height");
                    int heightUpdateColumn = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "heightUpdate");
                    int heightIdColumn = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "heightId");
                    int minHrColumn = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "minHR");
                    int minHrUpdateColumn = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "minHRUpdate");
                    int minHrIdColumn = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "minHRId");
                    int maxHrColumn = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "maxHR");
                    int maxHrUpdateColumn = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "maxHRUpdate");
                    int maxHrIdColumn = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "maxHRId");
                    // With no matching row, measures stays null, and Maybe.fromCallable turns a
                    // null result into completion without a value instead of an error.
                    if (cursor.moveToFirst()) {
                        // Types mirror the insert binds: weight is read as a float, the other
                        // measures as ints, and the update times as longs. Each id column maps SQL
                        // NULL back to null.
                        measures = new UserMeasures(cursor.getInt(userIdColumn), cursor.getFloat(weightColumn), cursor.getLong(weightUpdateColumn), cursor.isNull(weightIdColumn) ? null : Integer.valueOf(cursor.getInt(weightIdColumn)), cursor.getInt(heightColumn), cursor.getLong(heightUpdateColumn), cursor.isNull(heightIdColumn) ? null : Integer.valueOf(cursor.getInt(heightIdColumn)), cursor.getInt(minHrColumn), cursor.getLong(minHrUpdateColumn), cursor.isNull(minHrIdColumn) ? null : Integer.valueOf(cursor.getInt(minHrIdColumn)), cursor.getInt(maxHrColumn), cursor.getLong(maxHrUpdateColumn), cursor.isNull(maxHrIdColumn) ? null : Integer.valueOf(cursor.getInt(maxHrIdColumn)));
                    }
                } finally {
                    // Closing in finally frees the cursor even when a column lookup or the row
                    // mapping throws.
                    cursor.close();
                }
                return (UserMeasures) measures;
            }
        } );
    }

    // Counts the rows stored for the given user
    @Override
    public Single<Integer> observeMeasureId(int userId) {
        // Without GROUP BY, COUNT() returns exactly one row, so a user with no rows yields 0 and a
        // user with two rows yields 2.
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT COUNT() FROM user_measures WHERE userId = ?", 1);
        query.bindLong(1, userId);
        return RxRoom.createSingle(new Callable<Integer>() {

            @Override
            protected void finalize() {
                query.release();
            }

            @Override
            public Integer call() throws Exception {
                RoomDatabase roomdatabase = UserMeasuresDaoImpl.databaseOf(UserMeasuresDaoImpl.this);
                RoomSQLiteQuery roomsqlquery = query;
                Object count = null;
                Cursor cursor = androidx.room.util.DBUtil.query(roomdatabase, roomsqlquery, false, null);
                try {
                    // A missing row or a NULL count leaves count null, which throws EmptyResultSetException instead of
                    // returning null.
                    if (cursor.moveToFirst() && !cursor.isNull(0)) {
                        count = Integer.valueOf(cursor.getInt(0));
                    }
                    if (count != null) {
                    } else {
                        throw new EmptyResultSetException((new StringBuilder()).append("Query returned empty result set: ").append(query.getSql()).toString());
                    }
                } finally {
                    cursor.close();
                }
                return (Integer) count;
            }
        } );
    }

    @Override
    public void save(UserMeasures usermeasures) {
        // Throws IllegalStateException if called inside a suspending Room transaction, because
        // this blocking write must not run there.
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            insertAdapter.insert(usermeasures);
            // Reached only if insert did not throw; without this call, endTransaction rolls the
            // insert back.
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public void updateWeight(int userId, float weight, Integer weightId, long weightUpdate) {
        database.assertNotSuspendingTransaction();
        // acquire hands out the shared statement, or a fresh one if the shared one is already in
        // use. Releasing it in finally lets the next call reuse it.
        androidx.sqlite.db.SupportSQLiteStatement sqlitestatement = updateWeightStatement.acquire();
        // Binds follow the UPDATE text: weight, weightId, weightUpdate, then userId for the WHERE
        // clause.
        sqlitestatement.bindDouble(1, weight);
        if (weightId == null) {
            sqlitestatement.bindNull(2);
        } else {
            sqlitestatement.bindLong(2, weightId.intValue());
        }
        sqlitestatement.bindLong(3, weightUpdate);
        sqlitestatement.bindLong(4, userId);
        database.beginTransaction();
        try {
            // If no row has this userId, nothing changes and no error is raised, because the count
            // of affected rows is discarded.
            sqlitestatement.executeUpdateDelete();
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
            // Runs after endTransaction, including when executeUpdateDelete throws, so the
            // statement is never left acquired.
            updateWeightStatement.release(sqlitestatement);
        }
    }

    /**
     * Follows the same steps as updateWeight, but the minHR value is an int bound with bindLong.
     */
    @Override
    public void updateMinHR(int userId, int minHR, Integer minHRId, long minHRUpdate) {
        database.assertNotSuspendingTransaction();
        androidx.sqlite.db.SupportSQLiteStatement sqlitestatement = updateMinHrStatement.acquire();
        sqlitestatement.bindLong(1, minHR);
        if (minHRId == null) {
            sqlitestatement.bindNull(2);
        } else {
            sqlitestatement.bindLong(2, minHRId.intValue());
        }
        sqlitestatement.bindLong(3, minHRUpdate);
        sqlitestatement.bindLong(4, userId);
        database.beginTransaction();
        try {
            sqlitestatement.executeUpdateDelete();
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
            updateMinHrStatement.release(sqlitestatement);
        }
    }

    /**
     * Follows the same steps as updateWeight for the height columns. A userId with no row is left
     * unchanged and raises no error.
     */
    @Override
    public void updateHeight(int userId, int height, Integer heightId, long heightUpdate) {
        database.assertNotSuspendingTransaction();
        androidx.sqlite.db.SupportSQLiteStatement sqlitestatement = updateHeightStatement.acquire();
        sqlitestatement.bindLong(1, height);
        if (heightId == null) {
            sqlitestatement.bindNull(2);
        } else {
            sqlitestatement.bindLong(2, heightId.intValue());
        }
        sqlitestatement.bindLong(3, heightUpdate);
        sqlitestatement.bindLong(4, userId);
        database.beginTransaction();
        try {
            sqlitestatement.executeUpdateDelete();
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
            updateHeightStatement.release(sqlitestatement);
        }
    }

    /**
     * Follows the same steps as updateWeight for the maxHR columns, binding maxHR, maxHRId,
     * maxHRUpdate and then userId.
     */
    @Override
    public void updateMaxHR(int userId, int maxHR, Integer maxHRId, long maxHRUpdate) {
        database.assertNotSuspendingTransaction();
        androidx.sqlite.db.SupportSQLiteStatement sqlitestatement = updateMaxHrStatement.acquire();
        sqlitestatement.bindLong(1, maxHR);
        if (maxHRId == null) {
            sqlitestatement.bindNull(2);
        } else {
            sqlitestatement.bindLong(2, maxHRId.intValue());
        }
        sqlitestatement.bindLong(3, maxHRUpdate);
        sqlitestatement.bindLong(4, userId);
        database.beginTransaction();
        try {
            sqlitestatement.executeUpdateDelete();
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
            updateMaxHrStatement.release(sqlitestatement);
        }
    }

    @Override
    public int remove(int userId) {
        database.assertNotSuspendingTransaction();
        androidx.sqlite.db.SupportSQLiteStatement sqlitestatement = deleteStatement.acquire();
        sqlitestatement.bindLong(1, userId);
        database.beginTransaction();
        int rows;
        try {
            // The number of deleted rows becomes the result: 0 when the user has no rows, or for
            // example 1 when the user has one row.
            rows = sqlitestatement.executeUpdateDelete();
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
            deleteStatement.release(sqlitestatement);
        }
        // rows is set only inside try, so if the delete throws, the exception leaves the method
        // and this return is never reached.
        return rows;
    }
}
