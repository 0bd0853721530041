/*
 * Stores an in-progress activity in Room tables. Segments, locations and measure bundles go in
 * through insertion adapters, and the status, summary and start date of a processing_activity row
 * are changed through shared UPDATE statements. Each public method first checks that no suspending
 * transaction is open, then runs its one statement in its own transaction, which commits only if
 * setTransactionSuccessful is reached. Domain values such as the status, the summary bundle, the
 * date and the measure content are turned into strings by Converters before binding, and a null
 * result binds SQL NULL. Shared statements are acquired, bound, run and then released in a finally
 * block, so the compiled statement can be reused by the next call.
 */
package com.torrodex.coach.data.local.activity2;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.torrodex.coach.data.local.Converters;
import com.torrodex.coach.data.local.activity2.entity.DBLocation;
import com.torrodex.coach.data.local.activity2.entity.DBMeasureBundle;
import com.torrodex.coach.data.local.activity2.entity.DBSegment;
import com.torrodex.coach.domain.entities.DCActivityStatus;
import com.torrodex.coach.domain.entities.DCMeasureBundle;

import java.util.Collections;
import java.util.Date;
import java.util.List;

public final class ActivitySaverDao_Impl implements ActivitySaverDao {
  /**
   * The database that every adapter and shared statement below is tied to, and whose transactions
   * wrap each write.
   */
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<DBSegment> __insertionAdapterOfDBSegment;

  private final EntityInsertionAdapter<DBLocation> __insertionAdapterOfDBLocation;

  private final EntityInsertionAdapter<DBMeasureBundle> __insertionAdapterOfDBMeasureBundle;

  /**
   * Each shared statement compiles its SQL once and is reused across calls, so every acquire must
   * be paired with a release in the same method.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteRelatedLocations;

  private final SharedSQLiteStatement __preparedStmtOfDeleteRelatedMeasures;

  private final SharedSQLiteStatement __preparedStmtOfSetStatus;

  private final SharedSQLiteStatement __preparedStmtOfSetSummary;

  private final SharedSQLiteStatement __preparedStmtOfSetStartDate;

  public ActivitySaverDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // Binds the segment id and the activity id as text in the order of the column list, with NULL
    // for either when it is missing.
    this.__insertionAdapterOfDBSegment = new EntityInsertionAdapter<DBSegment>(__db) {
      @Override
      public String createQuery() {
        // OR IGNORE, as the DAO declares: a segment whose id is already stored is skipped and
        // the stored row is kept.
        return "INSERT OR IGNORE INTO `processing_segment` (`segment_id`,`activity_id`) VALUES (?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DBSegment value) {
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
    };
    this.__insertionAdapterOfDBLocation = new EntityInsertionAdapter<DBLocation>(__db) {
      @Override
      public String createQuery() {
        // Also OR IGNORE: a location row that clashes with a stored key or unique constraint is
        // skipped without an error.
        return "INSERT OR IGNORE INTO `processing_location` (`id`,`segment_id`,`latitude`,`longitude`,`elevation`,`timestamp`) VALUES (?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DBLocation value) {
        // The id is boxed, so it is checked for null before it is unboxed into bindLong; otherwise
        // a null id would throw a NullPointerException.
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
        stmt.bindDouble(3, value.getCLatitude());
        stmt.bindDouble(4, value.getCLongitude());
        stmt.bindLong(5, value.getCElevation());
        // The timestamp is stored as an integer in the sixth column.
        stmt.bindLong(6, value.getCTime());
      }
    };
    this.__insertionAdapterOfDBMeasureBundle = new EntityInsertionAdapter<DBMeasureBundle>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR IGNORE INTO `processing_measures` (`activity_id`,`timestamp`,`measures`) VALUES (?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DBMeasureBundle value) {
        if (value.cActivityId == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.cActivityId);
        }
        stmt.bindLong(2, value.getCTime());
        // The measure content is serialized to one string for the measures column, and a null
        // result from the converter stores NULL.
        final String _tmp = Converters.INSTANCE.fromMeasureBundleContent(value.getCMeasures());
        if (_tmp == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, _tmp);
        }
      }
    };
    this.__preparedStmtOfDeleteRelatedLocations = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Removes every processing_segment row with the given activity id; if no row matches,
        // nothing happens and no error is raised.
        final String _query = "DELETE FROM processing_segment WHERE activity_id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteRelatedMeasures = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE from processing_measures WHERE activity_id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfSetStatus = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE processing_activity SET status = ? WHERE id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfSetSummary = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE processing_activity SET summary = ? WHERE id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfSetStartDate = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE processing_activity set start_date = ? WHERE id = ?";
        return _query;
      }
    };
  }

  @Override
  public void addSegment(final DBSegment segment) {
    // A Room check that fails if the call is made while a coroutine-based transaction is open,
    // since this blocking transaction would not join it.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Because of OR IGNORE, a segment that is already stored returns without an error and the
      // transaction still commits.
      __insertionAdapterOfDBSegment.insert(segment);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void addLocation(final DBLocation location) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfDBLocation.insert(location);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void addBundle(final DBMeasureBundle bundle) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfDBMeasureBundle.insert(bundle);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void addBundles(final List<DBMeasureBundle> bundles) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // All bundles are inserted in one transaction. With three bundles, if the third fails to
      // bind, the first two are rolled back as well; an empty list commits nothing.
      __insertionAdapterOfDBMeasureBundle.insert(bundles);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteRelatedLocations(final String activityId) {
    __db.assertNotSuspendingTransaction();
    // The statement is taken from the shared holder before binding, so this call has its own
    // bindings.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteRelatedLocations.acquire();
    int _argIndex = 1;
    // A null id binds NULL, and "activity_id = NULL" is never true in SQL, so a null id deletes no
    // rows.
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
      // Released after endTransaction, inside finally, so the statement goes back for reuse even
      // when the delete throws.
      __preparedStmtOfDeleteRelatedLocations.release(_stmt);
    }
  }

  @Override
  public void deleteRelatedMeasures(final String activityId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteRelatedMeasures.acquire();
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
      __preparedStmtOfDeleteRelatedMeasures.release(_stmt);
    }
  }

  @Override
  public void setStatus(final String activityId, final DCActivityStatus status) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfSetStatus.acquire();
    int _argIndex = 1;
    // The placeholder order in the query is status first, then id, so the converted status binds
    // at position 1 and the activity id at position 2.
    final String _tmp = Converters.INSTANCE.fromActivityStatus(status);
    if (_tmp == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, _tmp);
    }
    _argIndex = 2;
    if (activityId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, activityId);
    }
    __db.beginTransaction();
    try {
      // The row count returned here is ignored, so an unknown activity id updates nothing and
      // gives no error.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfSetStatus.release(_stmt);
    }
  }

  @Override
  public void setSummary(final String activityId, final DCMeasureBundle summary) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfSetSummary.acquire();
    int _argIndex = 1;
    // The whole summary bundle is stored as one converted string in the summary column.
    final String _tmp = Converters.INSTANCE.fromMeasureBundle(summary);
    if (_tmp == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, _tmp);
    }
    _argIndex = 2;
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
      __preparedStmtOfSetSummary.release(_stmt);
    }
  }

  @Override
  public void setStartDate(final String activityId, final Date date) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfSetStartDate.acquire();
    int _argIndex = 1;
    // The date is stored as whatever string Converters makes of it; a null date binds NULL and
    // clears start_date.
    final String _tmp = Converters.INSTANCE.fromDate(date);
    if (_tmp == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, _tmp);
    }
    _argIndex = 2;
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
      __preparedStmtOfSetStartDate.release(_stmt);
    }
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
