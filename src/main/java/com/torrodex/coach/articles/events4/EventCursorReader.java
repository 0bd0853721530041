/*
 * Turns the rows of a database cursor into SdkEvent objects, one per row, by reading the key and
 * count columns named by EventColumns. When reading ends, normally or by a throwable, the cursor
 * is handed to Closeable2.closeFinally.
 */
package com.torrodex.coach.articles.events4;

import android.database.Cursor;

import kotlin.jvm.internal.Intrinsics;
import com.torrodex.coach.articles.database.EventColumns;
import com.torrodex.coach.articles.events5.SdkEvent;
import com.torrodex.coach.articles.onboarding5.Closeable2;

import java.util.ArrayList;
import java.util.List;

public final class EventCursorReader {
    private final SdkEvent readEvent(Cursor cursor) {
        if (cursor == null) {
            return null;
        }
        EventColumns columns = EventColumns.INSTANCE;
        // getColumnIndexOrThrow fails on a missing column, and the not-null check then rejects a
        // null key value.
        String string = cursor.getString(cursor.getColumnIndexOrThrow((String)columns.getKeyColumn().getFirst()));
        Intrinsics.checkNotNullExpressionValue(string, "getString(getColumnIndexOrThrow(COLUMN_KEY.first))");
        return new SdkEvent(string, cursor.getInt(cursor.getColumnIndexOrThrow((String)columns.getCountColumn().getFirst())));
    }

    public final List readEvents(Cursor cursor) {
        ArrayList list = null;
        if (cursor != null) {
            try {
                ArrayList events = new ArrayList<>();
                while (cursor.moveToNext()) {
                    SdkEvent sdkEvent = this.readEvent(cursor);
                    if (sdkEvent == null) continue;
                    events.add(sdkEvent);
                }
                // An empty result is reported as null, so callers get null both for a null cursor
                // and for a cursor with no rows.
                list = events.isEmpty() ? null : events;
            } catch (Throwable e) {
                try {
                    throw e;
                } finally {
                    Closeable2.closeFinally(cursor, e);
                }
            }
            Closeable2.closeFinally(cursor, null);
        }
        return list;
    }
}
