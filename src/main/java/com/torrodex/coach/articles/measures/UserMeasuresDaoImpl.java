package com.torrodex.coach.articles.measures;

import android.database.Cursor;

import com.torrodex.coach.articles.j5.a0;
import com.torrodex.coach.articles.j5.d0;
import com.torrodex.coach.articles.j5.i;
import com.torrodex.coach.articles.j5.k;
import com.torrodex.coach.articles.j5.w;
import com.torrodex.coach.articles.j5.z;
import com.torrodex.coach.articles.s21.b0;
import com.torrodex.coach.articles.s21.n;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

public final class UserMeasuresDaoImpl implements UserMeasuresDao {

    private final w database;
    private final k<UserMeasures> insertAdapter;
    private final d0 updateMinHrStatement;
    private final d0 updateMaxHrStatement;
    private final d0 updateHeightStatement;
    private final d0 updateWeightStatement;
    private final d0 deleteStatement;

    public UserMeasuresDaoImpl(w roomdatabase) {
        database = roomdatabase;
        insertAdapter = new k<UserMeasures>(roomdatabase) {

            @Override
            public String e() {
                // INSERT OR REPLACE replaces a row that clashes on a unique or primary key instead
                // of failing. The placeholder order must match bind indices 1–13 in i() below.
                return "INSERT OR REPLACE INTO `user_measures` (`userId`,`weight`,`weightUpdate`,`weightId`,`height`,`heightUpdate`,`heightId`,`minHR`,`minHRUpdate`,`minHRId`,`maxHR`,`maxHRUpdate`,`maxHRId`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void i(com.torrodex.coach.articles.o5.k sqlitestatement, UserMeasures usermeasures) {
                sqlitestatement.S(1, usermeasures.getUserId());
                sqlitestatement.n(2, usermeasures.getWeight());
                sqlitestatement.S(3, usermeasures.getWeightUpdate());
                if (usermeasures.getWeightId() == null) {
                    sqlitestatement.n1(4);
                } else {
                    sqlitestatement.S(4, usermeasures.getWeightId().intValue());
                }
                sqlitestatement.S(5, usermeasures.getHeight());
                sqlitestatement.S(6, usermeasures.getHeightUpdate());
                if (usermeasures.getHeightId() == null) {
                    sqlitestatement.n1(7);
                } else {
                    sqlitestatement.S(7, usermeasures.getHeightId().intValue());
                }
                sqlitestatement.S(8, usermeasures.getMinHR());
                sqlitestatement.S(9, usermeasures.getMinHRUpdate());
                if (usermeasures.getMinHRId() == null) {
                    sqlitestatement.n1(10);
                } else {
                    sqlitestatement.S(10, usermeasures.getMinHRId().intValue());
                }
                sqlitestatement.S(11, usermeasures.getMaxHR());
                sqlitestatement.S(12, usermeasures.getMaxHRUpdate());
                if (usermeasures.getMaxHRId() == null) {
                    sqlitestatement.n1(13);
                } else {
                    sqlitestatement.S(13, usermeasures.getMaxHRId().intValue());
                }
            }
        };
        updateMinHrStatement = new d0(roomdatabase) {

            @Override
            public String e() {
                // Parameters are 1 the new value, 2 its nullable id, 3 the update time and 4
                // userId. The update* methods bind them in this order.
                return "UPDATE user_measures SET minHR = ?, minHRId = ?, minHRUpdate = ? WHERE userId = ?";
            }
        };
        updateMaxHrStatement = new d0(roomdatabase) {

            @Override
            public String e() {
                return "UPDATE user_measures SET maxHR = ?, maxHRId = ?, maxHRUpdate = ? WHERE userId = ?";
            }
        };
        updateHeightStatement = new d0(roomdatabase) {

            @Override
            public String e() {
                return "UPDATE user_measures SET height = ?, heightId = ?, heightUpdate = ? WHERE userId = ?";
            }
        };
        updateWeightStatement = new d0(roomdatabase) {

            @Override
            public String e() {
                return "UPDATE user_measures SET weight = ?, weightId = ?, weightUpdate = ? WHERE userId = ?";
            }
        };
        deleteStatement = new d0(roomdatabase) {

            @Override
            public String e() {
                return "DELETE FROM user_measures WHERE userId = ?";
            }
        };
    }

    static w databaseOf(UserMeasuresDaoImpl usermeasuresdaoimpl) {
        return usermeasuresdaoimpl.database;
    }

    /**
     * Returns an empty list, so this DAO declares no converters.
     */
    public static List<Class<?>> getConverters() {
        return Collections.emptyList();
    }

    @Override
    public n<UserMeasures> observeMeasures(int userId) {
        // LIMIT 1 yields at most one row. call() returns null when the user has no row.
        final z query = z.c("SELECT * FROM user_measures WHERE userId = ? LIMIT 1", 1);
        query.S(1, userId);
        return n.z(new Callable<UserMeasures>() {

            // query.g() runs only when this callable is finalized, so the same bound query serves
            // every call().
            @Override
            protected void finalize() {
                query.g();
            }

            @Override
            public UserMeasures call() throws Exception {
                w roomdatabase = UserMeasuresDaoImpl.databaseOf(UserMeasuresDaoImpl.this);
                z roomsqlquery = query;
                Object measures = null;
                Cursor cursor = com.torrodex.coach.articles.l5.b.b(roomdatabase, roomsqlquery, false, null);
                try {
                    // Indices are looked up by column name, so the mapping does not depend on the
                    // table's column order.
                    int userIdColumn = com.torrodex.coach.articles.l5.a.e(cursor, "userId");
                    int weightColumn = com.torrodex.coach.articles.l5.a.e(cursor, "weight");
                    int weightUpdateColumn = com.torrodex.coach.articles.l5.a.e(cursor, "weightUpdate");
                    int weightIdColumn = com.torrodex.coach.articles.l5.a.e(cursor, "weightId");
                    int heightColumn = com.torrodex.coach.articles.l5.a.e(cursor, "height");
                    int heightUpdateColumn = com.torrodex.coach.articles.l5.a.e(cursor, "heightUpdate");
                    int heightIdColumn = com.torrodex.coach.articles.l5.a.e(cursor, "heightId");
                    int minHrColumn = com.torrodex.coach.articles.l5.a.e(cursor, "minHR");
                    int minHrUpdateColumn = com.torrodex.coach.articles.l5.a.e(cursor, "minHRUpdate");
                    int minHrIdColumn = com.torrodex.coach.articles.l5.a.e(cursor, "minHRId");
                    int maxHrColumn = com.torrodex.coach.articles.l5.a.e(cursor, "maxHR");
                    int maxHrUpdateColumn = com.torrodex.coach.articles.l5.a.e(cursor, "maxHRUpdate");
                    int maxHrIdColumn = com.torrodex.coach.articles.l5.a.e(cursor, "maxHRId");
                    if (cursor.moveToFirst()) {
                        // Nullable *Id columns map to null through isNull. The other columns are
                        // read directly, in constructor order.
                        measures = new UserMeasures(cursor.getInt(userIdColumn), cursor.getFloat(weightColumn), cursor.getLong(weightUpdateColumn), cursor.isNull(weightIdColumn) ? null : Integer.valueOf(cursor.getInt(weightIdColumn)), cursor.getInt(heightColumn), cursor.getLong(heightUpdateColumn), cursor.isNull(heightIdColumn) ? null : Integer.valueOf(cursor.getInt(heightIdColumn)), cursor.getInt(minHrColumn), cursor.getLong(minHrUpdateColumn), cursor.isNull(minHrIdColumn) ? null : Integer.valueOf(cursor.getInt(minHrIdColumn)), cursor.getInt(maxHrColumn), cursor.getLong(maxHrUpdateColumn), cursor.isNull(maxHrIdColumn) ? null : Integer.valueOf(cursor.getInt(maxHrIdColumn)));
                    }
                } finally {
                    // The cursor is closed in finally, so it is closed even if building
                    // UserMeasures throws.
                    cursor.close();
                }
                return (UserMeasures) measures;
            }
        } );
    }

    // Counts the rows stored for the given user
    @Override
    public b0<Integer> observeMeasureId(int userId) {
        // COUNT() returns one row even when no row matches. For example, an unknown userId yields
        // 0, not an empty result.
        final z query = z.c("SELECT COUNT() FROM user_measures WHERE userId = ?", 1);
        query.S(1, userId);
        return a0.c(new Callable<Integer>() {

            @Override
            protected void finalize() {
                query.g();
            }

            @Override
            public Integer call() throws Exception {
                w roomdatabase = UserMeasuresDaoImpl.databaseOf(UserMeasuresDaoImpl.this);
                z roomsqlquery = query;
                Object count = null;
                Cursor cursor = com.torrodex.coach.articles.l5.b.b(roomdatabase, roomsqlquery, false, null);
                try {
                    // A missing row or a NULL count leaves count null, which throws i instead of
                    // returning null.
                    if (cursor.moveToFirst() && !cursor.isNull(0)) {
                        count = Integer.valueOf(cursor.getInt(0));
                    }
                    if (count != null) {
                    } else {
                        throw new i((new StringBuilder()).append("Query returned empty result set: ").append(query.a()).toString());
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
        // d() runs before e(). B() is reached only if k() returns normally, and i() runs in
        // finally either way, so a thrown insert skips B().
        database.d();
        database.e();
        try {
            insertAdapter.k(usermeasures);
            database.B();
        } finally {
            database.i();
        }
    }

    @Override
    public void updateWeight(int userId, float weight, Integer weightId, long weightUpdate) {
        database.d();
        // All parameters are bound before e(), in SET order (weight, weightId, weightUpdate),
        // followed by userId for the WHERE clause.
        com.torrodex.coach.articles.o5.k sqlitestatement = updateWeightStatement.b();
        // weight is a float, so it goes through n(), while the int and long fields use S().
        sqlitestatement.n(1, weight);
        if (weightId == null) {
            sqlitestatement.n1(2);
        } else {
            sqlitestatement.S(2, weightId.intValue());
        }
        sqlitestatement.S(3, weightUpdate);
        sqlitestatement.S(4, userId);
        database.e();
        try {
            sqlitestatement.Y();
            database.B();
        } finally {
            database.i();
            // h() runs after i() in finally, so the statement is passed to h() whether Y()
            // succeeded or threw.
            updateWeightStatement.h(sqlitestatement);
        }
    }

    @Override
    public void updateMinHR(int userId, int minHR, Integer minHRId, long minHRUpdate) {
        database.d();
        // Same sequence as updateWeight. A null minHRId is bound with n1.
        com.torrodex.coach.articles.o5.k sqlitestatement = updateMinHrStatement.b();
        sqlitestatement.S(1, minHR);
        if (minHRId == null) {
            sqlitestatement.n1(2);
        } else {
            sqlitestatement.S(2, minHRId.intValue());
        }
        sqlitestatement.S(3, minHRUpdate);
        sqlitestatement.S(4, userId);
        database.e();
        try {
            sqlitestatement.Y();
            database.B();
        } finally {
            database.i();
            updateMinHrStatement.h(sqlitestatement);
        }
    }

    @Override
    public void updateHeight(int userId, int height, Integer heightId, long heightUpdate) {
        database.d();
        // Same sequence as updateWeight. A null heightId is bound with n1.
        com.torrodex.coach.articles.o5.k sqlitestatement = updateHeightStatement.b();
        sqlitestatement.S(1, height);
        if (heightId == null) {
            sqlitestatement.n1(2);
        } else {
            sqlitestatement.S(2, heightId.intValue());
        }
        sqlitestatement.S(3, heightUpdate);
        sqlitestatement.S(4, userId);
        database.e();
        try {
            sqlitestatement.Y();
            database.B();
        } finally {
            database.i();
            updateHeightStatement.h(sqlitestatement);
        }
    }

    @Override
    public void updateMaxHR(int userId, int maxHR, Integer maxHRId, long maxHRUpdate) {
        database.d();
        // Same sequence as updateWeight. A null maxHRId is bound with n1.
        com.torrodex.coach.articles.o5.k sqlitestatement = updateMaxHrStatement.b();
        sqlitestatement.S(1, maxHR);
        if (maxHRId == null) {
            sqlitestatement.n1(2);
        } else {
            sqlitestatement.S(2, maxHRId.intValue());
        }
        sqlitestatement.S(3, maxHRUpdate);
        sqlitestatement.S(4, userId);
        database.e();
        try {
            sqlitestatement.Y();
            database.B();
        } finally {
            database.i();
            updateMaxHrStatement.h(sqlitestatement);
        }
    }

    @Override
    public int remove(int userId) {
        database.d();
        com.torrodex.coach.articles.o5.k sqlitestatement = deleteStatement.b();
        sqlitestatement.S(1, userId);
        database.e();
        int rows;
        try {
            // The int from Y() is kept as rows and returned only after i() and h() have run in
            // finally.
            rows = sqlitestatement.Y();
            database.B();
        } finally {
            database.i();
            deleteStatement.h(sqlitestatement);
        }
        return rows;
    }
}
