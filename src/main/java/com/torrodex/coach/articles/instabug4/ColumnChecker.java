package com.torrodex.coach.articles.instabug4;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import kotlin.ResultKt;
import kotlin.Result;
import kotlin.jvm.internal.Intrinsics;
import com.torrodex.coach.articles.kotlinio.Closeable2;

import java.util.Arrays;

public final class ColumnChecker {
    public static final ColumnChecker INSTANCE = new ColumnChecker();

    private ColumnChecker() {
    }

    // Any failure while reading the table info counts as "column not present".
    public final boolean hasColumn(SQLiteDatabase database, String table, String column) {
        Object result;
        try {
            boolean found = false;
            // The table name is inserted into the SQL text as a single-quoted literal.
            String query = String.format("PRAGMA table_info('%s')", Arrays.copyOf(new Object[]{table}, 1));
            Cursor cursor = database.rawQuery(query, null);
            if (cursor != null) {
                boolean matched = true;
                try {
                    // The return value is not checked; on an empty result the following getString
                    // throws and the outer catch turns that into false.
                    cursor.moveToFirst();
                    // Stops on the first row whose name equals column, or when moveToNext runs
                    // past the end. Example: rows id, name, age with column "age" stops on the
                    // third row and returns true.
                    while (!Intrinsics.areEqual(cursor.getString(cursor.getColumnIndexOrThrow("name")), column)) {
                        if (!cursor.moveToNext()) {
                            matched = false;
                            break;
                        }
                    }
                } catch (Throwable exception) {
                    // Closes the cursor with the failure attached, then rethrows so the outer
                    // catch records it.
                    Closeable2.closeFinally(cursor, exception);
                    throw exception;
                }
                Closeable2.closeFinally(cursor, null);
                found = matched;
            }
            result = Result.of(found);
        } catch (Throwable exception) {
            result = Result.of(ResultKt.createFailure(exception));
        }

        // A failed result maps to FALSE; otherwise the stored value is cast back to Boolean.
        return (Boolean) (Result.isFailure(result) ? Boolean.FALSE : result);
    }
}
