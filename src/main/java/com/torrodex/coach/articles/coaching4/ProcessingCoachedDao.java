/*
 * Persists one coached session together with its events and states in three SQLite tables through
 * Room, and reads them back as CoachedSession, CoachedSessionEvent and CoachedState objects. The
 * constructor builds three insert adapters and three table-wide delete statements once. The
 * protected find, insert and delete methods override hooks of CoachingSessionTemplate, and each
 * write runs in its own transaction. Those transactions nest into the outer ones opened by
 * resetContent and storeActivity. Readers map cursor columns by name and rebuild the embedded
 * CoachInfo and TargetZone values, which come back null only when all of their columns are NULL.
 */
package com.torrodex.coach.articles.coaching4;

import static com.torrodex.coach.articles.l5.a.e;
import static com.torrodex.coach.articles.l5.b.b;

import android.database.Cursor;

import androidx.room.SharedSQLiteStatement;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import com.torrodex.coach.data.local.Converters;
import com.torrodex.coach.articles.availability.SportType;
import com.torrodex.coach.articles.storage3.StoredCoachedActivity;
import com.torrodex.coach.articles.activity3.SessionKind;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Stores one coached session, its events and its states in three processing_coached_* tables.
 * resetContent and storeActivity wrap the superclass logic in a single __db.beginTransaction()/__db.setTransactionSuccessful()/__db.endTransaction()
 * bracket.
 */
public final class ProcessingCoachedDao extends CoachingSessionTemplate {

  /**
   * Database that every adapter, statement and query in this class is bound to; all transactions
   * here begin and end on it.
   */
  private final RoomDatabase __db;
  /**
   * Three insert adapters, one per table, each created once in the constructor and reused by every
   * call of the matching insert hook.
   */
  private final androidx.room.EntityInsertionAdapter<CoachedSession> sessionInsertAdapter;
  private final androidx.room.EntityInsertionAdapter<CoachedSessionEvent> stateEventInsertAdapter;
  private final androidx.room.EntityInsertionAdapter<CoachedState> stateInsertAdapter;
  /**
   * Table-wide delete statements, one per table; each is acquired and released around a single
   * execution so its compiled form can be reused.
   */
  private final SharedSQLiteStatement deleteSessionStatement;
  private final SharedSQLiteStatement deleteStateEventStatement;
  private final SharedSQLiteStatement deleteStateStatement;

  /**
   * Builds every adapter and statement eagerly. The SQL strings are fixed, so their column order
   * must match the bind indexes below and the column names the find methods look up.
   */
  public ProcessingCoachedDao(RoomDatabase database) {
    this.__db = database;
    this.sessionInsertAdapter = new androidx.room.EntityInsertionAdapter<CoachedSession>(__db) {
      @Override
      public String createQuery() {
        // With OR REPLACE, a row that conflicts with a key or unique constraint replaces the
        // stored row instead of failing, so storing the same session again leaves one row.
        return "INSERT OR REPLACE INTO `processing_coached_session` (`session_id`,`program_id`,`type`,`brand`,`sport_id`,`message`,`advice`,`coach_name`,`coach_job`,`coach_photo`,`coach_id`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(androidx.sqlite.db.SupportSQLiteStatement stmt, CoachedSession value) {
        // Each nullable reference gets an explicit NULL branch, because bindString and bindLong
        // take non-null values.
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
        // Activity type is stored as the Integer returned by Converters; a null result is written
        // as NULL, and findSession passes that null back into intToType.
        final Integer _tmp = Converters.typeToInteger(value.getActivityType());
        if (_tmp == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, _tmp);
        }
        // Brand has no null branch: the converter's Integer is unboxed and bound as a number on
        // every insert, and findSession reads it back with getInt without a null check.
        final Integer _tmp_1 = Converters.brandToCode(value.getBrand());
        stmt.bindLong(4, _tmp_1);
        if (value.getSportId() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindLong(5, value.getSportId());
        }
        if (value.getAfterSessionMessage() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getAfterSessionMessage());
        }
        // The states list is stored as one string in the advice column; findSession rebuilds the
        // list from that same column with splitToStrings.
        final String _tmp_2 = Converters.joinStrings(value.getStates());
        if (_tmp_2 == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, _tmp_2);
        }
        // Coach fields are flattened into columns 8 to 11. A null coach writes four NULLs, which
        // findSession reads back as a null coach; a coach whose four fields are all null is stored
        // the same way and therefore also comes back null.
        final CoachInfo _tmp_3 = value.getCoach();
        if (_tmp_3 != null) {
          if (_tmp_3.getName() == null) {
            stmt.bindNull(8);
          } else {
            stmt.bindString(8, _tmp_3.getName());
          }
          if (_tmp_3.getJob() == null) {
            stmt.bindNull(9);
          } else {
            stmt.bindString(9, _tmp_3.getJob());
          }
          if (_tmp_3.getPhoto() == null) {
            stmt.bindNull(10);
          } else {
            stmt.bindString(10, _tmp_3.getPhoto());
          }
          if (_tmp_3.getInternalId() == null) {
            stmt.bindNull(11);
          } else {
            stmt.bindLong(11, _tmp_3.getInternalId());
          }
        } else {
          stmt.bindNull(8);
          stmt.bindNull(9);
          stmt.bindNull(10);
          stmt.bindNull(11);
        }
      }
    };
    this.stateEventInsertAdapter = new androidx.room.EntityInsertionAdapter<CoachedSessionEvent>(__db) {
      @Override
      public String createQuery() {
        // Columns 1 to 6 follow the order of the bind calls below; id is bound NULL when the event
        // has no row id.
        return "INSERT OR REPLACE INTO `processing_coached_state_event` (`milestone`,`value`,`section_id`,`phase_id`,`event_type`,`id`) VALUES (?,?,?,?,?,?)";
      }

      @Override
      public void bind(androidx.sqlite.db.SupportSQLiteStatement stmt, CoachedSessionEvent value) {
        // Milestone, section and phase come from primitive getters, so they are bound on every
        // insert and are never NULL.
        stmt.bindDouble(1, value.getMilestone());
        if (value.getValue() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getValue());
        }
        stmt.bindLong(3, value.getSectionId());
        stmt.bindLong(4, value.getPhaseId());
        if (value.getEventType() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getEventType());
        }
        if (value.getRowId() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindLong(6, value.getRowId());
        }
      }
    };
    this.stateInsertAdapter = new androidx.room.EntityInsertionAdapter<CoachedState>(__db) {
      @Override
      public String createQuery() {
        // Columns pair with CoachedState fields by position, not by name: title goes to milestone,
        // value type to value, end value to section_id, section to phase_id, phase to event_type
        // and sport id to sport. findStates reads the same columns into the same fields, so values
        // round-trip.
        return "INSERT OR REPLACE INTO `processing_coached_state` (`milestone`,`value`,`section_id`,`phase_id`,`event_type`,`sport`,`target_target_min`,`target_target_max`,`target_target_display_min`,`target_target_display_max`,`target_target_type`,`target_id`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(androidx.sqlite.db.SupportSQLiteStatement stmt, CoachedState value) {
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
        // The target zone is flattened into columns 7 to 12. Its four bounds are doubles bound
        // whenever the zone exists, so a stored zone never has all six columns NULL; a null zone
        // writes six NULLs, which findStates reads back as null.
        final TargetZone _tmp = value.getTargetZone();
        if (_tmp != null) {
          stmt.bindDouble(7, _tmp.getMin());
          stmt.bindDouble(8, _tmp.getMax());
          stmt.bindDouble(9, _tmp.getDisplayMin());
          stmt.bindDouble(10, _tmp.getDisplayMax());
          if (_tmp.getTargetZoneType() == null) {
            stmt.bindNull(11);
          } else {
            stmt.bindString(11, _tmp.getTargetZoneType());
          }
          if (_tmp.getRowId() == null) {
            stmt.bindNull(12);
          } else {
            stmt.bindLong(12, _tmp.getRowId());
          }
        } else {
          stmt.bindNull(7);
          stmt.bindNull(8);
          stmt.bindNull(9);
          stmt.bindNull(10);
          stmt.bindNull(11);
          stmt.bindNull(12);
        }
      }
    };
    // None of the three deletes has a WHERE clause; each empties its whole table.
    this.deleteSessionStatement = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM processing_coached_session";
        return _query;
      }
    };
    this.deleteStateEventStatement = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM processing_coached_state_event";
        return _query;
      }
    };
    this.deleteStateStatement = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM processing_coached_state";
        return _query;
      }
    };
  }

  /**
   * Returns an empty immutable list on every call.
   */
  public static List<Class<?>> getDependencies() {
    return Collections.emptyList();
  }

  @Override
  public void resetContent() {
    // Outer transaction around the superclass reset. If the superclass calls the delete hooks from
    // here, their begin/end pairs nest inside this one; nothing commits until this block marks
    // success and ends, and an exception anywhere rolls all of them back.
    __db.beginTransaction();
    try {
      super.resetContent();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  protected void deleteSessions() {
    // The check runs before the statement is acquired or the transaction begins, so a failing
    // check leaves nothing to release.
    __db.assertNotSuspendingTransaction();
    final androidx.sqlite.db.SupportSQLiteStatement _stmt = deleteSessionStatement.acquire();
    __db.beginTransaction();
    try {
      // Removes every row of processing_coached_session; the returned row count is not used.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Release happens after endTransaction in the same finally block, so the shared statement is
      // returned even when the delete throws.
      deleteSessionStatement.release(_stmt);
    }
  }

  @Override
  protected void deleteStates() {
    __db.assertNotSuspendingTransaction();
    // This hook executes the statement for processing_coached_state_event, so a call to
    // deleteStates clears the event rows.
    final androidx.sqlite.db.SupportSQLiteStatement _stmt = deleteStateEventStatement.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      deleteStateEventStatement.release(_stmt);
    }
  }

  @Override
  protected void deleteEvents() {
    __db.assertNotSuspendingTransaction();
    // This hook executes the statement for processing_coached_state, so a call to deleteEvents
    // clears the state rows.
    final androidx.sqlite.db.SupportSQLiteStatement _stmt = deleteStateStatement.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      deleteStateStatement.release(_stmt);
    }
  }

  @Override
  protected CoachedSession findSession() {
    // There is no WHERE or ORDER BY clause. The table may hold several rows, and only the first
    // row the cursor yields is read.
    final String _sql = "SELECT * FROM processing_coached_session";
    // The query takes no arguments, hence the count of 0; the pooled query object is released in
    // the finally block after the cursor closes.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = b(__db, _statement, false, null);
    try {
      // Column positions are looked up by name once, before the row is read.
      final int _cursorIndexOfSessionId = e(_cursor, "session_id");
      final int _cursorIndexOfProgramId = e(_cursor, "program_id");
      final int _cursorIndexOfActivityType = e(_cursor, "type");
      final int _cursorIndexOfBrand = e(_cursor, "brand");
      final int _cursorIndexOfSportId = e(_cursor, "sport_id");
      final int _cursorIndexOfAfterSessionMessage = e(_cursor, "message");
      final int _cursorIndexOfStates = e(_cursor, "advice");
      final int _cursorIndexOfCoachName = e(_cursor, "coach_name");
      final int _cursorIndexOfCoachJob = e(_cursor, "coach_job");
      final int _cursorIndexOfCoachPhoto = e(_cursor, "coach_photo");
      final int _cursorIndexOfCoachInternalId = e(_cursor, "coach_id");
      final CoachedSession _result;
      // An empty table gives a null result rather than an exception.
      if(_cursor.moveToFirst()) {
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
        final SessionKind _tmpActivityType;
        final Integer _tmp;
        if (_cursor.isNull(_cursorIndexOfActivityType)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getInt(_cursorIndexOfActivityType);
        }
        _tmpActivityType = Converters.intToType(_tmp);
        final SportType _tmpBrand;
        // Brand is read with getInt and no null check, matching the bind side that always writes a
        // number.
        _tmpBrand = Converters.intToBrand(_cursor.getInt(_cursorIndexOfBrand));
        final Integer _tmpSportId;
        if (_cursor.isNull(_cursorIndexOfSportId)) {
          _tmpSportId = null;
        } else {
          _tmpSportId = _cursor.getInt(_cursorIndexOfSportId);
        }
        final String _tmpAfterSessionMessage;
        if (_cursor.isNull(_cursorIndexOfAfterSessionMessage)) {
          _tmpAfterSessionMessage = null;
        } else {
          _tmpAfterSessionMessage = _cursor.getString(_cursorIndexOfAfterSessionMessage);
        }
        final List<String> _tmpStates;
        final String _tmp_1;
        if (_cursor.isNull(_cursorIndexOfStates)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getString(_cursorIndexOfStates);
        }
        _tmpStates = Converters.splitToStrings(_tmp_1);
        final CoachInfo _tmpCoach;
        // A coach is built when at least one of its four columns is non-null. Example: name, job
        // and photo are NULL and coach_id is 7, which gives a CoachInfo with three null fields and
        // internal id 7.
        if (_cursor.isNull(_cursorIndexOfCoachName) && _cursor.isNull(_cursorIndexOfCoachJob) && _cursor.isNull(_cursorIndexOfCoachPhoto) && _cursor.isNull(_cursorIndexOfCoachInternalId)) {
          _tmpCoach = null;
        } else {
          final String _tmpName;
          if (_cursor.isNull(_cursorIndexOfCoachName)) {
            _tmpName = null;
          } else {
            _tmpName = _cursor.getString(_cursorIndexOfCoachName);
          }
          final String _tmpJob;
          if (_cursor.isNull(_cursorIndexOfCoachJob)) {
            _tmpJob = null;
          } else {
            _tmpJob = _cursor.getString(_cursorIndexOfCoachJob);
          }
          final String _tmpPhoto;
          if (_cursor.isNull(_cursorIndexOfCoachPhoto)) {
            _tmpPhoto = null;
          } else {
            _tmpPhoto = _cursor.getString(_cursorIndexOfCoachPhoto);
          }
          // The constructor takes only name, job and photo; the internal id is applied afterwards
          // through the setter.
          _tmpCoach = new CoachInfo(_tmpName,_tmpJob,_tmpPhoto);
          final Integer _tmpInternalId;
          if (_cursor.isNull(_cursorIndexOfCoachInternalId)) {
            _tmpInternalId = null;
          } else {
            _tmpInternalId = _cursor.getInt(_cursorIndexOfCoachInternalId);
          }
          _tmpCoach.setInternalId(_tmpInternalId);
        }
        // Constructor argument order differs from the column order: the coach comes before the
        // states list.
        _result = new CoachedSession(_tmpSessionId,_tmpProgramId,_tmpActivityType,_tmpBrand,_tmpSportId,_tmpAfterSessionMessage,_tmpCoach,_tmpStates);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  protected List<CoachedSessionEvent> findEvents(final int sectionId, final int phaseId) {
    // Returns only events whose section_id and phase_id both equal the arguments. With no ORDER BY
    // clause, rows arrive in whatever order SQLite yields them.
    final String _sql = "\n        SELECT * FROM processing_coached_state_event\n        WHERE (section_id = ?) AND (phase_id = ?)\n    ";
    // Two placeholders, bound at indexes 1 and 2 in the order they appear in the SQL.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, sectionId);
    _argIndex = 2;
    _statement.bindLong(_argIndex, phaseId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = b(__db, _statement, false, null);
    try {
      final int _cursorIndexOfMilestone = e(_cursor, "milestone");
      final int _cursorIndexOfValue = e(_cursor, "value");
      final int _cursorIndexOfSectionId = e(_cursor, "section_id");
      final int _cursorIndexOfPhaseId = e(_cursor, "phase_id");
      final int _cursorIndexOfEventType = e(_cursor, "event_type");
      final int _cursorIndexOfRowId = e(_cursor, "id");
      // The list is sized to the row count up front; no matching rows give an empty list, never
      // null.
      final List<CoachedSessionEvent> _result = new ArrayList<CoachedSessionEvent>(_cursor.getCount());
      while(_cursor.moveToNext()) {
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
        final CoachedSessionEvent _item;
        // The row id is not a constructor argument and is applied after construction through
        // setRowId; a NULL id column leaves it null.
        _item = new CoachedSessionEvent(_tmpMilestone,_tmpValue,_tmpSectionId,_tmpPhaseId,_tmpEventType);
        final Integer _tmpRowId;
        if (_cursor.isNull(_cursorIndexOfRowId)) {
          _tmpRowId = null;
        } else {
          _tmpRowId = _cursor.getInt(_cursorIndexOfRowId);
        }
        _item.setRowId(_tmpRowId);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  protected List<CoachedState> findStates() {
    final String _sql = "SELECT * FROM processing_coached_state";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = b(__db, _statement, false, null);
    try {
      // Reads the columns under the same positional pairing stateInsertAdapter writes, so for
      // example a title stored in milestone is read back from milestone.
      final int _cursorIndexOfTitle = e(_cursor, "milestone");
      final int _cursorIndexOfValueType = e(_cursor, "value");
      final int _cursorIndexOfEndValue = e(_cursor, "section_id");
      final int _cursorIndexOfSectionId = e(_cursor, "phase_id");
      final int _cursorIndexOfPhaseId = e(_cursor, "event_type");
      final int _cursorIndexOfSportId = e(_cursor, "sport");
      final int _cursorIndexOfMin = e(_cursor, "target_target_min");
      final int _cursorIndexOfMax = e(_cursor, "target_target_max");
      final int _cursorIndexOfDisplayMin = e(_cursor, "target_target_display_min");
      final int _cursorIndexOfDisplayMax = e(_cursor, "target_target_display_max");
      final int _cursorIndexOfTargetZoneType = e(_cursor, "target_target_type");
      final int _cursorIndexOfRowId = e(_cursor, "target_id");
      // Every row of processing_coached_state is returned, with no filter by section or phase; an
      // empty table gives an empty list.
      final List<CoachedState> _result = new ArrayList<CoachedState>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final CoachedState _item;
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
        final TargetZone _tmpTargetZone;
        // The zone is null only when all six target columns are NULL. If any one is set, a
        // TargetZone is built and its four bounds are read with getDouble.
        if (_cursor.isNull(_cursorIndexOfMin) && _cursor.isNull(_cursorIndexOfMax) && _cursor.isNull(_cursorIndexOfDisplayMin) && _cursor.isNull(_cursorIndexOfDisplayMax) && _cursor.isNull(_cursorIndexOfTargetZoneType) && _cursor.isNull(_cursorIndexOfRowId)) {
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
          _tmpTargetZone = new TargetZone(_tmpMin,_tmpMax,_tmpDisplayMin,_tmpDisplayMax,_tmpTargetZoneType);
          final Integer _tmpRowId;
          if (_cursor.isNull(_cursorIndexOfRowId)) {
            _tmpRowId = null;
          } else {
            _tmpRowId = _cursor.getInt(_cursorIndexOfRowId);
          }
          // The row id is set after construction, so a zone whose target_id is NULL keeps a null
          // row id.
          _tmpTargetZone.setRowId(_tmpRowId);
        }
        _item = new CoachedState(_tmpTitle,_tmpValueType,_tmpEndValue,_tmpSectionId,_tmpPhaseId,_tmpSportId,_tmpTargetZone);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void storeActivity(final StoredCoachedActivity activity) {
    // Uses the same outer-transaction pattern as resetContent. If the superclass stores through
    // the insert hooks here, their nested transactions commit together, or all roll back together
    // on any exception.
    __db.beginTransaction();
    try {
      super.storeActivity(activity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  protected void insertEvents(final List<CoachedSessionEvent> states) {
    // Each insert hook runs the suspending-transaction check and then its own transaction, which
    // becomes nested when called inside storeActivity.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The whole list goes through one adapter call inside one transaction, so a failure partway
      // rolls back every row of this batch.
      stateEventInsertAdapter.insert(states);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  protected void insertSession(final CoachedSession session) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Writes a single row; because of OR REPLACE, a second call with a conflicting key
      // overwrites the first row.
      sessionInsertAdapter.insert(session);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  protected void insertState(final CoachedState state) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // States are inserted one per call, so each call opens its own transaction, nested when it
      // runs inside storeActivity.
      stateInsertAdapter.insert(state);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }
}
