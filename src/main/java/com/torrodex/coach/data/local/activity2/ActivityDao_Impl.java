/*
 * Stores and loads activity records in the processing_activity table, plus their child rows in
 * processing_segment, processing_measures and processing_location, on top of one RoomDatabase.
 * Writes go through insertion and update adapters or shared prepared statements, and each write
 * runs in its own transaction. saveLocally and the upsert methods wrap the parent class's logic in
 * one outer transaction, so it commits or rolls back as a whole. Single-table reads copy every
 * column of a cursor row onto a DBActivity through Converters and are exposed as Maybe, Single or
 * Flowable streams, apart from one synchronous period query. The two full reads load one activity
 * row, fill its measures and segments through batched IN queries, and fill each segment's
 * locations through a nested fetch, all inside one transaction.
 */
package com.torrodex.coach.data.local.activity2;

import android.database.Cursor;

import androidx.collection.ArrayMap;
import androidx.room.EmptyResultSetException;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.torrodex.coach.data.local.Converters;
import com.torrodex.coach.data.local.activity2.entity.DBActivity;
import com.torrodex.coach.data.local.activity2.entity.DBFullActivity;
import com.torrodex.coach.data.local.activity2.entity.DBFullSegment;
import com.torrodex.coach.data.local.activity2.entity.DBLocation;
import com.torrodex.coach.data.local.activity2.entity.DBMeasureBundle;
import com.torrodex.coach.data.local.activity2.entity.DBSegment;
import com.torrodex.coach.data.local.activity2.entity.DBSportCounter;

import io.reactivex.Flowable;
import io.reactivex.Maybe;
import io.reactivex.Single;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Callable;

import org.joda.time.DateTime;

@SuppressWarnings({"unchecked", "deprecation"})
public final class ActivityDao_Impl extends ActivityDao {
  // Database that every adapter, shared statement and query below is built on; each transaction in
  // this class begins and ends on it.
  private final RoomDatabase __db;

  // Writes all 21 activity columns with INSERT OR IGNORE, so an activity whose key already exists
  // keeps its stored values and the call raises no error.
  private final EntityInsertionAdapter<DBActivity> __insertionAdapterOfDBActivity;

  // Writes a segment's link to its activity with INSERT OR REPLACE, so a row colliding on a unique
  // key is replaced by the new one.
  private final EntityInsertionAdapter<DBSegment> __insertionAdapterOfDBSegment;

  // Writes timestamped measure bundles for an activity with INSERT OR REPLACE, replacing any row
  // that collides on a unique key.
  private final EntityInsertionAdapter<DBMeasureBundle> __insertionAdapterOfDBMeasureBundle;

  // Writes location points for a segment with INSERT OR REPLACE, replacing any row that collides
  // on a unique key.
  private final EntityInsertionAdapter<DBLocation> __insertionAdapterOfDBLocation;

  // Rewrites all 21 columns of an existing activity row, found through a 22nd bound value that
  // repeats the id for the WHERE clause.
  private final EntityDeletionOrUpdateAdapter<DBActivity> __updateAdapterOfDBActivity;

  // Cancels every unfinished activity except one. Each shared statement is reused: acquire hands
  // it out and release returns it, so every caller must release in a finally block.
  private final SharedSQLiteStatement __preparedStmtOfStopUnfinishedActivities;

  // Forces one activity, chosen by id, into the PAUSED status.
  private final SharedSQLiteStatement __preparedStmtOfPauseActivity;

  // Deletes one activity row chosen by id.
  private final SharedSQLiteStatement __preparedStmtOfRemove;

  // Deletes every row of processing_activity, whatever its status.
  private final SharedSQLiteStatement __preparedStmtOfClear;

  // Deletes activities in every status except STOPPED and CHANGED_LOCALLY.
  private final SharedSQLiteStatement __preparedStmtOfClearSynched;

  // Builds each adapter and shared statement against the same database; nothing is read or written
  // here.
  public ActivityDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfDBActivity = new EntityInsertionAdapter<DBActivity>(__db) {
      @Override
      public void bind(SupportSQLiteStatement stmt, DBActivity value) {
        // Binding is purely positional: each index below must match the column's place in the list
        // in createQuery, or values land in the wrong columns without any error.
        if (value.cId == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.cId);
        }
        // sport_id comes from a primitive getter, so it is always bound as a number and never as
        // NULL.
        stmt.bindLong(2, value.getCSportId());
        if (value.getCName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getCName());
        }
        // Both dates go through the shared DateTime converter; a null result is stored as SQL NULL
        // instead of an empty string.
        final String _tmp = Converters.DateTimeToStringConverter.INSTANCE.dateTimeToString(value.getCCreationDate());
        if (_tmp == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, _tmp);
        }
        final String _tmp_1 = Converters.DateTimeToStringConverter.INSTANCE.dateTimeToString(value.getCStartDate());
        if (_tmp_1 == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, _tmp_1);
        }
        // The status filters in the queries below compare this stored text with literals such as
        // 'PAUSED' and 'SYNCHRONIZED', so they only match if the converter writes those same
        // spellings.
        final String _tmp_2 = Converters.INSTANCE.fromActivityStatus(value.getCStatus());
        if (_tmp_2 == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, _tmp_2);
        }
        // SQLite has no boolean type, so each flag is stored as 1 or 0; the readers below treat
        // any non-zero integer as true.
        final int _tmp_3 = value.getCHasLocations()?1:0;
        stmt.bindLong(7, _tmp_3);
        final int _tmp_4 = value.getCHasHRValues()?1:0;
        stmt.bindLong(8, _tmp_4);
        final int _tmp_5 = value.getCHasMeasures()?1:0;
        stmt.bindLong(9, _tmp_5);
        final int _tmp_6 = value.getCHasProductLaps()?1:0;
        stmt.bindLong(10, _tmp_6);
        // The summary bundle is turned into text by the converter and stored in one column; the
        // readers turn it back with toMeasureBundle.
        final String _tmp_7 = Converters.INSTANCE.fromMeasureBundle(value.getCSummary());
        if (_tmp_7 == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, _tmp_7);
        }
        if (value.getCComment() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getCComment());
        }
        // Tags and, further down, images are each a list flattened into a single text column by
        // fromStringList; an empty or null list depends on what the converter returns.
        final String _tmp_8 = Converters.INSTANCE.fromStringList(value.getCTags());
        if (_tmp_8 == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, _tmp_8);
        }
        if (value.getCImage() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getCImage());
        }
        final String _tmp_9 = Converters.INSTANCE.fromStringList(value.getCImages());
        if (_tmp_9 == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, _tmp_9);
        }
        if (value.getCProgramModelId() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getCProgramModelId());
        }
        if (value.getCProgramSessionModelId() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getCProgramSessionModelId());
        }
        if (value.getCSimpleSessionModelId() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getCSimpleSessionModelId());
        }
        // The manual and has_server_id flags follow the same 1/0 rule as the other booleans.
        final int _tmp_10 = value.getCIsManual()?1:0;
        stmt.bindLong(19, _tmp_10);
        final int _tmp_11 = value.getCHasServerId()?1:0;
        stmt.bindLong(20, _tmp_11);
        // user_session_id is the 21st and last placeholder of the insert.
        if (value.getCUserSessionId() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, value.getCUserSessionId());
        }
      }

      @Override
      public String createQuery() {
        // OR IGNORE turns a key conflict into a silent no-op, which is what gives insertIfNotExist
        // its meaning: an existing row is never overwritten by this adapter.
        return "INSERT OR IGNORE INTO `processing_activity` (`id`,`sport_id`,`name`,`creation_date`,`start_date`,`status`,`has_locations`,`has_hr_values`,`has_measures`,`has_product_laps`,`summary`,`comment`,`tags`,`IMAGE`,`IMAGES`,`program__model_id`,`program__session_model_id`,`simple_session__model_id`,`manual`,`has_server_id`,`user_session_id`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }
    };
    this.__insertionAdapterOfDBSegment = new EntityInsertionAdapter<DBSegment>(__db) {
      @Override
      public void bind(SupportSQLiteStatement stmt, DBSegment value) {
        // Both segment columns are nullable strings; a null is bound as SQL NULL.
        if (value.cId == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.cId);
        }
        if (value.cActivityId == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.cActivityId);
        }
      }

      @Override
      public String createQuery() {
        // Only the segment id and its activity id are stored here; the segment's locations live in
        // processing_location and are linked back through segment_id.
        return "INSERT OR REPLACE INTO `processing_segment` (`segment_id`,`activity_id`) VALUES (?,?)";
      }
    };
    this.__insertionAdapterOfDBMeasureBundle = new EntityInsertionAdapter<DBMeasureBundle>(__db) {
      @Override
      public void bind(SupportSQLiteStatement stmt, DBMeasureBundle value) {
        // activity_id comes first, then the time as a long and the measures as converted text.
        if (value.cActivityId == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.cActivityId);
        }
        stmt.bindLong(2, value.getCTime());
        // The measure content is serialised by fromMeasureBundleContent and read back with
        // toMeasureBundleContent in the measures fetch.
        final String _tmp = Converters.INSTANCE.fromMeasureBundleContent(value.getCMeasures());
        if (_tmp == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, _tmp);
        }
      }

      @Override
      public String createQuery() {
        // With OR REPLACE, writing a bundle that conflicts with a stored one on a unique key
        // deletes the old row before inserting the new one.
        return "INSERT OR REPLACE INTO `processing_measures` (`activity_id`,`timestamp`,`measures`) VALUES (?,?,?)";
      }
    };
    this.__insertionAdapterOfDBLocation = new EntityInsertionAdapter<DBLocation>(__db) {
      @Override
      public void bind(SupportSQLiteStatement stmt, DBLocation value) {
        // The location id is a boxed Long and may be null, in which case SQL NULL is bound for it.
        if (value.getCId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getCId());
        }
        if (value.getCSegmentId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getCSegmentId());
        }
        // Latitude and longitude are stored as doubles; elevation is bound as a long but read back
        // with getInt in the location fetch.
        stmt.bindDouble(3, value.getCLatitude());
        stmt.bindDouble(4, value.getCLongitude());
        stmt.bindLong(5, value.getCElevation());
        stmt.bindLong(6, value.getCTime());
      }

      @Override
      public String createQuery() {
        // Column order here must match the six bind positions above.
        return "INSERT OR REPLACE INTO `processing_location` (`id`,`segment_id`,`latitude`,`longitude`,`elevation`,`timestamp`) VALUES (?,?,?,?,?,?)";
      }
    };
    this.__updateAdapterOfDBActivity = new EntityDeletionOrUpdateAdapter<DBActivity>(__db) {
      @Override
      public void bind(SupportSQLiteStatement stmt, DBActivity value) {
        // Positions 1 to 21 bind exactly as the insertion adapter does, so the SET list and the
        // insert column list have to stay in step.
        if (value.cId == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.cId);
        }
        stmt.bindLong(2, value.getCSportId());
        if (value.getCName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getCName());
        }
        final String _tmp = Converters.DateTimeToStringConverter.INSTANCE.dateTimeToString(value.getCCreationDate());
        if (_tmp == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, _tmp);
        }
        final String _tmp_1 = Converters.DateTimeToStringConverter.INSTANCE.dateTimeToString(value.getCStartDate());
        if (_tmp_1 == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, _tmp_1);
        }
        final String _tmp_2 = Converters.INSTANCE.fromActivityStatus(value.getCStatus());
        if (_tmp_2 == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, _tmp_2);
        }
        final int _tmp_3 = value.getCHasLocations()?1:0;
        stmt.bindLong(7, _tmp_3);
        final int _tmp_4 = value.getCHasHRValues()?1:0;
        stmt.bindLong(8, _tmp_4);
        final int _tmp_5 = value.getCHasMeasures()?1:0;
        stmt.bindLong(9, _tmp_5);
        final int _tmp_6 = value.getCHasProductLaps()?1:0;
        stmt.bindLong(10, _tmp_6);
        final String _tmp_7 = Converters.INSTANCE.fromMeasureBundle(value.getCSummary());
        if (_tmp_7 == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, _tmp_7);
        }
        if (value.getCComment() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getCComment());
        }
        final String _tmp_8 = Converters.INSTANCE.fromStringList(value.getCTags());
        if (_tmp_8 == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, _tmp_8);
        }
        if (value.getCImage() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getCImage());
        }
        final String _tmp_9 = Converters.INSTANCE.fromStringList(value.getCImages());
        if (_tmp_9 == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, _tmp_9);
        }
        if (value.getCProgramModelId() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getCProgramModelId());
        }
        if (value.getCProgramSessionModelId() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getCProgramSessionModelId());
        }
        if (value.getCSimpleSessionModelId() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getCSimpleSessionModelId());
        }
        final int _tmp_10 = value.getCIsManual()?1:0;
        stmt.bindLong(19, _tmp_10);
        final int _tmp_11 = value.getCHasServerId()?1:0;
        stmt.bindLong(20, _tmp_11);
        if (value.getCUserSessionId() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, value.getCUserSessionId());
        }
        // Position 22 feeds WHERE id = ?; because position 1 writes that same id back, this
        // adapter cannot change an activity's key.
        if (value.cId == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, value.cId);
        }
      }

      @Override
      public String createQuery() {
        // UPDATE OR REPLACE: if the new values collide with a unique constraint held by another
        // row, that other row is deleted rather than the update failing.
        return "UPDATE OR REPLACE `processing_activity` SET `id` = ?,`sport_id` = ?,`name` = ?,`creation_date` = ?,`start_date` = ?,`status` = ?,`has_locations` = ?,`has_hr_values` = ?,`has_measures` = ?,`has_product_laps` = ?,`summary` = ?,`comment` = ?,`tags` = ?,`IMAGE` = ?,`IMAGES` = ?,`program__model_id` = ?,`program__session_model_id` = ?,`simple_session__model_id` = ?,`manual` = ?,`has_server_id` = ?,`user_session_id` = ? WHERE `id` = ?";
      }
    };
    this.__preparedStmtOfStopUnfinishedActivities = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Only rows still in CREATED, STARTED, PAUSED or AUTOPAUSED become CANCELLED; rows already
        // in any other status, and the row whose id is bound, keep their status.
        final String _query = "\n        UPDATE processing_activity SET status = 'CANCELLED'\n        WHERE status IN ('CREATED', 'STARTED', 'PAUSED', 'AUTOPAUSED')\n            AND id != ?\n    ";
        return _query;
      }
    };
    this.__preparedStmtOfPauseActivity = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // No status guard: the row is set to PAUSED whatever its current status, so a finished
        // activity would be reopened as paused if its id were passed.
        final String _query = "\n        UPDATE processing_activity SET status = 'PAUSED'\n        WHERE id = ?\n    ";
        return _query;
      }
    };
    this.__preparedStmtOfRemove = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // A null id binds NULL, and id = NULL is never true in SQL, so nothing is deleted in that
        // case.
        final String _query = "\n        DELETE FROM processing_activity\n        WHERE id = ?\n    ";
        return _query;
      }
    };
    this.__preparedStmtOfClear = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // No WHERE clause, so this empties the activity table in one statement.
        final String _query = "\n        DELETE FROM processing_activity\n    ";
        return _query;
      }
    };
    this.__preparedStmtOfClearSynched = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Rows whose status is NULL are also kept, because NULL NOT IN (...) is not true in SQL.
        final String _query = "\n        DELETE FROM processing_activity\n        WHERE status NOT IN ('STOPPED', 'CHANGED_LOCALLY')\n    ";
        return _query;
      }
    };
  }

  // Inserts one activity unless its key already exists, inside its own transaction.
  @Override
  public void insertIfNotExist(final DBActivity dbActivity) {
    // Room's guard against running this blocking call inside a suspending transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // If the insert throws, setTransactionSuccessful is skipped and endTransaction in the
      // finally block rolls the transaction back.
      __insertionAdapterOfDBActivity.insert(dbActivity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertAll(final List<? extends DBActivity> dbActivities) {
    // The whole list is inserted inside one transaction, so a failure on any item rolls back the
    // items already written in this call.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Each item goes through OR IGNORE, so items whose key already exists are skipped one by one
      // while the others are still written.
      __insertionAdapterOfDBActivity.insert(dbActivities);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Stores one segment link; an existing row with the same key is replaced.
  @Override
  public void insert(final DBSegment dbSegment) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfDBSegment.insert(dbSegment);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // All bundles in the list commit together or not at all.
  @Override
  public void insertAllMeasures(final List<DBMeasureBundle> dbMeasures) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfDBMeasureBundle.insert(dbMeasures);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // All locations in the list commit together or not at all; a long track is written in one
  // transaction instead of one per point.
  @Override
  public void insertAllLocations(final List<DBLocation> dbLocations) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfDBLocation.insert(dbLocations);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Updates one activity by id. handle returns the number of rows changed, which is dropped here,
  // so an id that matches no row is a silent no-op.
  @Override
  public void update(final DBActivity dbActivity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfDBActivity.handle(dbActivity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void saveLocally(final List<? extends DBActivity> dbActivitiesToSave,
      final List<? extends DBActivity> dbActivitiesToDelete) {
    // Opens the outer transaction around the parent implementation. The write methods it calls
    // open nested transactions, and one of them failing marks the whole outer transaction as
    // failed, so all of saveLocally's writes commit or roll back together.
    __db.beginTransaction();
    try {
      // An exception thrown by super skips the next line, so endTransaction rolls back everything
      // super wrote.
      super.saveLocally(dbActivitiesToSave, dbActivitiesToDelete);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void upsert(final List<? extends DBActivity> activities) {
    // Same pattern as saveLocally: the parent's list upsert runs in one transaction, so a failure
    // part way leaves none of the list's changes applied.
    __db.beginTransaction();
    try {
      super.upsert(activities);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void upsert(final DBActivity dbActivity) {
    // Wraps the parent's single-activity upsert so its separate steps commit together.
    __db.beginTransaction();
    try {
      super.upsert(dbActivity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void upsertFull(final DBActivity dbActivity) {
    // Wraps the parent's full upsert, which may touch segments, measures and locations as well as
    // the activity row, so they commit or roll back as one.
    __db.beginTransaction();
    try {
      super.upsertFull(dbActivity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Returns how many rows moved to CANCELLED. Example: three unfinished rows, one of them the
  // excluded id, give a result of 2.
  @Override
  public int stopUnfinishedActivities(final String excludedActivity) {
    __db.assertNotSuspendingTransaction();
    // The shared statement is taken before binding and is returned in the finally block even when
    // execution throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfStopUnfinishedActivities.acquire();
    int _argIndex = 1;
    // A null excludedActivity binds NULL; id != NULL is never true in SQL, so no row matches and
    // the call returns 0 instead of cancelling everything.
    if (excludedActivity == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, excludedActivity);
    }
    // Parameters are bound before the transaction starts; only the execution itself runs inside
    // it.
    __db.beginTransaction();
    try {
      // executeUpdateDelete gives the count of changed rows, which becomes the return value.
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      // Releasing after endTransaction hands the compiled statement back for the next caller.
      __preparedStmtOfStopUnfinishedActivities.release(_stmt);
    }
  }

  // Pauses the activity with the given id; the changed-row count is dropped, so an unknown id
  // leaves no trace.
  @Override
  public void pauseActivity(final String activityId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfPauseActivity.acquire();
    int _argIndex = 1;
    if (activityId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, activityId);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfPauseActivity.release(_stmt);
    }
  }

  // Deletes one activity by id; an unknown or null id deletes nothing.
  @Override
  public void remove(final String activityId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfRemove.acquire();
    int _argIndex = 1;
    if (activityId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, activityId);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfRemove.release(_stmt);
    }
  }

  // Deletes every activity; no parameters need binding, so the statement runs straight after
  // acquire.
  @Override
  public void clear() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfClear.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfClear.release(_stmt);
    }
  }

  // Deletes every activity that is not STOPPED or CHANGED_LOCALLY; the changed-row count is not
  // returned.
  @Override
  public void clearSynched() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfClearSynched.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfClearSynched.release(_stmt);
    }
  }

  // Emits the unfinished activity with the latest start date together with its measures and
  // segments, or completes empty when there is none. Example: unfinished rows started at 09:00 and
  // at 10:30 on the same day yield the 10:30 row. The outer query matches on start_date text
  // alone, so any row whose start_date text equals that value matches too, and only the first one
  // the cursor yields is returned.
  @Override
  public Maybe<DBFullActivity> findLastOneWithMeasures() {
    // The subquery ranks by datetime(start_date) but the outer WHERE compares the raw stored text,
    // so both rely on the same stored format for a match.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("\n        SELECT * FROM processing_activity\n        WHERE start_date = (\n            SELECT start_date FROM processing_activity WHERE status IN ('CREATED', 'STARTED', 'PAUSED', 'AUTOPAUSED')\n            ORDER BY datetime(start_date) DESC LIMIT 1\n        )\n    ", 0);
    // Maybe.fromCallable completes empty when call returns null, which is how the no-row case
    // reaches subscribers.
    return Maybe.fromCallable(new Callable<DBFullActivity>() {
      @Override
      public DBFullActivity call() throws Exception {
        // One transaction spans the activity query and the child queries, so they all read the
        // database in the same state.
        __db.beginTransaction();
        try {
          // The cursor is walked twice below, once to collect ids and once to build the result;
          // the true argument is passed to every query here whose cursor is walked twice.
          final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
          try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfSportId = CursorUtil.getColumnIndexOrThrow(_cursor, "sport_id");
            final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            final int _cursorIndexOfCreationDate = CursorUtil.getColumnIndexOrThrow(_cursor, "creation_date");
            final int _cursorIndexOfStartDate = CursorUtil.getColumnIndexOrThrow(_cursor, "start_date");
            final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
            final int _cursorIndexOfHasLocations = CursorUtil.getColumnIndexOrThrow(_cursor, "has_locations");
            final int _cursorIndexOfHasHrValues = CursorUtil.getColumnIndexOrThrow(_cursor, "has_hr_values");
            final int _cursorIndexOfHasMeasures = CursorUtil.getColumnIndexOrThrow(_cursor, "has_measures");
            final int _cursorIndexOfHasProductLaps = CursorUtil.getColumnIndexOrThrow(_cursor, "has_product_laps");
            final int _cursorIndexOfSummary = CursorUtil.getColumnIndexOrThrow(_cursor, "summary");
            final int _cursorIndexOfComment = CursorUtil.getColumnIndexOrThrow(_cursor, "comment");
            final int _cursorIndexOfTags = CursorUtil.getColumnIndexOrThrow(_cursor, "tags");
            final int _cursorIndexOfImage = CursorUtil.getColumnIndexOrThrow(_cursor, "IMAGE");
            final int _cursorIndexOfImages = CursorUtil.getColumnIndexOrThrow(_cursor, "IMAGES");
            final int _cursorIndexOfProgramModelId = CursorUtil.getColumnIndexOrThrow(_cursor, "program__model_id");
            final int _cursorIndexOfProgramSessionModelId = CursorUtil.getColumnIndexOrThrow(_cursor, "program__session_model_id");
            final int _cursorIndexOfSimpleSessionModelId = CursorUtil.getColumnIndexOrThrow(_cursor, "simple_session__model_id");
            final int _cursorIndexOfManual = CursorUtil.getColumnIndexOrThrow(_cursor, "manual");
            final int _cursorIndexOfHasServerId = CursorUtil.getColumnIndexOrThrow(_cursor, "has_server_id");
            final int _cursorIndexOfUserSessionId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_session_id");
            // Each map goes from activity id to the list that the relation fetches fill; the same
            // list objects are later attached to the result.
            final ArrayMap<String, ArrayList<DBMeasureBundle>> _collectionMeasures = new ArrayMap<String, ArrayList<DBMeasureBundle>>();
            final ArrayMap<String, ArrayList<DBFullSegment>> _collectionSegments = new ArrayMap<String, ArrayList<DBFullSegment>>();
            // First pass: every row's id becomes a key with an empty list, so each id is queried
            // for only once even when rows repeat.
            while (_cursor.moveToNext()) {
              final String _tmpKey = _cursor.getString(_cursorIndexOfId);
              if (_collectionMeasures.get(_tmpKey) == null) {
                _collectionMeasures.put(_tmpKey, new ArrayList<DBMeasureBundle>());
              }
              final String _tmpKey_1 = _cursor.getString(_cursorIndexOfId);
              if (_collectionSegments.get(_tmpKey_1) == null) {
                _collectionSegments.put(_tmpKey_1, new ArrayList<DBFullSegment>());
              }
            }
            // Rewinds to before the first row so moveToFirst below starts the second pass from the
            // top.
            _cursor.moveToPosition(-1);
            // Measures must be fetched before the result is built, because the lists in the map
            // are filled in place and then attached as they are.
            __fetchRelationshipprocessingMeasuresAscomCoachDecathlonDataLocalActivity2EntityDBMeasureBundle(_collectionMeasures);
            // Segments, and through them their locations, are filled the same way.
            __fetchRelationshipprocessingSegmentAscomCoachDecathlonDataLocalActivity2EntityDBFullSegment(_collectionSegments);
            final DBFullActivity _result;
            // Only the first row is mapped; further rows matched by the same start date are not
            // returned.
            if (_cursor.moveToFirst()) {
              // The lookup falls back to a new empty list, so rMeasures is never null even when
              // the key is missing from the map.
              final ArrayList<DBMeasureBundle> _tmpRMeasuresCollection = _collectionMeasures.get(_cursor.getString(_cursorIndexOfId));
              final ArrayList<DBMeasureBundle> _tmpRMeasures;
              if (_tmpRMeasuresCollection != null) {
                _tmpRMeasures = _tmpRMeasuresCollection;
              } else {
                _tmpRMeasures = new ArrayList<DBMeasureBundle>();
              }
              // The same fallback keeps rSegments non-null.
              final ArrayList<DBFullSegment> _tmpRSegmentsCollection = _collectionSegments.get(_cursor.getString(_cursorIndexOfId));
              final ArrayList<DBFullSegment> _tmpRSegments;
              if (_tmpRSegmentsCollection != null) {
                _tmpRSegments = _tmpRSegmentsCollection;
              } else {
                _tmpRSegments = new ArrayList<DBFullSegment>();
              }
              _result = new DBFullActivity();
              // The id is copied straight into the field, with NULL mapped to null.
              if (_cursor.isNull(_cursorIndexOfId)) {
                _result.cId = null;
              } else {
                _result.cId = _cursor.getString(_cursorIndexOfId);
              }
              // sport_id is read with getInt and set without a null check.
              _result.setCSportId(_cursor.getInt(_cursorIndexOfSportId));
              _result.setCName(_cursor.isNull(_cursorIndexOfName) ? null : _cursor.getString(_cursorIndexOfName));
              final String _tmp;
              if (_cursor.isNull(_cursorIndexOfCreationDate)) {
                _tmp = null;
              } else {
                _tmp = _cursor.getString(_cursorIndexOfCreationDate);
              }
              // Dates are read as text and parsed back by the same converter that wrote them.
              _result.setCCreationDate(Converters.DateTimeToStringConverter.INSTANCE.dateTimeFromString(_tmp));
              final String _tmp_1;
              if (_cursor.isNull(_cursorIndexOfStartDate)) {
                _tmp_1 = null;
              } else {
                _tmp_1 = _cursor.getString(_cursorIndexOfStartDate);
              }
              _result.setCStartDate(Converters.DateTimeToStringConverter.INSTANCE.dateTimeFromString(_tmp_1));
              final String _tmp_2;
              if (_cursor.isNull(_cursorIndexOfStatus)) {
                _tmp_2 = null;
              } else {
                _tmp_2 = _cursor.getString(_cursorIndexOfStatus);
              }
              // Status text goes back through toActivityStatus, the reverse of the converter used
              // by the adapters.
              _result.setCStatus(Converters.INSTANCE.toActivityStatus(_tmp_2));
              final int _tmp_3;
              _tmp_3 = _cursor.getInt(_cursorIndexOfHasLocations);
              // Any non-zero stored value becomes true, mirroring the 1/0 the adapters write.
              _result.setCHasLocations(_tmp_3 != 0);
              final int _tmp_4;
              _tmp_4 = _cursor.getInt(_cursorIndexOfHasHrValues);
              _result.setCHasHRValues(_tmp_4 != 0);
              final int _tmp_5;
              _tmp_5 = _cursor.getInt(_cursorIndexOfHasMeasures);
              _result.setCHasMeasures(_tmp_5 != 0);
              final int _tmp_6;
              _tmp_6 = _cursor.getInt(_cursorIndexOfHasProductLaps);
              _result.setCHasProductLaps(_tmp_6 != 0);
              final String _tmp_7;
              if (_cursor.isNull(_cursorIndexOfSummary)) {
                _tmp_7 = null;
              } else {
                _tmp_7 = _cursor.getString(_cursorIndexOfSummary);
              }
              // The summary text is turned back into a bundle with toMeasureBundle.
              _result.setCSummary(Converters.INSTANCE.toMeasureBundle(_tmp_7));
              _result.setCComment(_cursor.isNull(_cursorIndexOfComment) ? null : _cursor.getString(_cursorIndexOfComment));
              final String _tmp_8;
              if (_cursor.isNull(_cursorIndexOfTags)) {
                _tmp_8 = null;
              } else {
                _tmp_8 = _cursor.getString(_cursorIndexOfTags);
              }
              // Tags and images are rebuilt from their single text columns with toStringList.
              _result.setCTags(Converters.INSTANCE.toStringList(_tmp_8));
              _result.setCImage(_cursor.isNull(_cursorIndexOfImage) ? null : _cursor.getString(_cursorIndexOfImage));
              final String _tmp_9;
              if (_cursor.isNull(_cursorIndexOfImages)) {
                _tmp_9 = null;
              } else {
                _tmp_9 = _cursor.getString(_cursorIndexOfImages);
              }
              _result.setCImages(Converters.INSTANCE.toStringList(_tmp_9));
              _result.setCProgramModelId(_cursor.isNull(_cursorIndexOfProgramModelId) ? null : _cursor.getString(_cursorIndexOfProgramModelId));
              _result.setCProgramSessionModelId(_cursor.isNull(_cursorIndexOfProgramSessionModelId) ? null : _cursor.getString(_cursorIndexOfProgramSessionModelId));
              _result.setCSimpleSessionModelId(_cursor.isNull(_cursorIndexOfSimpleSessionModelId) ? null : _cursor.getString(_cursorIndexOfSimpleSessionModelId));
              final int _tmp_10;
              _tmp_10 = _cursor.getInt(_cursorIndexOfManual);
              _result.setCIsManual(_tmp_10 != 0);
              final int _tmp_11;
              _tmp_11 = _cursor.getInt(_cursorIndexOfHasServerId);
              _result.setCHasServerId(_tmp_11 != 0);
              _result.setCUserSessionId(_cursor.isNull(_cursorIndexOfUserSessionId) ? null : _cursor.getString(_cursorIndexOfUserSessionId));
              // Attaching the lists completes the full activity: measures directly, segments each
              // carrying their own locations.
              _result.rMeasures = _tmpRMeasures;
              _result.rSegments = _tmpRSegments;
            } else {
              _result = null;
            }
            // The transaction is marked successful only after the whole result is built, so a
            // mapping exception ends it without success.
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            // The cursor is closed before the transaction ends, whether or not mapping succeeded.
            _cursor.close();
          }
        } finally {
          __db.endTransaction();
        }
      }

      // The statement is returned to Room's pool only when this callable is collected, because
      // each subscription calls call again with the same statement.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Same selection as findLastOneWithMeasures but without child rows or a transaction; it returns
  // a plain DBActivity, or completes empty when nothing is unfinished.
  @Override
  public Maybe<DBActivity> findLastOne() {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("\n        SELECT * FROM processing_activity\n        WHERE start_date = (\n            SELECT start_date FROM processing_activity WHERE status IN ('CREATED', 'STARTED', 'PAUSED', 'AUTOPAUSED')\n            ORDER BY datetime(start_date) DESC LIMIT 1\n        )\n    ", 0);
    return Maybe.fromCallable(new Callable<DBActivity>() {
      @Override
      public DBActivity call() throws Exception {
        // The cursor is read only once, so false is passed and no rewind is needed.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfSportId = CursorUtil.getColumnIndexOrThrow(_cursor, "sport_id");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfCreationDate = CursorUtil.getColumnIndexOrThrow(_cursor, "creation_date");
          final int _cursorIndexOfStartDate = CursorUtil.getColumnIndexOrThrow(_cursor, "start_date");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfHasLocations = CursorUtil.getColumnIndexOrThrow(_cursor, "has_locations");
          final int _cursorIndexOfHasHrValues = CursorUtil.getColumnIndexOrThrow(_cursor, "has_hr_values");
          final int _cursorIndexOfHasMeasures = CursorUtil.getColumnIndexOrThrow(_cursor, "has_measures");
          final int _cursorIndexOfHasProductLaps = CursorUtil.getColumnIndexOrThrow(_cursor, "has_product_laps");
          final int _cursorIndexOfSummary = CursorUtil.getColumnIndexOrThrow(_cursor, "summary");
          final int _cursorIndexOfComment = CursorUtil.getColumnIndexOrThrow(_cursor, "comment");
          final int _cursorIndexOfTags = CursorUtil.getColumnIndexOrThrow(_cursor, "tags");
          final int _cursorIndexOfImage = CursorUtil.getColumnIndexOrThrow(_cursor, "IMAGE");
          final int _cursorIndexOfImages = CursorUtil.getColumnIndexOrThrow(_cursor, "IMAGES");
          final int _cursorIndexOfProgramModelId = CursorUtil.getColumnIndexOrThrow(_cursor, "program__model_id");
          final int _cursorIndexOfProgramSessionModelId = CursorUtil.getColumnIndexOrThrow(_cursor, "program__session_model_id");
          final int _cursorIndexOfSimpleSessionModelId = CursorUtil.getColumnIndexOrThrow(_cursor, "simple_session__model_id");
          final int _cursorIndexOfManual = CursorUtil.getColumnIndexOrThrow(_cursor, "manual");
          final int _cursorIndexOfHasServerId = CursorUtil.getColumnIndexOrThrow(_cursor, "has_server_id");
          final int _cursorIndexOfUserSessionId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_session_id");
          final DBActivity _result;
          // Only the first row is mapped; a second row that shares the same start_date is ignored.
          if(_cursor.moveToFirst()) {
            _result = new DBActivity();
            if (_cursor.isNull(_cursorIndexOfId)) {
              _result.cId = null;
            } else {
              _result.cId = _cursor.getString(_cursorIndexOfId);
            }
            // Field mapping matches the full read except that no measures or segments are
            // attached.
            _result.setCSportId(_cursor.getInt(_cursorIndexOfSportId));
            _result.setCName(_cursor.isNull(_cursorIndexOfName) ? null : _cursor.getString(_cursorIndexOfName));
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfCreationDate)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfCreationDate);
            }
            _result.setCCreationDate(Converters.DateTimeToStringConverter.INSTANCE.dateTimeFromString(_tmp));
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfStartDate)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfStartDate);
            }
            _result.setCStartDate(Converters.DateTimeToStringConverter.INSTANCE.dateTimeFromString(_tmp_1));
            final String _tmp_2;
            if (_cursor.isNull(_cursorIndexOfStatus)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfStatus);
            }
            _result.setCStatus(Converters.INSTANCE.toActivityStatus(_tmp_2));
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfHasLocations);
            _result.setCHasLocations(_tmp_3 != 0);
            final int _tmp_4;
            _tmp_4 = _cursor.getInt(_cursorIndexOfHasHrValues);
            _result.setCHasHRValues(_tmp_4 != 0);
            final int _tmp_5;
            _tmp_5 = _cursor.getInt(_cursorIndexOfHasMeasures);
            _result.setCHasMeasures(_tmp_5 != 0);
            final int _tmp_6;
            _tmp_6 = _cursor.getInt(_cursorIndexOfHasProductLaps);
            _result.setCHasProductLaps(_tmp_6 != 0);
            final String _tmp_7;
            if (_cursor.isNull(_cursorIndexOfSummary)) {
              _tmp_7 = null;
            } else {
              _tmp_7 = _cursor.getString(_cursorIndexOfSummary);
            }
            _result.setCSummary(Converters.INSTANCE.toMeasureBundle(_tmp_7));
            _result.setCComment(_cursor.isNull(_cursorIndexOfComment) ? null : _cursor.getString(_cursorIndexOfComment));
            final String _tmp_8;
            if (_cursor.isNull(_cursorIndexOfTags)) {
              _tmp_8 = null;
            } else {
              _tmp_8 = _cursor.getString(_cursorIndexOfTags);
            }
            _result.setCTags(Converters.INSTANCE.toStringList(_tmp_8));
            _result.setCImage(_cursor.isNull(_cursorIndexOfImage) ? null : _cursor.getString(_cursorIndexOfImage));
            final String _tmp_9;
            if (_cursor.isNull(_cursorIndexOfImages)) {
              _tmp_9 = null;
            } else {
              _tmp_9 = _cursor.getString(_cursorIndexOfImages);
            }
            _result.setCImages(Converters.INSTANCE.toStringList(_tmp_9));
            _result.setCProgramModelId(_cursor.isNull(_cursorIndexOfProgramModelId) ? null : _cursor.getString(_cursorIndexOfProgramModelId));
            _result.setCProgramSessionModelId(_cursor.isNull(_cursorIndexOfProgramSessionModelId) ? null : _cursor.getString(_cursorIndexOfProgramSessionModelId));
            _result.setCSimpleSessionModelId(_cursor.isNull(_cursorIndexOfSimpleSessionModelId) ? null : _cursor.getString(_cursorIndexOfSimpleSessionModelId));
            final int _tmp_10;
            _tmp_10 = _cursor.getInt(_cursorIndexOfManual);
            _result.setCIsManual(_tmp_10 != 0);
            final int _tmp_11;
            _tmp_11 = _cursor.getInt(_cursorIndexOfHasServerId);
            _result.setCHasServerId(_tmp_11 != 0);
            _result.setCUserSessionId(_cursor.isNull(_cursorIndexOfUserSessionId) ? null : _cursor.getString(_cursorIndexOfUserSessionId));
          } else {
            _result = null;
          }
          // A null result makes the Maybe complete empty rather than emit.
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The statement is released only when the callable is collected, because resubscribing runs
      // the same query again.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Emits every activity, newest creation day first, as one list; an empty table gives an empty
  // list, not an error.
  @Override
  public Single<List<DBActivity>> findAll() {
    // date() reduces creation_date to its day, so activities created on the same day have no
    // defined order among themselves.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("\n        SELECT * FROM processing_activity\n        ORDER BY date(creation_date) DESC\n    ", 0);
    return RxRoom.createSingle(new Callable<List<DBActivity>>() {
      @Override
      public List<DBActivity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfSportId = CursorUtil.getColumnIndexOrThrow(_cursor, "sport_id");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfCreationDate = CursorUtil.getColumnIndexOrThrow(_cursor, "creation_date");
          final int _cursorIndexOfStartDate = CursorUtil.getColumnIndexOrThrow(_cursor, "start_date");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfHasLocations = CursorUtil.getColumnIndexOrThrow(_cursor, "has_locations");
          final int _cursorIndexOfHasHrValues = CursorUtil.getColumnIndexOrThrow(_cursor, "has_hr_values");
          final int _cursorIndexOfHasMeasures = CursorUtil.getColumnIndexOrThrow(_cursor, "has_measures");
          final int _cursorIndexOfHasProductLaps = CursorUtil.getColumnIndexOrThrow(_cursor, "has_product_laps");
          final int _cursorIndexOfSummary = CursorUtil.getColumnIndexOrThrow(_cursor, "summary");
          final int _cursorIndexOfComment = CursorUtil.getColumnIndexOrThrow(_cursor, "comment");
          final int _cursorIndexOfTags = CursorUtil.getColumnIndexOrThrow(_cursor, "tags");
          final int _cursorIndexOfImage = CursorUtil.getColumnIndexOrThrow(_cursor, "IMAGE");
          final int _cursorIndexOfImages = CursorUtil.getColumnIndexOrThrow(_cursor, "IMAGES");
          final int _cursorIndexOfProgramModelId = CursorUtil.getColumnIndexOrThrow(_cursor, "program__model_id");
          final int _cursorIndexOfProgramSessionModelId = CursorUtil.getColumnIndexOrThrow(_cursor, "program__session_model_id");
          final int _cursorIndexOfSimpleSessionModelId = CursorUtil.getColumnIndexOrThrow(_cursor, "simple_session__model_id");
          final int _cursorIndexOfManual = CursorUtil.getColumnIndexOrThrow(_cursor, "manual");
          final int _cursorIndexOfHasServerId = CursorUtil.getColumnIndexOrThrow(_cursor, "has_server_id");
          final int _cursorIndexOfUserSessionId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_session_id");
          // The list is sized from the row count up front, so filling it does not grow it.
          final List<DBActivity> _result = new ArrayList<DBActivity>(_cursor.getCount());
          // One DBActivity per row; columns are mapped exactly as in the single-row reads.
          while(_cursor.moveToNext()) {
            final DBActivity _item;
            _item = new DBActivity();
            if (_cursor.isNull(_cursorIndexOfId)) {
              _item.cId = null;
            } else {
              _item.cId = _cursor.getString(_cursorIndexOfId);
            }
            _item.setCSportId(_cursor.getInt(_cursorIndexOfSportId));
            _item.setCName(_cursor.isNull(_cursorIndexOfName) ? null : _cursor.getString(_cursorIndexOfName));
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfCreationDate)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfCreationDate);
            }
            _item.setCCreationDate(Converters.DateTimeToStringConverter.INSTANCE.dateTimeFromString(_tmp));
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfStartDate)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfStartDate);
            }
            _item.setCStartDate(Converters.DateTimeToStringConverter.INSTANCE.dateTimeFromString(_tmp_1));
            final String _tmp_2;
            if (_cursor.isNull(_cursorIndexOfStatus)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfStatus);
            }
            _item.setCStatus(Converters.INSTANCE.toActivityStatus(_tmp_2));
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfHasLocations);
            _item.setCHasLocations(_tmp_3 != 0);
            final int _tmp_4;
            _tmp_4 = _cursor.getInt(_cursorIndexOfHasHrValues);
            _item.setCHasHRValues(_tmp_4 != 0);
            final int _tmp_5;
            _tmp_5 = _cursor.getInt(_cursorIndexOfHasMeasures);
            _item.setCHasMeasures(_tmp_5 != 0);
            final int _tmp_6;
            _tmp_6 = _cursor.getInt(_cursorIndexOfHasProductLaps);
            _item.setCHasProductLaps(_tmp_6 != 0);
            final String _tmp_7;
            if (_cursor.isNull(_cursorIndexOfSummary)) {
              _tmp_7 = null;
            } else {
              _tmp_7 = _cursor.getString(_cursorIndexOfSummary);
            }
            _item.setCSummary(Converters.INSTANCE.toMeasureBundle(_tmp_7));
            _item.setCComment(_cursor.isNull(_cursorIndexOfComment) ? null : _cursor.getString(_cursorIndexOfComment));
            final String _tmp_8;
            if (_cursor.isNull(_cursorIndexOfTags)) {
              _tmp_8 = null;
            } else {
              _tmp_8 = _cursor.getString(_cursorIndexOfTags);
            }
            _item.setCTags(Converters.INSTANCE.toStringList(_tmp_8));
            final String _tmp_9;
            if (_cursor.isNull(_cursorIndexOfImage)) {
              _tmp_9 = null;
            } else {
              _tmp_9 = _cursor.getString(_cursorIndexOfImage);
            }
            // Image and the model and session ids are plain strings copied with NULL kept as null.
            _item.setCImage(_tmp_9);
            final String _tmp_10;
            if (_cursor.isNull(_cursorIndexOfImages)) {
              _tmp_10 = null;
            } else {
              _tmp_10 = _cursor.getString(_cursorIndexOfImages);
            }
            _item.setCImages(Converters.INSTANCE.toStringList(_tmp_10));
            final String _tmp_11;
            if (_cursor.isNull(_cursorIndexOfProgramModelId)) {
              _tmp_11 = null;
            } else {
              _tmp_11 = _cursor.getString(_cursorIndexOfProgramModelId);
            }
            _item.setCProgramModelId(_tmp_11);
            final String _tmp_12;
            if (_cursor.isNull(_cursorIndexOfProgramSessionModelId)) {
              _tmp_12 = null;
            } else {
              _tmp_12 = _cursor.getString(_cursorIndexOfProgramSessionModelId);
            }
            _item.setCProgramSessionModelId(_tmp_12);
            final String _tmp_13;
            if (_cursor.isNull(_cursorIndexOfSimpleSessionModelId)) {
              _tmp_13 = null;
            } else {
              _tmp_13 = _cursor.getString(_cursorIndexOfSimpleSessionModelId);
            }
            _item.setCSimpleSessionModelId(_tmp_13);
            final int _tmp_14;
            _tmp_14 = _cursor.getInt(_cursorIndexOfManual);
            _item.setCIsManual(_tmp_14 != 0);
            final int _tmp_15;
            _tmp_15 = _cursor.getInt(_cursorIndexOfHasServerId);
            _item.setCHasServerId(_tmp_15 != 0);
            final String _tmp_16;
            if (_cursor.isNull(_cursorIndexOfUserSessionId)) {
              _tmp_16 = null;
            } else {
              _tmp_16 = _cursor.getString(_cursorIndexOfUserSessionId);
            }
            _item.setCUserSessionId(_tmp_16);
            // Rows are added in cursor order, which is the ORDER BY order of the query.
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // Released when the callable is collected, since each subscription re-runs the query with
      // this statement.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Runs synchronously on the calling thread and returns finished activities created between from
  // and to, both ends included, newest day first. Only SYNCHRONIZED, STOPPED and CHANGED_LOCALLY
  // rows count.
  @Override
  public List<DBActivity> findAllInPeriodInner$geonaute(final DateTime from,
      final DateTime to) {
    // BETWEEN compares creation_date as stored text with the two converted bounds, so the range
    // only works if the converter's text sorts in time order.
    final String _sql = "\n        SELECT * FROM processing_activity\n        WHERE creation_date BETWEEN ? AND ?\n            AND status IN ('SYNCHRONIZED', 'STOPPED', 'CHANGED_LOCALLY')\n        ORDER BY date(creation_date) DESC\n    ";
    // Two placeholders: from is bound at 1 and to at 2.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // A null from converts to null and binds NULL; BETWEEN with a NULL bound is never true, so the
    // list comes back empty.
    final String _tmp = Converters.DateTimeToStringConverter.INSTANCE.dateTimeToString(from);
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp);
    }
    _argIndex = 2;
    // The upper bound goes to position 2; the same null rule applies.
    final String _tmp_1 = Converters.DateTimeToStringConverter.INSTANCE.dateTimeToString(to);
    if (_tmp_1 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp_1);
    }
    // Checked before the query because this method blocks the caller instead of returning a
    // stream.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfSportId = CursorUtil.getColumnIndexOrThrow(_cursor, "sport_id");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfCreationDate = CursorUtil.getColumnIndexOrThrow(_cursor, "creation_date");
      final int _cursorIndexOfStartDate = CursorUtil.getColumnIndexOrThrow(_cursor, "start_date");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfHasLocations = CursorUtil.getColumnIndexOrThrow(_cursor, "has_locations");
      final int _cursorIndexOfHasHrValues = CursorUtil.getColumnIndexOrThrow(_cursor, "has_hr_values");
      final int _cursorIndexOfHasMeasures = CursorUtil.getColumnIndexOrThrow(_cursor, "has_measures");
      final int _cursorIndexOfHasProductLaps = CursorUtil.getColumnIndexOrThrow(_cursor, "has_product_laps");
      final int _cursorIndexOfSummary = CursorUtil.getColumnIndexOrThrow(_cursor, "summary");
      final int _cursorIndexOfComment = CursorUtil.getColumnIndexOrThrow(_cursor, "comment");
      final int _cursorIndexOfTags = CursorUtil.getColumnIndexOrThrow(_cursor, "tags");
      final int _cursorIndexOfImage = CursorUtil.getColumnIndexOrThrow(_cursor, "IMAGE");
      final int _cursorIndexOfImages = CursorUtil.getColumnIndexOrThrow(_cursor, "IMAGES");
      final int _cursorIndexOfProgramModelId = CursorUtil.getColumnIndexOrThrow(_cursor, "program__model_id");
      final int _cursorIndexOfProgramSessionModelId = CursorUtil.getColumnIndexOrThrow(_cursor, "program__session_model_id");
      final int _cursorIndexOfSimpleSessionModelId = CursorUtil.getColumnIndexOrThrow(_cursor, "simple_session__model_id");
      final int _cursorIndexOfManual = CursorUtil.getColumnIndexOrThrow(_cursor, "manual");
      final int _cursorIndexOfHasServerId = CursorUtil.getColumnIndexOrThrow(_cursor, "has_server_id");
      final int _cursorIndexOfUserSessionId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_session_id");
      // An empty range gives an empty list, never null.
      final List<DBActivity> _result = new ArrayList<DBActivity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final DBActivity _item;
        _item = new DBActivity();
        if (_cursor.isNull(_cursorIndexOfId)) {
          _item.cId = null;
        } else {
          _item.cId = _cursor.getString(_cursorIndexOfId);
        }
        _item.setCSportId(_cursor.getInt(_cursorIndexOfSportId));
        _item.setCName(_cursor.isNull(_cursorIndexOfName) ? null : _cursor.getString(_cursorIndexOfName));
        final String _tmp_2;
        if (_cursor.isNull(_cursorIndexOfCreationDate)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getString(_cursorIndexOfCreationDate);
        }
        _item.setCCreationDate(Converters.DateTimeToStringConverter.INSTANCE.dateTimeFromString(_tmp_2));
        final String _tmp_3;
        if (_cursor.isNull(_cursorIndexOfStartDate)) {
          _tmp_3 = null;
        } else {
          _tmp_3 = _cursor.getString(_cursorIndexOfStartDate);
        }
        _item.setCStartDate(Converters.DateTimeToStringConverter.INSTANCE.dateTimeFromString(_tmp_3));
        final String _tmp_4;
        if (_cursor.isNull(_cursorIndexOfStatus)) {
          _tmp_4 = null;
        } else {
          _tmp_4 = _cursor.getString(_cursorIndexOfStatus);
        }
        _item.setCStatus(Converters.INSTANCE.toActivityStatus(_tmp_4));
        final int _tmp_5;
        _tmp_5 = _cursor.getInt(_cursorIndexOfHasLocations);
        _item.setCHasLocations(_tmp_5 != 0);
        final int _tmp_6;
        _tmp_6 = _cursor.getInt(_cursorIndexOfHasHrValues);
        _item.setCHasHRValues(_tmp_6 != 0);
        final int _tmp_7;
        _tmp_7 = _cursor.getInt(_cursorIndexOfHasMeasures);
        _item.setCHasMeasures(_tmp_7 != 0);
        final int _tmp_8;
        _tmp_8 = _cursor.getInt(_cursorIndexOfHasProductLaps);
        _item.setCHasProductLaps(_tmp_8 != 0);
        final String _tmp_9;
        if (_cursor.isNull(_cursorIndexOfSummary)) {
          _tmp_9 = null;
        } else {
          _tmp_9 = _cursor.getString(_cursorIndexOfSummary);
        }
        _item.setCSummary(Converters.INSTANCE.toMeasureBundle(_tmp_9));
        _item.setCComment(_cursor.isNull(_cursorIndexOfComment) ? null : _cursor.getString(_cursorIndexOfComment));
        final String _tmp_10;
        if (_cursor.isNull(_cursorIndexOfTags)) {
          _tmp_10 = null;
        } else {
          _tmp_10 = _cursor.getString(_cursorIndexOfTags);
        }
        _item.setCTags(Converters.INSTANCE.toStringList(_tmp_10));
        final String _tmp_11;
        if (_cursor.isNull(_cursorIndexOfImage)) {
          _tmp_11 = null;
        } else {
          _tmp_11 = _cursor.getString(_cursorIndexOfImage);
        }
        _item.setCImage(_tmp_11);
        final String _tmp_12;
        if (_cursor.isNull(_cursorIndexOfImages)) {
          _tmp_12 = null;
        } else {
          _tmp_12 = _cursor.getString(_cursorIndexOfImages);
        }
        _item.setCImages(Converters.INSTANCE.toStringList(_tmp_12));
        final String _tmp_13;
        if (_cursor.isNull(_cursorIndexOfProgramModelId)) {
          _tmp_13 = null;
        } else {
          _tmp_13 = _cursor.getString(_cursorIndexOfProgramModelId);
        }
        _item.setCProgramModelId(_tmp_13);
        final String _tmp_14;
        if (_cursor.isNull(_cursorIndexOfProgramSessionModelId)) {
          _tmp_14 = null;
        } else {
          _tmp_14 = _cursor.getString(_cursorIndexOfProgramSessionModelId);
        }
        _item.setCProgramSessionModelId(_tmp_14);
        final String _tmp_15;
        if (_cursor.isNull(_cursorIndexOfSimpleSessionModelId)) {
          _tmp_15 = null;
        } else {
          _tmp_15 = _cursor.getString(_cursorIndexOfSimpleSessionModelId);
        }
        _item.setCSimpleSessionModelId(_tmp_15);
        final int _tmp_16;
        _tmp_16 = _cursor.getInt(_cursorIndexOfManual);
        _item.setCIsManual(_tmp_16 != 0);
        final int _tmp_17;
        _tmp_17 = _cursor.getInt(_cursorIndexOfHasServerId);
        _item.setCHasServerId(_tmp_17 != 0);
        final String _tmp_18;
        if (_cursor.isNull(_cursorIndexOfUserSessionId)) {
          _tmp_18 = null;
        } else {
          _tmp_18 = _cursor.getString(_cursorIndexOfUserSessionId);
        }
        _item.setCUserSessionId(_tmp_18);
        // Each mapped row is added in the query's order.
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      // The statement is released here because it ran only once, unlike the stream methods, which
      // release theirs on finalize.
      _statement.release();
    }
  }

  // Emits one counter per sport among finished activities. Example: sport 1 finished three times
  // and sport 5 once gives two counters, (1, 3) and (5, 1), in no promised order because the query
  // has no ORDER BY.
  @Override
  public Single<List<DBSportCounter>> findPracticedSports() {
    // COUNT(sport_id) skips NULL values, and the alias count is the column name the mapping below
    // looks up.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("\n        SELECT sport_id, COUNT(sport_id) AS count FROM processing_activity\n        WHERE status IN ('SYNCHRONIZED', 'STOPPED', 'CHANGED_LOCALLY')\n        GROUP BY sport_id\n    ", 0);
    return RxRoom.createSingle(new Callable<List<DBSportCounter>>() {
      @Override
      public List<DBSportCounter> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfSportId = CursorUtil.getColumnIndexOrThrow(_cursor, "sport_id");
          final int _cursorIndexOfCount = CursorUtil.getColumnIndexOrThrow(_cursor, "count");
          // Each grouped row becomes one DBSportCounter; no activity is returned in full.
          final List<DBSportCounter> _result = new ArrayList<DBSportCounter>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final DBSportCounter _item;
            _item = new DBSportCounter();
            _item.setSport_id(_cursor.getInt(_cursorIndexOfSportId));
            _item.setCount(_cursor.getInt(_cursorIndexOfCount));
            _result.add(_item);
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

  // Emits how many activities are neither SYNCHRONIZED nor CANCELLED. Rows with a NULL status are
  // not counted, because NOT IN on NULL is not true in SQL.
  @Override
  public Single<Integer> countUnsynced() {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("\n        SELECT COUNT() from processing_activity\n        WHERE status NOT IN ('SYNCHRONIZED', 'CANCELLED')\n    ", 0);
    return RxRoom.createSingle(new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Integer _result;
          // The count sits in column 0 of the single aggregate row.
          if (_cursor.moveToFirst()) {
            final Integer _tmp;
            if (_cursor.isNull(0)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(0);
            }
            _result = _tmp;
          } else {
            _result = null;
          }
          // A null or missing value is raised as EmptyResultSetException, which the Single
          // delivers to subscribers as an error.
          if (_result == null) {
            throw new EmptyResultSetException("Query returned empty result set: " + _statement.getSql());
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // Released only when the callable is collected, because each subscription re-runs the count.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Emits the activity with the given id, with its measures and segments and their locations, or
  // completes empty when no row matches.
  @Override
  public Maybe<DBFullActivity> findById(final String id) {
    final String _sql = "\n        SELECT * FROM processing_activity\n        WHERE id = ?\n    ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The id is bound once, when the Maybe is created, so every subscription queries the same id;
    // a null id matches no row.
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    return Maybe.fromCallable(new Callable<DBFullActivity>() {
      @Override
      public DBFullActivity call() throws Exception {
        // One transaction covers the activity read and all child reads, as in
        // findLastOneWithMeasures.
        __db.beginTransaction();
        try {
          // True is passed because the cursor is walked twice.
          final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
          try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfSportId = CursorUtil.getColumnIndexOrThrow(_cursor, "sport_id");
            final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            final int _cursorIndexOfCreationDate = CursorUtil.getColumnIndexOrThrow(_cursor, "creation_date");
            final int _cursorIndexOfStartDate = CursorUtil.getColumnIndexOrThrow(_cursor, "start_date");
            final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
            final int _cursorIndexOfHasLocations = CursorUtil.getColumnIndexOrThrow(_cursor, "has_locations");
            final int _cursorIndexOfHasHrValues = CursorUtil.getColumnIndexOrThrow(_cursor, "has_hr_values");
            final int _cursorIndexOfHasMeasures = CursorUtil.getColumnIndexOrThrow(_cursor, "has_measures");
            final int _cursorIndexOfHasProductLaps = CursorUtil.getColumnIndexOrThrow(_cursor, "has_product_laps");
            final int _cursorIndexOfSummary = CursorUtil.getColumnIndexOrThrow(_cursor, "summary");
            final int _cursorIndexOfComment = CursorUtil.getColumnIndexOrThrow(_cursor, "comment");
            final int _cursorIndexOfTags = CursorUtil.getColumnIndexOrThrow(_cursor, "tags");
            final int _cursorIndexOfImage = CursorUtil.getColumnIndexOrThrow(_cursor, "IMAGE");
            final int _cursorIndexOfImages = CursorUtil.getColumnIndexOrThrow(_cursor, "IMAGES");
            final int _cursorIndexOfProgramModelId = CursorUtil.getColumnIndexOrThrow(_cursor, "program__model_id");
            final int _cursorIndexOfProgramSessionModelId = CursorUtil.getColumnIndexOrThrow(_cursor, "program__session_model_id");
            final int _cursorIndexOfSimpleSessionModelId = CursorUtil.getColumnIndexOrThrow(_cursor, "simple_session__model_id");
            final int _cursorIndexOfManual = CursorUtil.getColumnIndexOrThrow(_cursor, "manual");
            final int _cursorIndexOfHasServerId = CursorUtil.getColumnIndexOrThrow(_cursor, "has_server_id");
            final int _cursorIndexOfUserSessionId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_session_id");
            final ArrayMap<String, ArrayList<DBMeasureBundle>> _collectionMeasures = new ArrayMap<String, ArrayList<DBMeasureBundle>>();
            final ArrayMap<String, ArrayList<DBFullSegment>> _collectionSegments = new ArrayMap<String, ArrayList<DBFullSegment>>();
            // First pass: each distinct id becomes a key with an empty list for the relation
            // fetches to fill.
            while (_cursor.moveToNext()) {
              final String _tmpKey = _cursor.getString(_cursorIndexOfId);
              if (_collectionMeasures.get(_tmpKey) == null) {
                _collectionMeasures.put(_tmpKey, new ArrayList<DBMeasureBundle>());
              }
              final String _tmpKey_1 = _cursor.getString(_cursorIndexOfId);
              if (_collectionSegments.get(_tmpKey_1) == null) {
                _collectionSegments.put(_tmpKey_1, new ArrayList<DBFullSegment>());
              }
            }
            // Rewinds so the second pass can start from the first row.
            _cursor.moveToPosition(-1);
            // Both relation maps must be filled before the result is built, because their lists
            // are attached as they are.
            __fetchRelationshipprocessingMeasuresAscomCoachDecathlonDataLocalActivity2EntityDBMeasureBundle(_collectionMeasures);
            __fetchRelationshipprocessingSegmentAscomCoachDecathlonDataLocalActivity2EntityDBFullSegment(_collectionSegments);
            final DBFullActivity _result;
            // Ids are unique lookups here, so at most the first row is needed; no row means the
            // Maybe completes empty.
            if (_cursor.moveToFirst()) {
              // Missing keys fall back to new empty lists, so both relation fields are always
              // non-null.
              final ArrayList<DBMeasureBundle> _tmpRMeasuresCollection = _collectionMeasures.get(_cursor.getString(_cursorIndexOfId));
              final ArrayList<DBMeasureBundle> _tmpRMeasures;
              if (_tmpRMeasuresCollection != null) {
                _tmpRMeasures = _tmpRMeasuresCollection;
              } else {
                _tmpRMeasures = new ArrayList<DBMeasureBundle>();
              }
              final ArrayList<DBFullSegment> _tmpRSegmentsCollection = _collectionSegments.get(_cursor.getString(_cursorIndexOfId));
              final ArrayList<DBFullSegment> _tmpRSegments;
              if (_tmpRSegmentsCollection != null) {
                _tmpRSegments = _tmpRSegmentsCollection;
              } else {
                _tmpRSegments = new ArrayList<DBFullSegment>();
              }
              // Fields are mapped as in the other full read; only the query that picked the row
              // differs.
              _result = new DBFullActivity();
              if (_cursor.isNull(_cursorIndexOfId)) {
                _result.cId = null;
              } else {
                _result.cId = _cursor.getString(_cursorIndexOfId);
              }
              _result.setCSportId(_cursor.getInt(_cursorIndexOfSportId));
              _result.setCName(_cursor.isNull(_cursorIndexOfName) ? null : _cursor.getString(_cursorIndexOfName));
              final String _tmp;
              if (_cursor.isNull(_cursorIndexOfCreationDate)) {
                _tmp = null;
              } else {
                _tmp = _cursor.getString(_cursorIndexOfCreationDate);
              }
              _result.setCCreationDate(Converters.DateTimeToStringConverter.INSTANCE.dateTimeFromString(_tmp));
              final String _tmp_1;
              if (_cursor.isNull(_cursorIndexOfStartDate)) {
                _tmp_1 = null;
              } else {
                _tmp_1 = _cursor.getString(_cursorIndexOfStartDate);
              }
              _result.setCStartDate(Converters.DateTimeToStringConverter.INSTANCE.dateTimeFromString(_tmp_1));
              final String _tmp_2;
              if (_cursor.isNull(_cursorIndexOfStatus)) {
                _tmp_2 = null;
              } else {
                _tmp_2 = _cursor.getString(_cursorIndexOfStatus);
              }
              _result.setCStatus(Converters.INSTANCE.toActivityStatus(_tmp_2));
              final int _tmp_3;
              _tmp_3 = _cursor.getInt(_cursorIndexOfHasLocations);
              _result.setCHasLocations(_tmp_3 != 0);
              final int _tmp_4;
              _tmp_4 = _cursor.getInt(_cursorIndexOfHasHrValues);
              _result.setCHasHRValues(_tmp_4 != 0);
              final int _tmp_5;
              _tmp_5 = _cursor.getInt(_cursorIndexOfHasMeasures);
              _result.setCHasMeasures(_tmp_5 != 0);
              final int _tmp_6;
              _tmp_6 = _cursor.getInt(_cursorIndexOfHasProductLaps);
              _result.setCHasProductLaps(_tmp_6 != 0);
              final String _tmp_7;
              if (_cursor.isNull(_cursorIndexOfSummary)) {
                _tmp_7 = null;
              } else {
                _tmp_7 = _cursor.getString(_cursorIndexOfSummary);
              }
              _result.setCSummary(Converters.INSTANCE.toMeasureBundle(_tmp_7));
              _result.setCComment(_cursor.isNull(_cursorIndexOfComment) ? null : _cursor.getString(_cursorIndexOfComment));
              final String _tmp_8;
              if (_cursor.isNull(_cursorIndexOfTags)) {
                _tmp_8 = null;
              } else {
                _tmp_8 = _cursor.getString(_cursorIndexOfTags);
              }
              _result.setCTags(Converters.INSTANCE.toStringList(_tmp_8));
              _result.setCImage(_cursor.isNull(_cursorIndexOfImage) ? null : _cursor.getString(_cursorIndexOfImage));
              final String _tmp_9;
              if (_cursor.isNull(_cursorIndexOfImages)) {
                _tmp_9 = null;
              } else {
                _tmp_9 = _cursor.getString(_cursorIndexOfImages);
              }
              _result.setCImages(Converters.INSTANCE.toStringList(_tmp_9));
              _result.setCProgramModelId(_cursor.isNull(_cursorIndexOfProgramModelId) ? null : _cursor.getString(_cursorIndexOfProgramModelId));
              _result.setCProgramSessionModelId(_cursor.isNull(_cursorIndexOfProgramSessionModelId) ? null : _cursor.getString(_cursorIndexOfProgramSessionModelId));
              _result.setCSimpleSessionModelId(_cursor.isNull(_cursorIndexOfSimpleSessionModelId) ? null : _cursor.getString(_cursorIndexOfSimpleSessionModelId));
              final int _tmp_10;
              _tmp_10 = _cursor.getInt(_cursorIndexOfManual);
              _result.setCIsManual(_tmp_10 != 0);
              final int _tmp_11;
              _tmp_11 = _cursor.getInt(_cursorIndexOfHasServerId);
              _result.setCHasServerId(_tmp_11 != 0);
              _result.setCUserSessionId(_cursor.isNull(_cursorIndexOfUserSessionId) ? null : _cursor.getString(_cursorIndexOfUserSessionId));
              // The filled lists are attached directly, with no copy.
              _result.rMeasures = _tmpRMeasures;
              _result.rSegments = _tmpRSegments;
            } else {
              _result = null;
            }
            // Marked successful only after mapping has finished, then the result is returned
            // through the finally blocks.
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            _cursor.close();
          }
        } finally {
          __db.endTransaction();
        }
      }

      // Released when the callable is collected, since each subscription runs this query again.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Emits the list of finished activities and emits again each time Room reports
  // processing_activity as changed.
  @Override
  public Flowable<List<DBActivity>> observeHistory() {
    // History is ordered by start day, newest first; activities started on the same day have no
    // defined order among themselves.
    final String _sql = "\n        SELECT * FROM processing_activity\n        WHERE status IN ('SYNCHRONIZED', 'STOPPED', 'CHANGED_LOCALLY')\n        ORDER BY date(start_date) DESC\n    ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Only processing_activity is observed, so a change limited to segments, measures or locations
    // does not cause a new emission.
    return RxRoom.createFlowable(__db, false, new String[] {"processing_activity"}, new Callable<List<DBActivity>>() {
      @Override
      public List<DBActivity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfSportId = CursorUtil.getColumnIndexOrThrow(_cursor, "sport_id");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfCreationDate = CursorUtil.getColumnIndexOrThrow(_cursor, "creation_date");
          final int _cursorIndexOfStartDate = CursorUtil.getColumnIndexOrThrow(_cursor, "start_date");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfHasLocations = CursorUtil.getColumnIndexOrThrow(_cursor, "has_locations");
          final int _cursorIndexOfHasHrValues = CursorUtil.getColumnIndexOrThrow(_cursor, "has_hr_values");
          final int _cursorIndexOfHasMeasures = CursorUtil.getColumnIndexOrThrow(_cursor, "has_measures");
          final int _cursorIndexOfHasProductLaps = CursorUtil.getColumnIndexOrThrow(_cursor, "has_product_laps");
          final int _cursorIndexOfSummary = CursorUtil.getColumnIndexOrThrow(_cursor, "summary");
          final int _cursorIndexOfComment = CursorUtil.getColumnIndexOrThrow(_cursor, "comment");
          final int _cursorIndexOfTags = CursorUtil.getColumnIndexOrThrow(_cursor, "tags");
          final int _cursorIndexOfImage = CursorUtil.getColumnIndexOrThrow(_cursor, "IMAGE");
          final int _cursorIndexOfImages = CursorUtil.getColumnIndexOrThrow(_cursor, "IMAGES");
          final int _cursorIndexOfProgramModelId = CursorUtil.getColumnIndexOrThrow(_cursor, "program__model_id");
          final int _cursorIndexOfProgramSessionModelId = CursorUtil.getColumnIndexOrThrow(_cursor, "program__session_model_id");
          final int _cursorIndexOfSimpleSessionModelId = CursorUtil.getColumnIndexOrThrow(_cursor, "simple_session__model_id");
          final int _cursorIndexOfManual = CursorUtil.getColumnIndexOrThrow(_cursor, "manual");
          final int _cursorIndexOfHasServerId = CursorUtil.getColumnIndexOrThrow(_cursor, "has_server_id");
          final int _cursorIndexOfUserSessionId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_session_id");
          // Each emission is a new list built from a fresh cursor; earlier lists are not updated
          // in place.
          final List<DBActivity> _result = new ArrayList<DBActivity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final DBActivity _item;
            _item = new DBActivity();
            if (_cursor.isNull(_cursorIndexOfId)) {
              _item.cId = null;
            } else {
              _item.cId = _cursor.getString(_cursorIndexOfId);
            }
            _item.setCSportId(_cursor.getInt(_cursorIndexOfSportId));
            _item.setCName(_cursor.isNull(_cursorIndexOfName) ? null : _cursor.getString(_cursorIndexOfName));
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfCreationDate)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfCreationDate);
            }
            _item.setCCreationDate(Converters.DateTimeToStringConverter.INSTANCE.dateTimeFromString(_tmp));
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfStartDate)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfStartDate);
            }
            _item.setCStartDate(Converters.DateTimeToStringConverter.INSTANCE.dateTimeFromString(_tmp_1));
            final String _tmp_2;
            if (_cursor.isNull(_cursorIndexOfStatus)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfStatus);
            }
            _item.setCStatus(Converters.INSTANCE.toActivityStatus(_tmp_2));
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfHasLocations);
            _item.setCHasLocations(_tmp_3 != 0);
            final int _tmp_4;
            _tmp_4 = _cursor.getInt(_cursorIndexOfHasHrValues);
            _item.setCHasHRValues(_tmp_4 != 0);
            final int _tmp_5;
            _tmp_5 = _cursor.getInt(_cursorIndexOfHasMeasures);
            _item.setCHasMeasures(_tmp_5 != 0);
            final int _tmp_6;
            _tmp_6 = _cursor.getInt(_cursorIndexOfHasProductLaps);
            _item.setCHasProductLaps(_tmp_6 != 0);
            final String _tmp_7;
            if (_cursor.isNull(_cursorIndexOfSummary)) {
              _tmp_7 = null;
            } else {
              _tmp_7 = _cursor.getString(_cursorIndexOfSummary);
            }
            _item.setCSummary(Converters.INSTANCE.toMeasureBundle(_tmp_7));
            _item.setCComment(_cursor.isNull(_cursorIndexOfComment) ? null : _cursor.getString(_cursorIndexOfComment));
            final String _tmp_8;
            if (_cursor.isNull(_cursorIndexOfTags)) {
              _tmp_8 = null;
            } else {
              _tmp_8 = _cursor.getString(_cursorIndexOfTags);
            }
            _item.setCTags(Converters.INSTANCE.toStringList(_tmp_8));
            final String _tmp_9;
            if (_cursor.isNull(_cursorIndexOfImage)) {
              _tmp_9 = null;
            } else {
              _tmp_9 = _cursor.getString(_cursorIndexOfImage);
            }
            _item.setCImage(_tmp_9);
            final String _tmp_10;
            if (_cursor.isNull(_cursorIndexOfImages)) {
              _tmp_10 = null;
            } else {
              _tmp_10 = _cursor.getString(_cursorIndexOfImages);
            }
            _item.setCImages(Converters.INSTANCE.toStringList(_tmp_10));
            final String _tmp_11;
            if (_cursor.isNull(_cursorIndexOfProgramModelId)) {
              _tmp_11 = null;
            } else {
              _tmp_11 = _cursor.getString(_cursorIndexOfProgramModelId);
            }
            _item.setCProgramModelId(_tmp_11);
            final String _tmp_12;
            if (_cursor.isNull(_cursorIndexOfProgramSessionModelId)) {
              _tmp_12 = null;
            } else {
              _tmp_12 = _cursor.getString(_cursorIndexOfProgramSessionModelId);
            }
            _item.setCProgramSessionModelId(_tmp_12);
            final String _tmp_13;
            if (_cursor.isNull(_cursorIndexOfSimpleSessionModelId)) {
              _tmp_13 = null;
            } else {
              _tmp_13 = _cursor.getString(_cursorIndexOfSimpleSessionModelId);
            }
            _item.setCSimpleSessionModelId(_tmp_13);
            final int _tmp_14;
            _tmp_14 = _cursor.getInt(_cursorIndexOfManual);
            _item.setCIsManual(_tmp_14 != 0);
            final int _tmp_15;
            _tmp_15 = _cursor.getInt(_cursorIndexOfHasServerId);
            _item.setCHasServerId(_tmp_15 != 0);
            final String _tmp_16;
            if (_cursor.isNull(_cursorIndexOfUserSessionId)) {
              _tmp_16 = null;
            } else {
              _tmp_16 = _cursor.getString(_cursorIndexOfUserSessionId);
            }
            _item.setCUserSessionId(_tmp_16);
            _result.add(_item);
          }
          // An empty history emits an empty list rather than nothing.
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // Released when the callable is collected, because the stream runs call again on each table
      // change.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Returns an empty list: this DAO declares no converter classes for Room to supply.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  // Fills each list in the map with the measure bundles whose activity_id equals that list's key,
  // running as few IN queries as the bind-parameter limit allows.
  private void __fetchRelationshipprocessingMeasuresAscomCoachDecathlonDataLocalActivity2EntityDBMeasureBundle(
      final ArrayMap<String, ArrayList<DBMeasureBundle>> _map) {
    // The key set drives both the placeholder count and the bind order below.
    final Set<String> __mapKeySet = _map.keySet();
    // No keys, no query: an empty map returns at once and leaves nothing to fill.
    if (__mapKeySet.isEmpty()) {
      return;
    }
    // Split the keys into batches that fit SQLite's bind parameter limit
    if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      // When there are more keys than the limit, they are copied into sub-maps of at most
      // MAX_BIND_PARAMETER_CNT entries, each fetched by a recursive call. Example: if the limit
      // were 999, 2000 keys would run as batches of 999, 999 and 2.
      ArrayMap<String, ArrayList<DBMeasureBundle>> _tmpInnerMap = new ArrayMap<String, ArrayList<DBMeasureBundle>>(androidx.room.RoomDatabase.MAX_BIND_PARAMETER_CNT);
      int _tmpIndex = 0;
      int _mapIndex = 0;
      final int _limit = _map.size();
      while (_mapIndex < _limit) {
        // A sub-map holds the same list objects as the caller's map, so results fetched for a
        // batch land in the caller's lists.
        _tmpInnerMap.put(_map.keyAt(_mapIndex), _map.valueAt(_mapIndex));
        _mapIndex++;
        _tmpIndex++;
        // A full batch is fetched at once, then a new empty sub-map starts the next one.
        if (_tmpIndex == RoomDatabase.MAX_BIND_PARAMETER_CNT) {
          __fetchRelationshipprocessingMeasuresAscomCoachDecathlonDataLocalActivity2EntityDBMeasureBundle(_tmpInnerMap);
          _tmpInnerMap = new ArrayMap<String, ArrayList<DBMeasureBundle>>(androidx.room.RoomDatabase.MAX_BIND_PARAMETER_CNT);
          _tmpIndex = 0;
        }
      }
      // Any leftover keys that did not fill a whole batch are fetched here.
      if(_tmpIndex > 0) {
        __fetchRelationshipprocessingMeasuresAscomCoachDecathlonDataLocalActivity2EntityDBMeasureBundle(_tmpInnerMap);
      }
      // Returns here so the unsplit query below never runs with too many parameters.
      return;
    }
    // Builds one IN clause with a placeholder per key. Example: three keys give IN (?,?,?).
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT `activity_id`,`timestamp`,`measures` FROM `processing_measures` WHERE `activity_id` IN (");
    final int _inputSize = __mapKeySet.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // The only parameters are the keys, so the argument count equals the key count.
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // Keys are bound in key-set order; a null key binds NULL, which IN never matches, so its list
    // stays empty.
    for (String _item : __mapKeySet) {
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    // The cursor is walked only once, so false is passed.
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      // getColumnIndex returns -1 rather than throwing; with no activity_id column, nothing can be
      // matched and the lists stay empty.
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "activity_id");
      if (_itemKeyIndex == -1) {
        return;
      }
      final int _cursorIndexOfActivityId = CursorUtil.getColumnIndexOrThrow(_cursor, "activity_id");
      final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
      final int _cursorIndexOfMeasures = CursorUtil.getColumnIndexOrThrow(_cursor, "measures");
      while(_cursor.moveToNext()) {
        final String _tmpKey = _cursor.getString(_itemKeyIndex);
        // A row whose key is not in the map is skipped instead of creating a new list.
        final ArrayList<DBMeasureBundle> _tmpRelation = _map.get(_tmpKey);
        if (_tmpRelation != null) {
          final DBMeasureBundle _item_1;
          _item_1 = new DBMeasureBundle();
          if (_cursor.isNull(_cursorIndexOfActivityId)) {
            _item_1.cActivityId = null;
          } else {
            _item_1.cActivityId = _cursor.getString(_cursorIndexOfActivityId);
          }
          _item_1.setCTime(_cursor.getLong(_cursorIndexOfTime));
          final String _tmp;
          if (_cursor.isNull(_cursorIndexOfMeasures)) {
            _tmp = null;
          } else {
            _tmp = _cursor.getString(_cursorIndexOfMeasures);
          }
          // Measure content text is turned back into objects with the converter the insertion
          // adapter used in the other direction.
          _item_1.setCMeasures(Converters.INSTANCE.toMeasureBundleContent(_tmp));
          // Bundles are appended in cursor order; the query has no ORDER BY, so that order is not
          // specified by SQL.
          _tmpRelation.add(_item_1);
        }
      }
    } finally {
      _cursor.close();
    }
  }

  // Fills each list in the map with the location points whose segment_id equals that list's key,
  // batching on the same bind-parameter limit as the measures fetch.
  private void __fetchRelationshipprocessingLocationAscomCoachDecathlonDataLocalActivity2EntityDBLocation(
      final ArrayMap<String, ArrayList<DBLocation>> _map) {
    final Set<String> __mapKeySet = _map.keySet();
    // An empty key set means no segments were found, so no query runs.
    if (__mapKeySet.isEmpty()) {
      return;
    }
    // Split the keys into batches that fit SQLite's bind parameter limit
    if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      // Keys above the limit are split into sub-maps sharing the caller's lists and fetched by
      // recursive calls.
      ArrayMap<String, ArrayList<DBLocation>> _tmpInnerMap = new ArrayMap<String, ArrayList<DBLocation>>(androidx.room.RoomDatabase.MAX_BIND_PARAMETER_CNT);
      int _tmpIndex = 0;
      int _mapIndex = 0;
      final int _limit = _map.size();
      while (_mapIndex < _limit) {
        _tmpInnerMap.put(_map.keyAt(_mapIndex), _map.valueAt(_mapIndex));
        _mapIndex++;
        _tmpIndex++;
        if (_tmpIndex == RoomDatabase.MAX_BIND_PARAMETER_CNT) {
          __fetchRelationshipprocessingLocationAscomCoachDecathlonDataLocalActivity2EntityDBLocation(_tmpInnerMap);
          _tmpInnerMap = new ArrayMap<String, ArrayList<DBLocation>>(androidx.room.RoomDatabase.MAX_BIND_PARAMETER_CNT);
          _tmpIndex = 0;
        }
      }
      // Leftover keys after the last full batch are fetched here.
      if(_tmpIndex > 0) {
        __fetchRelationshipprocessingLocationAscomCoachDecathlonDataLocalActivity2EntityDBLocation(_tmpInnerMap);
      }
      return;
    }
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // One placeholder per segment id, all bound below in key-set order.
    _stringBuilder.append("SELECT `id`,`segment_id`,`latitude`,`longitude`,`elevation`,`timestamp` FROM `processing_location` WHERE `segment_id` IN (");
    final int _inputSize = __mapKeySet.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // A null segment id binds NULL and matches no location.
    for (String _item : __mapKeySet) {
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      // Without a segment_id column, no row can be matched, so the method returns and the lists
      // stay empty.
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "segment_id");
      if (_itemKeyIndex == -1) {
        return;
      }
      final int _cursorIndexOfCId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfCSegmentId = CursorUtil.getColumnIndexOrThrow(_cursor, "segment_id");
      final int _cursorIndexOfCLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "latitude");
      final int _cursorIndexOfCLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "longitude");
      final int _cursorIndexOfCElevation = CursorUtil.getColumnIndexOrThrow(_cursor, "elevation");
      final int _cursorIndexOfCTime = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
      while(_cursor.moveToNext()) {
        final String _tmpKey = _cursor.getString(_itemKeyIndex);
        // Points for segments not in this map are skipped.
        final ArrayList<DBLocation> _tmpRelation = _map.get(_tmpKey);
        if (_tmpRelation != null) {
          final DBLocation _item_1;
          _item_1 = new DBLocation();
          // The location id is nullable and is copied as a boxed Long.
          final Long _tmp;
          if (_cursor.isNull(_cursorIndexOfCId)) {
            _tmp = null;
          } else {
            _tmp = _cursor.getLong(_cursorIndexOfCId);
          }
          _item_1.setCId(_tmp);
          final String _tmp_1;
          if (_cursor.isNull(_cursorIndexOfCSegmentId)) {
            _tmp_1 = null;
          } else {
            _tmp_1 = _cursor.getString(_cursorIndexOfCSegmentId);
          }
          _item_1.setCSegmentId(_tmp_1);
          _item_1.setCLatitude(_cursor.getDouble(_cursorIndexOfCLatitude));
          _item_1.setCLongitude(_cursor.getDouble(_cursorIndexOfCLongitude));
          // Elevation is read with getInt, although the adapter writes it with bindLong.
          _item_1.setCElevation(_cursor.getInt(_cursorIndexOfCElevation));
          _item_1.setCTime(_cursor.getLong(_cursorIndexOfCTime));
          // Points are appended in cursor order; there is no ORDER BY on timestamp.
          _tmpRelation.add(_item_1);
        }
      }
    } finally {
      _cursor.close();
    }
  }

  // Fills each list in the map with the segments of the activity named by its key, and fills each
  // segment with its locations through the location fetch.
  private void __fetchRelationshipprocessingSegmentAscomCoachDecathlonDataLocalActivity2EntityDBFullSegment(
      final ArrayMap<String, ArrayList<DBFullSegment>> _map) {
    final Set<String> __mapKeySet = _map.keySet();
    if (__mapKeySet.isEmpty()) {
      // No activity ids, no query.
      return;
    }
    // Split the keys into batches that fit SQLite's bind parameter limit
    if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      // Keys above the bind limit are fetched in sub-maps that share the caller's lists, one
      // recursive call per batch.
      ArrayMap<String, ArrayList<DBFullSegment>> _tmpInnerMap = new ArrayMap<String, ArrayList<DBFullSegment>>(androidx.room.RoomDatabase.MAX_BIND_PARAMETER_CNT);
      int _tmpIndex = 0;
      int _mapIndex = 0;
      final int _limit = _map.size();
      while (_mapIndex < _limit) {
        _tmpInnerMap.put(_map.keyAt(_mapIndex), _map.valueAt(_mapIndex));
        _mapIndex++;
        _tmpIndex++;
        if (_tmpIndex == RoomDatabase.MAX_BIND_PARAMETER_CNT) {
          __fetchRelationshipprocessingSegmentAscomCoachDecathlonDataLocalActivity2EntityDBFullSegment(_tmpInnerMap);
          _tmpInnerMap = new ArrayMap<String, ArrayList<DBFullSegment>>(androidx.room.RoomDatabase.MAX_BIND_PARAMETER_CNT);
          _tmpIndex = 0;
        }
      }
      // Fetches the leftover keys after the last full batch.
      if(_tmpIndex > 0) {
        __fetchRelationshipprocessingSegmentAscomCoachDecathlonDataLocalActivity2EntityDBFullSegment(_tmpInnerMap);
      }
      return;
    }
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // Selects segments whose activity_id is among the keys; one placeholder per key.
    _stringBuilder.append("SELECT `segment_id`,`activity_id` FROM `processing_segment` WHERE `activity_id` IN (");
    final int _inputSize = __mapKeySet.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (String _item : __mapKeySet) {
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    // True is passed because the cursor is walked twice: once for segment ids, once to build
    // segments.
    final Cursor _cursor = DBUtil.query(__db, _stmt, true, null);
    try {
      // With no activity_id column, segments cannot be matched to activities, so the method
      // returns early.
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "activity_id");
      if (_itemKeyIndex == -1) {
        return;
      }
      final int _cursorIndexOfCId = CursorUtil.getColumnIndexOrThrow(_cursor, "segment_id");
      final int _cursorIndexOfCActivityId = CursorUtil.getColumnIndexOrThrow(_cursor, "activity_id");
      // Maps each segment id to the list the location fetch fills.
      final ArrayMap<String, ArrayList<DBLocation>> _collectionRLocations = new ArrayMap<String, ArrayList<DBLocation>>();
      // First pass: one entry per distinct segment id, so repeated ids are queried only once.
      while (_cursor.moveToNext()) {
        final String _tmpKey = _cursor.getString(_cursorIndexOfCId);
        if (_collectionRLocations.get(_tmpKey) == null) {
          _collectionRLocations.put(_tmpKey, new ArrayList<DBLocation>());
        }
      }
      // Rewinds so the second pass revisits every row from the start.
      _cursor.moveToPosition(-1);
      // Locations are loaded before segments are built, because each segment takes its filled list
      // from this map.
      __fetchRelationshipprocessingLocationAscomCoachDecathlonDataLocalActivity2EntityDBLocation(_collectionRLocations);
      while(_cursor.moveToNext()) {
        final String _tmpKey_1 = _cursor.getString(_itemKeyIndex);
        // Segments whose activity is not in the map are skipped.
        final ArrayList<DBFullSegment> _tmpRelation = _map.get(_tmpKey_1);
        if (_tmpRelation != null) {
          final DBFullSegment _item_1;
          _item_1 = new DBFullSegment();
          // The lookup falls back to a new empty list, so rLocations is never null.
          final ArrayList<DBLocation> _tmpRLocationsCollection = _collectionRLocations.get(_cursor.getString(_cursorIndexOfCId));
          final ArrayList<DBLocation> _tmpRLocations;
          if (_tmpRLocationsCollection != null) {
            _tmpRLocations = _tmpRLocationsCollection;
          } else {
            _tmpRLocations = new ArrayList<DBLocation>();
          }
          if (_cursor.isNull(_cursorIndexOfCId)) {
            _item_1.cId = null;
          } else {
            _item_1.cId = _cursor.getString(_cursorIndexOfCId);
          }
          if (_cursor.isNull(_cursorIndexOfCActivityId)) {
            _item_1.cActivityId = null;
          } else {
            _item_1.cActivityId = _cursor.getString(_cursorIndexOfCActivityId);
          }
          // Attaches the filled location list as it is, with no copy.
          _item_1.rLocations = _tmpRLocations;
          // Segments are appended in cursor order, which the query does not specify.
          _tmpRelation.add(_item_1);
        }
      }
    } finally {
      _cursor.close();
    }
  }
}
