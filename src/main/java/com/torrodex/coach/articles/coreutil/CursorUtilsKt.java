/*
 * Reads typed values from the current row of an Android Cursor by column name. Each getter
 * resolves the index with getColumnIndexOrThrow, so a missing column throws
 * IllegalArgumentException instead of yielding index -1.
 */
package com.torrodex.coach.articles.coreutil;

import android.database.Cursor;

import kotlin.jvm.internal.Intrinsics;

public abstract class CursorUtilsKt {
    public static final boolean getBoolean(Cursor cursor, String key) {
        Intrinsics.checkNotNullParameter(cursor, "<this>");
        Intrinsics.checkNotNullParameter(key, "key");
        // Only a stored 1 reads as true; 0, 2 or -1 all read as false, through intToBoolean.
        return IntBooleanKt.intToBoolean(cursor.getInt(cursor.getColumnIndexOrThrow(key)));
    }

    public static final int getInt(Cursor cursor, String key) {
        Intrinsics.checkNotNullParameter(cursor, "<this>");
        Intrinsics.checkNotNullParameter(key, "key");
        return cursor.getInt(cursor.getColumnIndexOrThrow(key));
    }

    public static final long getLong(Cursor cursor, String key) {
        Intrinsics.checkNotNullParameter(cursor, "<this>");
        Intrinsics.checkNotNullParameter(key, "key");
        return cursor.getLong(cursor.getColumnIndexOrThrow(key));
    }

    public static final String getNullableString(Cursor cursor, String key) {
        Intrinsics.checkNotNullParameter(cursor, "<this>");
        Intrinsics.checkNotNullParameter(key, "key");
        // Returns null when the column holds SQL NULL, so callers must handle that case.
        return cursor.getString(cursor.getColumnIndexOrThrow(key));
    }

    public static final String getNonNullString(Cursor cursor, String key) {
        Intrinsics.checkNotNullParameter(cursor, "<this>");
        Intrinsics.checkNotNullParameter(key, "key");
        String string = cursor.getString(cursor.getColumnIndexOrThrow(key));
        // A NULL column fails here with an exception instead of passing null on to Kotlin callers.
        Intrinsics.checkNotNullExpressionValue(string, "getString(getColumnIndexOrThrow(key))");
        return string;
    }
}
