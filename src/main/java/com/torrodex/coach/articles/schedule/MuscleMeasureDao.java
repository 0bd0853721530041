/*
 * Gives Room access to the user_muscle_measures table, stored as DatedEntry rows. Writes go
 * through an insert-or-replace adapter, and deletes go through reusable pooled statements. Reads
 * map each cursor row into a DatedEntry, converting the date, time and timestamp columns with
 * Converters. Each synchronous method first asserts that it is not inside a suspending
 * transaction, and each write runs inside a begin, set-successful, end transaction. getAll defers
 * its query into an Rx Single that runs the query again on every subscription.
 */
package com.torrodex.coach.articles.schedule;

import android.database.Cursor;

import com.torrodex.coach.data.local.Converters;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import io.reactivex.Single;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import org.joda.time.DateTime;
import org.joda.time.LocalDate;
import org.joda.time.LocalTime;

public final class MuscleMeasureDao implements EntryDao {
  private final RoomDatabase database;
  /**
   * Binds a DatedEntry to the six placeholders. Under INSERT OR REPLACE, a row that clashes with a
   * unique or primary key is replaced rather than raising an error.
   */
  private final EntityInsertionAdapter<DatedEntry> insertionAdapter;
  private final SharedSQLiteStatement deleteByDateStatement;
  private final SharedSQLiteStatement deleteAllStatement;

  public MuscleMeasureDao(RoomDatabase database) {
    this.database = database;
    this.insertionAdapter = new EntityInsertionAdapter<DatedEntry>(database) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `user_muscle_measures` (`id`,`value`,`date`,`time`,`created_at`,`updated_at`) VALUES (?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, DatedEntry entry) {
        // Placeholder indexes are 1-based and follow the column list in createQuery, so reordering
        // either side writes values into the wrong columns.
        statement.bindLong(1, entry.getId());
        statement.bindLong(2, entry.getValue());
        // Dates and times are stored as strings and timestamps as longs. A null converted value
        // needs an explicit bindNull, because bindString and bindLong take no null.
        String date = Converters.fromLocalDate(entry.getDate());
        if (date == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, date);
        }
        String time = Converters.fromLocalTime(entry.getTime());
        if (time == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, time);
        }
        Long createdAt = Converters.fromDateTime(entry.getCreatedAt());
        if (createdAt == null) {
          statement.bindNull(5);
        } else {
          statement.bindLong(5, createdAt);
        }
        Long updatedAt = Converters.fromDateTime(entry.getUpdatedAt());
        if (updatedAt == null) {
          statement.bindNull(6);
        } else {
          statement.bindLong(6, updatedAt);
        }
      }
    };
    // Compiled once and shared across calls. Each use pairs acquire with release so the statement
    // can be reused.
    this.deleteByDateStatement = new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        return "DELETE FROM user_muscle_measures WHERE date = ?";
      }
    };
    this.deleteAllStatement = new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        return "DELETE FROM user_muscle_measures";
      }
    };
  }

  /**
   * Static accessor that the anonymous Callable in getAll uses to reach the database.
   */
  static RoomDatabase getDatabase(MuscleMeasureDao dao) {
    return dao.database;
  }

  /**
   * Reports no required converter classes, because conversions here call the static Converters
   * methods directly.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public void clear() {
    database.assertNotSuspendingTransaction();
    // The statement is acquired before the transaction and released in finally after
    // endTransaction. It goes back to reuse even when the delete throws.
    SupportSQLiteStatement statement = deleteAllStatement.acquire();
    database.beginTransaction();
    try {
      statement.executeUpdateDelete();
      // Without this mark, endTransaction rolls the delete back.
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
      deleteAllStatement.release(statement);
    }
  }

  @Override
  public DatedEntry getLatest() {
    // Sorts on the stored date value, then the time value, both descending, and keeps the first
    // row.
    RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM user_muscle_measures ORDER BY date DESC, time DESC LIMIT 1", 0);
    database.assertNotSuspendingTransaction();
    // Stays null when the table is empty, because moveToFirst then returns false.
    DatedEntry entry = null;
    Cursor cursor = DBUtil.query(database, query, false, null);
    try {
      // Column indexes are looked up once, before any row is read. A missing column throws
      // immediately.
      int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
      int valueIndex = CursorUtil.getColumnIndexOrThrow(cursor, "value");
      int dateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "date");
      int timeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "time");
      int createdAtIndex = CursorUtil.getColumnIndexOrThrow(cursor, "created_at");
      int updatedAtIndex = CursorUtil.getColumnIndexOrThrow(cursor, "updated_at");
      if (cursor.moveToFirst()) {
        int id = cursor.getInt(idIndex);
        int value = cursor.getInt(valueIndex);
        // Each NULL column is passed to its converter as null rather than read with getString or
        // getLong.
        LocalDate date = Converters.toLocalDate(cursor.isNull(dateIndex) ? null : cursor.getString(dateIndex));
        LocalTime time = Converters.toLocalTime(cursor.isNull(timeIndex) ? null : cursor.getString(timeIndex));
        DateTime createdAt = Converters.toDateTime(cursor.isNull(createdAtIndex) ? null
            : Long.valueOf(cursor.getLong(createdAtIndex)));
        DateTime updatedAt = Converters.toDateTime(cursor.isNull(updatedAtIndex) ? null
            : Long.valueOf(cursor.getLong(updatedAtIndex)));
        entry = new DatedEntry(id, value, date, time, createdAt, updatedAt);
      }
    } finally {
      // The cursor is closed and the query returned to its pool on every path, including
      // exceptions.
      cursor.close();
      query.release();
    }
    return entry;
  }

  /**
   * Deletes the measures of the given date and returns the number of removed rows.
   */
  @Override
  public int countByDate(LocalDate date) {
    // Example: with two rows stored for a date, this removes both and returns 2. A null date binds
    // NULL, and in SQL "date = NULL" matches nothing, so it returns 0.
    database.assertNotSuspendingTransaction();
    SupportSQLiteStatement statement = deleteByDateStatement.acquire();
    String dateValue = Converters.fromLocalDate(date);
    if (dateValue == null) {
      statement.bindNull(1);
    } else {
      statement.bindString(1, dateValue);
    }
    database.beginTransaction();
    int count;
    try {
      // executeUpdateDelete returns the number of rows the DELETE removed.
      count = statement.executeUpdateDelete();
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
      deleteByDateStatement.release(statement);
    }
    return count;
  }

  @Override
  public void insertAll(List<DatedEntry> measures) {
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      // The whole list goes in inside one transaction, so an exception partway rolls back the
      // entries already inserted.
      insertionAdapter.insert(measures);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public List<DatedEntry> getByDate(LocalDate date) {
    // Returns a list, but LIMIT 1 keeps it to at most one element: the entry with the latest time
    // on that date. No match gives an empty list.
    RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM user_muscle_measures WHERE date = ? ORDER BY time DESC LIMIT 1", 1);
    String dateValue = Converters.fromLocalDate(date);
    if (dateValue == null) {
      query.bindNull(1);
    } else {
      query.bindString(1, dateValue);
    }
    database.assertNotSuspendingTransaction();
    Cursor cursor = DBUtil.query(database, query, false, null);
    List<DatedEntry> entries;
    try {
      int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
      int valueIndex = CursorUtil.getColumnIndexOrThrow(cursor, "value");
      int dateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "date");
      int timeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "time");
      int createdAtIndex = CursorUtil.getColumnIndexOrThrow(cursor, "created_at");
      int updatedAtIndex = CursorUtil.getColumnIndexOrThrow(cursor, "updated_at");
      // Sized from the row count up front, so the list does not grow while rows are added.
      entries = new ArrayList<>(cursor.getCount());
      // The cursor starts before the first row, so moveToNext visits each row exactly once.
      while (cursor.moveToNext()) {
        int id = cursor.getInt(idIndex);
        int value = cursor.getInt(valueIndex);
        LocalDate entryDate = Converters.toLocalDate(cursor.isNull(dateIndex) ? null : cursor.getString(dateIndex));
        LocalTime time = Converters.toLocalTime(cursor.isNull(timeIndex) ? null : cursor.getString(timeIndex));
        DateTime createdAt = Converters.toDateTime(cursor.isNull(createdAtIndex) ? null
            : Long.valueOf(cursor.getLong(createdAtIndex)));
        DateTime updatedAt = Converters.toDateTime(cursor.isNull(updatedAtIndex) ? null
            : Long.valueOf(cursor.getLong(updatedAtIndex)));
        entries.add(new DatedEntry(id, value, entryDate, time, createdAt, updatedAt));
      }
    } finally {
      cursor.close();
      query.release();
    }
    return entries;
  }

  @Override
  public void insert(DatedEntry measure) {
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      // Uses the same transaction wrapping as insertAll, for a single entry.
      insertionAdapter.insert(measure);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public Single<List<DatedEntry>> getAll() {
    // The query is acquired once, when getAll is called. Each subscription to the returned Single
    // runs the Callable against that same query.
    RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM user_muscle_measures ORDER BY date DESC", 0);
    return RxRoom.createSingle(new Callable<List<DatedEntry>>() {
      @Override
      public List<DatedEntry> call() throws Exception {
        // A fresh cursor is opened on each run and closed in finally, while the query itself stays
        // acquired.
        Cursor cursor = DBUtil.query(MuscleMeasureDao.getDatabase(MuscleMeasureDao.this), query, false, null);
        List<DatedEntry> entries;
        try {
          int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
          int valueIndex = CursorUtil.getColumnIndexOrThrow(cursor, "value");
          int dateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "date");
          int timeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "time");
          int createdAtIndex = CursorUtil.getColumnIndexOrThrow(cursor, "created_at");
          int updatedAtIndex = CursorUtil.getColumnIndexOrThrow(cursor, "updated_at");
          entries = new ArrayList<>(cursor.getCount());
          while (cursor.moveToNext()) {
            int id = cursor.getInt(idIndex);
            int value = cursor.getInt(valueIndex);
            LocalDate date = Converters.toLocalDate(cursor.isNull(dateIndex) ? null
                : cursor.getString(dateIndex));
            LocalTime time = Converters.toLocalTime(cursor.isNull(timeIndex) ? null
                : cursor.getString(timeIndex));
            DateTime createdAt = Converters.toDateTime(cursor.isNull(createdAtIndex) ? null
                : Long.valueOf(cursor.getLong(createdAtIndex)));
            DateTime updatedAt = Converters.toDateTime(cursor.isNull(updatedAtIndex) ? null
                : Long.valueOf(cursor.getLong(updatedAtIndex)));
            entries.add(new DatedEntry(id, value, date, time, createdAt, updatedAt));
          }
        } finally {
          cursor.close();
        }
        return entries;
      }

      @Override
      protected void finalize() {
        // The query goes back to its pool only when the Callable is finalized, not after each
        // call, which lets repeated subscriptions reuse it.
        query.release();
      }
    });
  }
}
