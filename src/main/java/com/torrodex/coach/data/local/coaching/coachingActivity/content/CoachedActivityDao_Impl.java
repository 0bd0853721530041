/*
 * Stores one coached session, its events and its states in three SQLite tables through Room, and
 * reads them back. Each entity type has an INSERT OR REPLACE adapter that flattens a nested coach
 * or target-zone object into prefixed columns. Each table also has a reusable DELETE statement.
 * The single-table save, clear and read methods each open their own transaction. saveActivity and
 * clear instead wrap the superclass's logic in one outer transaction, so everything it writes
 * commits or rolls back together. Reads map cursor columns back into entities and rebuild a nested
 * object only when its columns are not all NULL.
 */
package com.torrodex.coach.data.local.coaching.coachingActivity.content;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.torrodex.coach.data.local.Converters;
import com.torrodex.coach.domain.activity.processing.coaching.loader.StoredCoachedActivity;
import com.torrodex.coach.domain.entities.ActivityType;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class CoachedActivityDao_Impl extends CoachedActivityDao {
  // Database that every adapter, shared statement and query in this class runs against.
  private final RoomDatabase __db;

  // Insert adapters, one per table; each pairs an INSERT OR REPLACE string with a bind method that
  // fills its placeholders by position.
  private final EntityInsertionAdapter<DBCoachedSession> __insertionAdapterOfDBCoachedSession;

  private final EntityInsertionAdapter<DBCoachedSessionEvent> __insertionAdapterOfDBCoachedSessionEvent;

  private final EntityInsertionAdapter<DBCoachedState> __insertionAdapterOfDBCoachedState;

  // Reusable DELETE statements, acquired and released around each clear call so the compiled
  // statement is shared rather than rebuilt.
  private final SharedSQLiteStatement __preparedStmtOfClearActivityTable;

  private final SharedSQLiteStatement __preparedStmtOfClearEventsTable;

  private final SharedSQLiteStatement __preparedStmtOfClearStatesTable;

  // Builds every adapter and shared statement once against the given database; later calls reuse
  // them.
  public CoachedActivityDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfDBCoachedSession = new EntityInsertionAdapter<DBCoachedSession>(__db) {
      @Override
      public String createQuery() {
        // The column order here fixes the bind indexes below: session_id is 1 and coach_photo is
        // 10. A row whose key conflicts with an existing one replaces it instead of failing.
        return "INSERT OR REPLACE INTO `processing_coached_session` (`session_id`,`program_id`,`type`,`brand`,`message`,`advice`,`coach_id`,`coach_name`,`coach_job`,`coach_photo`) VALUES (?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DBCoachedSession value) {
        // Nullable strings are bound as SQL NULL rather than passed to bindString.
        if (value.getSessionId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getSessionId());
        }
        if (value.getProgramId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getProgramId());
        }
        // The activity type is stored as an Integer code from Converters; a null code becomes a
        // NULL column.
        final Integer _tmp = Converters.fromActivityType(value.getActivityType());
        if (_tmp == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, _tmp);
        }
        // Brand id is a primitive, so it is always bound and never NULL.
        stmt.bindLong(4, value.getBrandId());
        if (value.getAfterSessionMessage() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getAfterSessionMessage());
        }
        // The advice list is serialised by Converters into one string column.
        final String _tmp_1 = Converters.fromStringList(value.getAdvice());
        if (_tmp_1 == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, _tmp_1);
        }
        // The nested coach is flattened into the four coach_* columns, indexes 7 to 10.
        final DBCoachShort _tmpCoach = value.getCoach();
        if (_tmpCoach != null) {
          if (_tmpCoach.getIndex() == null) {
            stmt.bindNull(7);
          } else {
            stmt.bindLong(7, _tmpCoach.getIndex());
          }
          if (_tmpCoach.getName() == null) {
            stmt.bindNull(8);
          } else {
            stmt.bindString(8, _tmpCoach.getName());
          }
          if (_tmpCoach.getJob() == null) {
            stmt.bindNull(9);
          } else {
            stmt.bindString(9, _tmpCoach.getJob());
          }
          if (_tmpCoach.getPhoto() == null) {
            stmt.bindNull(10);
          } else {
            stmt.bindString(10, _tmpCoach.getPhoto());
          }
        } else {
          // With no coach, all four coach columns are NULL, which getActivity reads back as a null
          // coach.
          stmt.bindNull(7);
          stmt.bindNull(8);
          stmt.bindNull(9);
          stmt.bindNull(10);
        }
      }
    };
    this.__insertionAdapterOfDBCoachedSessionEvent = new EntityInsertionAdapter<DBCoachedSessionEvent>(__db) {
      @Override
      public String createQuery() {
        // Event rows have six columns; id comes from the event's index.
        return "INSERT OR REPLACE INTO `processing_coached_state_event` (`id`,`milestone`,`value`,`section_id`,`phase_id`,`event_type`) VALUES (?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DBCoachedSessionEvent value) {
        // A null index is written as NULL into the id column.
        if (value.getIndex() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getIndex());
        }
        // Milestone, section id and phase id are primitives and are always bound.
        stmt.bindDouble(2, value.getMilestone());
        if (value.getValue() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getValue());
        }
        stmt.bindLong(4, value.getSectionId());
        stmt.bindLong(5, value.getPhaseId());
        if (value.getEventType() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getEventType());
        }
      }
    };
    this.__insertionAdapterOfDBCoachedState = new EntityInsertionAdapter<DBCoachedState>(__db) {
      @Override
      public String createQuery() {
        // Twelve columns; the last six hold the flattened target zone.
        return "INSERT OR REPLACE INTO `processing_coached_state` (`milestone`,`value`,`section_id`,`phase_id`,`event_type`,`sport`,`target_id`,`target_target_min`,`target_target_max`,`target_target_display_min`,`target_target_display_max`,`target_target_type`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DBCoachedState value) {
        // Binding is positional. Title goes into milestone, value type into value, end value into
        // section_id, section id into phase_id, phase id into event_type and sport id into sport.
        // getStates reads the same columns back into the same fields, so values round-trip.
        if (value.getTitle() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getTitle());
        }
        if (value.getValueType() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getValueType());
        }
        stmt.bindLong(3, value.getEndValue());
        stmt.bindLong(4, value.getSectionId());
        stmt.bindLong(5, value.getPhaseId());
        stmt.bindLong(6, value.getSportId());
        // When a target zone is present, its four bounds are doubles and are always bound; only
        // the index and type can be NULL.
        final DBTargetZoneShort _tmpTargetZone = value.getTargetZone();
        if (_tmpTargetZone != null) {
          if (_tmpTargetZone.getIndex() == null) {
            stmt.bindNull(7);
          } else {
            stmt.bindLong(7, _tmpTargetZone.getIndex());
          }
          stmt.bindDouble(8, _tmpTargetZone.getMin());
          stmt.bindDouble(9, _tmpTargetZone.getMax());
          stmt.bindDouble(10, _tmpTargetZone.getDisplayMin());
          stmt.bindDouble(11, _tmpTargetZone.getDisplayMax());
          if (_tmpTargetZone.getTargetZoneType() == null) {
            stmt.bindNull(12);
          } else {
            stmt.bindString(12, _tmpTargetZone.getTargetZoneType());
          }
        } else {
          // A null target zone leaves all six target columns NULL, the exact case getStates maps
          // back to a null zone.
          stmt.bindNull(7);
          stmt.bindNull(8);
          stmt.bindNull(9);
          stmt.bindNull(10);
          stmt.bindNull(11);
          stmt.bindNull(12);
        }
      }
    };
    // Each statement deletes every row of one table, with no WHERE clause.
    this.__preparedStmtOfClearActivityTable = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM processing_coached_session";
        return _query;
      }
    };
    this.__preparedStmtOfClearEventsTable = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM processing_coached_state_event";
        return _query;
      }
    };
    this.__preparedStmtOfClearStatesTable = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM processing_coached_state";
        return _query;
      }
    };
  }

  // Checks that no suspending transaction is active before opening a blocking one. If the insert
  // throws, setTransactionSuccessful is skipped and endTransaction rolls the insert back.
  @Override
  protected void saveSession(final DBCoachedSession session) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfDBCoachedSession.insert(session);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  protected void saveEvents(final List<DBCoachedSessionEvent> events) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The whole list is inserted within a single transaction, so a failure part-way keeps none
      // of the rows; an empty list writes nothing.
      __insertionAdapterOfDBCoachedSessionEvent.insert(events);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  protected void saveState(final DBCoachedState state) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfDBCoachedState.insert(state);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Runs the superclass's saveActivity inside one outer transaction, so everything it writes
  // through this database commits together. An exception skips setTransactionSuccessful, and
  // endTransaction then rolls all of it back.
  @Override
  public void saveActivity(final StoredCoachedActivity originalActivity) {
    __db.beginTransaction();
    try {
      super.saveActivity(originalActivity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Same outer-transaction wrapping as saveActivity, so the tables the superclass clears are
  // emptied together or not at all.
  @Override
  public void clear() {
    __db.beginTransaction();
    try {
      super.clear();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // The shared statement is acquired before the transaction starts. It is released in finally,
  // after endTransaction, so it goes back for reuse even when the delete throws.
  @Override
  protected void clearActivityTable() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfClearActivityTable.acquire();
    __db.beginTransaction();
    try {
      // Deletes all rows of processing_coached_session; the affected-row count is discarded.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfClearActivityTable.release(_stmt);
    }
  }

  @Override
  protected void clearEventsTable() {
    // Same acquire, transaction and release pattern, applied to the events table.
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfClearEventsTable.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfClearEventsTable.release(_stmt);
    }
  }

  @Override
  protected void clearStatesTable() {
    // Same pattern again, applied to the states table.
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfClearStatesTable.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfClearStatesTable.release(_stmt);
    }
  }

  // Returns only the first row of the session table, or null when the table is empty. Any further
  // rows are ignored.
  @Override
  protected DBCoachedSession getActivity() {
    final String _sql = "SELECT * FROM processing_coached_session";
    // Pooled query with zero bind arguments; releasing it in finally returns it to the pool.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // Runs the query with no cancellation signal.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Each lookup throws if the column is missing from the result, so a schema mismatch fails
      // here rather than returning wrong data.
      final int _cursorIndexOfSessionId = CursorUtil.getColumnIndexOrThrow(_cursor, "session_id");
      final int _cursorIndexOfProgramId = CursorUtil.getColumnIndexOrThrow(_cursor, "program_id");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfBrand = CursorUtil.getColumnIndexOrThrow(_cursor, "brand");
      final int _cursorIndexOfMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "message");
      final int _cursorIndexOfAdvice = CursorUtil.getColumnIndexOrThrow(_cursor, "advice");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "coach_id");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "coach_name");
      final int _cursorIndexOfJob = CursorUtil.getColumnIndexOrThrow(_cursor, "coach_job");
      final int _cursorIndexOfPhoto = CursorUtil.getColumnIndexOrThrow(_cursor, "coach_photo");
      final DBCoachedSession _result;
      if (_cursor.moveToFirst()) {
        final String _tmpSessionId;
        if (_cursor.isNull(_cursorIndexOfSessionId)) {
          _tmpSessionId = null;
        } else {
          _tmpSessionId = _cursor.getString(_cursorIndexOfSessionId);
        }
        final String _tmpProgramId;
        if (_cursor.isNull(_cursorIndexOfProgramId)) {
          _tmpProgramId = null;
        } else {
          _tmpProgramId = _cursor.getString(_cursorIndexOfProgramId);
        }
        final Integer _tmpType;
        if (_cursor.isNull(_cursorIndexOfType)) {
          _tmpType = null;
        } else {
          _tmpType = _cursor.getInt(_cursorIndexOfType);
        }
        // A NULL type column reaches Converters as a null Integer.
        final ActivityType _tmpActivityType = Converters.toActivityType(_tmpType);
        final int _tmpBrandId;
        // Brand is read with getInt and no null check, matching the primitive field it fills.
        _tmpBrandId = _cursor.getInt(_cursorIndexOfBrand);
        final String _tmpAfterSessionMessage;
        if (_cursor.isNull(_cursorIndexOfMessage)) {
          _tmpAfterSessionMessage = null;
        } else {
          _tmpAfterSessionMessage = _cursor.getString(_cursorIndexOfMessage);
        }
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfAdvice)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfAdvice);
        }
        // Converters turns the stored advice string back into a list; a NULL column passes null
        // in.
        final List<String> _tmpAdvice = Converters.toStringList(_tmp);
        final DBCoachShort _tmpCoach;
        // The coach is null only when all four coach columns are NULL. For example, saving a coach
        // whose index, name, job and photo are all null reads back as no coach at all.
        if ((_cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfName) && _cursor.isNull(_cursorIndexOfJob) && _cursor.isNull(_cursorIndexOfPhoto))) {
          _tmpCoach = null;
        } else {
          final String _tmpName;
          if (_cursor.isNull(_cursorIndexOfName)) {
            _tmpName = null;
          } else {
            _tmpName = _cursor.getString(_cursorIndexOfName);
          }
          final String _tmpJob;
          if (_cursor.isNull(_cursorIndexOfJob)) {
            _tmpJob = null;
          } else {
            _tmpJob = _cursor.getString(_cursorIndexOfJob);
          }
          final String _tmpPhoto;
          if (_cursor.isNull(_cursorIndexOfPhoto)) {
            _tmpPhoto = null;
          } else {
            _tmpPhoto = _cursor.getString(_cursorIndexOfPhoto);
          }
          // The constructor takes name, job and photo; the index is set afterwards from coach_id.
          _tmpCoach = new DBCoachShort(_tmpName,_tmpJob,_tmpPhoto);
          final Integer _tmpIndex;
          if (_cursor.isNull(_cursorIndexOfId)) {
            _tmpIndex = null;
          } else {
            _tmpIndex = _cursor.getInt(_cursorIndexOfId);
          }
          _tmpCoach.setIndex(_tmpIndex);
        }
        // The constructor takes the coach before the advice list, which differs from the table's
        // column order.
        _result = new DBCoachedSession(_tmpSessionId,_tmpProgramId,_tmpActivityType,_tmpBrandId,_tmpAfterSessionMessage,_tmpCoach,_tmpAdvice);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns the events whose section_id and phase_id both match, or an empty list when none do.
  // There is no ORDER BY, so row order is whatever SQLite returns.
  @Override
  protected List<DBCoachedSessionEvent> getEvents(final int sectionId, final int phaseId) {
    final String _sql = "\n"
            + "        SELECT * FROM processing_coached_state_event\n"
            + "        WHERE (section_id = ?) AND (phase_id = ?)\n"
            + "    ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // Bind indexes are 1-based: section id fills the first placeholder and phase id the second.
    _statement.bindLong(_argIndex, sectionId);
    _argIndex = 2;
    _statement.bindLong(_argIndex, phaseId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfMilestone = CursorUtil.getColumnIndexOrThrow(_cursor, "milestone");
      final int _cursorIndexOfValue = CursorUtil.getColumnIndexOrThrow(_cursor, "value");
      final int _cursorIndexOfSectionId = CursorUtil.getColumnIndexOrThrow(_cursor, "section_id");
      final int _cursorIndexOfPhaseId = CursorUtil.getColumnIndexOrThrow(_cursor, "phase_id");
      final int _cursorIndexOfEventType = CursorUtil.getColumnIndexOrThrow(_cursor, "event_type");
      // The list is presized to the row count, so it does not grow while rows are added.
      final List<DBCoachedSessionEvent> _result = new ArrayList<DBCoachedSessionEvent>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final DBCoachedSessionEvent _item;
        final double _tmpMilestone;
        _tmpMilestone = _cursor.getDouble(_cursorIndexOfMilestone);
        final String _tmpValue;
        if (_cursor.isNull(_cursorIndexOfValue)) {
          _tmpValue = null;
        } else {
          _tmpValue = _cursor.getString(_cursorIndexOfValue);
        }
        final int _tmpSectionId;
        _tmpSectionId = _cursor.getInt(_cursorIndexOfSectionId);
        final int _tmpPhaseId;
        _tmpPhaseId = _cursor.getInt(_cursorIndexOfPhaseId);
        final String _tmpEventType;
        if (_cursor.isNull(_cursorIndexOfEventType)) {
          _tmpEventType = null;
        } else {
          _tmpEventType = _cursor.getString(_cursorIndexOfEventType);
        }
        // The index is not a constructor argument, so it is applied with setIndex after the event
        // is built.
        _item = new DBCoachedSessionEvent(_tmpMilestone,_tmpValue,_tmpSectionId,_tmpPhaseId,_tmpEventType);
        final Integer _tmpIndex;
        if (_cursor.isNull(_cursorIndexOfIndex)) {
          _tmpIndex = null;
        } else {
          _tmpIndex = _cursor.getInt(_cursorIndexOfIndex);
        }
        _item.setIndex(_tmpIndex);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns every stored state, or an empty list when the table is empty.
  @Override
  protected List<DBCoachedState> getStates() {
    final String _sql = "SELECT * FROM processing_coached_state";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // These indexes follow the same shifted column mapping that the state adapter's bind method
      // writes. For example, the title comes from milestone and the phase id from event_type.
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "milestone");
      final int _cursorIndexOfValueType = CursorUtil.getColumnIndexOrThrow(_cursor, "value");
      final int _cursorIndexOfEndValue = CursorUtil.getColumnIndexOrThrow(_cursor, "section_id");
      final int _cursorIndexOfSectionId = CursorUtil.getColumnIndexOrThrow(_cursor, "phase_id");
      final int _cursorIndexOfPhaseId = CursorUtil.getColumnIndexOrThrow(_cursor, "event_type");
      final int _cursorIndexOfSportId = CursorUtil.getColumnIndexOrThrow(_cursor, "sport");
      final int _cursorIndexOfIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "target_id");
      final int _cursorIndexOfMin = CursorUtil.getColumnIndexOrThrow(_cursor, "target_target_min");
      final int _cursorIndexOfMax = CursorUtil.getColumnIndexOrThrow(_cursor, "target_target_max");
      final int _cursorIndexOfDisplayMin = CursorUtil.getColumnIndexOrThrow(_cursor, "target_target_display_min");
      final int _cursorIndexOfDisplayMax = CursorUtil.getColumnIndexOrThrow(_cursor, "target_target_display_max");
      final int _cursorIndexOfTargetZoneType = CursorUtil.getColumnIndexOrThrow(_cursor, "target_target_type");
      final List<DBCoachedState> _result = new ArrayList<DBCoachedState>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final DBCoachedState _item;
        final String _tmpTitle;
        if (_cursor.isNull(_cursorIndexOfTitle)) {
          _tmpTitle = null;
        } else {
          _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        }
        final String _tmpValueType;
        if (_cursor.isNull(_cursorIndexOfValueType)) {
          _tmpValueType = null;
        } else {
          _tmpValueType = _cursor.getString(_cursorIndexOfValueType);
        }
        final int _tmpEndValue;
        _tmpEndValue = _cursor.getInt(_cursorIndexOfEndValue);
        final int _tmpSectionId;
        _tmpSectionId = _cursor.getInt(_cursorIndexOfSectionId);
        final int _tmpPhaseId;
        _tmpPhaseId = _cursor.getInt(_cursorIndexOfPhaseId);
        final int _tmpSportId;
        _tmpSportId = _cursor.getInt(_cursorIndexOfSportId);
        final DBTargetZoneShort _tmpTargetZone;
        // The zone is null only when all six target columns are NULL. If any one is set, a zone is
        // built from all six columns.
        if ((_cursor.isNull(_cursorIndexOfIndex) && _cursor.isNull(_cursorIndexOfMin) && _cursor.isNull(_cursorIndexOfMax) && _cursor.isNull(_cursorIndexOfDisplayMin) && _cursor.isNull(_cursorIndexOfDisplayMax) && _cursor.isNull(_cursorIndexOfTargetZoneType))) {
          _tmpTargetZone = null;
        } else {
          final double _tmpMin;
          _tmpMin = _cursor.getDouble(_cursorIndexOfMin);
          final double _tmpMax;
          _tmpMax = _cursor.getDouble(_cursorIndexOfMax);
          final double _tmpDisplayMin;
          _tmpDisplayMin = _cursor.getDouble(_cursorIndexOfDisplayMin);
          final double _tmpDisplayMax;
          _tmpDisplayMax = _cursor.getDouble(_cursorIndexOfDisplayMax);
          final String _tmpTargetZoneType;
          if (_cursor.isNull(_cursorIndexOfTargetZoneType)) {
            _tmpTargetZoneType = null;
          } else {
            _tmpTargetZoneType = _cursor.getString(_cursorIndexOfTargetZoneType);
          }
          // The zone's index is applied with setIndex after construction, the same way as for the
          // coach and for events.
          _tmpTargetZone = new DBTargetZoneShort(_tmpMin,_tmpMax,_tmpDisplayMin,_tmpDisplayMax,_tmpTargetZoneType);
          final Integer _tmpIndex;
          if (_cursor.isNull(_cursorIndexOfIndex)) {
            _tmpIndex = null;
          } else {
            _tmpIndex = _cursor.getInt(_cursorIndexOfIndex);
          }
          _tmpTargetZone.setIndex(_tmpIndex);
        }
        _item = new DBCoachedState(_tmpTitle,_tmpValueType,_tmpEndValue,_tmpSectionId,_tmpPhaseId,_tmpSportId,_tmpTargetZone);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns an empty list because Converters is called statically instead of being supplied as a
  // converter instance.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
