/*
 * Wraps another Cursor so reads come back decrypted: getString and each numeric getter fetch the
 * column as a string and pass it through CryptoUtils.decrypt. The numeric getters then parse that
 * text. Navigation, metadata, observer and lifecycle calls go straight to the wrapped cursor.
 * Reading numbers as strings matches ContentValuesBuilder in this package, which writes every
 * value, numbers included, as a string. The wrapper keeps no state besides the wrapped cursor, so
 * its position is always that cursor's position.
 */
package com.torrodex.coach.articles.securedb;

import android.annotation.SuppressLint;
import android.content.ContentResolver;
import android.database.CharArrayBuffer;
import android.database.ContentObserver;
import android.database.Cursor;
import android.database.DataSetObserver;
import android.net.Uri;
import android.os.Bundle;

import com.torrodex.coach.articles.encryption.CryptoUtils;

/* Cursor that decrypts every value it reads from the wrapped cursor. */
public class CursorWrapper implements Cursor {
    private final Cursor cursor;

    /**
     * The wrapper takes over the given cursor: closing the wrapper closes it, and a move through
     * either one is seen by both.
     */
    public CursorWrapper(final Cursor cursor) {
        this.cursor = cursor;
    }

    @Override // android.database.Cursor, java.io.Closeable, java.lang.AutoCloseable
    public void close() {
        this.cursor.close();
    }

    @Override // android.database.Cursor
    public void copyStringToBuffer(int columnIndex, CharArrayBuffer buffer) {
        // Copies the stored text without decrypting it, unlike getString.
        this.cursor.copyStringToBuffer(columnIndex, buffer);
    }

    @Override // android.database.Cursor
    public void deactivate() {
        this.cursor.deactivate();
    }

    @Override // android.database.Cursor
    public byte[] getBlob(int columnIndex) {
        // Blobs are returned as stored; only getString and the numeric getters decrypt.
        return this.cursor.getBlob(columnIndex);
    }

    @Override // android.database.Cursor
    public int getColumnCount() {
        return this.cursor.getColumnCount();
    }

    @Override // android.database.Cursor
    public int getColumnIndex(String columnName) {
        return this.cursor.getColumnIndex(columnName);
    }

    @Override // android.database.Cursor
    public int getColumnIndexOrThrow(String columnName) throws IllegalArgumentException {
        return this.cursor.getColumnIndexOrThrow(columnName);
    }

    @Override // android.database.Cursor
    public String getColumnName(int columnIndex) {
        return this.cursor.getColumnName(columnIndex);
    }

    @Override // android.database.Cursor
    public String[] getColumnNames() {
        return this.cursor.getColumnNames();
    }

    @Override // android.database.Cursor
    public int getCount() {
        return this.cursor.getCount();
    }

    @Override // android.database.Cursor
    public double getDouble(int columnIndex) {
        // Double.parseDouble trims surrounding whitespace, so a decrypted " 7" gives 7.0 here but
        // 0 from getInt; a null or unparsable result gives 0.0.
        String field = CryptoUtils.decrypt(this.cursor.getString(columnIndex), 2);
        if (field == null) {
            return 0.0d;
        }
        try {
            return Double.parseDouble(field);
        } catch (NumberFormatException e) {
            return 0.0d;
        }
    }

    @Override // android.database.Cursor
    public Bundle getExtras() {
        return this.cursor.getExtras();
    }

    @Override // android.database.Cursor
    public float getFloat(int columnIndex) {
        String field = CryptoUtils.decrypt(this.cursor.getString(columnIndex), 2);
        if (field == null) {
            return 0.0f;
        }
        try {
            // Text such as "NaN" or "1e3" also parses, the latter to 1000.0f.
            return Float.parseFloat(field);
        } catch (NumberFormatException e) {
            return 0.0f;
        }
    }

    @Override // android.database.Cursor
    public int getInt(int columnIndex) {
        String field = CryptoUtils.decrypt(this.cursor.getString(columnIndex), 2);
        // A null from decrypt and text that is not a whole number in int range both give 0, e.g.
        // "4.5" or "3000000000".
        if (field == null) {
            return 0;
        }
        try {
            return Integer.parseInt(field);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    @Override // android.database.Cursor
    public long getLong(int columnIndex) {
        String field = CryptoUtils.decrypt(this.cursor.getString(columnIndex), 2);
        if (field == null) {
            return 0L;
        }
        try {
            // Past the long range, e.g. "9223372036854775808", parsing fails and 0 is returned.
            return Long.parseLong(field);
        } catch (NumberFormatException e) {
            return 0L;
        }
    }

    @Override // android.database.Cursor
    public Uri getNotificationUri() {
        return this.cursor.getNotificationUri();
    }

    @Override // android.database.Cursor
    public int getPosition() {
        return this.cursor.getPosition();
    }

    @Override // android.database.Cursor
    public short getShort(int columnIndex) {
        String field = CryptoUtils.decrypt(this.cursor.getString(columnIndex), 2);
        if (field == null) {
            return (short) 0;
        }
        try {
            // Short.parseShort rejects values outside -32768 to 32767, so a stored "40000" reads
            // as 0.
            return Short.parseShort(field);
        } catch (NumberFormatException e) {
            return (short) 0;
        }
    }

    @Override // android.database.Cursor
    @SuppressLint({"ERADICATE_RETURN_NOT_NULLABLE"})
    public String getString(int columnIndex) {
        // Unlike the numeric getters, the decrypted text is returned with no null or format
        // handling.
        return CryptoUtils.decrypt(this.cursor.getString(columnIndex), 2);
    }

    @Override // android.database.Cursor
    public int getType(int columnIndex) {
        // Reports the type of the stored value, not of the number a numeric getter parses from it.
        return this.cursor.getType(columnIndex);
    }

    @Override // android.database.Cursor
    public boolean getWantsAllOnMoveCalls() {
        return this.cursor.getWantsAllOnMoveCalls();
    }

    @Override // android.database.Cursor
    public boolean isAfterLast() {
        return this.cursor.isAfterLast();
    }

    @Override // android.database.Cursor
    public boolean isBeforeFirst() {
        return this.cursor.isBeforeFirst();
    }

    @Override // android.database.Cursor
    public boolean isClosed() {
        return this.cursor.isClosed();
    }

    @Override // android.database.Cursor
    public boolean isFirst() {
        return this.cursor.isFirst();
    }

    @Override // android.database.Cursor
    public boolean isLast() {
        return this.cursor.isLast();
    }

    @Override // android.database.Cursor
    public boolean isNull(int columnIndex) {
        // Checks the stored column; a non-null column whose text decrypts to null or fails to
        // parse is not null here, yet reads as 0 from getInt.
        return this.cursor.isNull(columnIndex);
    }

    @Override // android.database.Cursor
    public boolean move(int offset) {
        // Position is held only by the wrapped cursor, so move and the moveTo methods act on it
        // directly and return its result.
        return this.cursor.move(offset);
    }

    @Override // android.database.Cursor
    public boolean moveToFirst() {
        return this.cursor.moveToFirst();
    }

    @Override // android.database.Cursor
    public boolean moveToLast() {
        return this.cursor.moveToLast();
    }

    @Override // android.database.Cursor
    public boolean moveToNext() {
        return this.cursor.moveToNext();
    }

    @Override // android.database.Cursor
    public boolean moveToPosition(int position) {
        return this.cursor.moveToPosition(position);
    }

    @Override // android.database.Cursor
    public boolean moveToPrevious() {
        return this.cursor.moveToPrevious();
    }

    @Override // android.database.Cursor
    public void registerContentObserver(ContentObserver observer) {
        // Observers are attached to the wrapped cursor; the wrapper adds no notifications of its
        // own.
        this.cursor.registerContentObserver(observer);
    }

    @Override // android.database.Cursor
    public void registerDataSetObserver(DataSetObserver observer) {
        this.cursor.registerDataSetObserver(observer);
    }

    @Override // android.database.Cursor
    public boolean requery() {
        // requery acts on the wrapped cursor, and the wrapper returns its result unchanged.
        return this.cursor.requery();
    }

    @Override // android.database.Cursor
    public Bundle respond(Bundle extras) {
        return this.cursor.respond(extras);
    }

    @Override // android.database.Cursor
    public void setExtras(Bundle extras) {
        // Extras are stored on the wrapped cursor, so getExtras returns what is set here.
        this.cursor.setExtras(extras);
    }

    @Override // android.database.Cursor
    public void setNotificationUri(ContentResolver cr, Uri uri) {
        // The notification URI is set on the wrapped cursor, and getNotificationUri reads it back
        // from there.
        this.cursor.setNotificationUri(cr, uri);
    }

    @Override // android.database.Cursor
    public void unregisterContentObserver(ContentObserver observer) {
        // Takes the same observer passed to registerContentObserver, since both calls reach the
        // same wrapped cursor.
        this.cursor.unregisterContentObserver(observer);
    }

    @Override // android.database.Cursor
    public void unregisterDataSetObserver(DataSetObserver observer) {
        this.cursor.unregisterDataSetObserver(observer);
    }
}
