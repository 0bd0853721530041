/*
 * Stores and reads (user_id, sport_id) rows of user_favorite_sports through Room. The constructor
 * builds one insert adapter and two reusable delete statements on the shared RoomDatabase. Each
 * write method wraps its work in beginTransaction, setTransactionSuccessful and endTransaction, so
 * a throw ends the transaction without marking it successful. getUserSports takes a pooled query,
 * maps each cursor row into a UserSport, and releases both cursor and query in finally.
 * saveUsersForSport passes this DAO to UserSportRepository.Defaults and runs that logic inside its
 * own transaction.
 */
package com.torrodex.coach.articles.favorites5;

import android.database.Cursor;

import androidx.room.SharedSQLiteStatement;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

// Data access for the user_favorite_sports table.
public final class UserFavoriteSportDao implements UserSportRepository {
    private final RoomDatabase db;
    private final EntityInsertionAdapter<UserSport> insertionAdapter;
    private final SharedSQLiteStatement deleteByUserStatement;
    private final SharedSQLiteStatement deleteAllStatement;

    public UserFavoriteSportDao(RoomDatabase db) {
        this.db = db;
        insertionAdapter = new EntityInsertionAdapter<UserSport>(db) {
            @Override
            public String createQuery() {
                // With INSERT OR REPLACE, a row that clashes on a uniqueness constraint replaces
                // the existing row instead of raising an error.
                return "INSERT OR REPLACE INTO `user_favorite_sports` (`user_id`,`sport_id`) VALUES (?,?)";
            }

            @Override
            public void bind(androidx.sqlite.db.SupportSQLiteStatement statement, UserSport sport) {
                // Placeholders are 1-based: 1 is user_id and 2 is sport_id, in the same order as
                // the column list in createQuery.
                statement.bindLong(1, sport.getUserId());
                statement.bindLong(2, sport.getSportId());
            }
        };
        // SharedSQLiteStatement compiles this once and hands it out through acquire, so every
        // acquire must be matched by a release.
        deleteByUserStatement = new SharedSQLiteStatement(db) {
            @Override
            public String createQuery() {
                return "DELETE FROM user_favorite_sports WHERE user_id = ?";
            }
        };
        deleteAllStatement = new SharedSQLiteStatement(db) {
            @Override
            public String createQuery() {
                return "DELETE FROM user_favorite_sports";
            }
        };
    }

    // No type converters are needed by this DAO.
    public static List<Class<?>> getConverterClasses() {
        return Collections.emptyList();
    }

    @Override
    public void saveAll(List<UserSport> sports) {
        // Fails fast if called inside a suspending (coroutine) transaction, where this blocking
        // call must not run.
        db.assertNotSuspendingTransaction();
        db.beginTransaction();
        // db.endTransaction() sits in finally, so it runs even if inserting any element throws.
        try {
            insertionAdapter.j(sports);
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    @Override
    public void saveUsersForSport(int userId, List<UserSport> sports) {
        // If the default logic calls back into this DAO's transactional methods, those
        // transactions nest inside this one and commit only when this outer transaction ends
        // successfully.
        db.beginTransaction();
        try {
            // Runs inside this try so db.endTransaction() still follows if the default logic throws.
            UserSportRepository.Defaults.saveUsersForSport(this, userId, sports);
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    @Override
    public List<UserSport> getUserSports(int userId) {
        // The second argument is the bind-argument count; acquire takes the query from a pool, so
        // the release in finally is required.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM user_favorite_sports where user_id = ?", 1);
        query.bindLong(1, userId);
        db.assertNotSuspendingTransaction();
        // The false argument means the cursor is not copied into memory first.
        Cursor cursor = androidx.room.util.DBUtil.query(db, query, false, null);
        List<UserSport> sports;
        try {
            // getColumnIndexOrThrow throws if a column is missing, so a schema mismatch fails here
            // instead of reading the wrong column.
            int userIdIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "user_id");
            int sportIdIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "sport_id");
            // The list is pre-sized to the row count, and a user with no rows gets an empty list,
            // never null.
            sports = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                int rowUserId = cursor.getInt(userIdIndex);
                int sportId = cursor.getInt(sportIdIndex);
                sports.add(new UserSport(rowUserId, sportId));
            }
        } finally {
            cursor.close();
            query.release();
        }
        return sports;
    }

    @Override
    public void clearSport(int userId) {
        // clearSport deletes every row whose user_id equals the argument. The statement is bound
        // before the transaction begins, and finally both ends the transaction and returns the
        // statement so the next acquire can reuse it.
        db.assertNotSuspendingTransaction();
        androidx.sqlite.db.SupportSQLiteStatement statement = deleteByUserStatement.acquire();
        statement.bindLong(1, userId);
        db.beginTransaction();
        try {
            statement.executeUpdateDelete();
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
            deleteByUserStatement.release(statement);
        }
    }
}
