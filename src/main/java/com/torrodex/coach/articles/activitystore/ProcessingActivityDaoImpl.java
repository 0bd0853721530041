/*
 * Stores workout activities that are being processed and reads them back through Room. The data
 * lives in the processing_activity table and three child tables: processing_segment,
 * processing_measures and processing_location. Writes go through insertion and update adapters and
 * shared statements built once in the constructor, and each write runs inside a database
 * transaction. Row reads map columns one by one into DBActivity. The detail reads build a
 * DBFullActivity by batch-loading measures and segments keyed by activity id, and each segment
 * loads its locations keyed by segment id, all in one transaction. Deferred reads are wrapped as
 * RxJava Single, Maybe or Flowable and release their query in finalize.
 */
package com.torrodex.coach.articles.activitystore;

import com.torrodex.coach.data.local.activity2.ActivityDao;

import android.database.Cursor;

import com.torrodex.coach.data.local.Converters;
import com.torrodex.coach.data.local.activity2.entity.DBActivity;
import com.torrodex.coach.data.local.activity2.entity.DBFullActivity;
import com.torrodex.coach.data.local.activity2.entity.DBLocation;
import com.torrodex.coach.articles.dbactivity.DBMeasures;
import com.torrodex.coach.data.local.activity2.entity.DBSegment;
import com.torrodex.coach.articles.dbactivity.DBSegmentBase;
import com.torrodex.coach.articles.dbactivity.DBSportCount;
import androidx.room.RxRoom;
import androidx.room.SharedSQLiteStatement;
import androidx.room.EmptyResultSetException;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import io.reactivex.Single;
import io.reactivex.Maybe;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Callable;

import org.joda.time.DateTime;

/**
 * Concrete ActivityDao over the processing_* tables. Two status groups recur in its SQL.
 * 'CREATED', 'PRE_START_CHECKS_OK', 'STARTED', 'PAUSED' and 'AUTOPAUSED' pick the activity in
 * progress, while 'SYNCHRONIZED', 'STOPPED' and 'CHANGED_LOCALLY' pick finished ones. The status
 * column must hold exactly these spellings for the filters to match. The four inherited composite
 * operations overridden at the end run the base-class logic inside a transaction opened here.
 */
@SuppressWarnings("unchecked")
public final class ProcessingActivityDaoImpl extends ActivityDao {
  /**
   * The one RoomDatabase shared by every adapter, shared statement and query below; all
   * beginTransaction/endTransaction pairs in this class run on it.
   */
  private final RoomDatabase database;

  /**
   * Uses INSERT OR IGNORE, so inserting an activity whose key already exists leaves the stored row
   * as it was and drops the new values without an error; changes to an existing activity must go
   * through activityUpdateAdapter instead.
   */
  private final EntityInsertionAdapter<DBActivity> activityInsertAdapter;

  /**
   * Uses INSERT OR REPLACE, so writing a segment whose key already exists deletes the old row and
   * writes the new one rather than failing.
   */
  private final EntityInsertionAdapter<DBSegmentBase> segmentInsertAdapter;

  /**
   * Uses INSERT OR REPLACE on processing_measures; a row that collides on a unique key replaces
   * the stored one.
   */
  private final EntityInsertionAdapter<DBMeasures> measuresInsertAdapter;

  /**
   * Uses INSERT OR REPLACE on processing_location; a batch containing a colliding row replaces it
   * instead of aborting the batch.
   */
  private final EntityInsertionAdapter<DBLocation> locationInsertAdapter;

  /**
   * Rewrites every column of an activity row matched by id, using UPDATE OR REPLACE; it binds 23
   * parameters, the last one being the id for the WHERE clause.
   */
  private final EntityDeletionOrUpdateAdapter<DBActivity> activityUpdateAdapter;

  /**
   * One reusable statement that marks in-progress activities as CANCELLED except one id. Every
   * acquire() must be paired with release() in a finally block, as countOthers does, or the shared
   * statement is not handed back.
   */
  private final SharedSQLiteStatement cancelOthersStatement;

  /**
   * Reusable single-row delete by id, acquired and released by deleteById.
   */
  private final SharedSQLiteStatement deleteStatement;

  /**
   * Reusable statement that empties processing_activity, acquired and released by deleteAll.
   */
  private final SharedSQLiteStatement deleteAllStatement;

  /**
   * Builds every adapter and shared statement against the given database, which must declare the
   * processing_activity, processing_segment, processing_measures and processing_location tables
   * the SQL names. Each adapter pairs a SQL string with a bind method, and their parameter indexes
   * must stay in step with the column lists.
   */
  public ProcessingActivityDaoImpl(RoomDatabase __db) {
    this.database = __db;
    this.activityInsertAdapter = new EntityInsertionAdapter<DBActivity>(__db) {
      @Override
      public String createQuery() {
        // The 22 columns here map one to one, in order, to bind indexes 1 to 22 below; for example
        // index 2, sport_id, receives getPosition(). Reordering a column without moving its bind
        // call writes values into the wrong columns.
        return "INSERT OR IGNORE INTO `processing_activity` (`id`,`sport_id`,`name`,`creation_date`,`start_date`,`status`,`has_locations`,`has_hr_values`,`has_measures`,`has_product_laps`,`summary`,`comment`,`tags`,`IMAGE`,`IMAGES`,`program__model_id`,`program__session_model_id`,`simple_session__model_id`,`manual`,`has_server_id`,`user_session_id`,`connector_id`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(androidx.sqlite.db.SupportSQLiteStatement stmt, DBActivity value) {
        // Each nullable String is checked first and bound with bindNull when absent, because the
        // statement is reused and every index must be set on each execution.
        if (value.cId == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.cId);
        }
        // The position is a primitive int, so sport_id is always written and never NULL from this
        // path.
        stmt.bindLong(2, value.getPosition());
        if (value.getDisplayName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getDisplayName());
        }
        // DateTime fields pass through Converters.DateTimeConverters as text: getStartTime() goes
        // into creation_date at index 4, and getBestPracticeTime() into start_date at index 5. A
        // null from the converter becomes SQL NULL.
        final String _tmp = Converters.DateTimeConverters.dateTimeToString(value.getStartTime());
        if (_tmp == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, _tmp);
        }
        final String _tmp_1 = Converters.DateTimeConverters.dateTimeToString(value.getBestPracticeTime());
        if (_tmp_1 == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, _tmp_1);
        }
        // Status is stored as the string from Converters.statusToString; the queries in this class
        // filter on literal values such as 'CANCELLED', so those spellings must be what the
        // converter writes.
        final String _tmp_2 = Converters.statusToString(value.getState());
        if (_tmp_2 == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, _tmp_2);
        }
        // Booleans are stored as integers 1 or 0; the read paths below turn any nonzero value back
        // into true.
        final int _tmp_3;
        _tmp_3 = value.getHasLocations() ? 1 : 0;
        stmt.bindLong(7, _tmp_3);
        final int _tmp_4;
        _tmp_4 = value.getHasDistance() ? 1 : 0;
        stmt.bindLong(8, _tmp_4);
        final int _tmp_5;
        _tmp_5 = value.getHasCadence() ? 1 : 0;
        stmt.bindLong(9, _tmp_5);
        final int _tmp_6;
        _tmp_6 = value.getHasLapData() ? 1 : 0;
        stmt.bindLong(10, _tmp_6);
        // The measures object is serialized into the summary column, and a null result from
        // valuesToString stores NULL.
        final String _tmp_7 = Converters.valuesToString(value.getMeasures());
        if (_tmp_7 == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, _tmp_7);
        }
        if (value.getTitle() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getTitle());
        }
        // Categories are joined into one string for the tags column, and labels the same way for
        // IMAGES; notes go into the IMAGE column between them.
        final String _tmp_8 = Converters.joinStrings(value.getCategories());
        if (_tmp_8 == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, _tmp_8);
        }
        if (value.getNotes() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getNotes());
        }
        final String _tmp_9 = Converters.joinStrings(value.getLabels());
        if (_tmp_9 == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, _tmp_9);
        }
        // Sport name, variant and id land in program__model_id, program__session_model_id and
        // simple_session__model_id respectively, at indexes 16 to 18.
        if (value.getSportName() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getSportName());
        }
        if (value.getSportVariant() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getSportVariant());
        }
        if (value.getSportId() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getSportId());
        }
        // The manual and has-server-id flags take indexes 19 and 20 and are always bound as 1 or
        // 0.
        final int _tmp_10;
        _tmp_10 = value.getManual() ? 1 : 0;
        stmt.bindLong(19, _tmp_10);
        final int _tmp_11;
        _tmp_11 = value.getHasServerId() ? 1 : 0;
        stmt.bindLong(20, _tmp_11);
        // The source string goes into user_session_id, and the nullable Integer heart rate into
        // connector_id as a long, or NULL when absent.
        if (value.getSource() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, value.getSource());
        }
        if (value.getHeartRate() == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindLong(22, value.getHeartRate());
        }
      }
    };
    this.segmentInsertAdapter = new EntityInsertionAdapter<DBSegmentBase>(__db) {
      @Override
      public String createQuery() {
        // Two columns only: the segment's cId and the owning activity id, both nullable strings
        // bound in that order.
        return "INSERT OR REPLACE INTO `processing_segment` (`segment_id`,`activity_id`) VALUES (?,?)";
      }

      @Override
      public void bind(androidx.sqlite.db.SupportSQLiteStatement stmt, DBSegmentBase value) {
        if (value.cId == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.cId);
        }
        if (value.activityId == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.activityId);
        }
      }
    };
    this.measuresInsertAdapter = new EntityInsertionAdapter<DBMeasures>(__db) {
      @Override
      public String createQuery() {
        // Each measures row carries the activity id, a timestamp and the metrics serialized as one
        // string.
        return "INSERT OR REPLACE INTO `processing_measures` (`activity_id`,`timestamp`,`measures`) VALUES (?,?,?)";
      }

      @Override
      public void bind(androidx.sqlite.db.SupportSQLiteStatement stmt, DBMeasures value) {
        if (value.activityId == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.activityId);
        }
        // The time is a primitive long, so timestamp is always bound; the metrics go through
        // Converters.bundleToString and are bound as NULL when that returns null.
        stmt.bindLong(2, value.getTime());
        final String _tmp = Converters.bundleToString(value.getMetrics());
        if (_tmp == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, _tmp);
        }
      }
    };
    this.locationInsertAdapter = new EntityInsertionAdapter<DBLocation>(__db) {
      @Override
      public String createQuery() {
        // Six location columns in fixed order; the elevation column at index 5 is filled from
        // getCadence(), and the read path in loadLocations maps it back to cadence.
        return "INSERT OR REPLACE INTO `processing_location` (`id`,`segment_id`,`latitude`,`longitude`,`elevation`,`timestamp`) VALUES (?,?,?,?,?,?)";
      }

      @Override
      public void bind(androidx.sqlite.db.SupportSQLiteStatement stmt, DBLocation value) {
        // The database id is a nullable Long and is bound as NULL when the location has none yet.
        if (value.getDatabaseId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getDatabaseId());
        }
        if (value.getSegmentId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getSegmentId());
        }
        // Latitude and longitude are primitive doubles and always bound.
        stmt.bindDouble(3, value.getLatitude());
        stmt.bindDouble(4, value.getLongitude());
        if (value.getCadence() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindLong(5, value.getCadence());
        }
        stmt.bindLong(6, value.getTime());
      }
    };
    this.activityUpdateAdapter = new EntityDeletionOrUpdateAdapter<DBActivity>(__db) {
      @Override
      public String createQuery() {
        // Under UPDATE OR REPLACE, if the new values collide with another row's unique constraint,
        // SQLite deletes that other row instead of failing the update.
        return "UPDATE OR REPLACE `processing_activity` SET `id` = ?,`sport_id` = ?,`name` = ?,`creation_date` = ?,`start_date` = ?,`status` = ?,`has_locations` = ?,`has_hr_values` = ?,`has_measures` = ?,`has_product_laps` = ?,`summary` = ?,`comment` = ?,`tags` = ?,`IMAGE` = ?,`IMAGES` = ?,`program__model_id` = ?,`program__session_model_id` = ?,`simple_session__model_id` = ?,`manual` = ?,`has_server_id` = ?,`user_session_id` = ?,`connector_id` = ? WHERE `id` = ?";
      }

      // Indexes 1 to 22 repeat the insert adapter's bindings exactly; any change to one bind
      // method must be mirrored in the other.
      @Override
      public void bind(androidx.sqlite.db.SupportSQLiteStatement stmt, DBActivity value) {
        if (value.cId == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.cId);
        }
        stmt.bindLong(2, value.getPosition());
        if (value.getDisplayName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getDisplayName());
        }
        final String _tmp = Converters.DateTimeConverters.dateTimeToString(value.getStartTime());
        if (_tmp == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, _tmp);
        }
        final String _tmp_1 = Converters.DateTimeConverters.dateTimeToString(value.getBestPracticeTime());
        if (_tmp_1 == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, _tmp_1);
        }
        final String _tmp_2 = Converters.statusToString(value.getState());
        if (_tmp_2 == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, _tmp_2);
        }
        final int _tmp_3;
        _tmp_3 = value.getHasLocations() ? 1 : 0;
        stmt.bindLong(7, _tmp_3);
        final int _tmp_4;
        _tmp_4 = value.getHasDistance() ? 1 : 0;
        stmt.bindLong(8, _tmp_4);
        final int _tmp_5;
        _tmp_5 = value.getHasCadence() ? 1 : 0;
        stmt.bindLong(9, _tmp_5);
        final int _tmp_6;
        _tmp_6 = value.getHasLapData() ? 1 : 0;
        stmt.bindLong(10, _tmp_6);
        final String _tmp_7 = Converters.valuesToString(value.getMeasures());
        if (_tmp_7 == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, _tmp_7);
        }
        if (value.getTitle() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getTitle());
        }
        final String _tmp_8 = Converters.joinStrings(value.getCategories());
        if (_tmp_8 == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, _tmp_8);
        }
        if (value.getNotes() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getNotes());
        }
        final String _tmp_9 = Converters.joinStrings(value.getLabels());
        if (_tmp_9 == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, _tmp_9);
        }
        if (value.getSportName() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getSportName());
        }
        if (value.getSportVariant() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getSportVariant());
        }
        if (value.getSportId() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getSportId());
        }
        final int _tmp_10;
        _tmp_10 = value.getManual() ? 1 : 0;
        stmt.bindLong(19, _tmp_10);
        final int _tmp_11;
        _tmp_11 = value.getHasServerId() ? 1 : 0;
        stmt.bindLong(20, _tmp_11);
        if (value.getSource() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, value.getSource());
        }
        if (value.getHeartRate() == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindLong(22, value.getHeartRate());
        }
        // Index 23 feeds WHERE `id` = ?. Because it is the same cId bound at index 1, the row
        // keeps its id. A null cId binds NULL, and `id` = NULL is never true, so no row is
        // updated.
        if (value.cId == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, value.cId);
        }
      }
    };
    this.cancelOthersStatement = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Moves every row in an in-progress status to CANCELLED except the row whose id is bound.
        // If NULL is bound, `id != NULL` evaluates to NULL, so no row is cancelled.
        final String _query = "\n        UPDATE processing_activity SET status = 'CANCELLED'\n        WHERE status IN ('CREATED', 'PRE_START_CHECKS_OK', 'STARTED', 'PAUSED', 'AUTOPAUSED')\n            AND id != ?\n    ";
        return _query;
      }
    };
    this.deleteStatement = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Deletes at most the row whose id equals the bound value; a NULL argument matches
        // nothing.
        final String _query = "\n        DELETE FROM processing_activity\n        WHERE id = ?\n    ";
        return _query;
      }
    };
    this.deleteAllStatement = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // No WHERE clause: every processing_activity row is deleted whatever its status.
        final String _query = "\n        DELETE FROM processing_activity\n    ";
        return _query;
      }
    };
  }

  /**
   * Fills the location lists in _map, which is keyed by segment id, with the processing_location
   * rows whose segment_id equals a key. Callers create an empty list per key first, as
   * loadSegments does; this method only appends to them. An empty map returns at once without
   * querying.
   */
  private void loadLocations(final androidx.collection.ArrayMap<String, ArrayList<DBLocation>> _map) {
    Set<String> _keySet = _map.keySet();
    if (_keySet.isEmpty()) {
      return;
    }
    // Above 999 keys, the work is split to keep each IN list within 999 bound parameters. Each
    // full inner map of 999 puts is loaded recursively and replaced, and the remainder is loaded
    // last. For 2500 keys that gives calls with 999, 999 and 502 entries.
    if(_map.size() > 999) {
      // recursively load
      androidx.collection.ArrayMap<String, ArrayList<DBLocation>> _tmpInnerMap = new androidx.collection.ArrayMap<String, ArrayList<DBLocation>>(999);
      int _tmpIndex = 0;
      int _mapIndex = 0;
      final int _limit = _map.size();
      while (_mapIndex < _limit) {
        _tmpInnerMap.put(_map.i(_mapIndex), _map.m(_mapIndex));
        _mapIndex++;
        _tmpIndex++;
        if (_tmpIndex == 999) {
          loadLocations(_tmpInnerMap);
          _tmpInnerMap = new androidx.collection.ArrayMap<String, ArrayList<DBLocation>>(999);
          _tmpIndex = 0;
        }
      }
      // Runs only when the key count is not an exact multiple of 999. With 1998 keys, _tmpIndex is
      // 0 here and no third call is made.
      if (_tmpIndex > 0) {
        loadLocations(_tmpInnerMap);
      }
      return;
    }
    // Builds `... WHERE segment_id IN (?,?,?)` with one placeholder per key; three keys give three
    // placeholders, and the argument count equals the key count.
    StringBuilder _stringBuilder = androidx.room.util.StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT `id`,`segment_id`,`latitude`,`longitude`,`elevation`,`timestamp` FROM `processing_location` WHERE `segment_id` IN (");
    final int _inputSize = _keySet.size();
    androidx.room.util.StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // Binds keys in keySet iteration order starting at index 1; a null key is bound as NULL, which
    // an IN list never matches.
    for (String _item : _keySet) {
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, _item);
      }
      _argIndex = _argIndex + 1;
    }
    // The cursor is closed in the finally block, including on the early return below.
    final Cursor _cursor = androidx.room.util.DBUtil.query(database, _stmt, false, null);
    try {
      // When this call returns -1, the method returns and the lists stay as they were.
      final int _itemKeyIndex = com.torrodex.coach.articles.l5.a.d(_cursor, "segment_id");
      if (_itemKeyIndex == -1) {
        return;
      }
      // Fixed positions follow the SELECT column order above; position 4 is the elevation column,
      // read into cadence.
      final int _cursorIndexOfId = 0;
      final int _cursorIndexOfSegmentId = 1;
      final int _cursorIndexOfLatitude = 2;
      final int _cursorIndexOfLongitude = 3;
      final int _cursorIndexOfCadence = 4;
      final int _cursorIndexOfTime = 5;
      while (_cursor.moveToNext()) {
        // A row whose segment_id is not a key of _map is skipped. Matching rows are appended in
        // the order the cursor returns them, and the query has no ORDER BY.
        final ArrayList<DBLocation> _tmpRelation = _map.get(_cursor.getString(_itemKeyIndex));
        if (_tmpRelation != null) {
          final DBLocation _item_1;
          final Long _tmpDatabaseId;
          // Nullable columns are checked with isNull before reading so a missing id or segment id
          // becomes null rather than a default value.
          if (_cursor.isNull(_cursorIndexOfId)) {
            _tmpDatabaseId = null;
          } else {
            _tmpDatabaseId = _cursor.getLong(_cursorIndexOfId);
          }
          final String _tmpSegmentId;
          if (_cursor.isNull(_cursorIndexOfSegmentId)) {
            _tmpSegmentId = null;
          } else {
            _tmpSegmentId = _cursor.getString(_cursorIndexOfSegmentId);
          }
          final double _tmpLatitude;
          _tmpLatitude = _cursor.getDouble(_cursorIndexOfLatitude);
          final double _tmpLongitude;
          _tmpLongitude = _cursor.getDouble(_cursorIndexOfLongitude);
          final Integer _tmpCadence;
          // Cadence stays null when the column is NULL; latitude, longitude and time are read as
          // primitives.
          if (_cursor.isNull(_cursorIndexOfCadence)) {
            _tmpCadence = null;
          } else {
            _tmpCadence = _cursor.getInt(_cursorIndexOfCadence);
          }
          _item_1 = new DBLocation();
          _item_1.setDatabaseId(_tmpDatabaseId);
          _item_1.setSegmentId(_tmpSegmentId);
          _item_1.setLatitude(_tmpLatitude);
          _item_1.setLongitude(_tmpLongitude);
          _item_1.setCadence(_tmpCadence);
          final long _tmpTime;
          _tmpTime = _cursor.getLong(_cursorIndexOfTime);
          _item_1.setTime(_tmpTime);
          _tmpRelation.add(_item_1);
        }
      }
    } finally {
      _cursor.close();
    }
  }

  /**
   * Same batching pattern as loadLocations, keyed by activity id over processing_measures. Each
   * matching row becomes a DBMeasures with its activity id, timestamp and metrics, and the metrics
   * string is parsed by Converters.parseBundle. An empty map issues no query.
   */
  private void loadMeasures(final androidx.collection.ArrayMap<String, ArrayList<DBMeasures>> _map) {
    Set<String> _keySet = _map.keySet();
    if (_keySet.isEmpty()) {
      return;
    }
    // More than 999 keys are loaded in inner maps of at most 999 puts, so each query stays within
    // 999 bound parameters; for example 1000 keys give calls of 999 and 1.
    if(_map.size() > 999) {
      // recursively load
      androidx.collection.ArrayMap<String, ArrayList<DBMeasures>> _tmpInnerMap = new androidx.collection.ArrayMap<String, ArrayList<DBMeasures>>(999);
      int _tmpIndex = 0;
      int _mapIndex = 0;
      final int _limit = _map.size();
      while (_mapIndex < _limit) {
        _tmpInnerMap.put(_map.i(_mapIndex), _map.m(_mapIndex));
        _mapIndex++;
        _tmpIndex++;
        if (_tmpIndex == 999) {
          loadMeasures(_tmpInnerMap);
          _tmpInnerMap = new androidx.collection.ArrayMap<String, ArrayList<DBMeasures>>(999);
          _tmpIndex = 0;
        }
      }
      if (_tmpIndex > 0) {
        loadMeasures(_tmpInnerMap);
      }
      return;
    }
    // The SELECT lists activity_id, timestamp and measures in that order, which fixes cursor
    // positions 0, 1 and 2 below.
    StringBuilder _stringBuilder = androidx.room.util.StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT `activity_id`,`timestamp`,`measures` FROM `processing_measures` WHERE `activity_id` IN (");
    final int _inputSize = _keySet.size();
    androidx.room.util.StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (String _item : _keySet) {
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, _item);
      }
      _argIndex = _argIndex + 1;
    }
    final Cursor _cursor = androidx.room.util.DBUtil.query(database, _stmt, false, null);
    try {
      // When this call returns -1, the method returns and no measures are added.
      final int _itemKeyIndex = com.torrodex.coach.articles.l5.a.d(_cursor, "activity_id");
      if (_itemKeyIndex == -1) {
        return;
      }
      final int _cursorIndexOfActivityId = 0;
      final int _cursorIndexOfTime = 1;
      final int _cursorIndexOfMetrics = 2;
      while (_cursor.moveToNext()) {
        // Rows for activity ids that are not keys of _map are ignored; the others are appended in
        // cursor order.
        final ArrayList<DBMeasures> _tmpRelation = _map.get(_cursor.getString(_itemKeyIndex));
        if (_tmpRelation != null) {
          final DBMeasures _item_1;
          final String _tmpActivityId;
          if (_cursor.isNull(_cursorIndexOfActivityId)) {
            _tmpActivityId = null;
          } else {
            _tmpActivityId = _cursor.getString(_cursorIndexOfActivityId);
          }
          final long _tmpTime;
          _tmpTime = _cursor.getLong(_cursorIndexOfTime);
          final String _tmp;
          // A NULL measures column passes null to Converters.parseBundle, and what it returns is
          // stored as the metrics.
          if (_cursor.isNull(_cursorIndexOfMetrics)) {
            _tmp = null;
          } else {
            _tmp = _cursor.getString(_cursorIndexOfMetrics);
          }
          _item_1 = new DBMeasures();
          _item_1.activityId = _tmpActivityId;
          _item_1.setTime(_tmpTime);
          _item_1.setMetrics(Converters.parseBundle(_tmp));
          _tmpRelation.add(_item_1);
        }
      }
    } finally {
      _cursor.close();
    }
  }

  /**
   * Fills the segment lists in _map, keyed by activity id, with DBSegment objects whose locations
   * are already loaded. It walks the cursor twice. The first pass collects segment ids and
   * loadLocations fills them. The cursor is then rewound and the second pass builds each segment
   * and attaches its location list. Maps over 999 keys are split as in the other loaders.
   */
  private void loadSegments(final androidx.collection.ArrayMap<String, ArrayList<DBSegment>> _map) {
    Set<String> _keySet = _map.keySet();
    if (_keySet.isEmpty()) {
      return;
    }
    // Keys beyond 999 are handled in inner maps of at most 999 puts each, with a final call for
    // any remainder, so one IN list never binds more than 999 values.
    if(_map.size() > 999) {
      // recursively load
      androidx.collection.ArrayMap<String, ArrayList<DBSegment>> _tmpInnerMap = new androidx.collection.ArrayMap<String, ArrayList<DBSegment>>(999);
      int _tmpIndex = 0;
      int _mapIndex = 0;
      final int _limit = _map.size();
      while (_mapIndex < _limit) {
        _tmpInnerMap.put(_map.i(_mapIndex), _map.m(_mapIndex));
        _mapIndex++;
        _tmpIndex++;
        if (_tmpIndex == 999) {
          loadSegments(_tmpInnerMap);
          _tmpInnerMap = new androidx.collection.ArrayMap<String, ArrayList<DBSegment>>(999);
          _tmpIndex = 0;
        }
      }
      if (_tmpIndex > 0) {
        loadSegments(_tmpInnerMap);
      }
      return;
    }
    StringBuilder _stringBuilder = androidx.room.util.StringUtil.newStringBuilder();
    // Selects segment_id at position 0 and activity_id at position 1, which the two passes below
    // read by those fixed positions.
    _stringBuilder.append("SELECT `segment_id`,`activity_id` FROM `processing_segment` WHERE `activity_id` IN (");
    final int _inputSize = _keySet.size();
    androidx.room.util.StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (String _item : _keySet) {
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, _item);
      }
      _argIndex = _argIndex + 1;
    }
    // The third argument is true here, as in the detail reads, where the same cursor is rewound
    // and read a second time.
    final Cursor _cursor = androidx.room.util.DBUtil.query(database, _stmt, true, null);
    try {
      // When this call returns -1, the method returns before any segment is built.
      final int _itemKeyIndex = com.torrodex.coach.articles.l5.a.d(_cursor, "activity_id");
      if (_itemKeyIndex == -1) {
        return;
      }
      final int _cursorIndexOfId = 0;
      // First pass: one empty location list per distinct segment id; a segment id that repeats
      // reuses the list already in the map.
      final androidx.collection.ArrayMap<String, ArrayList<DBLocation>> _tmpRelationMap = new androidx.collection.ArrayMap<String, ArrayList<DBLocation>>();
      while (_cursor.moveToNext()) {
        final String _tmpKey = _cursor.getString(_cursorIndexOfId);
        ArrayList<DBLocation> _tmpRelation = _tmpRelationMap.get(_tmpKey);
        if (_tmpRelation == null) {
          _tmpRelation = new ArrayList<DBLocation>();
          _tmpRelationMap.put(_tmpKey, _tmpRelation);
        }
      }
      // Rewinds to before the first row so the second loop sees every row again; without it the
      // second moveToNext would return false at once.
      _cursor.moveToPosition(-1);
      // Locations are loaded before any DBSegment is created, so each segment below receives its
      // filled list.
      loadLocations(_tmpRelationMap);
      final int _cursorIndexOfId_1 = 0;
      final int _cursorIndexOfActivityId = 1;
      while (_cursor.moveToNext()) {
        // Segments whose activity_id is not a key of _map are skipped.
        final ArrayList<DBSegment> _tmpRelation_1 = _map.get(_cursor.getString(_itemKeyIndex));
        if (_tmpRelation_1 != null) {
          ArrayList<DBLocation> _tmpLocationsCollection;
          final String _tmpKey_1 = _cursor.getString(_cursorIndexOfId_1);
          _tmpLocationsCollection = _tmpRelationMap.get(_tmpKey_1);
          // A segment with no entry in the relation map still gets an empty list, so locations is
          // never null.
          if (_tmpLocationsCollection == null) {
            _tmpLocationsCollection = new ArrayList<DBLocation>();
          }
          final DBSegment _item_1;
          final String _tmpCId;
          if (_cursor.isNull(_cursorIndexOfId_1)) {
            _tmpCId = null;
          } else {
            _tmpCId = _cursor.getString(_cursorIndexOfId_1);
          }
          final String _tmpActivityId;
          if (_cursor.isNull(_cursorIndexOfActivityId)) {
            _tmpActivityId = null;
          } else {
            _tmpActivityId = _cursor.getString(_cursorIndexOfActivityId);
          }
          _item_1 = new DBSegment();
          _item_1.cId = _tmpCId;
          _item_1.activityId = _tmpActivityId;
          _item_1.locations = _tmpLocationsCollection;
          _tmpRelation_1.add(_item_1);
        }
      }
    } finally {
      _cursor.close();
    }
  }

  /**
   * Returns an empty list: this DAO declares no type converter classes that must be registered
   * alongside it.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  /**
   * Clears processing_activity. It checks that the caller is not inside a suspending transaction,
   * runs the shared statement in its own transaction, and releases the statement in finally so it
   * is returned even when the delete throws.
   */
  @Override
  public void deleteAll() {
    database.assertNotSuspendingTransaction();
    final androidx.sqlite.db.SupportSQLiteStatement _stmt = deleteAllStatement.acquire();
    database.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
      deleteAllStatement.release(_stmt);
    }
  }

  /**
   * Counts activities whose status is neither SYNCHRONIZED nor CANCELLED. The query runs on each
   * subscription; COUNT() yields one row even for an empty table, so an empty table gives 0 rather
   * than an error.
   */
  @Override
  public Single<Integer> countActivities() {
    final String _sql = "\n        SELECT COUNT() from processing_activity\n        WHERE status NOT IN ('SYNCHRONIZED', 'CANCELLED')\n    ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return RxRoom.createSingle(new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        final Cursor _cursor = androidx.room.util.DBUtil.query(database, _statement, false, null);
        try {
          final Integer _result;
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
          // A missing row or a NULL count throws EmptyResultSetException carrying the SQL, so callers never receive
          // null.
          if(_result == null) {
            // Only reached if no row or a NULL count comes back; the Single then fails with the
            // SQL text in the message.
            throw new EmptyResultSetException("Query returned empty result set: " + _statement.getSql());
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // Hands the query back to Room only when the callable is garbage-collected, so the same
      // Single can be subscribed to repeatedly until then.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Runs at once on the calling thread and returns finished activities whose start_date lies
   * between the two bounds, both ends included. Either bound converting to null binds NULL, and a
   * BETWEEN with NULL matches no row, giving an empty list.
   */
  @Override
  public List<DBActivity> getActivitiesBetween(DateTime timeFrom, DateTime timeTo) {
    // Rows are ordered by date(creation_date) descending, that is by calendar day only; rows from
    // the same day come back in no defined order.
    final String _sql = "\n        SELECT * FROM processing_activity\n        WHERE start_date BETWEEN ? AND ?\n            AND status IN ('SYNCHRONIZED', 'STOPPED', 'CHANGED_LOCALLY')\n        ORDER BY date(creation_date) DESC\n    ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    final String _tmp = Converters.DateTimeConverters.dateTimeToString(timeFrom);
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp);
    }
    _argIndex = 2;
    final String _tmp_1 = Converters.DateTimeConverters.dateTimeToString(timeTo);
    if (_tmp_1 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp_1);
    }
    // Checked after binding and before querying, so a call from inside a suspending transaction
    // fails before touching the database.
    database.assertNotSuspendingTransaction();
    final Cursor _cursor = androidx.room.util.DBUtil.query(database, _statement, false, null);
    try {
      // Column positions are looked up by name and fail on a missing column. Note the mapping as
      // written: sport_id feeds position, creation_date feeds startTime, start_date feeds
      // bestPracticeTime, and connector_id feeds heartRate.
      final int _cursorIndexOfCId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfPosition = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "sport_id");
      final int _cursorIndexOfDisplayName = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfStartTime = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "creation_date");
      final int _cursorIndexOfBestPracticeTime = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "start_date");
      final int _cursorIndexOfState = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfHasLocations = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "has_locations");
      final int _cursorIndexOfHasDistance = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "has_hr_values");
      final int _cursorIndexOfHasCadence = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "has_measures");
      final int _cursorIndexOfHasLapData = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "has_product_laps");
      final int _cursorIndexOfMeasures = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "summary");
      final int _cursorIndexOfTitle = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "comment");
      final int _cursorIndexOfCategories = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "tags");
      final int _cursorIndexOfNotes = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "IMAGE");
      final int _cursorIndexOfLabels = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "IMAGES");
      final int _cursorIndexOfSportName = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "program__model_id");
      final int _cursorIndexOfSportVariant = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "program__session_model_id");
      final int _cursorIndexOfSportId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "simple_session__model_id");
      final int _cursorIndexOfManual = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "manual");
      final int _cursorIndexOfHasServerId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "has_server_id");
      final int _cursorIndexOfSource = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "user_session_id");
      final int _cursorIndexOfHeartRate = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "connector_id");
      // The list is presized to the row count; an empty result gives an empty list, not null.
      final List<DBActivity> _result = new ArrayList<DBActivity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final DBActivity _item;
        final String _tmpCId;
        if (_cursor.isNull(_cursorIndexOfCId)) {
          _tmpCId = null;
        } else {
          _tmpCId = _cursor.getString(_cursorIndexOfCId);
        }
        final int _tmpPosition;
        _tmpPosition = _cursor.getInt(_cursorIndexOfPosition);
        final String _tmpDisplayName;
        if (_cursor.isNull(_cursorIndexOfDisplayName)) {
          _tmpDisplayName = null;
        } else {
          _tmpDisplayName = _cursor.getString(_cursorIndexOfDisplayName);
        }
        final DateTime _tmpStartTime;
        final String _tmp_2;
        if (_cursor.isNull(_cursorIndexOfStartTime)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getString(_cursorIndexOfStartTime);
        }
        // A NULL creation_date passes null to the converter; whatever it returns is stored as the
        // start time.
        _tmpStartTime = Converters.DateTimeConverters.stringToDateTime(_tmp_2);
        final DateTime _tmpBestPracticeTime;
        final String _tmp_3;
        if (_cursor.isNull(_cursorIndexOfBestPracticeTime)) {
          _tmp_3 = null;
        } else {
          _tmp_3 = _cursor.getString(_cursorIndexOfBestPracticeTime);
        }
        _tmpBestPracticeTime = Converters.DateTimeConverters.stringToDateTime(_tmp_3);
        final String _tmp_4;
        if (_cursor.isNull(_cursorIndexOfState)) {
          _tmp_4 = null;
        } else {
          _tmp_4 = _cursor.getString(_cursorIndexOfState);
        }
        final boolean _tmpHasLocations;
        final int _tmp_5;
        _tmp_5 = _cursor.getInt(_cursorIndexOfHasLocations);
        // Any nonzero integer in a flag column reads as true, mirroring the 1/0 written by the
        // adapters.
        _tmpHasLocations = _tmp_5 != 0;
        final boolean _tmpHasDistance;
        final int _tmp_6;
        _tmp_6 = _cursor.getInt(_cursorIndexOfHasDistance);
        _tmpHasDistance = _tmp_6 != 0;
        final boolean _tmpHasCadence;
        final int _tmp_7;
        _tmp_7 = _cursor.getInt(_cursorIndexOfHasCadence);
        _tmpHasCadence = _tmp_7 != 0;
        final boolean _tmpHasLapData;
        final int _tmp_8;
        _tmp_8 = _cursor.getInt(_cursorIndexOfHasLapData);
        _tmpHasLapData = _tmp_8 != 0;
        final String _tmp_9;
        if (_cursor.isNull(_cursorIndexOfMeasures)) {
          _tmp_9 = null;
        } else {
          _tmp_9 = _cursor.getString(_cursorIndexOfMeasures);
        }
        final String _tmpTitle;
        if (_cursor.isNull(_cursorIndexOfTitle)) {
          _tmpTitle = null;
        } else {
          _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        }
        final String _tmp_10;
        if (_cursor.isNull(_cursorIndexOfCategories)) {
          _tmp_10 = null;
        } else {
          _tmp_10 = _cursor.getString(_cursorIndexOfCategories);
        }
        final String _tmpNotes;
        if (_cursor.isNull(_cursorIndexOfNotes)) {
          _tmpNotes = null;
        } else {
          _tmpNotes = _cursor.getString(_cursorIndexOfNotes);
        }
        final String _tmp_11;
        if (_cursor.isNull(_cursorIndexOfLabels)) {
          _tmp_11 = null;
        } else {
          _tmp_11 = _cursor.getString(_cursorIndexOfLabels);
        }
        final String _tmpSportName;
        if (_cursor.isNull(_cursorIndexOfSportName)) {
          _tmpSportName = null;
        } else {
          _tmpSportName = _cursor.getString(_cursorIndexOfSportName);
        }
        final String _tmpSportVariant;
        if (_cursor.isNull(_cursorIndexOfSportVariant)) {
          _tmpSportVariant = null;
        } else {
          _tmpSportVariant = _cursor.getString(_cursorIndexOfSportVariant);
        }
        final String _tmpSportId;
        if (_cursor.isNull(_cursorIndexOfSportId)) {
          _tmpSportId = null;
        } else {
          _tmpSportId = _cursor.getString(_cursorIndexOfSportId);
        }
        final boolean _tmpManual;
        final int _tmp_12;
        _tmp_12 = _cursor.getInt(_cursorIndexOfManual);
        _tmpManual = _tmp_12 != 0;
        final boolean _tmpHasServerId;
        final int _tmp_13;
        _tmp_13 = _cursor.getInt(_cursorIndexOfHasServerId);
        _tmpHasServerId = _tmp_13 != 0;
        final String _tmpSource;
        if (_cursor.isNull(_cursorIndexOfSource)) {
          _tmpSource = null;
        } else {
          _tmpSource = _cursor.getString(_cursorIndexOfSource);
        }
        final Integer _tmpHeartRate;
        if (_cursor.isNull(_cursorIndexOfHeartRate)) {
          _tmpHeartRate = null;
        } else {
          _tmpHeartRate = _cursor.getInt(_cursorIndexOfHeartRate);
        }
        _item = new DBActivity();
        _item.cId = _tmpCId;
        _item.setPosition(_tmpPosition);
        _item.setDisplayName(_tmpDisplayName);
        _item.setStartTime(_tmpStartTime);
        _item.setBestPracticeTime(_tmpBestPracticeTime);
        // The status string is converted to its typed value only here, at assembly, through
        // Converters.stringToStatus.
        _item.setState(Converters.stringToStatus(_tmp_4));
        _item.setHasLocations(_tmpHasLocations);
        _item.setHasDistance(_tmpHasDistance);
        _item.setHasCadence(_tmpHasCadence);
        _item.setHasLapData(_tmpHasLapData);
        // The summary text is parsed back into measures, and the tags and IMAGES strings are split
        // back into category and label lists.
        _item.setMeasures(Converters.parseValues(_tmp_9));
        _item.setTitle(_tmpTitle);
        _item.setCategories(Converters.splitToStrings(_tmp_10));
        _item.setNotes(_tmpNotes);
        _item.setLabels(Converters.splitToStrings(_tmp_11));
        _item.setSportName(_tmpSportName);
        _item.setSportVariant(_tmpSportVariant);
        _item.setSportId(_tmpSportId);
        _item.setManual(_tmpManual);
        _item.setHasServerId(_tmpHasServerId);
        _item.setSource(_tmpSource);
        _item.setHeartRate(_tmpHeartRate);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      // The statement is released in finally because the query has already run; the Rx variants
      // instead keep it until finalize.
      _statement.release();
    }
  }

  /**
   * Looks up one activity by id and builds a DBFullActivity with its raw measures and segments,
   * each segment carrying its locations. Everything is read inside one transaction, so parent and
   * child reads see the same data. When no row matches, the callable returns null and the Maybe
   * completes without a value.
   */
  @Override
  public Maybe<DBFullActivity> observeDetail(String id) {
    final String _sql = "\n        SELECT * FROM processing_activity\n        WHERE id = ?\n    ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    return Maybe.fromCallable(new Callable<DBFullActivity>() {
      @Override
      public DBFullActivity call() throws Exception {
        // The transaction is marked successful only after the result is assembled; an exception on
        // any step ends it without that mark.
        database.beginTransaction();
        try {
          final Cursor _cursor = androidx.room.util.DBUtil.query(database, _statement, true, null);
          try {
            final int _cursorIndexOfCId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfPosition = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "sport_id");
            final int _cursorIndexOfDisplayName = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            final int _cursorIndexOfStartTime = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "creation_date");
            final int _cursorIndexOfBestPracticeTime = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "start_date");
            final int _cursorIndexOfState = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "status");
            final int _cursorIndexOfHasLocations = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "has_locations");
            final int _cursorIndexOfHasDistance = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "has_hr_values");
            final int _cursorIndexOfHasCadence = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "has_measures");
            final int _cursorIndexOfHasLapData = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "has_product_laps");
            final int _cursorIndexOfMeasures = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "summary");
            final int _cursorIndexOfTitle = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "comment");
            final int _cursorIndexOfCategories = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "tags");
            final int _cursorIndexOfNotes = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "IMAGE");
            final int _cursorIndexOfLabels = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "IMAGES");
            final int _cursorIndexOfSportName = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "program__model_id");
            final int _cursorIndexOfSportVariant = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "program__session_model_id");
            final int _cursorIndexOfSportId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "simple_session__model_id");
            final int _cursorIndexOfManual = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "manual");
            final int _cursorIndexOfHasServerId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "has_server_id");
            final int _cursorIndexOfSource = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "user_session_id");
            final int _cursorIndexOfHeartRate = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "connector_id");
            // One empty list per activity id, in separate maps for measures and segments, so
            // loadMeasures and loadSegments can fill them in batched queries.
            final androidx.collection.ArrayMap<String, ArrayList<DBMeasures>> _collectionMeasures = new androidx.collection.ArrayMap<String, ArrayList<DBMeasures>>();
            final androidx.collection.ArrayMap<String, ArrayList<DBSegment>> _collectionSegments = new androidx.collection.ArrayMap<String, ArrayList<DBSegment>>();
            while (_cursor.moveToNext()) {
              final String _tmpKey;
              _tmpKey = _cursor.getString(_cursorIndexOfCId);
              ArrayList<DBMeasures> _tmpMeasuresCollection = _collectionMeasures.get(_tmpKey);
              if (_tmpMeasuresCollection == null) {
                _tmpMeasuresCollection = new ArrayList<DBMeasures>();
                _collectionMeasures.put(_tmpKey, _tmpMeasuresCollection);
              }
              final String _tmpKey_1;
              _tmpKey_1 = _cursor.getString(_cursorIndexOfCId);
              ArrayList<DBSegment> _tmpSegmentsCollection = _collectionSegments.get(_tmpKey_1);
              if (_tmpSegmentsCollection == null) {
                _tmpSegmentsCollection = new ArrayList<DBSegment>();
                _collectionSegments.put(_tmpKey_1, _tmpSegmentsCollection);
              }
            }
            // Rewinds so moveToFirst and the later reads start again from the first row after the
            // keys were gathered.
            _cursor.moveToPosition(-1);
            // Children are loaded before the parent object is built; the lists created above are
            // the ones attached as rawMeasures and rawSegments.
            loadMeasures(_collectionMeasures);
            loadSegments(_collectionSegments);
            final DBFullActivity _result;
            // Only the first row becomes the result; any further rows were used only to collect
            // keys.
            if (_cursor.moveToFirst()) {
              ArrayList<DBMeasures> _tmpRawMeasuresCollection;
              final String _tmpKey_2 = _cursor.getString(_cursorIndexOfCId);
              _tmpRawMeasuresCollection = _collectionMeasures.get(_tmpKey_2);
              // Falls back to empty lists so rawMeasures and rawSegments are never null on a
              // returned object.
              if (_tmpRawMeasuresCollection == null) {
                _tmpRawMeasuresCollection = new ArrayList<DBMeasures>();
              }
              ArrayList<DBSegment> _tmpRawSegmentsCollection;
              final String _tmpKey_3 = _cursor.getString(_cursorIndexOfCId);
              _tmpRawSegmentsCollection = _collectionSegments.get(_tmpKey_3);
              if (_tmpRawSegmentsCollection == null) {
                _tmpRawSegmentsCollection = new ArrayList<DBSegment>();
              }
              final String _tmpCId;
              if (_cursor.isNull(_cursorIndexOfCId)) {
                _tmpCId = null;
              } else {
                _tmpCId = _cursor.getString(_cursorIndexOfCId);
              }
              final int _tmpPosition;
              _tmpPosition = _cursor.getInt(_cursorIndexOfPosition);
              final String _tmpDisplayName;
              if (_cursor.isNull(_cursorIndexOfDisplayName)) {
                _tmpDisplayName = null;
              } else {
                _tmpDisplayName = _cursor.getString(_cursorIndexOfDisplayName);
              }
              final DateTime _tmpStartTime;
              final String _tmp;
              if (_cursor.isNull(_cursorIndexOfStartTime)) {
                _tmp = null;
              } else {
                _tmp = _cursor.getString(_cursorIndexOfStartTime);
              }
              _tmpStartTime = Converters.DateTimeConverters.stringToDateTime(_tmp);
              final DateTime _tmpBestPracticeTime;
              final String _tmp_1;
              if (_cursor.isNull(_cursorIndexOfBestPracticeTime)) {
                _tmp_1 = null;
              } else {
                _tmp_1 = _cursor.getString(_cursorIndexOfBestPracticeTime);
              }
              _tmpBestPracticeTime = Converters.DateTimeConverters.stringToDateTime(_tmp_1);
              final String _tmp_2;
              if (_cursor.isNull(_cursorIndexOfState)) {
                _tmp_2 = null;
              } else {
                _tmp_2 = _cursor.getString(_cursorIndexOfState);
              }
              final boolean _tmpHasLocations;
              final int _tmp_3;
              _tmp_3 = _cursor.getInt(_cursorIndexOfHasLocations);
              _tmpHasLocations = _tmp_3 != 0;
              final boolean _tmpHasDistance;
              final int _tmp_4;
              _tmp_4 = _cursor.getInt(_cursorIndexOfHasDistance);
              _tmpHasDistance = _tmp_4 != 0;
              final boolean _tmpHasCadence;
              final int _tmp_5;
              _tmp_5 = _cursor.getInt(_cursorIndexOfHasCadence);
              _tmpHasCadence = _tmp_5 != 0;
              final boolean _tmpHasLapData;
              final int _tmp_6;
              _tmp_6 = _cursor.getInt(_cursorIndexOfHasLapData);
              _tmpHasLapData = _tmp_6 != 0;
              final String _tmp_7;
              if (_cursor.isNull(_cursorIndexOfMeasures)) {
                _tmp_7 = null;
              } else {
                _tmp_7 = _cursor.getString(_cursorIndexOfMeasures);
              }
              final String _tmpTitle;
              if (_cursor.isNull(_cursorIndexOfTitle)) {
                _tmpTitle = null;
              } else {
                _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
              }
              final String _tmp_8;
              if (_cursor.isNull(_cursorIndexOfCategories)) {
                _tmp_8 = null;
              } else {
                _tmp_8 = _cursor.getString(_cursorIndexOfCategories);
              }
              final String _tmpNotes;
              if (_cursor.isNull(_cursorIndexOfNotes)) {
                _tmpNotes = null;
              } else {
                _tmpNotes = _cursor.getString(_cursorIndexOfNotes);
              }
              final String _tmp_9;
              if (_cursor.isNull(_cursorIndexOfLabels)) {
                _tmp_9 = null;
              } else {
                _tmp_9 = _cursor.getString(_cursorIndexOfLabels);
              }
              final String _tmpSportName;
              if (_cursor.isNull(_cursorIndexOfSportName)) {
                _tmpSportName = null;
              } else {
                _tmpSportName = _cursor.getString(_cursorIndexOfSportName);
              }
              final String _tmpSportVariant;
              if (_cursor.isNull(_cursorIndexOfSportVariant)) {
                _tmpSportVariant = null;
              } else {
                _tmpSportVariant = _cursor.getString(_cursorIndexOfSportVariant);
              }
              final String _tmpSportId;
              if (_cursor.isNull(_cursorIndexOfSportId)) {
                _tmpSportId = null;
              } else {
                _tmpSportId = _cursor.getString(_cursorIndexOfSportId);
              }
              final boolean _tmpManual;
              final int _tmp_10;
              _tmp_10 = _cursor.getInt(_cursorIndexOfManual);
              _tmpManual = _tmp_10 != 0;
              final boolean _tmpHasServerId;
              final int _tmp_11;
              _tmp_11 = _cursor.getInt(_cursorIndexOfHasServerId);
              _tmpHasServerId = _tmp_11 != 0;
              final String _tmpSource;
              if (_cursor.isNull(_cursorIndexOfSource)) {
                _tmpSource = null;
              } else {
                _tmpSource = _cursor.getString(_cursorIndexOfSource);
              }
              final Integer _tmpHeartRate;
              if (_cursor.isNull(_cursorIndexOfHeartRate)) {
                _tmpHeartRate = null;
              } else {
                _tmpHeartRate = _cursor.getInt(_cursorIndexOfHeartRate);
              }
              _result = new DBFullActivity();
              _result.cId = _tmpCId;
              _result.setPosition(_tmpPosition);
              _result.setDisplayName(_tmpDisplayName);
              _result.setStartTime(_tmpStartTime);
              _result.setBestPracticeTime(_tmpBestPracticeTime);
              _result.setState(Converters.stringToStatus(_tmp_2));
              _result.setHasLocations(_tmpHasLocations);
              _result.setHasDistance(_tmpHasDistance);
              _result.setHasCadence(_tmpHasCadence);
              _result.setHasLapData(_tmpHasLapData);
              _result.setMeasures(Converters.parseValues(_tmp_7));
              _result.setTitle(_tmpTitle);
              _result.setCategories(Converters.splitToStrings(_tmp_8));
              _result.setNotes(_tmpNotes);
              _result.setLabels(Converters.splitToStrings(_tmp_9));
              _result.setSportName(_tmpSportName);
              _result.setSportVariant(_tmpSportVariant);
              _result.setSportId(_tmpSportId);
              _result.setManual(_tmpManual);
              _result.setHasServerId(_tmpHasServerId);
              _result.setSource(_tmpSource);
              _result.setHeartRate(_tmpHeartRate);
              _result.rawMeasures = _tmpRawMeasuresCollection;
              _result.rawSegments = _tmpRawSegmentsCollection;
            } else {
              _result = null;
            }
            // Reached only when the row and all child loads succeeded; the null result for a
            // missing row still commits.
            database.setTransactionSuccessful();
            return _result;
          } finally {
            _cursor.close();
          }
        } finally {
          database.endTransaction();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Returns the single most recent in-progress activity, or completes empty when none exists. It
   * orders by datetime(start_date) and breaks ties by datetime(creation_date), both newest first.
   * It emits once per subscription and does not watch the table for later changes.
   */
  @Override
  public Maybe<DBActivity> observeActivities() {
    final String _sql = "\n        SELECT * FROM processing_activity\n        WHERE status IN ('CREATED', 'PRE_START_CHECKS_OK', 'STARTED', 'PAUSED', 'AUTOPAUSED')\n        ORDER BY datetime(start_date) DESC, datetime(creation_date) DESC LIMIT 1\n    ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return Maybe.fromCallable(new Callable<DBActivity>() {
      @Override
      public DBActivity call() throws Exception {
        final Cursor _cursor = androidx.room.util.DBUtil.query(database, _statement, false, null);
        try {
          final int _cursorIndexOfCId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfPosition = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "sport_id");
          final int _cursorIndexOfDisplayName = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfStartTime = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "creation_date");
          final int _cursorIndexOfBestPracticeTime = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "start_date");
          final int _cursorIndexOfState = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfHasLocations = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "has_locations");
          final int _cursorIndexOfHasDistance = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "has_hr_values");
          final int _cursorIndexOfHasCadence = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "has_measures");
          final int _cursorIndexOfHasLapData = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "has_product_laps");
          final int _cursorIndexOfMeasures = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "summary");
          final int _cursorIndexOfTitle = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "comment");
          final int _cursorIndexOfCategories = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "tags");
          final int _cursorIndexOfNotes = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "IMAGE");
          final int _cursorIndexOfLabels = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "IMAGES");
          final int _cursorIndexOfSportName = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "program__model_id");
          final int _cursorIndexOfSportVariant = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "program__session_model_id");
          final int _cursorIndexOfSportId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "simple_session__model_id");
          final int _cursorIndexOfManual = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "manual");
          final int _cursorIndexOfHasServerId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "has_server_id");
          final int _cursorIndexOfSource = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "user_session_id");
          final int _cursorIndexOfHeartRate = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "connector_id");
          final DBActivity _result;
          // LIMIT 1 means at most one row; an empty cursor yields null, which the Maybe turns into
          // completion without a value.
          if (_cursor.moveToFirst()) {
            final String _tmpCId;
            if (_cursor.isNull(_cursorIndexOfCId)) {
              _tmpCId = null;
            } else {
              _tmpCId = _cursor.getString(_cursorIndexOfCId);
            }
            final int _tmpPosition;
            _tmpPosition = _cursor.getInt(_cursorIndexOfPosition);
            final String _tmpDisplayName;
            if (_cursor.isNull(_cursorIndexOfDisplayName)) {
              _tmpDisplayName = null;
            } else {
              _tmpDisplayName = _cursor.getString(_cursorIndexOfDisplayName);
            }
            final DateTime _tmpStartTime;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfStartTime)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfStartTime);
            }
            _tmpStartTime = Converters.DateTimeConverters.stringToDateTime(_tmp);
            final DateTime _tmpBestPracticeTime;
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfBestPracticeTime)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfBestPracticeTime);
            }
            _tmpBestPracticeTime = Converters.DateTimeConverters.stringToDateTime(_tmp_1);
            final String _tmp_2;
            if (_cursor.isNull(_cursorIndexOfState)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfState);
            }
            final boolean _tmpHasLocations;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfHasLocations);
            _tmpHasLocations = _tmp_3 != 0;
            final boolean _tmpHasDistance;
            final int _tmp_4;
            _tmp_4 = _cursor.getInt(_cursorIndexOfHasDistance);
            _tmpHasDistance = _tmp_4 != 0;
            final boolean _tmpHasCadence;
            final int _tmp_5;
            _tmp_5 = _cursor.getInt(_cursorIndexOfHasCadence);
            _tmpHasCadence = _tmp_5 != 0;
            final boolean _tmpHasLapData;
            final int _tmp_6;
            _tmp_6 = _cursor.getInt(_cursorIndexOfHasLapData);
            _tmpHasLapData = _tmp_6 != 0;
            final String _tmp_7;
            if (_cursor.isNull(_cursorIndexOfMeasures)) {
              _tmp_7 = null;
            } else {
              _tmp_7 = _cursor.getString(_cursorIndexOfMeasures);
            }
            final String _tmpTitle;
            if (_cursor.isNull(_cursorIndexOfTitle)) {
              _tmpTitle = null;
            } else {
              _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            }
            final String _tmp_8;
            if (_cursor.isNull(_cursorIndexOfCategories)) {
              _tmp_8 = null;
            } else {
              _tmp_8 = _cursor.getString(_cursorIndexOfCategories);
            }
            final String _tmpNotes;
            if (_cursor.isNull(_cursorIndexOfNotes)) {
              _tmpNotes = null;
            } else {
              _tmpNotes = _cursor.getString(_cursorIndexOfNotes);
            }
            final String _tmp_9;
            if (_cursor.isNull(_cursorIndexOfLabels)) {
              _tmp_9 = null;
            } else {
              _tmp_9 = _cursor.getString(_cursorIndexOfLabels);
            }
            final String _tmpSportName;
            if (_cursor.isNull(_cursorIndexOfSportName)) {
              _tmpSportName = null;
            } else {
              _tmpSportName = _cursor.getString(_cursorIndexOfSportName);
            }
            final String _tmpSportVariant;
            if (_cursor.isNull(_cursorIndexOfSportVariant)) {
              _tmpSportVariant = null;
            } else {
              _tmpSportVariant = _cursor.getString(_cursorIndexOfSportVariant);
            }
            final String _tmpSportId;
            if (_cursor.isNull(_cursorIndexOfSportId)) {
              _tmpSportId = null;
            } else {
              _tmpSportId = _cursor.getString(_cursorIndexOfSportId);
            }
            final boolean _tmpManual;
            final int _tmp_10;
            _tmp_10 = _cursor.getInt(_cursorIndexOfManual);
            _tmpManual = _tmp_10 != 0;
            final boolean _tmpHasServerId;
            final int _tmp_11;
            _tmp_11 = _cursor.getInt(_cursorIndexOfHasServerId);
            _tmpHasServerId = _tmp_11 != 0;
            final String _tmpSource;
            if (_cursor.isNull(_cursorIndexOfSource)) {
              _tmpSource = null;
            } else {
              _tmpSource = _cursor.getString(_cursorIndexOfSource);
            }
            final Integer _tmpHeartRate;
            if (_cursor.isNull(_cursorIndexOfHeartRate)) {
              _tmpHeartRate = null;
            } else {
              _tmpHeartRate = _cursor.getInt(_cursorIndexOfHeartRate);
            }
            _result = new DBActivity();
            _result.cId = _tmpCId;
            _result.setPosition(_tmpPosition);
            _result.setDisplayName(_tmpDisplayName);
            _result.setStartTime(_tmpStartTime);
            _result.setBestPracticeTime(_tmpBestPracticeTime);
            _result.setState(Converters.stringToStatus(_tmp_2));
            _result.setHasLocations(_tmpHasLocations);
            _result.setHasDistance(_tmpHasDistance);
            _result.setHasCadence(_tmpHasCadence);
            _result.setHasLapData(_tmpHasLapData);
            _result.setMeasures(Converters.parseValues(_tmp_7));
            _result.setTitle(_tmpTitle);
            _result.setCategories(Converters.splitToStrings(_tmp_8));
            _result.setNotes(_tmpNotes);
            _result.setLabels(Converters.splitToStrings(_tmp_9));
            _result.setSportName(_tmpSportName);
            _result.setSportVariant(_tmpSportVariant);
            _result.setSportId(_tmpSportId);
            _result.setManual(_tmpManual);
            _result.setHasServerId(_tmpHasServerId);
            _result.setSource(_tmpSource);
            _result.setHeartRate(_tmpHeartRate);
          } else {
            _result = null;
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

  /**
   * Same selection as observeActivities, the latest in-progress activity by start date then
   * creation date. It returns a DBFullActivity with measures, segments and their locations, read
   * inside one transaction, and completes empty when no activity is in progress.
   */
  @Override
  public Maybe<DBFullActivity> observeDetails() {
    final String _sql = "\n        SELECT * FROM processing_activity\n        WHERE status IN ('CREATED', 'PRE_START_CHECKS_OK', 'STARTED', 'PAUSED', 'AUTOPAUSED')\n        ORDER BY datetime(start_date) DESC, datetime(creation_date) DESC LIMIT 1\n    ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return Maybe.fromCallable(new Callable<DBFullActivity>() {
      @Override
      public DBFullActivity call() throws Exception {
        database.beginTransaction();
        try {
          final Cursor _cursor = androidx.room.util.DBUtil.query(database, _statement, true, null);
          try {
            final int _cursorIndexOfCId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfPosition = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "sport_id");
            final int _cursorIndexOfDisplayName = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            final int _cursorIndexOfStartTime = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "creation_date");
            final int _cursorIndexOfBestPracticeTime = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "start_date");
            final int _cursorIndexOfState = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "status");
            final int _cursorIndexOfHasLocations = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "has_locations");
            final int _cursorIndexOfHasDistance = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "has_hr_values");
            final int _cursorIndexOfHasCadence = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "has_measures");
            final int _cursorIndexOfHasLapData = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "has_product_laps");
            final int _cursorIndexOfMeasures = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "summary");
            final int _cursorIndexOfTitle = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "comment");
            final int _cursorIndexOfCategories = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "tags");
            final int _cursorIndexOfNotes = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "IMAGE");
            final int _cursorIndexOfLabels = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "IMAGES");
            final int _cursorIndexOfSportName = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "program__model_id");
            final int _cursorIndexOfSportVariant = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "program__session_model_id");
            final int _cursorIndexOfSportId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "simple_session__model_id");
            final int _cursorIndexOfManual = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "manual");
            final int _cursorIndexOfHasServerId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "has_server_id");
            final int _cursorIndexOfSource = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "user_session_id");
            final int _cursorIndexOfHeartRate = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "connector_id");
            // Keys come from the one row LIMIT 1 allows, so each map holds at most one activity id
            // here.
            final androidx.collection.ArrayMap<String, ArrayList<DBMeasures>> _collectionMeasures = new androidx.collection.ArrayMap<String, ArrayList<DBMeasures>>();
            final androidx.collection.ArrayMap<String, ArrayList<DBSegment>> _collectionSegments = new androidx.collection.ArrayMap<String, ArrayList<DBSegment>>();
            while (_cursor.moveToNext()) {
              final String _tmpKey;
              _tmpKey = _cursor.getString(_cursorIndexOfCId);
              ArrayList<DBMeasures> _tmpMeasuresCollection = _collectionMeasures.get(_tmpKey);
              if (_tmpMeasuresCollection == null) {
                _tmpMeasuresCollection = new ArrayList<DBMeasures>();
                _collectionMeasures.put(_tmpKey, _tmpMeasuresCollection);
              }
              final String _tmpKey_1;
              _tmpKey_1 = _cursor.getString(_cursorIndexOfCId);
              ArrayList<DBSegment> _tmpSegmentsCollection = _collectionSegments.get(_tmpKey_1);
              if (_tmpSegmentsCollection == null) {
                _tmpSegmentsCollection = new ArrayList<DBSegment>();
                _collectionSegments.put(_tmpKey_1, _tmpSegmentsCollection);
              }
            }
            // Rewinding before loading children lets moveToFirst below reread the same row to
            // build the result.
            _cursor.moveToPosition(-1);
            loadMeasures(_collectionMeasures);
            loadSegments(_collectionSegments);
            final DBFullActivity _result;
            if (_cursor.moveToFirst()) {
              ArrayList<DBMeasures> _tmpRawMeasuresCollection;
              final String _tmpKey_2 = _cursor.getString(_cursorIndexOfCId);
              _tmpRawMeasuresCollection = _collectionMeasures.get(_tmpKey_2);
              if (_tmpRawMeasuresCollection == null) {
                _tmpRawMeasuresCollection = new ArrayList<DBMeasures>();
              }
              ArrayList<DBSegment> _tmpRawSegmentsCollection;
              final String _tmpKey_3 = _cursor.getString(_cursorIndexOfCId);
              _tmpRawSegmentsCollection = _collectionSegments.get(_tmpKey_3);
              if (_tmpRawSegmentsCollection == null) {
                _tmpRawSegmentsCollection = new ArrayList<DBSegment>();
              }
              final String _tmpCId;
              if (_cursor.isNull(_cursorIndexOfCId)) {
                _tmpCId = null;
              } else {
                _tmpCId = _cursor.getString(_cursorIndexOfCId);
              }
              final int _tmpPosition;
              _tmpPosition = _cursor.getInt(_cursorIndexOfPosition);
              final String _tmpDisplayName;
              if (_cursor.isNull(_cursorIndexOfDisplayName)) {
                _tmpDisplayName = null;
              } else {
                _tmpDisplayName = _cursor.getString(_cursorIndexOfDisplayName);
              }
              final DateTime _tmpStartTime;
              final String _tmp;
              if (_cursor.isNull(_cursorIndexOfStartTime)) {
                _tmp = null;
              } else {
                _tmp = _cursor.getString(_cursorIndexOfStartTime);
              }
              _tmpStartTime = Converters.DateTimeConverters.stringToDateTime(_tmp);
              final DateTime _tmpBestPracticeTime;
              final String _tmp_1;
              if (_cursor.isNull(_cursorIndexOfBestPracticeTime)) {
                _tmp_1 = null;
              } else {
                _tmp_1 = _cursor.getString(_cursorIndexOfBestPracticeTime);
              }
              _tmpBestPracticeTime = Converters.DateTimeConverters.stringToDateTime(_tmp_1);
              final String _tmp_2;
              if (_cursor.isNull(_cursorIndexOfState)) {
                _tmp_2 = null;
              } else {
                _tmp_2 = _cursor.getString(_cursorIndexOfState);
              }
              final boolean _tmpHasLocations;
              final int _tmp_3;
              _tmp_3 = _cursor.getInt(_cursorIndexOfHasLocations);
              _tmpHasLocations = _tmp_3 != 0;
              final boolean _tmpHasDistance;
              final int _tmp_4;
              _tmp_4 = _cursor.getInt(_cursorIndexOfHasDistance);
              _tmpHasDistance = _tmp_4 != 0;
              final boolean _tmpHasCadence;
              final int _tmp_5;
              _tmp_5 = _cursor.getInt(_cursorIndexOfHasCadence);
              _tmpHasCadence = _tmp_5 != 0;
              final boolean _tmpHasLapData;
              final int _tmp_6;
              _tmp_6 = _cursor.getInt(_cursorIndexOfHasLapData);
              _tmpHasLapData = _tmp_6 != 0;
              final String _tmp_7;
              if (_cursor.isNull(_cursorIndexOfMeasures)) {
                _tmp_7 = null;
              } else {
                _tmp_7 = _cursor.getString(_cursorIndexOfMeasures);
              }
              final String _tmpTitle;
              if (_cursor.isNull(_cursorIndexOfTitle)) {
                _tmpTitle = null;
              } else {
                _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
              }
              final String _tmp_8;
              if (_cursor.isNull(_cursorIndexOfCategories)) {
                _tmp_8 = null;
              } else {
                _tmp_8 = _cursor.getString(_cursorIndexOfCategories);
              }
              final String _tmpNotes;
              if (_cursor.isNull(_cursorIndexOfNotes)) {
                _tmpNotes = null;
              } else {
                _tmpNotes = _cursor.getString(_cursorIndexOfNotes);
              }
              final String _tmp_9;
              if (_cursor.isNull(_cursorIndexOfLabels)) {
                _tmp_9 = null;
              } else {
                _tmp_9 = _cursor.getString(_cursorIndexOfLabels);
              }
              final String _tmpSportName;
              if (_cursor.isNull(_cursorIndexOfSportName)) {
                _tmpSportName = null;
              } else {
                _tmpSportName = _cursor.getString(_cursorIndexOfSportName);
              }
              final String _tmpSportVariant;
              if (_cursor.isNull(_cursorIndexOfSportVariant)) {
                _tmpSportVariant = null;
              } else {
                _tmpSportVariant = _cursor.getString(_cursorIndexOfSportVariant);
              }
              final String _tmpSportId;
              if (_cursor.isNull(_cursorIndexOfSportId)) {
                _tmpSportId = null;
              } else {
                _tmpSportId = _cursor.getString(_cursorIndexOfSportId);
              }
              final boolean _tmpManual;
              final int _tmp_10;
              _tmp_10 = _cursor.getInt(_cursorIndexOfManual);
              _tmpManual = _tmp_10 != 0;
              final boolean _tmpHasServerId;
              final int _tmp_11;
              _tmp_11 = _cursor.getInt(_cursorIndexOfHasServerId);
              _tmpHasServerId = _tmp_11 != 0;
              final String _tmpSource;
              if (_cursor.isNull(_cursorIndexOfSource)) {
                _tmpSource = null;
              } else {
                _tmpSource = _cursor.getString(_cursorIndexOfSource);
              }
              final Integer _tmpHeartRate;
              if (_cursor.isNull(_cursorIndexOfHeartRate)) {
                _tmpHeartRate = null;
              } else {
                _tmpHeartRate = _cursor.getInt(_cursorIndexOfHeartRate);
              }
              _result = new DBFullActivity();
              _result.cId = _tmpCId;
              _result.setPosition(_tmpPosition);
              _result.setDisplayName(_tmpDisplayName);
              _result.setStartTime(_tmpStartTime);
              _result.setBestPracticeTime(_tmpBestPracticeTime);
              _result.setState(Converters.stringToStatus(_tmp_2));
              _result.setHasLocations(_tmpHasLocations);
              _result.setHasDistance(_tmpHasDistance);
              _result.setHasCadence(_tmpHasCadence);
              _result.setHasLapData(_tmpHasLapData);
              _result.setMeasures(Converters.parseValues(_tmp_7));
              _result.setTitle(_tmpTitle);
              _result.setCategories(Converters.splitToStrings(_tmp_8));
              _result.setNotes(_tmpNotes);
              _result.setLabels(Converters.splitToStrings(_tmp_9));
              _result.setSportName(_tmpSportName);
              _result.setSportVariant(_tmpSportVariant);
              _result.setSportId(_tmpSportId);
              _result.setManual(_tmpManual);
              _result.setHasServerId(_tmpHasServerId);
              _result.setSource(_tmpSource);
              _result.setHeartRate(_tmpHeartRate);
              _result.rawMeasures = _tmpRawMeasuresCollection;
              _result.rawSegments = _tmpRawSegmentsCollection;
            } else {
              _result = null;
            }
            // Commits after building the result, including when the result is null.
            database.setTransactionSuccessful();
            return _result;
          } finally {
            _cursor.close();
          }
        } finally {
          database.endTransaction();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Groups finished activities by sport_id and emits one DBSportCount per distinct value with the
   * number of rows in that group. COUNT(sport_id) skips NULLs, so a group formed by NULL sport_id
   * values counts 0.
   */
  @Override
  public Single<List<DBSportCount>> getActivitySummaries() {
    final String _sql = "\n        SELECT sport_id, COUNT(sport_id) AS count FROM processing_activity\n        WHERE status IN ('SYNCHRONIZED', 'STOPPED', 'CHANGED_LOCALLY')\n        GROUP BY sport_id\n    ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return RxRoom.createSingle(new Callable<List<DBSportCount>>() {
      @Override
      public List<DBSportCount> call() throws Exception {
        final Cursor _cursor = androidx.room.util.DBUtil.query(database, _statement, false, null);
        try {
          // Each row gives the group value at position 0 and its count at position 1; an empty
          // table yields an empty list.
          final List<DBSportCount> _result = new ArrayList<DBSportCount>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final DBSportCount _item;
            final int _tmpSportId;
            _tmpSportId = _cursor.getInt(0);
            final int _tmpCount;
            _tmpCount = _cursor.getInt(1);
            _item = new DBSportCount(_tmpSportId, _tmpCount);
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

  /**
   * Emits the sport_id of every activity not SYNCHRONIZED or CANCELLED, one entry per row,
   * duplicates kept; a NULL value is kept as a null element.
   */
  @Override
  public Single<List<Integer>> getActivityIds() {
    final String _sql = "\n        SELECT sport_id FROM processing_activity\n        WHERE status NOT IN ('SYNCHRONIZED', 'CANCELLED')\n    ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return RxRoom.createSingle(new Callable<List<Integer>>() {
      @Override
      public List<Integer> call() throws Exception {
        final Cursor _cursor = androidx.room.util.DBUtil.query(database, _statement, false, null);
        try {
          final List<Integer> _result = new ArrayList<Integer>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final Integer _item;
            if (_cursor.isNull(0)) {
              _item = null;
            } else {
              _item = _cursor.getInt(0);
            }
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

  /**
   * Emits the non-null simple_session__model_id values of finished activities whose creation_date
   * lies between the two bounds inclusive, newest day first. A null bound binds NULL and the
   * result is empty.
   */
  @Override
  public Single<List<String>> getActivityIdsBetween(DateTime activeAtFrom,
      DateTime activeAtTo) {
    // Both bounds compare against creation_date as stored text, the same text form the adapters
    // write through the date converters.
    final String _sql = "\n        SELECT simple_session__model_id FROM processing_activity\n        WHERE simple_session__model_id IS NOT NULL\n            AND creation_date BETWEEN ? and ?\n                AND status IN ('SYNCHRONIZED', 'STOPPED', 'CHANGED_LOCALLY')\n        ORDER BY date(creation_date) DESC\n    ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    final String _tmp = Converters.DateTimeConverters.dateTimeToString(activeAtFrom);
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp);
    }
    _argIndex = 2;
    final String _tmp_1 = Converters.DateTimeConverters.dateTimeToString(activeAtTo);
    if (_tmp_1 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp_1);
    }
    return RxRoom.createSingle(new Callable<List<String>>() {
      @Override
      public List<String> call() throws Exception {
        final Cursor _cursor = androidx.room.util.DBUtil.query(database, _statement, false, null);
        try {
          final List<String> _result = new ArrayList<String>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final String _item;
            if (_cursor.isNull(0)) {
              _item = null;
            } else {
              _item = _cursor.getString(0);
            }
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

  /**
   * Writes one segment row in its own transaction; a segment with an existing key replaces the
   * stored one.
   */
  @Override
  public void insertRecord(DBSegmentBase record) {
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      segmentInsertAdapter.insert(record);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  /**
   * Writes all given locations in one transaction, so a failure on any row rolls back the whole
   * batch; rows colliding on a key replace the stored ones.
   */
  @Override
  public void insertRecords(List<DBLocation> records) {
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      locationInsertAdapter.insert(records);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  /**
   * Writes the measures list in one transaction; either every item is stored or, on failure, none
   * is.
   */
  @Override
  public void insertItems(List<DBMeasures> items) {
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      measuresInsertAdapter.insert(items);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  /**
   * Runs the row through the update adapter inside its own transaction; that adapter's statement
   * matches on id, so the row's cId selects which activity is rewritten.
   */
  @Override
  public void updateRow(DBActivity row) {
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      activityUpdateAdapter.j(row);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  /**
   * Emits true when at least one finished activity exists whose id differs from the given one,
   * false otherwise. A null id binds NULL, and `id != NULL` is never true, so the answer is false.
   */
  @Override
  public Single<Boolean> existsById(String id) {
    final String _sql = "\n        SELECT EXISTS ( SELECT 1 from processing_activity\n                        WHERE status IN ('SYNCHRONIZED', 'STOPPED', 'CHANGED_LOCALLY') AND id != ?\n                        LIMIT 1 )\n    ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    return RxRoom.createSingle(new Callable<Boolean>() {
      @Override
      public Boolean call() throws Exception {
        final Cursor _cursor = androidx.room.util.DBUtil.query(database, _statement, false, null);
        try {
          final Boolean _result;
          if (_cursor.moveToFirst()) {
            final Integer _tmp;
            if (_cursor.isNull(0)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(0);
            }
            // EXISTS always yields one row holding 0 or 1, so any nonzero value maps to true and
            // the exception path below is not reached for a well-formed result.
            _result = _tmp == null ? null : _tmp != 0;
          } else {
            _result = null;
          }
          // A missing row or a NULL value throws EmptyResultSetException with the SQL, instead of returning null.
          if(_result == null) {
            throw new EmptyResultSetException("Query returned empty result set: " + _statement.getSql());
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

  /**
   * Emits the sport_id of every finished activity, and emits again each time Room reports a change
   * to processing_activity. Duplicates and NULLs are kept.
   */
  @Override
  public io.reactivex.Flowable<List<Integer>> observeActivityIds() {
    final String _sql = "\n        SELECT sport_id from processing_activity\n        WHERE status IN ('STOPPED', 'CHANGED_LOCALLY', 'SYNCHRONIZED')\n    ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The table array lists only processing_activity, so changes to the child tables do not
    // trigger a new emission; false means the query is not run inside a transaction.
    return RxRoom.createFlowable(database, false, new String[]{"processing_activity"}, new Callable<List<Integer>>() {
      @Override
      public List<Integer> call() throws Exception {
        final Cursor _cursor = androidx.room.util.DBUtil.query(database, _statement, false, null);
        try {
          final List<Integer> _result = new ArrayList<Integer>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final Integer _item;
            if (_cursor.isNull(0)) {
              _item = null;
            } else {
              _item = _cursor.getInt(0);
            }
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

  /**
   * Emits the ids of finished activities linked to a user_session_id or a
   * simple_session__model_id, and re-emits on every change to processing_activity.
   */
  @Override
  public io.reactivex.Flowable<List<String>> observeIdStrings() {
    final String _sql = "\n        SELECT id from processing_activity\n        WHERE (user_session_id IS NOT NULL OR simple_session__model_id IS NOT NULL)\n        AND status IN ('STOPPED', 'CHANGED_LOCALLY', 'SYNCHRONIZED')\n    ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return RxRoom.createFlowable(database, false, new String[]{"processing_activity"}, new Callable<List<String>>() {
      @Override
      public List<String> call() throws Exception {
        final Cursor _cursor = androidx.room.util.DBUtil.query(database, _statement, false, null);
        try {
          final List<String> _result = new ArrayList<String>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final String _item;
            if (_cursor.isNull(0)) {
              _item = null;
            } else {
              _item = _cursor.getString(0);
            }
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

  /**
   * Emits all finished activities ordered by the day of start_date, newest first, and re-emits the
   * whole remapped list on each change to processing_activity. Rows on the same day have no
   * defined order.
   */
  @Override
  public io.reactivex.Flowable<List<DBActivity>> observeActivityList() {
    final String _sql = "\n        SELECT * FROM processing_activity\n        WHERE status IN ('SYNCHRONIZED', 'STOPPED', 'CHANGED_LOCALLY')\n        ORDER BY date(start_date) DESC\n    ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return RxRoom.createFlowable(database, false, new String[]{"processing_activity"}, new Callable<List<DBActivity>>() {
      @Override
      public List<DBActivity> call() throws Exception {
        final Cursor _cursor = androidx.room.util.DBUtil.query(database, _statement, false, null);
        try {
          final int _cursorIndexOfCId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfPosition = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "sport_id");
          final int _cursorIndexOfDisplayName = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfStartTime = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "creation_date");
          final int _cursorIndexOfBestPracticeTime = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "start_date");
          final int _cursorIndexOfState = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfHasLocations = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "has_locations");
          final int _cursorIndexOfHasDistance = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "has_hr_values");
          final int _cursorIndexOfHasCadence = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "has_measures");
          final int _cursorIndexOfHasLapData = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "has_product_laps");
          final int _cursorIndexOfMeasures = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "summary");
          final int _cursorIndexOfTitle = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "comment");
          final int _cursorIndexOfCategories = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "tags");
          final int _cursorIndexOfNotes = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "IMAGE");
          final int _cursorIndexOfLabels = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "IMAGES");
          final int _cursorIndexOfSportName = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "program__model_id");
          final int _cursorIndexOfSportVariant = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "program__session_model_id");
          final int _cursorIndexOfSportId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "simple_session__model_id");
          final int _cursorIndexOfManual = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "manual");
          final int _cursorIndexOfHasServerId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "has_server_id");
          final int _cursorIndexOfSource = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "user_session_id");
          final int _cursorIndexOfHeartRate = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "connector_id");
          final List<DBActivity> _result = new ArrayList<DBActivity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final DBActivity _item;
            final String _tmpCId;
            if (_cursor.isNull(_cursorIndexOfCId)) {
              _tmpCId = null;
            } else {
              _tmpCId = _cursor.getString(_cursorIndexOfCId);
            }
            final int _tmpPosition;
            _tmpPosition = _cursor.getInt(_cursorIndexOfPosition);
            final String _tmpDisplayName;
            if (_cursor.isNull(_cursorIndexOfDisplayName)) {
              _tmpDisplayName = null;
            } else {
              _tmpDisplayName = _cursor.getString(_cursorIndexOfDisplayName);
            }
            final DateTime _tmpStartTime;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfStartTime)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfStartTime);
            }
            _tmpStartTime = Converters.DateTimeConverters.stringToDateTime(_tmp);
            final DateTime _tmpBestPracticeTime;
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfBestPracticeTime)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfBestPracticeTime);
            }
            _tmpBestPracticeTime = Converters.DateTimeConverters.stringToDateTime(_tmp_1);
            final String _tmp_2;
            if (_cursor.isNull(_cursorIndexOfState)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfState);
            }
            final boolean _tmpHasLocations;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfHasLocations);
            _tmpHasLocations = _tmp_3 != 0;
            final boolean _tmpHasDistance;
            final int _tmp_4;
            _tmp_4 = _cursor.getInt(_cursorIndexOfHasDistance);
            _tmpHasDistance = _tmp_4 != 0;
            final boolean _tmpHasCadence;
            final int _tmp_5;
            _tmp_5 = _cursor.getInt(_cursorIndexOfHasCadence);
            _tmpHasCadence = _tmp_5 != 0;
            final boolean _tmpHasLapData;
            final int _tmp_6;
            _tmp_6 = _cursor.getInt(_cursorIndexOfHasLapData);
            _tmpHasLapData = _tmp_6 != 0;
            final String _tmp_7;
            if (_cursor.isNull(_cursorIndexOfMeasures)) {
              _tmp_7 = null;
            } else {
              _tmp_7 = _cursor.getString(_cursorIndexOfMeasures);
            }
            final String _tmpTitle;
            if (_cursor.isNull(_cursorIndexOfTitle)) {
              _tmpTitle = null;
            } else {
              _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            }
            final String _tmp_8;
            if (_cursor.isNull(_cursorIndexOfCategories)) {
              _tmp_8 = null;
            } else {
              _tmp_8 = _cursor.getString(_cursorIndexOfCategories);
            }
            final String _tmpNotes;
            if (_cursor.isNull(_cursorIndexOfNotes)) {
              _tmpNotes = null;
            } else {
              _tmpNotes = _cursor.getString(_cursorIndexOfNotes);
            }
            final String _tmp_9;
            if (_cursor.isNull(_cursorIndexOfLabels)) {
              _tmp_9 = null;
            } else {
              _tmp_9 = _cursor.getString(_cursorIndexOfLabels);
            }
            final String _tmpSportName;
            if (_cursor.isNull(_cursorIndexOfSportName)) {
              _tmpSportName = null;
            } else {
              _tmpSportName = _cursor.getString(_cursorIndexOfSportName);
            }
            final String _tmpSportVariant;
            if (_cursor.isNull(_cursorIndexOfSportVariant)) {
              _tmpSportVariant = null;
            } else {
              _tmpSportVariant = _cursor.getString(_cursorIndexOfSportVariant);
            }
            final String _tmpSportId;
            if (_cursor.isNull(_cursorIndexOfSportId)) {
              _tmpSportId = null;
            } else {
              _tmpSportId = _cursor.getString(_cursorIndexOfSportId);
            }
            final boolean _tmpManual;
            final int _tmp_10;
            _tmp_10 = _cursor.getInt(_cursorIndexOfManual);
            _tmpManual = _tmp_10 != 0;
            final boolean _tmpHasServerId;
            final int _tmp_11;
            _tmp_11 = _cursor.getInt(_cursorIndexOfHasServerId);
            _tmpHasServerId = _tmp_11 != 0;
            final String _tmpSource;
            if (_cursor.isNull(_cursorIndexOfSource)) {
              _tmpSource = null;
            } else {
              _tmpSource = _cursor.getString(_cursorIndexOfSource);
            }
            final Integer _tmpHeartRate;
            if (_cursor.isNull(_cursorIndexOfHeartRate)) {
              _tmpHeartRate = null;
            } else {
              _tmpHeartRate = _cursor.getInt(_cursorIndexOfHeartRate);
            }
            _item = new DBActivity();
            _item.cId = _tmpCId;
            _item.setPosition(_tmpPosition);
            _item.setDisplayName(_tmpDisplayName);
            _item.setStartTime(_tmpStartTime);
            _item.setBestPracticeTime(_tmpBestPracticeTime);
            _item.setState(Converters.stringToStatus(_tmp_2));
            _item.setHasLocations(_tmpHasLocations);
            _item.setHasDistance(_tmpHasDistance);
            _item.setHasCadence(_tmpHasCadence);
            _item.setHasLapData(_tmpHasLapData);
            _item.setMeasures(Converters.parseValues(_tmp_7));
            _item.setTitle(_tmpTitle);
            _item.setCategories(Converters.splitToStrings(_tmp_8));
            _item.setNotes(_tmpNotes);
            _item.setLabels(Converters.splitToStrings(_tmp_9));
            _item.setSportName(_tmpSportName);
            _item.setSportVariant(_tmpSportVariant);
            _item.setSportId(_tmpSportId);
            _item.setManual(_tmpManual);
            _item.setHasServerId(_tmpHasServerId);
            _item.setSource(_tmpSource);
            _item.setHeartRate(_tmpHeartRate);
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

  /**
   * Deletes the activity with the given id in its own transaction; no match, including a null id,
   * deletes nothing. The shared statement is released in finally.
   */
  @Override
  public void deleteById(String id) {
    database.assertNotSuspendingTransaction();
    final androidx.sqlite.db.SupportSQLiteStatement _stmt = deleteStatement.acquire();
    int _argIndex = 1;
    if (id == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, id);
    }
    database.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
      deleteStatement.release(_stmt);
    }
  }

  /**
   * Runs the base-class saveAndDelete inside one transaction. Any transaction the base method
   * opens nests in this one, so if any step throws, none of its writes are committed.
   */
  @Override
  public void saveAndDelete(List<? extends DBActivity> activitiesToSave,
      List<? extends DBActivity> activeActivities) {
    database.beginTransaction();
    try {
      super.saveAndDelete(activitiesToSave, activeActivities);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  /**
   * Sets every in-progress activity other than exceptId to CANCELLED and returns how many rows
   * changed. With in-progress rows A, B and C and exceptId B, rows A and C are cancelled and 2 is
   * returned; finished rows are never touched.
   */
  @Override
  public int countOthers(String exceptId) {
    database.assertNotSuspendingTransaction();
    final androidx.sqlite.db.SupportSQLiteStatement _stmt = cancelOthersStatement.acquire();
    int _argIndex = 1;
    if (exceptId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, exceptId);
    }
    database.beginTransaction();
    try {
      final int _result = _stmt.executeUpdateDelete();
      database.setTransactionSuccessful();
      return _result;
    } finally {
      database.endTransaction();
      cancelOthersStatement.release(_stmt);
    }
  }

  /**
   * Inserts one activity in its own transaction; because of INSERT OR IGNORE, an activity whose
   * key is already stored is skipped without an error.
   */
  @Override
  public void insertActivity(DBActivity activity) {
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      activityInsertAdapter.insert(activity);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  /**
   * Wraps the base-class updateActivity in a transaction so its steps commit together or not at
   * all.
   */
  @Override
  public void updateActivity(DBActivity activity) {
    database.beginTransaction();
    try {
      super.updateActivity(activity);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  /**
   * Wraps the base-class updateActivities in one transaction, so the whole list commits together;
   * a failure on any element leaves none of the changes committed.
   */
  @Override
  public void updateActivities(List<? extends DBActivity> activities) {
    database.beginTransaction();
    try {
      super.updateActivities(activities);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  /**
   * Wraps the base-class replaceActivity in a transaction so its steps are committed as one unit.
   */
  @Override
  public void replaceActivity(DBActivity activity) {
    database.beginTransaction();
    try {
      super.replaceActivity(activity);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

}
