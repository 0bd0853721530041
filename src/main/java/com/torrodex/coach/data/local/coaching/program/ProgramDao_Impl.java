/*
 * Stores coaching programs and the rows that hang off each program (weeks, sessions, sections,
 * estimates, articles, activity states and events) in SQLite tables, and reads them back as DB row
 * objects. Writes go through insertion adapters that run INSERT OR REPLACE and bind each field by
 * column position, flattening nested coach, author, commercial, other-content, calendar and
 * target-zone objects into prefixed columns. Reads rebuild those nested objects from the same
 * columns. Deletes use reusable prepared statements keyed by program id. Each protected store and
 * clear method opens its own transaction, while the public storeProgram(Program) and removeProgram
 * wrap superclass logic in one outer transaction so any nested ones join it.
 */
package com.torrodex.coach.data.local.coaching.program;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.torrodex.coach.domain.entities.coaching.program.Program;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Concrete implementation of ProgramDao. All SQL here runs through the single RoomDatabase passed
 * to the constructor, and the superclass's public entry points reach the tables through the
 * protected overrides below. No method keeps state between calls beyond the reusable statements
 * held in the final fields.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class ProgramDao_Impl extends ProgramDao {
  // Shared database handle. Every adapter, prepared statement and query below is built against it,
  // and its beginTransaction, setTransactionSuccessful and endTransaction calls scope all writes,
  // so nested use from the superclass joins one transaction.
  private final RoomDatabase db;

  // One insertion adapter per table. Each compiles its INSERT OR REPLACE once and reuses the
  // compiled statement across insert calls, rebinding it for each object, so a list insert does
  // not re-parse the SQL per row.
  private final EntityInsertionAdapter<DBProgram> __insertionAdapterOfDBProgram;

  private final EntityInsertionAdapter<DBArticle> __insertionAdapterOfDBArticle;

  private final EntityInsertionAdapter<DBProgramWeek> __insertionAdapterOfDBProgramWeek;

  private final EntityInsertionAdapter<DBProgramSession> __insertionAdapterOfDBProgramSession;

  private final EntityInsertionAdapter<DBEstimate> __insertionAdapterOfDBEstimate;

  private final EntityInsertionAdapter<DBSection> __insertionAdapterOfDBSection;

  private final EntityInsertionAdapter<DBCoachedActivityState> __insertionAdapterOfDBCoachedActivityState;

  private final EntityInsertionAdapter<DBCoachingProgramEvent> __insertionAdapterOfDBCoachingProgramEvent;

  // Prepared DELETE statements, one per table or filter, reused between calls. A caller must
  // acquire the statement, bind it, execute it and release it again; the clear methods below
  // release in finally so a failed delete does not keep the statement from later callers.
  private final SharedSQLiteStatement __preparedStmtOfClear;

  private final SharedSQLiteStatement __preparedStmtOfClearProgram;

  private final SharedSQLiteStatement __preparedStmtOfClearProgramWeeks;

  private final SharedSQLiteStatement __preparedStmtOfClearProgramSessions;

  private final SharedSQLiteStatement __preparedStmtOfClearEstimates;

  private final SharedSQLiteStatement __preparedStmtOfClearSections;

  private final SharedSQLiteStatement __preparedStmtOfClearStates;

  private final SharedSQLiteStatement __preparedStmtOfClearEvents;

  private final SharedSQLiteStatement __preparedStmtOfClearArticles;

  // Only builds the adapters and statements. No SQL is compiled or run here: each createQuery is
  // called when its adapter or statement is first acquired, so constructing this DAO is cheap and
  // does not touch the database file.
  public ProgramDao_Impl(final RoomDatabase __db) {
    this.db = __db;
    this.__insertionAdapterOfDBProgram = new EntityInsertionAdapter<DBProgram>(__db) {
      @Override
      public String createQuery() {
        // The 26 placeholders are filled strictly by position in bind below, so adding or
        // reordering a column here means shifting every later bind index to match. OR REPLACE
        // means a row that clashes with an existing one on the table's key or unique constraint is
        // removed and this one written in its place, so storing the same program twice leaves one
        // row holding the newer values.
        return "INSERT OR REPLACE INTO `coaching_program` (`model_id`,`title`,`frequency`,`coaching_brand`,`language`,`coach_id`,`coach_coach_id`,`coach_first_name`,`coach_second_name`,`coach_photo`,`coach_description`,`coach_brand_id`,`author_id`,`author_name`,`author_url`,`commercial_id`,`commercial_photo`,`commercial_description`,`commercial_coach_description`,`commercial_image_description`,`other_content_id`,`other_content_pre_session`,`other_content_post_session`,`calendar_id`,`calendar_frequency`,`calendar_weeks`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DBProgram value) {
        // bindString does not take null, so every nullable string is checked first and written as
        // SQL NULL instead. The same check-then-bind pattern repeats for each nullable field in
        // every adapter in this class.
        if (value.getProgramId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getProgramId());
        }
        if (value.getTitle() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getTitle());
        }
        // frequency and coaching_brand come from primitive getters and are always bound as
        // numbers, so these two columns are never NULL for a stored program.
        stmt.bindLong(3, value.getFrequency());
        stmt.bindLong(4, value.getCoachingBrandId());
        if (value.getLanguage() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getLanguage());
        }
        // The coach is flattened into columns 6 to 12: coach_id receives the coach's index and
        // coach_coach_id its coachId. A null coach writes NULL to all seven, which is exactly the
        // condition the read methods test to rebuild the coach as null.
        final DBCoach _tmpCoach = value.getCoach();
        if (_tmpCoach != null) {
          if (_tmpCoach.getIndex() == null) {
            stmt.bindNull(6);
          } else {
            stmt.bindLong(6, _tmpCoach.getIndex());
          }
          if (_tmpCoach.getCoachId() == null) {
            stmt.bindNull(7);
          } else {
            stmt.bindString(7, _tmpCoach.getCoachId());
          }
          if (_tmpCoach.getFirstName() == null) {
            stmt.bindNull(8);
          } else {
            stmt.bindString(8, _tmpCoach.getFirstName());
          }
          if (_tmpCoach.getSecondName() == null) {
            stmt.bindNull(9);
          } else {
            stmt.bindString(9, _tmpCoach.getSecondName());
          }
          if (_tmpCoach.getPhoto() == null) {
            stmt.bindNull(10);
          } else {
            stmt.bindString(10, _tmpCoach.getPhoto());
          }
          if (_tmpCoach.getDescription() == null) {
            stmt.bindNull(11);
          } else {
            stmt.bindString(11, _tmpCoach.getDescription());
          }
          // brandId comes from a primitive getter and is bound unconditionally, so a present coach
          // always leaves coach_brand_id non-NULL. That guarantees the all-NULL test on read tells
          // a present coach apart from a missing one, even when every other coach field is null.
          stmt.bindLong(12, _tmpCoach.getBrandId());
        } else {
          stmt.bindNull(6);
          stmt.bindNull(7);
          stmt.bindNull(8);
          stmt.bindNull(9);
          stmt.bindNull(10);
          stmt.bindNull(11);
          stmt.bindNull(12);
        }
        // The author fills columns 13 to 15. All three values are nullable, so an author whose
        // index, name and url are all null writes the same three NULLs as a missing author and
        // will read back as null rather than as an empty object.
        final DBAuthor _tmpAuthor = value.getAuthor();
        if (_tmpAuthor != null) {
          if (_tmpAuthor.getIndex() == null) {
            stmt.bindNull(13);
          } else {
            stmt.bindLong(13, _tmpAuthor.getIndex());
          }
          if (_tmpAuthor.getName() == null) {
            stmt.bindNull(14);
          } else {
            stmt.bindString(14, _tmpAuthor.getName());
          }
          if (_tmpAuthor.getUrl() == null) {
            stmt.bindNull(15);
          } else {
            stmt.bindString(15, _tmpAuthor.getUrl());
          }
        } else {
          stmt.bindNull(13);
          stmt.bindNull(14);
          stmt.bindNull(15);
        }
        // The commercial fills columns 16 to 20 with its index and four nullable strings. As with
        // the author, a commercial whose fields are all null is stored exactly like a missing one
        // and reads back as null.
        final DBCommercial _tmpCommercial = value.getCommercial();
        if (_tmpCommercial != null) {
          if (_tmpCommercial.getIndex() == null) {
            stmt.bindNull(16);
          } else {
            stmt.bindLong(16, _tmpCommercial.getIndex());
          }
          if (_tmpCommercial.getPhoto() == null) {
            stmt.bindNull(17);
          } else {
            stmt.bindString(17, _tmpCommercial.getPhoto());
          }
          if (_tmpCommercial.getDescription() == null) {
            stmt.bindNull(18);
          } else {
            stmt.bindString(18, _tmpCommercial.getDescription());
          }
          if (_tmpCommercial.getCoachDescription() == null) {
            stmt.bindNull(19);
          } else {
            stmt.bindString(19, _tmpCommercial.getCoachDescription());
          }
          if (_tmpCommercial.getImageDescription() == null) {
            stmt.bindNull(20);
          } else {
            stmt.bindString(20, _tmpCommercial.getImageDescription());
          }
        } else {
          stmt.bindNull(16);
          stmt.bindNull(17);
          stmt.bindNull(18);
          stmt.bindNull(19);
          stmt.bindNull(20);
        }
        // The other-content block fills columns 21 to 23 with its index and the pre- and
        // post-session messages, using the same NULL rules as the author and commercial blocks.
        final DBOtherContent _tmpOtherContent = value.getOtherContent();
        if (_tmpOtherContent != null) {
          if (_tmpOtherContent.getIndex() == null) {
            stmt.bindNull(21);
          } else {
            stmt.bindLong(21, _tmpOtherContent.getIndex());
          }
          if (_tmpOtherContent.getPreSessionMessage() == null) {
            stmt.bindNull(22);
          } else {
            stmt.bindString(22, _tmpOtherContent.getPreSessionMessage());
          }
          if (_tmpOtherContent.getPostSessionMessage() == null) {
            stmt.bindNull(23);
          } else {
            stmt.bindString(23, _tmpOtherContent.getPostSessionMessage());
          }
        } else {
          stmt.bindNull(21);
          stmt.bindNull(22);
          stmt.bindNull(23);
        }
        // The calendar fills columns 24 to 26. frequency and numberOfWeeks are primitives bound
        // unconditionally, so a present calendar always has non-NULL calendar_frequency and
        // calendar_weeks and is rebuilt on read; only a null calendar writes three NULLs.
        final DBProgramCalendar _tmpCalendar = value.getCalendar();
        if (_tmpCalendar != null) {
          if (_tmpCalendar.getIndex() == null) {
            stmt.bindNull(24);
          } else {
            stmt.bindLong(24, _tmpCalendar.getIndex());
          }
          stmt.bindLong(25, _tmpCalendar.getFrequency());
          stmt.bindLong(26, _tmpCalendar.getNumberOfWeeks());
        } else {
          stmt.bindNull(24);
          stmt.bindNull(25);
          stmt.bindNull(26);
        }
      }
    };
    this.__insertionAdapterOfDBArticle = new EntityInsertionAdapter<DBArticle>(__db) {
      @Override
      public String createQuery() {
        // Articles belong to a program and a session through program_id and session_id, which
        // getStoredArticles and clearArticles filter on. The id column receives the article's
        // index, written as NULL when the index is unset.
        return "INSERT OR REPLACE INTO `coaching_program_session_articles` (`id`,`program_id`,`session_id`,`token`,`title`,`url`,`photo`) VALUES (?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DBArticle value) {
        if (value.getIndex() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getIndex());
        }
        if (value.getProgramId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getProgramId());
        }
        if (value.getSessionId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getSessionId());
        }
        if (value.getToken() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getToken());
        }
        if (value.getTitle() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getTitle());
        }
        if (value.getUrl() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getUrl());
        }
        if (value.getPhoto() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getPhoto());
        }
      }
    };
    this.__insertionAdapterOfDBProgramWeek = new EntityInsertionAdapter<DBProgramWeek>(__db) {
      @Override
      public String createQuery() {
        // The sessions column takes getSessionIds as a single string. This DAO neither splits nor
        // checks it; getStoredWeeks hands the same string back unchanged.
        return "INSERT OR REPLACE INTO `coaching_program_weeks` (`program_id`,`week_index`,`title`,`description`,`sessions`) VALUES (?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DBProgramWeek value) {
        if (value.getProgramId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getProgramId());
        }
        // week_index comes from a primitive getter and is always bound, so it is never NULL in a
        // stored week.
        stmt.bindLong(2, value.getWeekIndex());
        if (value.getTitle() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getTitle());
        }
        if (value.getDescription() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getDescription());
        }
        if (value.getSessionIds() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getSessionIds());
        }
      }
    };
    this.__insertionAdapterOfDBProgramSession = new EntityInsertionAdapter<DBProgramSession>(__db) {
      @Override
      public String createQuery() {
        // session_index takes getIndex, a primitive, so it is always set. getStoredProgramSessions
        // sorts by it, and getStoredProgramSessionIndex and getStoredProgramSessionIds return it.
        return "INSERT OR REPLACE INTO `coaching_program_sessions` (`session_index`,`program_id`,`session_id`,`title`,`description`,`image_description`,`language`,`brand_id`,`author_id`,`author_name`,`author_url`,`other_content_id`,`other_content_pre_session`,`other_content_post_session`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DBProgramSession value) {
        stmt.bindLong(1, value.getIndex());
        if (value.getProgramId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getProgramId());
        }
        if (value.getSessionId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getSessionId());
        }
        if (value.getTitle() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getTitle());
        }
        if (value.getDescription() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getDescription());
        }
        if (value.getImageDescription() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getImageDescription());
        }
        if (value.getLanguage() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getLanguage());
        }
        stmt.bindLong(8, value.getBrandId());
        // Sessions embed an author in columns 9 to 11 with the same rules as programs: a null
        // author writes three NULLs, and so does an author whose fields are all null.
        final DBAuthor _tmpAuthor = value.getAuthor();
        if (_tmpAuthor != null) {
          if (_tmpAuthor.getIndex() == null) {
            stmt.bindNull(9);
          } else {
            stmt.bindLong(9, _tmpAuthor.getIndex());
          }
          if (_tmpAuthor.getName() == null) {
            stmt.bindNull(10);
          } else {
            stmt.bindString(10, _tmpAuthor.getName());
          }
          if (_tmpAuthor.getUrl() == null) {
            stmt.bindNull(11);
          } else {
            stmt.bindString(11, _tmpAuthor.getUrl());
          }
        } else {
          stmt.bindNull(9);
          stmt.bindNull(10);
          stmt.bindNull(11);
        }
        // The other-content block of a session fills columns 12 to 14, written and rebuilt the
        // same way as the program's block.
        final DBOtherContent _tmpOtherContent = value.getOtherContent();
        if (_tmpOtherContent != null) {
          if (_tmpOtherContent.getIndex() == null) {
            stmt.bindNull(12);
          } else {
            stmt.bindLong(12, _tmpOtherContent.getIndex());
          }
          if (_tmpOtherContent.getPreSessionMessage() == null) {
            stmt.bindNull(13);
          } else {
            stmt.bindString(13, _tmpOtherContent.getPreSessionMessage());
          }
          if (_tmpOtherContent.getPostSessionMessage() == null) {
            stmt.bindNull(14);
          } else {
            stmt.bindString(14, _tmpOtherContent.getPostSessionMessage());
          }
        } else {
          stmt.bindNull(12);
          stmt.bindNull(13);
          stmt.bindNull(14);
        }
      }
    };
    this.__insertionAdapterOfDBEstimate = new EntityInsertionAdapter<DBEstimate>(__db) {
      @Override
      public String createQuery() {
        // An estimate is tied to a program, a session and a section_position; getStoredEstimates
        // matches all three. The id column takes the estimate's nullable index.
        return "INSERT OR REPLACE INTO `coaching_program_session_estimates` (`id`,`program_id`,`session_id`,`section_position`,`metric`,`value`) VALUES (?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DBEstimate value) {
        if (value.getIndex() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getIndex());
        }
        if (value.getProgramId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getProgramId());
        }
        if (value.getSessionId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getSessionId());
        }
        stmt.bindLong(4, value.getSectionPosition());
        if (value.getMetric() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getMetric());
        }
        // value comes from a primitive getter and is always bound, so a stored estimate never has
        // a NULL value column.
        stmt.bindLong(6, value.getValue());
      }
    };
    this.__insertionAdapterOfDBSection = new EntityInsertionAdapter<DBSection>(__db) {
      @Override
      public String createQuery() {
        // Sections name their owner columns program_model_id and session_model_id rather than
        // program_id and session_id, so clearSections and getStoredSections filter on those names.
        return "INSERT OR REPLACE INTO `coaching_program_session_sections` (`program_model_id`,`session_model_id`,`position`,`id`,`title`,`description`,`image`,`video`) VALUES (?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DBSection value) {
        if (value.getProgramId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getProgramId());
        }
        if (value.getSessionId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getSessionId());
        }
        stmt.bindLong(3, value.getPosition());
        // The section's id column takes getId, a primitive int that is always bound; it is not a
        // nullable index like the id columns of the other child tables.
        stmt.bindLong(4, value.getId());
        if (value.getTitle() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getTitle());
        }
        if (value.getDescription() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getDescription());
        }
        if (value.getImage() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getImage());
        }
        if (value.getVideo() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getVideo());
        }
      }
    };
    this.__insertionAdapterOfDBCoachedActivityState = new EntityInsertionAdapter<DBCoachedActivityState>(__db) {
      @Override
      public String createQuery() {
        // Here id takes the state's nullable index and the backtick-quoted `index` column takes
        // its position, since INDEX is an SQL keyword. getStoredStates maps the two back the same
        // way, so swapping them on either side alone would mix them up.
        return "INSERT OR REPLACE INTO `coaching_program_activity_state` (`id`,`index`,`program_id`,`session_id`,`title`,`metric`,`length`,`section_id`,`phase_id`,`sport_id`,`target_id`,`target_zone_type`,`target_value_range_min`,`target_value_range_max`,`target_display_range_min`,`target_display_range_max`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DBCoachedActivityState value) {
        if (value.getIndex() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getIndex());
        }
        stmt.bindLong(2, value.getPosition());
        if (value.getProgramId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getProgramId());
        }
        if (value.getSessionId() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getSessionId());
        }
        if (value.getTitle() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getTitle());
        }
        if (value.getMetric() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getMetric());
        }
        // length, section, phase and sport ids are primitives and always bound, so these four
        // columns are never NULL in a stored state.
        stmt.bindLong(7, value.getLength());
        stmt.bindLong(8, value.getSectionId());
        stmt.bindLong(9, value.getPhaseId());
        stmt.bindLong(10, value.getSportId());
        // The target zone fills columns 11 to 16. Its four range values are doubles bound
        // unconditionally, so a present zone always leaves non-NULL range columns and is rebuilt
        // on read; a null zone writes six NULLs.
        final DBTargetZoneEmbedded _tmpTargetZone = value.getTargetZone();
        if (_tmpTargetZone != null) {
          if (_tmpTargetZone.getIndex() == null) {
            stmt.bindNull(11);
          } else {
            stmt.bindLong(11, _tmpTargetZone.getIndex());
          }
          if (_tmpTargetZone.getZoneType() == null) {
            stmt.bindNull(12);
          } else {
            stmt.bindString(12, _tmpTargetZone.getZoneType());
          }
          stmt.bindDouble(13, _tmpTargetZone.getValueRangeMin());
          stmt.bindDouble(14, _tmpTargetZone.getValueRangeMax());
          stmt.bindDouble(15, _tmpTargetZone.getDisplayRangeMin());
          stmt.bindDouble(16, _tmpTargetZone.getDisplayRangeMax());
        } else {
          stmt.bindNull(11);
          stmt.bindNull(12);
          stmt.bindNull(13);
          stmt.bindNull(14);
          stmt.bindNull(15);
          stmt.bindNull(16);
        }
      }
    };
    this.__insertionAdapterOfDBCoachingProgramEvent = new EntityInsertionAdapter<DBCoachingProgramEvent>(__db) {
      @Override
      public String createQuery() {
        // Events carry a state_position along with program and session ids; getStoredEvent matches
        // on all three, and getFilteredEventIds filters by event_type within a program and
        // session.
        return "INSERT OR REPLACE INTO `coaching_program_events` (`id`,`state_position`,`program_id`,`session_id`,`milestone`,`event_type`,`value`,`section_id`) VALUES (?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DBCoachingProgramEvent value) {
        if (value.getIndex() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getIndex());
        }
        stmt.bindLong(2, value.getStatePosition());
        if (value.getProgramId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getProgramId());
        }
        if (value.getSessionId() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getSessionId());
        }
        // milestone is bound as a double and section_id as a long, both always set; event_type and
        // value are nullable strings.
        stmt.bindDouble(5, value.getMilestone());
        if (value.getEventType() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getEventType());
        }
        if (value.getValue() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getValue());
        }
        stmt.bindLong(8, value.getSectionId());
      }
    };
    // Deletes every row of coaching_program and nothing else; the weeks, sessions, sections,
    // estimates, states, events and articles tables keep their rows.
    this.__preparedStmtOfClear = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM coaching_program";
        return _query;
      }
    };
    // Removes only the program row whose model_id matches; its child rows in the other tables are
    // left alone.
    this.__preparedStmtOfClearProgram = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM coaching_program WHERE model_id = ?";
        return _query;
      }
    };
    // Each per-table delete below removes one program's rows from one table. Removing a program
    // from all tables means calling each clear method, plus clearProgram for the main row.
    this.__preparedStmtOfClearProgramWeeks = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM coaching_program_weeks WHERE program_id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfClearProgramSessions = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM coaching_program_sessions WHERE program_id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfClearEstimates = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM coaching_program_session_estimates WHERE program_id = ?";
        return _query;
      }
    };
    // Sections match on program_model_id, the owner column name this table uses, not program_id.
    this.__preparedStmtOfClearSections = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM coaching_program_session_sections WHERE program_model_id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfClearStates = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM coaching_program_activity_state WHERE program_id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfClearEvents = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM coaching_program_events WHERE program_id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfClearArticles = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM coaching_program_session_articles WHERE program_id = ?";
        return _query;
      }
    };
  }

  @Override
  protected void storeProgram(final DBProgram program) {
    // Throws if called while a suspending transaction is active, so this blocking write does not
    // run inside that context.
    this.db.assertNotSuspendingTransaction();
    // The insert is marked successful only after it returns; if it throws,
    // setTransactionSuccessful is skipped and endTransaction in finally rolls the row back. When
    // an outer transaction is already open, this one nests in it and commits only when the outer
    // one does.
    this.db.beginTransaction();
    try {
      __insertionAdapterOfDBProgram.insert(program);
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
    }
  }

  @Override
  protected void storeArticles(final List<DBArticle> articles) {
    this.db.assertNotSuspendingTransaction();
    this.db.beginTransaction();
    try {
      // Inserts the articles one after another with the shared compiled statement, all under this
      // one transaction, so either all of them land or none do. An empty list writes nothing but
      // still opens and commits a transaction.
      __insertionAdapterOfDBArticle.insert(articles);
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
    }
  }

  @Override
  protected void storeProgramWeeks(final List<DBProgramWeek> weeks) {
    this.db.assertNotSuspendingTransaction();
    this.db.beginTransaction();
    try {
      // Each week replaces any row it clashes with on the weeks table's key, so re-storing a
      // program's weeks overwrites matching rows; weeks absent from the new list are kept unless
      // clearProgramWeeks ran first.
      __insertionAdapterOfDBProgramWeek.insert(weeks);
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
    }
  }

  @Override
  protected void storeProgramSessions(final List<DBProgramSession> sessions) {
    this.db.assertNotSuspendingTransaction();
    this.db.beginTransaction();
    try {
      // All sessions in the list are written under one transaction, so a failure on any row leaves
      // none of the list stored.
      __insertionAdapterOfDBProgramSession.insert(sessions);
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
    }
  }

  @Override
  protected void storeEstimates(final List<DBEstimate> estimates) {
    this.db.assertNotSuspendingTransaction();
    this.db.beginTransaction();
    try {
      // Estimates are written in list order under one transaction; a throw on any element rolls
      // back the whole batch.
      __insertionAdapterOfDBEstimate.insert(estimates);
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
    }
  }

  @Override
  protected void storeSections(final List<DBSection> estimates) {
    this.db.assertNotSuspendingTransaction();
    this.db.beginTransaction();
    try {
      // The list holds DBSection rows; they are written one by one with the section adapter, all
      // or nothing under this transaction.
      __insertionAdapterOfDBSection.insert(estimates);
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
    }
  }

  @Override
  protected void storeStates(final List<DBCoachedActivityState> states) {
    this.db.assertNotSuspendingTransaction();
    this.db.beginTransaction();
    try {
      // States are written under one transaction; a state with a null index writes NULL to its id
      // column.
      __insertionAdapterOfDBCoachedActivityState.insert(states);
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
    }
  }

  @Override
  protected void storeEvents(final List<DBCoachingProgramEvent> states) {
    this.db.assertNotSuspendingTransaction();
    this.db.beginTransaction();
    try {
      // The list holds DBCoachingProgramEvent rows, written one by one with the event adapter
      // under one transaction.
      __insertionAdapterOfDBCoachingProgramEvent.insert(states);
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
    }
  }

  // Runs the superclass's storeProgram inside a single transaction. Writes it makes through this
  // DAO join that transaction, so they commit together only if it returns normally.
  @Override
  public void storeProgram(final Program originalProgram) {
    // No assertNotSuspendingTransaction here; the nested store and clear methods still run their
    // own check.
    this.db.beginTransaction();
    try {
      super.storeProgram(originalProgram);
      // Reached only if the superclass call returns without throwing; an exception skips this
      // line, and endTransaction in finally rolls back every write the superclass made.
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
    }
  }

  // Same wrapping as storeProgram: the superclass's removeProgram runs inside one transaction, so
  // writes it makes through this DAO commit together or roll back together.
  @Override
  public void removeProgram(final String modelId) {
    this.db.beginTransaction();
    try {
      super.removeProgram(modelId);
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
    }
  }

  @Override
  public void clear() {
    this.db.assertNotSuspendingTransaction();
    // The statement is acquired before the transaction opens and released only after
    // endTransaction in finally, so it goes back for reuse whether or not the delete succeeds.
    final SupportSQLiteStatement _stmt = __preparedStmtOfClear.acquire();
    this.db.beginTransaction();
    try {
      // executeUpdateDelete returns the number of deleted rows, which this method does not pass
      // on.
      _stmt.executeUpdateDelete();
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
      __preparedStmtOfClear.release(_stmt);
    }
  }

  @Override
  protected void clearProgram(final String programId) {
    this.db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfClearProgram.acquire();
    int _argIndex = 1;
    // A null id binds NULL, and in SQL model_id = NULL is never true, so clearProgram(null)
    // deletes no rows rather than all of them.
    if (programId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, programId);
    }
    // The bind happens before the transaction begins; the delete itself runs inside it so it
    // commits or rolls back with any outer transaction.
    this.db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
      // Released after endTransaction so the statement keeps its binding until the delete has
      // finished; the next acquire rebinds it.
      __preparedStmtOfClearProgram.release(_stmt);
    }
  }

  @Override
  protected void clearProgramWeeks(final String programId) {
    this.db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfClearProgramWeeks.acquire();
    int _argIndex = 1;
    // As in clearProgram, a null program id matches no week rows, since program_id = NULL is never
    // true.
    if (programId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, programId);
    }
    this.db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
      __preparedStmtOfClearProgramWeeks.release(_stmt);
    }
  }

  @Override
  protected void clearProgramSessions(final String programId) {
    this.db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfClearProgramSessions.acquire();
    int _argIndex = 1;
    // A null id deletes nothing; otherwise every session row of that program goes, whatever its
    // session_index.
    if (programId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, programId);
    }
    this.db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
      __preparedStmtOfClearProgramSessions.release(_stmt);
    }
  }

  @Override
  protected void clearEstimates(final String programId) {
    this.db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfClearEstimates.acquire();
    int _argIndex = 1;
    // Deletes every estimate of the program across all sessions and section positions; there is no
    // narrower filter.
    if (programId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, programId);
    }
    this.db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
      __preparedStmtOfClearEstimates.release(_stmt);
    }
  }

  @Override
  protected void clearSections(final String programId) {
    this.db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfClearSections.acquire();
    int _argIndex = 1;
    // The id is matched against program_model_id; a null id deletes no sections.
    if (programId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, programId);
    }
    this.db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
      __preparedStmtOfClearSections.release(_stmt);
    }
  }

  @Override
  protected void clearStates(final String programId) {
    this.db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfClearStates.acquire();
    int _argIndex = 1;
    // Removes all activity states of the program across every session.
    if (programId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, programId);
    }
    this.db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
      __preparedStmtOfClearStates.release(_stmt);
    }
  }

  @Override
  protected void clearEvents(final String programId) {
    this.db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfClearEvents.acquire();
    int _argIndex = 1;
    // Removes all events of the program across every session and state position.
    if (programId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, programId);
    }
    this.db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
      __preparedStmtOfClearEvents.release(_stmt);
    }
  }

  @Override
  protected void clearArticles(final String programId) {
    this.db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfClearArticles.acquire();
    int _argIndex = 1;
    // Removes all articles of the program across every session; a null id removes none.
    if (programId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, programId);
    }
    this.db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
      __preparedStmtOfClearArticles.release(_stmt);
    }
  }

  // Returns one entry per row of coaching_program, in whatever order SQLite yields since there is
  // no ORDER BY; an empty table gives an empty list, never null.
  @Override
  public List<String> getAllProgramIds() {
    final String _sql = "SELECT model_id FROM coaching_program";
    // Takes a pooled query object sized for zero arguments; the argument count must match the
    // number of placeholders in the SQL.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    this.db.assertNotSuspendingTransaction();
    // false asks for the cursor without copying it into memory first, and null passes no
    // cancellation signal, so the query runs to completion.
    final Cursor _cursor = DBUtil.query(db, _statement, false, null);
    try {
      // The list is presized from the cursor's row count to avoid regrowing while rows are added.
      final List<String> _result = new ArrayList<String>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final String _item;
        // The SELECT has a single column, so index 0 is model_id; a NULL model_id becomes a null
        // element in the list.
        if (_cursor.isNull(0)) {
          _item = null;
        } else {
          _item = _cursor.getString(0);
        }
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed before the statement is released, and both happen in finally so a
      // failed read still returns the query object to the pool.
      _cursor.close();
      _statement.release();
    }
  }

  // Reads every program row and rebuilds each DBProgram, including its nested coach, author,
  // commercial, other content and calendar.
  @Override
  protected List<DBProgram> getAllStoredPrograms() {
    final String _sql = "SELECT * FROM coaching_program";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    this.db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(db, _statement, false, null);
    try {
      // Column positions are looked up by name once, before the row loop; a missing column throws
      // immediately, and the order of columns in SELECT * does not matter.
      final int _cursorIndexOfProgramId = CursorUtil.getColumnIndexOrThrow(_cursor, "model_id");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfFrequency = CursorUtil.getColumnIndexOrThrow(_cursor, "frequency");
      final int _cursorIndexOfCoachingBrandId = CursorUtil.getColumnIndexOrThrow(_cursor, "coaching_brand");
      final int _cursorIndexOfLanguage = CursorUtil.getColumnIndexOrThrow(_cursor, "language");
      final int _cursorIndexOfIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "coach_id");
      final int _cursorIndexOfCoachId = CursorUtil.getColumnIndexOrThrow(_cursor, "coach_coach_id");
      final int _cursorIndexOfFirstName = CursorUtil.getColumnIndexOrThrow(_cursor, "coach_first_name");
      final int _cursorIndexOfSecondName = CursorUtil.getColumnIndexOrThrow(_cursor, "coach_second_name");
      final int _cursorIndexOfPhoto = CursorUtil.getColumnIndexOrThrow(_cursor, "coach_photo");
      final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "coach_description");
      final int _cursorIndexOfBrandId = CursorUtil.getColumnIndexOrThrow(_cursor, "coach_brand_id");
      final int _cursorIndexOfIndex_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "author_id");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "author_name");
      final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "author_url");
      final int _cursorIndexOfIndex_2 = CursorUtil.getColumnIndexOrThrow(_cursor, "commercial_id");
      final int _cursorIndexOfPhoto_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "commercial_photo");
      final int _cursorIndexOfDescription_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "commercial_description");
      final int _cursorIndexOfCoachDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "commercial_coach_description");
      final int _cursorIndexOfImageDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "commercial_image_description");
      final int _cursorIndexOfIndex_3 = CursorUtil.getColumnIndexOrThrow(_cursor, "other_content_id");
      final int _cursorIndexOfPreSessionMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "other_content_pre_session");
      final int _cursorIndexOfPostSessionMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "other_content_post_session");
      final int _cursorIndexOfIndex_4 = CursorUtil.getColumnIndexOrThrow(_cursor, "calendar_id");
      final int _cursorIndexOfFrequency_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "calendar_frequency");
      final int _cursorIndexOfNumberOfWeeks = CursorUtil.getColumnIndexOrThrow(_cursor, "calendar_weeks");
      final List<DBProgram> _result = new ArrayList<DBProgram>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final DBProgram _item;
        final String _tmpProgramId;
        if (_cursor.isNull(_cursorIndexOfProgramId)) {
          _tmpProgramId = null;
        } else {
          _tmpProgramId = _cursor.getString(_cursorIndexOfProgramId);
        }
        final String _tmpTitle;
        if (_cursor.isNull(_cursorIndexOfTitle)) {
          _tmpTitle = null;
        } else {
          _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        }
        // frequency and coaching_brand are read with getInt and no NULL check, matching the
        // adapter, which always writes them.
        final int _tmpFrequency;
        _tmpFrequency = _cursor.getInt(_cursorIndexOfFrequency);
        final int _tmpCoachingBrandId;
        _tmpCoachingBrandId = _cursor.getInt(_cursorIndexOfCoachingBrandId);
        final String _tmpLanguage;
        if (_cursor.isNull(_cursorIndexOfLanguage)) {
          _tmpLanguage = null;
        } else {
          _tmpLanguage = _cursor.getString(_cursorIndexOfLanguage);
        }
        final DBCoach _tmpCoach;
        // A coach is rebuilt unless all seven coach columns are NULL. For example, a program
        // stored with a null coach has NULL in columns coach_id through coach_brand_id and gets a
        // null coach here; a stored coach always has coach_brand_id set, so it takes this branch.
        if (!(_cursor.isNull(_cursorIndexOfIndex) && _cursor.isNull(_cursorIndexOfCoachId) && _cursor.isNull(_cursorIndexOfFirstName) && _cursor.isNull(_cursorIndexOfSecondName) && _cursor.isNull(_cursorIndexOfPhoto) && _cursor.isNull(_cursorIndexOfDescription) && _cursor.isNull(_cursorIndexOfBrandId))) {
          final String _tmpCoachId;
          if (_cursor.isNull(_cursorIndexOfCoachId)) {
            _tmpCoachId = null;
          } else {
            _tmpCoachId = _cursor.getString(_cursorIndexOfCoachId);
          }
          final String _tmpFirstName;
          if (_cursor.isNull(_cursorIndexOfFirstName)) {
            _tmpFirstName = null;
          } else {
            _tmpFirstName = _cursor.getString(_cursorIndexOfFirstName);
          }
          final String _tmpSecondName;
          if (_cursor.isNull(_cursorIndexOfSecondName)) {
            _tmpSecondName = null;
          } else {
            _tmpSecondName = _cursor.getString(_cursorIndexOfSecondName);
          }
          final String _tmpPhoto;
          if (_cursor.isNull(_cursorIndexOfPhoto)) {
            _tmpPhoto = null;
          } else {
            _tmpPhoto = _cursor.getString(_cursorIndexOfPhoto);
          }
          final String _tmpDescription;
          if (_cursor.isNull(_cursorIndexOfDescription)) {
            _tmpDescription = null;
          } else {
            _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
          }
          final int _tmpBrandId;
          // brandId is read with getInt and no NULL check; the all-NULL test above has already
          // ruled out the case where every coach column is empty.
          _tmpBrandId = _cursor.getInt(_cursorIndexOfBrandId);
          // The index is not a constructor argument, so the coach is built first and its index set
          // afterwards from coach_id, staying null when that column is NULL.
          _tmpCoach = new DBCoach(_tmpCoachId,_tmpFirstName,_tmpSecondName,_tmpPhoto,_tmpDescription,_tmpBrandId);
          final Integer _tmpIndex;
          if (_cursor.isNull(_cursorIndexOfIndex)) {
            _tmpIndex = null;
          } else {
            _tmpIndex = _cursor.getInt(_cursorIndexOfIndex);
          }
          _tmpCoach.setIndex(_tmpIndex);
        }  else  {
          _tmpCoach = null;
        }
        final DBAuthor _tmpAuthor;
        // The author is rebuilt unless author_id, author_name and author_url are all NULL, so an
        // author stored with all three fields null comes back as null.
        if (!(_cursor.isNull(_cursorIndexOfIndex_1) && _cursor.isNull(_cursorIndexOfName) && _cursor.isNull(_cursorIndexOfUrl))) {
          final String _tmpName;
          if (_cursor.isNull(_cursorIndexOfName)) {
            _tmpName = null;
          } else {
            _tmpName = _cursor.getString(_cursorIndexOfName);
          }
          final String _tmpUrl;
          if (_cursor.isNull(_cursorIndexOfUrl)) {
            _tmpUrl = null;
          } else {
            _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
          }
          _tmpAuthor = new DBAuthor(_tmpName,_tmpUrl);
          final Integer _tmpIndex_1;
          if (_cursor.isNull(_cursorIndexOfIndex_1)) {
            _tmpIndex_1 = null;
          } else {
            _tmpIndex_1 = _cursor.getInt(_cursorIndexOfIndex_1);
          }
          _tmpAuthor.setIndex(_tmpIndex_1);
        }  else  {
          _tmpAuthor = null;
        }
        final DBCommercial _tmpCommercial;
        // The commercial is rebuilt unless all five commercial columns are NULL; any single
        // non-NULL column is enough to create it, with the other fields left null.
        if (!(_cursor.isNull(_cursorIndexOfIndex_2) && _cursor.isNull(_cursorIndexOfPhoto_1) && _cursor.isNull(_cursorIndexOfDescription_1) && _cursor.isNull(_cursorIndexOfCoachDescription) && _cursor.isNull(_cursorIndexOfImageDescription))) {
          final String _tmpPhoto_1;
          if (_cursor.isNull(_cursorIndexOfPhoto_1)) {
            _tmpPhoto_1 = null;
          } else {
            _tmpPhoto_1 = _cursor.getString(_cursorIndexOfPhoto_1);
          }
          final String _tmpDescription_1;
          if (_cursor.isNull(_cursorIndexOfDescription_1)) {
            _tmpDescription_1 = null;
          } else {
            _tmpDescription_1 = _cursor.getString(_cursorIndexOfDescription_1);
          }
          final String _tmpCoachDescription;
          if (_cursor.isNull(_cursorIndexOfCoachDescription)) {
            _tmpCoachDescription = null;
          } else {
            _tmpCoachDescription = _cursor.getString(_cursorIndexOfCoachDescription);
          }
          final String _tmpImageDescription;
          if (_cursor.isNull(_cursorIndexOfImageDescription)) {
            _tmpImageDescription = null;
          } else {
            _tmpImageDescription = _cursor.getString(_cursorIndexOfImageDescription);
          }
          _tmpCommercial = new DBCommercial(_tmpPhoto_1,_tmpDescription_1,_tmpCoachDescription,_tmpImageDescription);
          final Integer _tmpIndex_2;
          if (_cursor.isNull(_cursorIndexOfIndex_2)) {
            _tmpIndex_2 = null;
          } else {
            _tmpIndex_2 = _cursor.getInt(_cursorIndexOfIndex_2);
          }
          _tmpCommercial.setIndex(_tmpIndex_2);
        }  else  {
          _tmpCommercial = null;
        }
        final DBOtherContent _tmpOtherContent;
        // Other content is rebuilt unless its three columns are all NULL; its index is read with
        // getLong into a Long, unlike the Integer indexes of the other nested objects.
        if (!(_cursor.isNull(_cursorIndexOfIndex_3) && _cursor.isNull(_cursorIndexOfPreSessionMessage) && _cursor.isNull(_cursorIndexOfPostSessionMessage))) {
          final String _tmpPreSessionMessage;
          if (_cursor.isNull(_cursorIndexOfPreSessionMessage)) {
            _tmpPreSessionMessage = null;
          } else {
            _tmpPreSessionMessage = _cursor.getString(_cursorIndexOfPreSessionMessage);
          }
          final String _tmpPostSessionMessage;
          if (_cursor.isNull(_cursorIndexOfPostSessionMessage)) {
            _tmpPostSessionMessage = null;
          } else {
            _tmpPostSessionMessage = _cursor.getString(_cursorIndexOfPostSessionMessage);
          }
          _tmpOtherContent = new DBOtherContent(_tmpPreSessionMessage,_tmpPostSessionMessage);
          final Long _tmpIndex_3;
          if (_cursor.isNull(_cursorIndexOfIndex_3)) {
            _tmpIndex_3 = null;
          } else {
            _tmpIndex_3 = _cursor.getLong(_cursorIndexOfIndex_3);
          }
          _tmpOtherContent.setIndex(_tmpIndex_3);
        }  else  {
          _tmpOtherContent = null;
        }
        final DBProgramCalendar _tmpCalendar;
        // The calendar is rebuilt if any of its three columns is set. Its frequency and weeks are
        // read with getInt without a NULL check, which matches the adapter always writing them for
        // a present calendar.
        if (!(_cursor.isNull(_cursorIndexOfIndex_4) && _cursor.isNull(_cursorIndexOfFrequency_1) && _cursor.isNull(_cursorIndexOfNumberOfWeeks))) {
          final int _tmpFrequency_1;
          _tmpFrequency_1 = _cursor.getInt(_cursorIndexOfFrequency_1);
          final int _tmpNumberOfWeeks;
          _tmpNumberOfWeeks = _cursor.getInt(_cursorIndexOfNumberOfWeeks);
          _tmpCalendar = new DBProgramCalendar(_tmpFrequency_1,_tmpNumberOfWeeks);
          final Integer _tmpIndex_4;
          if (_cursor.isNull(_cursorIndexOfIndex_4)) {
            _tmpIndex_4 = null;
          } else {
            _tmpIndex_4 = _cursor.getInt(_cursorIndexOfIndex_4);
          }
          _tmpCalendar.setIndex(_tmpIndex_4);
        }  else  {
          _tmpCalendar = null;
        }
        // Arguments follow the DBProgram constructor's order, with language last even though it is
        // the fifth column in the table.
        _item = new DBProgram(_tmpProgramId,_tmpTitle,_tmpFrequency,_tmpCoachingBrandId,_tmpCoach,_tmpAuthor,_tmpCommercial,_tmpOtherContent,_tmpCalendar,_tmpLanguage);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Looks up one program by model_id and rebuilds it exactly as getAllStoredPrograms does for each
  // row.
  @Override
  public DBProgram getStoredProgram(final String programModelId) {
    final String _sql = "SELECT * FROM coaching_program WHERE model_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null id binds NULL, which never equals model_id in SQL, so the lookup returns null in that
    // case.
    if (programModelId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, programModelId);
    }
    this.db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(db, _statement, false, null);
    try {
      final int _cursorIndexOfProgramId = CursorUtil.getColumnIndexOrThrow(_cursor, "model_id");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfFrequency = CursorUtil.getColumnIndexOrThrow(_cursor, "frequency");
      final int _cursorIndexOfCoachingBrandId = CursorUtil.getColumnIndexOrThrow(_cursor, "coaching_brand");
      final int _cursorIndexOfLanguage = CursorUtil.getColumnIndexOrThrow(_cursor, "language");
      final int _cursorIndexOfIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "coach_id");
      final int _cursorIndexOfCoachId = CursorUtil.getColumnIndexOrThrow(_cursor, "coach_coach_id");
      final int _cursorIndexOfFirstName = CursorUtil.getColumnIndexOrThrow(_cursor, "coach_first_name");
      final int _cursorIndexOfSecondName = CursorUtil.getColumnIndexOrThrow(_cursor, "coach_second_name");
      final int _cursorIndexOfPhoto = CursorUtil.getColumnIndexOrThrow(_cursor, "coach_photo");
      final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "coach_description");
      final int _cursorIndexOfBrandId = CursorUtil.getColumnIndexOrThrow(_cursor, "coach_brand_id");
      final int _cursorIndexOfIndex_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "author_id");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "author_name");
      final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "author_url");
      final int _cursorIndexOfIndex_2 = CursorUtil.getColumnIndexOrThrow(_cursor, "commercial_id");
      final int _cursorIndexOfPhoto_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "commercial_photo");
      final int _cursorIndexOfDescription_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "commercial_description");
      final int _cursorIndexOfCoachDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "commercial_coach_description");
      final int _cursorIndexOfImageDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "commercial_image_description");
      final int _cursorIndexOfIndex_3 = CursorUtil.getColumnIndexOrThrow(_cursor, "other_content_id");
      final int _cursorIndexOfPreSessionMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "other_content_pre_session");
      final int _cursorIndexOfPostSessionMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "other_content_post_session");
      final int _cursorIndexOfIndex_4 = CursorUtil.getColumnIndexOrThrow(_cursor, "calendar_id");
      final int _cursorIndexOfFrequency_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "calendar_frequency");
      final int _cursorIndexOfNumberOfWeeks = CursorUtil.getColumnIndexOrThrow(_cursor, "calendar_weeks");
      final DBProgram _result;
      // Only the first row is read; if several rows shared a model_id the rest would be ignored,
      // and with no rows the method returns null.
      if(_cursor.moveToFirst()) {
        final String _tmpProgramId;
        if (_cursor.isNull(_cursorIndexOfProgramId)) {
          _tmpProgramId = null;
        } else {
          _tmpProgramId = _cursor.getString(_cursorIndexOfProgramId);
        }
        final String _tmpTitle;
        if (_cursor.isNull(_cursorIndexOfTitle)) {
          _tmpTitle = null;
        } else {
          _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        }
        final int _tmpFrequency;
        _tmpFrequency = _cursor.getInt(_cursorIndexOfFrequency);
        final int _tmpCoachingBrandId;
        _tmpCoachingBrandId = _cursor.getInt(_cursorIndexOfCoachingBrandId);
        final String _tmpLanguage;
        if (_cursor.isNull(_cursorIndexOfLanguage)) {
          _tmpLanguage = null;
        } else {
          _tmpLanguage = _cursor.getString(_cursorIndexOfLanguage);
        }
        final DBCoach _tmpCoach;
        // Same coach rule as the list read: all seven coach columns NULL gives a null coach,
        // anything else builds one and sets its index from coach_id.
        if (!(_cursor.isNull(_cursorIndexOfIndex) && _cursor.isNull(_cursorIndexOfCoachId) && _cursor.isNull(_cursorIndexOfFirstName) && _cursor.isNull(_cursorIndexOfSecondName) && _cursor.isNull(_cursorIndexOfPhoto) && _cursor.isNull(_cursorIndexOfDescription) && _cursor.isNull(_cursorIndexOfBrandId))) {
          final String _tmpCoachId;
          if (_cursor.isNull(_cursorIndexOfCoachId)) {
            _tmpCoachId = null;
          } else {
            _tmpCoachId = _cursor.getString(_cursorIndexOfCoachId);
          }
          final String _tmpFirstName;
          if (_cursor.isNull(_cursorIndexOfFirstName)) {
            _tmpFirstName = null;
          } else {
            _tmpFirstName = _cursor.getString(_cursorIndexOfFirstName);
          }
          final String _tmpSecondName;
          if (_cursor.isNull(_cursorIndexOfSecondName)) {
            _tmpSecondName = null;
          } else {
            _tmpSecondName = _cursor.getString(_cursorIndexOfSecondName);
          }
          final String _tmpPhoto;
          if (_cursor.isNull(_cursorIndexOfPhoto)) {
            _tmpPhoto = null;
          } else {
            _tmpPhoto = _cursor.getString(_cursorIndexOfPhoto);
          }
          final String _tmpDescription;
          if (_cursor.isNull(_cursorIndexOfDescription)) {
            _tmpDescription = null;
          } else {
            _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
          }
          final int _tmpBrandId;
          _tmpBrandId = _cursor.getInt(_cursorIndexOfBrandId);
          _tmpCoach = new DBCoach(_tmpCoachId,_tmpFirstName,_tmpSecondName,_tmpPhoto,_tmpDescription,_tmpBrandId);
          final Integer _tmpIndex;
          if (_cursor.isNull(_cursorIndexOfIndex)) {
            _tmpIndex = null;
          } else {
            _tmpIndex = _cursor.getInt(_cursorIndexOfIndex);
          }
          _tmpCoach.setIndex(_tmpIndex);
        }  else  {
          _tmpCoach = null;
        }
        final DBAuthor _tmpAuthor;
        // An author is built unless its three columns are all NULL; its index comes from
        // author_id.
        if (!(_cursor.isNull(_cursorIndexOfIndex_1) && _cursor.isNull(_cursorIndexOfName) && _cursor.isNull(_cursorIndexOfUrl))) {
          final String _tmpName;
          if (_cursor.isNull(_cursorIndexOfName)) {
            _tmpName = null;
          } else {
            _tmpName = _cursor.getString(_cursorIndexOfName);
          }
          final String _tmpUrl;
          if (_cursor.isNull(_cursorIndexOfUrl)) {
            _tmpUrl = null;
          } else {
            _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
          }
          _tmpAuthor = new DBAuthor(_tmpName,_tmpUrl);
          final Integer _tmpIndex_1;
          if (_cursor.isNull(_cursorIndexOfIndex_1)) {
            _tmpIndex_1 = null;
          } else {
            _tmpIndex_1 = _cursor.getInt(_cursorIndexOfIndex_1);
          }
          _tmpAuthor.setIndex(_tmpIndex_1);
        }  else  {
          _tmpAuthor = null;
        }
        final DBCommercial _tmpCommercial;
        // The commercial is built if any of its five columns is non-NULL; its index comes from
        // commercial_id.
        if (!(_cursor.isNull(_cursorIndexOfIndex_2) && _cursor.isNull(_cursorIndexOfPhoto_1) && _cursor.isNull(_cursorIndexOfDescription_1) && _cursor.isNull(_cursorIndexOfCoachDescription) && _cursor.isNull(_cursorIndexOfImageDescription))) {
          final String _tmpPhoto_1;
          if (_cursor.isNull(_cursorIndexOfPhoto_1)) {
            _tmpPhoto_1 = null;
          } else {
            _tmpPhoto_1 = _cursor.getString(_cursorIndexOfPhoto_1);
          }
          final String _tmpDescription_1;
          if (_cursor.isNull(_cursorIndexOfDescription_1)) {
            _tmpDescription_1 = null;
          } else {
            _tmpDescription_1 = _cursor.getString(_cursorIndexOfDescription_1);
          }
          final String _tmpCoachDescription;
          if (_cursor.isNull(_cursorIndexOfCoachDescription)) {
            _tmpCoachDescription = null;
          } else {
            _tmpCoachDescription = _cursor.getString(_cursorIndexOfCoachDescription);
          }
          final String _tmpImageDescription;
          if (_cursor.isNull(_cursorIndexOfImageDescription)) {
            _tmpImageDescription = null;
          } else {
            _tmpImageDescription = _cursor.getString(_cursorIndexOfImageDescription);
          }
          _tmpCommercial = new DBCommercial(_tmpPhoto_1,_tmpDescription_1,_tmpCoachDescription,_tmpImageDescription);
          final Integer _tmpIndex_2;
          if (_cursor.isNull(_cursorIndexOfIndex_2)) {
            _tmpIndex_2 = null;
          } else {
            _tmpIndex_2 = _cursor.getInt(_cursorIndexOfIndex_2);
          }
          _tmpCommercial.setIndex(_tmpIndex_2);
        }  else  {
          _tmpCommercial = null;
        }
        final DBOtherContent _tmpOtherContent;
        // Other content is built if any of its three columns is non-NULL, with a Long index read
        // from other_content_id.
        if (!(_cursor.isNull(_cursorIndexOfIndex_3) && _cursor.isNull(_cursorIndexOfPreSessionMessage) && _cursor.isNull(_cursorIndexOfPostSessionMessage))) {
          final String _tmpPreSessionMessage;
          if (_cursor.isNull(_cursorIndexOfPreSessionMessage)) {
            _tmpPreSessionMessage = null;
          } else {
            _tmpPreSessionMessage = _cursor.getString(_cursorIndexOfPreSessionMessage);
          }
          final String _tmpPostSessionMessage;
          if (_cursor.isNull(_cursorIndexOfPostSessionMessage)) {
            _tmpPostSessionMessage = null;
          } else {
            _tmpPostSessionMessage = _cursor.getString(_cursorIndexOfPostSessionMessage);
          }
          _tmpOtherContent = new DBOtherContent(_tmpPreSessionMessage,_tmpPostSessionMessage);
          final Long _tmpIndex_3;
          if (_cursor.isNull(_cursorIndexOfIndex_3)) {
            _tmpIndex_3 = null;
          } else {
            _tmpIndex_3 = _cursor.getLong(_cursorIndexOfIndex_3);
          }
          _tmpOtherContent.setIndex(_tmpIndex_3);
        }  else  {
          _tmpOtherContent = null;
        }
        final DBProgramCalendar _tmpCalendar;
        // The calendar is built if any of its three columns is non-NULL, with an Integer index
        // from calendar_id.
        if (!(_cursor.isNull(_cursorIndexOfIndex_4) && _cursor.isNull(_cursorIndexOfFrequency_1) && _cursor.isNull(_cursorIndexOfNumberOfWeeks))) {
          final int _tmpFrequency_1;
          _tmpFrequency_1 = _cursor.getInt(_cursorIndexOfFrequency_1);
          final int _tmpNumberOfWeeks;
          _tmpNumberOfWeeks = _cursor.getInt(_cursorIndexOfNumberOfWeeks);
          _tmpCalendar = new DBProgramCalendar(_tmpFrequency_1,_tmpNumberOfWeeks);
          final Integer _tmpIndex_4;
          if (_cursor.isNull(_cursorIndexOfIndex_4)) {
            _tmpIndex_4 = null;
          } else {
            _tmpIndex_4 = _cursor.getInt(_cursorIndexOfIndex_4);
          }
          _tmpCalendar.setIndex(_tmpIndex_4);
        }  else  {
          _tmpCalendar = null;
        }
        // Builds the result with the same constructor argument order as in getAllStoredPrograms.
        _result = new DBProgram(_tmpProgramId,_tmpTitle,_tmpFrequency,_tmpCoachingBrandId,_tmpCoach,_tmpAuthor,_tmpCommercial,_tmpOtherContent,_tmpCalendar,_tmpLanguage);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns the events of one program session at one state position. The arguments are bound in
  // SQL order, not parameter order: programId first, sessionId second, statePosition third.
  @Override
  protected List<DBCoachingProgramEvent> getStoredEvent(final int statePosition, final String programId,
      final String sessionId) {
    final String _sql = "SELECT * FROM coaching_program_events WHERE (program_id = ? AND session_id = ? AND state_position = ?)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    // A null programId or sessionId binds NULL, and a NULL comparison is never true, so either
    // null gives an empty list.
    if (programId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, programId);
    }
    _argIndex = 2;
    if (sessionId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, sessionId);
    }
    _argIndex = 3;
    // statePosition is an int and bound as a long, so it is never NULL.
    _statement.bindLong(_argIndex, statePosition);
    this.db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(db, _statement, false, null);
    try {
      final int _cursorIndexOfIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfStatePosition = CursorUtil.getColumnIndexOrThrow(_cursor, "state_position");
      final int _cursorIndexOfProgramId = CursorUtil.getColumnIndexOrThrow(_cursor, "program_id");
      final int _cursorIndexOfSessionId = CursorUtil.getColumnIndexOrThrow(_cursor, "session_id");
      final int _cursorIndexOfMilestone = CursorUtil.getColumnIndexOrThrow(_cursor, "milestone");
      final int _cursorIndexOfEventType = CursorUtil.getColumnIndexOrThrow(_cursor, "event_type");
      final int _cursorIndexOfValue = CursorUtil.getColumnIndexOrThrow(_cursor, "value");
      final int _cursorIndexOfSectionId = CursorUtil.getColumnIndexOrThrow(_cursor, "section_id");
      // Rows come back in whatever order SQLite yields; there is no ORDER BY, so callers should
      // not rely on insertion order.
      final List<DBCoachingProgramEvent> _result = new ArrayList<DBCoachingProgramEvent>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final DBCoachingProgramEvent _item;
        final int _tmpStatePosition;
        _tmpStatePosition = _cursor.getInt(_cursorIndexOfStatePosition);
        final String _tmpProgramId;
        if (_cursor.isNull(_cursorIndexOfProgramId)) {
          _tmpProgramId = null;
        } else {
          _tmpProgramId = _cursor.getString(_cursorIndexOfProgramId);
        }
        final String _tmpSessionId;
        if (_cursor.isNull(_cursorIndexOfSessionId)) {
          _tmpSessionId = null;
        } else {
          _tmpSessionId = _cursor.getString(_cursorIndexOfSessionId);
        }
        final double _tmpMilestone;
        // milestone is read as a double and section_id as an int, both without a NULL check,
        // matching the adapter which always binds them.
        _tmpMilestone = _cursor.getDouble(_cursorIndexOfMilestone);
        final String _tmpEventType;
        if (_cursor.isNull(_cursorIndexOfEventType)) {
          _tmpEventType = null;
        } else {
          _tmpEventType = _cursor.getString(_cursorIndexOfEventType);
        }
        final String _tmpValue;
        if (_cursor.isNull(_cursorIndexOfValue)) {
          _tmpValue = null;
        } else {
          _tmpValue = _cursor.getString(_cursorIndexOfValue);
        }
        final int _tmpSectionId;
        _tmpSectionId = _cursor.getInt(_cursorIndexOfSectionId);
        // The event is built without its index, then the id column is copied into it with
        // setIndex, becoming null when id is NULL.
        _item = new DBCoachingProgramEvent(_tmpStatePosition,_tmpProgramId,_tmpSessionId,_tmpMilestone,_tmpEventType,_tmpValue,_tmpSectionId);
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

  // Returns every activity state stored for one program session, in no guaranteed order, since the
  // query has no ORDER BY.
  @Override
  protected List<DBCoachedActivityState> getStoredStates(final String programId,
      final String sessionId) {
    final String _sql = "SELECT * FROM coaching_program_activity_state WHERE (program_id = ? AND session_id = ?)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (programId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, programId);
    }
    _argIndex = 2;
    if (sessionId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, sessionId);
    }
    this.db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(db, _statement, false, null);
    try {
      final int _cursorIndexOfIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      // The backtick-quoted index column holds the state's position, while id holds its index;
      // this mirrors how the adapter binds them.
      final int _cursorIndexOfPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "index");
      final int _cursorIndexOfProgramId = CursorUtil.getColumnIndexOrThrow(_cursor, "program_id");
      final int _cursorIndexOfSessionId = CursorUtil.getColumnIndexOrThrow(_cursor, "session_id");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfMetric = CursorUtil.getColumnIndexOrThrow(_cursor, "metric");
      final int _cursorIndexOfLength = CursorUtil.getColumnIndexOrThrow(_cursor, "length");
      final int _cursorIndexOfSectionId = CursorUtil.getColumnIndexOrThrow(_cursor, "section_id");
      final int _cursorIndexOfPhaseId = CursorUtil.getColumnIndexOrThrow(_cursor, "phase_id");
      final int _cursorIndexOfSportId = CursorUtil.getColumnIndexOrThrow(_cursor, "sport_id");
      final int _cursorIndexOfIndex_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "target_id");
      final int _cursorIndexOfZoneType = CursorUtil.getColumnIndexOrThrow(_cursor, "target_zone_type");
      final int _cursorIndexOfValueRangeMin = CursorUtil.getColumnIndexOrThrow(_cursor, "target_value_range_min");
      final int _cursorIndexOfValueRangeMax = CursorUtil.getColumnIndexOrThrow(_cursor, "target_value_range_max");
      final int _cursorIndexOfDisplayRangeMin = CursorUtil.getColumnIndexOrThrow(_cursor, "target_display_range_min");
      final int _cursorIndexOfDisplayRangeMax = CursorUtil.getColumnIndexOrThrow(_cursor, "target_display_range_max");
      final List<DBCoachedActivityState> _result = new ArrayList<DBCoachedActivityState>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final DBCoachedActivityState _item;
        final int _tmpPosition;
        _tmpPosition = _cursor.getInt(_cursorIndexOfPosition);
        final String _tmpProgramId;
        if (_cursor.isNull(_cursorIndexOfProgramId)) {
          _tmpProgramId = null;
        } else {
          _tmpProgramId = _cursor.getString(_cursorIndexOfProgramId);
        }
        final String _tmpSessionId;
        if (_cursor.isNull(_cursorIndexOfSessionId)) {
          _tmpSessionId = null;
        } else {
          _tmpSessionId = _cursor.getString(_cursorIndexOfSessionId);
        }
        final String _tmpTitle;
        if (_cursor.isNull(_cursorIndexOfTitle)) {
          _tmpTitle = null;
        } else {
          _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        }
        final String _tmpMetric;
        if (_cursor.isNull(_cursorIndexOfMetric)) {
          _tmpMetric = null;
        } else {
          _tmpMetric = _cursor.getString(_cursorIndexOfMetric);
        }
        final int _tmpLength;
        _tmpLength = _cursor.getInt(_cursorIndexOfLength);
        final int _tmpSectionId;
        _tmpSectionId = _cursor.getInt(_cursorIndexOfSectionId);
        final int _tmpPhaseId;
        _tmpPhaseId = _cursor.getInt(_cursorIndexOfPhaseId);
        final int _tmpSportId;
        _tmpSportId = _cursor.getInt(_cursorIndexOfSportId);
        final DBTargetZoneEmbedded _tmpTargetZone;
        // The target zone is rebuilt unless all six of its columns are NULL. Since a stored zone
        // always has its four range doubles written, only a state saved with a null zone comes
        // back with a null zone.
        if (!(_cursor.isNull(_cursorIndexOfIndex_1) && _cursor.isNull(_cursorIndexOfZoneType) && _cursor.isNull(_cursorIndexOfValueRangeMin) && _cursor.isNull(_cursorIndexOfValueRangeMax) && _cursor.isNull(_cursorIndexOfDisplayRangeMin) && _cursor.isNull(_cursorIndexOfDisplayRangeMax))) {
          final String _tmpZoneType;
          if (_cursor.isNull(_cursorIndexOfZoneType)) {
            _tmpZoneType = null;
          } else {
            _tmpZoneType = _cursor.getString(_cursorIndexOfZoneType);
          }
          final double _tmpValueRangeMin;
          _tmpValueRangeMin = _cursor.getDouble(_cursorIndexOfValueRangeMin);
          final double _tmpValueRangeMax;
          _tmpValueRangeMax = _cursor.getDouble(_cursorIndexOfValueRangeMax);
          final double _tmpDisplayRangeMin;
          _tmpDisplayRangeMin = _cursor.getDouble(_cursorIndexOfDisplayRangeMin);
          final double _tmpDisplayRangeMax;
          _tmpDisplayRangeMax = _cursor.getDouble(_cursorIndexOfDisplayRangeMax);
          // The range values are read with getDouble and no NULL check; the zone type is the only
          // nullable string in the zone.
          _tmpTargetZone = new DBTargetZoneEmbedded(_tmpZoneType,_tmpValueRangeMin,_tmpValueRangeMax,_tmpDisplayRangeMin,_tmpDisplayRangeMax);
          final Integer _tmpIndex;
          if (_cursor.isNull(_cursorIndexOfIndex_1)) {
            _tmpIndex = null;
          } else {
            _tmpIndex = _cursor.getInt(_cursorIndexOfIndex_1);
          }
          _tmpTargetZone.setIndex(_tmpIndex);
        }  else  {
          _tmpTargetZone = null;
        }
        // Position comes first among the constructor arguments, and the zone last; the row's own
        // index is applied afterwards from the id column.
        _item = new DBCoachedActivityState(_tmpPosition,_tmpProgramId,_tmpSessionId,_tmpTitle,_tmpMetric,_tmpLength,_tmpSectionId,_tmpPhaseId,_tmpSportId,_tmpTargetZone);
        final Integer _tmpIndex_1;
        if (_cursor.isNull(_cursorIndexOfIndex)) {
          _tmpIndex_1 = null;
        } else {
          _tmpIndex_1 = _cursor.getInt(_cursorIndexOfIndex);
        }
        _item.setIndex(_tmpIndex_1);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns all articles of one program session, in no guaranteed order. A null programId or
  // sessionId matches nothing and gives an empty list.
  @Override
  protected List<DBArticle> getStoredArticles(final String programId, final String sessionId) {
    final String _sql = "SELECT * FROM coaching_program_session_articles WHERE (program_id = ? AND session_id = ?)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (programId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, programId);
    }
    _argIndex = 2;
    if (sessionId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, sessionId);
    }
    this.db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(db, _statement, false, null);
    try {
      final int _cursorIndexOfIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfProgramId = CursorUtil.getColumnIndexOrThrow(_cursor, "program_id");
      final int _cursorIndexOfSessionId = CursorUtil.getColumnIndexOrThrow(_cursor, "session_id");
      final int _cursorIndexOfToken = CursorUtil.getColumnIndexOrThrow(_cursor, "token");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
      final int _cursorIndexOfPhoto = CursorUtil.getColumnIndexOrThrow(_cursor, "photo");
      final List<DBArticle> _result = new ArrayList<DBArticle>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final DBArticle _item;
        final String _tmpProgramId;
        if (_cursor.isNull(_cursorIndexOfProgramId)) {
          _tmpProgramId = null;
        } else {
          _tmpProgramId = _cursor.getString(_cursorIndexOfProgramId);
        }
        final String _tmpSessionId;
        if (_cursor.isNull(_cursorIndexOfSessionId)) {
          _tmpSessionId = null;
        } else {
          _tmpSessionId = _cursor.getString(_cursorIndexOfSessionId);
        }
        final String _tmpToken;
        if (_cursor.isNull(_cursorIndexOfToken)) {
          _tmpToken = null;
        } else {
          _tmpToken = _cursor.getString(_cursorIndexOfToken);
        }
        final String _tmpTitle;
        if (_cursor.isNull(_cursorIndexOfTitle)) {
          _tmpTitle = null;
        } else {
          _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        }
        final String _tmpUrl;
        if (_cursor.isNull(_cursorIndexOfUrl)) {
          _tmpUrl = null;
        } else {
          _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
        }
        final String _tmpPhoto;
        if (_cursor.isNull(_cursorIndexOfPhoto)) {
          _tmpPhoto = null;
        } else {
          _tmpPhoto = _cursor.getString(_cursorIndexOfPhoto);
        }
        // Six values go to the constructor; the article's index is set afterwards from the id
        // column and stays null when that column is NULL.
        _item = new DBArticle(_tmpProgramId,_tmpSessionId,_tmpToken,_tmpTitle,_tmpUrl,_tmpPhoto);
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

  // Returns all weeks of one program, with no ORDER BY, so the list is not sorted by week_index;
  // callers that need week order must sort.
  @Override
  protected List<DBProgramWeek> getStoredWeeks(final String programId) {
    final String _sql = "SELECT * FROM coaching_program_weeks WHERE program_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (programId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, programId);
    }
    this.db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(db, _statement, false, null);
    try {
      final int _cursorIndexOfProgramId = CursorUtil.getColumnIndexOrThrow(_cursor, "program_id");
      final int _cursorIndexOfWeekIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "week_index");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
      final int _cursorIndexOfSessionIds = CursorUtil.getColumnIndexOrThrow(_cursor, "sessions");
      final List<DBProgramWeek> _result = new ArrayList<DBProgramWeek>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final DBProgramWeek _item;
        final String _tmpProgramId;
        if (_cursor.isNull(_cursorIndexOfProgramId)) {
          _tmpProgramId = null;
        } else {
          _tmpProgramId = _cursor.getString(_cursorIndexOfProgramId);
        }
        final int _tmpWeekIndex;
        _tmpWeekIndex = _cursor.getInt(_cursorIndexOfWeekIndex);
        final String _tmpTitle;
        if (_cursor.isNull(_cursorIndexOfTitle)) {
          _tmpTitle = null;
        } else {
          _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        }
        final String _tmpDescription;
        if (_cursor.isNull(_cursorIndexOfDescription)) {
          _tmpDescription = null;
        } else {
          _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
        }
        final String _tmpSessionIds;
        if (_cursor.isNull(_cursorIndexOfSessionIds)) {
          _tmpSessionIds = null;
        } else {
          // The sessions string is returned as stored; it is not split into separate session ids
          // here.
          _tmpSessionIds = _cursor.getString(_cursorIndexOfSessionIds);
        }
        _item = new DBProgramWeek(_tmpProgramId,_tmpWeekIndex,_tmpTitle,_tmpDescription,_tmpSessionIds);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns one program's sessions sorted by session_index ascending, the only list query in this
  // class with a fixed order.
  @Override
  protected List<DBProgramSession> getStoredProgramSessions(final String programId) {
    final String _sql = "SELECT * FROM coaching_program_sessions WHERE program_id = ? ORDER BY session_index";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (programId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, programId);
    }
    this.db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(db, _statement, false, null);
    try {
      // session_index is read as the session's index with getInt; the adapter always writes it, so
      // no NULL check is made.
      final int _cursorIndexOfIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "session_index");
      final int _cursorIndexOfProgramId = CursorUtil.getColumnIndexOrThrow(_cursor, "program_id");
      final int _cursorIndexOfSessionId = CursorUtil.getColumnIndexOrThrow(_cursor, "session_id");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
      final int _cursorIndexOfImageDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "image_description");
      final int _cursorIndexOfLanguage = CursorUtil.getColumnIndexOrThrow(_cursor, "language");
      final int _cursorIndexOfBrandId = CursorUtil.getColumnIndexOrThrow(_cursor, "brand_id");
      final int _cursorIndexOfIndex_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "author_id");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "author_name");
      final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "author_url");
      final int _cursorIndexOfIndex_2 = CursorUtil.getColumnIndexOrThrow(_cursor, "other_content_id");
      final int _cursorIndexOfPreSessionMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "other_content_pre_session");
      final int _cursorIndexOfPostSessionMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "other_content_post_session");
      final List<DBProgramSession> _result = new ArrayList<DBProgramSession>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final DBProgramSession _item;
        final int _tmpIndex;
        _tmpIndex = _cursor.getInt(_cursorIndexOfIndex);
        final String _tmpProgramId;
        if (_cursor.isNull(_cursorIndexOfProgramId)) {
          _tmpProgramId = null;
        } else {
          _tmpProgramId = _cursor.getString(_cursorIndexOfProgramId);
        }
        final String _tmpSessionId;
        if (_cursor.isNull(_cursorIndexOfSessionId)) {
          _tmpSessionId = null;
        } else {
          _tmpSessionId = _cursor.getString(_cursorIndexOfSessionId);
        }
        final String _tmpTitle;
        if (_cursor.isNull(_cursorIndexOfTitle)) {
          _tmpTitle = null;
        } else {
          _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        }
        final String _tmpDescription;
        if (_cursor.isNull(_cursorIndexOfDescription)) {
          _tmpDescription = null;
        } else {
          _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
        }
        final String _tmpImageDescription;
        if (_cursor.isNull(_cursorIndexOfImageDescription)) {
          _tmpImageDescription = null;
        } else {
          _tmpImageDescription = _cursor.getString(_cursorIndexOfImageDescription);
        }
        final String _tmpLanguage;
        if (_cursor.isNull(_cursorIndexOfLanguage)) {
          _tmpLanguage = null;
        } else {
          _tmpLanguage = _cursor.getString(_cursorIndexOfLanguage);
        }
        final int _tmpBrandId;
        _tmpBrandId = _cursor.getInt(_cursorIndexOfBrandId);
        final DBAuthor _tmpAuthor;
        // The author is rebuilt unless author_id, author_name and author_url are all NULL, as for
        // programs.
        if (!(_cursor.isNull(_cursorIndexOfIndex_1) && _cursor.isNull(_cursorIndexOfName) && _cursor.isNull(_cursorIndexOfUrl))) {
          final String _tmpName;
          if (_cursor.isNull(_cursorIndexOfName)) {
            _tmpName = null;
          } else {
            _tmpName = _cursor.getString(_cursorIndexOfName);
          }
          final String _tmpUrl;
          if (_cursor.isNull(_cursorIndexOfUrl)) {
            _tmpUrl = null;
          } else {
            _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
          }
          _tmpAuthor = new DBAuthor(_tmpName,_tmpUrl);
          final Integer _tmpIndex_1;
          if (_cursor.isNull(_cursorIndexOfIndex_1)) {
            _tmpIndex_1 = null;
          } else {
            _tmpIndex_1 = _cursor.getInt(_cursorIndexOfIndex_1);
          }
          _tmpAuthor.setIndex(_tmpIndex_1);
        }  else  {
          _tmpAuthor = null;
        }
        final DBOtherContent _tmpOtherContent;
        if (!(_cursor.isNull(_cursorIndexOfIndex_2) && _cursor.isNull(_cursorIndexOfPreSessionMessage) && _cursor.isNull(_cursorIndexOfPostSessionMessage))) {
          final String _tmpPreSessionMessage;
          if (_cursor.isNull(_cursorIndexOfPreSessionMessage)) {
            _tmpPreSessionMessage = null;
          } else {
            _tmpPreSessionMessage = _cursor.getString(_cursorIndexOfPreSessionMessage);
          }
          final String _tmpPostSessionMessage;
          if (_cursor.isNull(_cursorIndexOfPostSessionMessage)) {
            _tmpPostSessionMessage = null;
          } else {
            _tmpPostSessionMessage = _cursor.getString(_cursorIndexOfPostSessionMessage);
          }
          _tmpOtherContent = new DBOtherContent(_tmpPreSessionMessage,_tmpPostSessionMessage);
          // The other-content index is a Long read with getLong, while the author index above is
          // an Integer.
          final Long _tmpIndex_2;
          if (_cursor.isNull(_cursorIndexOfIndex_2)) {
            _tmpIndex_2 = null;
          } else {
            _tmpIndex_2 = _cursor.getLong(_cursorIndexOfIndex_2);
          }
          _tmpOtherContent.setIndex(_tmpIndex_2);
        }  else  {
          _tmpOtherContent = null;
        }
        _item = new DBProgramSession(_tmpIndex,_tmpProgramId,_tmpSessionId,_tmpTitle,_tmpDescription,_tmpImageDescription,_tmpLanguage,_tmpBrandId,_tmpAuthor,_tmpOtherContent);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns the estimates of one program session at one section position. Binding follows SQL
  // order: programId, then sessionId, then sectionPosition, even though sectionPosition is the
  // first parameter.
  @Override
  protected List<DBEstimate> getStoredEstimates(final int sectionPosition, final String programId,
      final String sessionId) {
    final String _sql = "SELECT * FROM coaching_program_session_estimates WHERE (program_id = ? AND session_id = ? AND section_position = ?)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    if (programId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, programId);
    }
    _argIndex = 2;
    if (sessionId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, sessionId);
    }
    _argIndex = 3;
    _statement.bindLong(_argIndex, sectionPosition);
    this.db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(db, _statement, false, null);
    try {
      final int _cursorIndexOfIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfProgramId = CursorUtil.getColumnIndexOrThrow(_cursor, "program_id");
      final int _cursorIndexOfSessionId = CursorUtil.getColumnIndexOrThrow(_cursor, "session_id");
      final int _cursorIndexOfSectionPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "section_position");
      final int _cursorIndexOfMetric = CursorUtil.getColumnIndexOrThrow(_cursor, "metric");
      final int _cursorIndexOfValue = CursorUtil.getColumnIndexOrThrow(_cursor, "value");
      final List<DBEstimate> _result = new ArrayList<DBEstimate>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final DBEstimate _item;
        final String _tmpProgramId;
        if (_cursor.isNull(_cursorIndexOfProgramId)) {
          _tmpProgramId = null;
        } else {
          _tmpProgramId = _cursor.getString(_cursorIndexOfProgramId);
        }
        final String _tmpSessionId;
        if (_cursor.isNull(_cursorIndexOfSessionId)) {
          _tmpSessionId = null;
        } else {
          _tmpSessionId = _cursor.getString(_cursorIndexOfSessionId);
        }
        final int _tmpSectionPosition;
        _tmpSectionPosition = _cursor.getInt(_cursorIndexOfSectionPosition);
        final String _tmpMetric;
        if (_cursor.isNull(_cursorIndexOfMetric)) {
          _tmpMetric = null;
        } else {
          _tmpMetric = _cursor.getString(_cursorIndexOfMetric);
        }
        final int _tmpValue;
        _tmpValue = _cursor.getInt(_cursorIndexOfValue);
        // The estimate is built from five values and then given its index from the id column,
        // which stays null when that column is NULL.
        _item = new DBEstimate(_tmpProgramId,_tmpSessionId,_tmpSectionPosition,_tmpMetric,_tmpValue);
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

  // Returns all sections of one program session, matched on program_model_id and session_model_id,
  // in no guaranteed order.
  @Override
  protected List<DBSection> getStoredSections(final String programId, final String sessionId) {
    final String _sql = "SELECT * FROM coaching_program_session_sections WHERE (program_model_id = ? AND session_model_id = ?)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (programId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, programId);
    }
    _argIndex = 2;
    if (sessionId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, sessionId);
    }
    this.db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(db, _statement, false, null);
    try {
      final int _cursorIndexOfProgramId = CursorUtil.getColumnIndexOrThrow(_cursor, "program_model_id");
      final int _cursorIndexOfSessionId = CursorUtil.getColumnIndexOrThrow(_cursor, "session_model_id");
      final int _cursorIndexOfPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "position");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
      final int _cursorIndexOfImage = CursorUtil.getColumnIndexOrThrow(_cursor, "image");
      final int _cursorIndexOfVideo = CursorUtil.getColumnIndexOrThrow(_cursor, "video");
      final List<DBSection> _result = new ArrayList<DBSection>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final DBSection _item;
        final String _tmpProgramId;
        if (_cursor.isNull(_cursorIndexOfProgramId)) {
          _tmpProgramId = null;
        } else {
          _tmpProgramId = _cursor.getString(_cursorIndexOfProgramId);
        }
        final String _tmpSessionId;
        if (_cursor.isNull(_cursorIndexOfSessionId)) {
          _tmpSessionId = null;
        } else {
          _tmpSessionId = _cursor.getString(_cursorIndexOfSessionId);
        }
        final int _tmpPosition;
        _tmpPosition = _cursor.getInt(_cursorIndexOfPosition);
        final int _tmpId;
        // The section id is read with getInt and no NULL check; the adapter always binds it.
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final String _tmpTitle;
        if (_cursor.isNull(_cursorIndexOfTitle)) {
          _tmpTitle = null;
        } else {
          _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        }
        final String _tmpDescription;
        if (_cursor.isNull(_cursorIndexOfDescription)) {
          _tmpDescription = null;
        } else {
          _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
        }
        final String _tmpImage;
        if (_cursor.isNull(_cursorIndexOfImage)) {
          _tmpImage = null;
        } else {
          _tmpImage = _cursor.getString(_cursorIndexOfImage);
        }
        final String _tmpVideo;
        if (_cursor.isNull(_cursorIndexOfVideo)) {
          _tmpVideo = null;
        } else {
          _tmpVideo = _cursor.getString(_cursorIndexOfVideo);
        }
        // The constructor takes all eight columns directly; unlike the other child rows, a section
        // has no separate index set afterwards.
        _item = new DBSection(_tmpProgramId,_tmpSessionId,_tmpPosition,_tmpId,_tmpTitle,_tmpDescription,_tmpImage,_tmpVideo);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns the title of one session. The SQL puts session_id first, so sessionId is bound at
  // position 1 and programId at position 2, the reverse of the parameter order.
  @Override
  protected String getStoredProgramSessionTitle(final String programId, final String sessionId) {
    // LIMIT 1 keeps only the first matching row if several share the same session and program ids.
    final String _sql = "SELECT title FROM coaching_program_sessions WHERE session_id = ? AND program_id = ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (sessionId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, sessionId);
    }
    _argIndex = 2;
    if (programId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, programId);
    }
    this.db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(db, _statement, false, null);
    try {
      final String _result;
      // The result is null in two cases: no session matches, or the matching session has a NULL
      // title; callers cannot tell these apart from the return value.
      if(_cursor.moveToFirst()) {
        if (_cursor.isNull(0)) {
          _result = null;
        } else {
          _result = _cursor.getString(0);
        }
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns the session_index of one session, bound with sessionId first and programId second as
  // in the title lookup.
  @Override
  protected int getStoredProgramSessionIndex(final String programId, final String sessionId) {
    final String _sql = "SELECT session_index FROM coaching_program_sessions WHERE session_id = ? AND program_id = ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (sessionId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, sessionId);
    }
    _argIndex = 2;
    if (programId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, programId);
    }
    this.db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(db, _statement, false, null);
    try {
      final int _result;
      // When no row matches, the result is 0, the same value a session stored with index 0 would
      // give; a caller cannot tell the two cases apart from the return value.
      if(_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns the session_index values, not the session_id strings, of every session in the program.
  // There is no ORDER BY, so the values are not sorted.
  @Override
  protected List<Integer> getStoredProgramSessionIds(final String programId) {
    final String _sql = "SELECT session_index FROM coaching_program_sessions WHERE program_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (programId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, programId);
    }
    this.db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(db, _statement, false, null);
    try {
      final List<Integer> _result = new ArrayList<Integer>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Integer _item;
        // The column is read as an Integer with a NULL check, so a NULL would appear as a null
        // element in the list.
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
      _statement.release();
    }
  }

  // Returns the event ids of one program session whose event_type is in goodTypes. The IN list is
  // built at call time, so the SQL text changes with the list size.
  @Override
  protected List<Integer> getFilteredEventIds(final String programId, final String sessionId,
      final List<String> goodTypes) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // The SQL text names session_id before program_id, so sessionId is bound first and programId
    // second, the reverse of the parameter order.
    _stringBuilder.append("SELECT id  FROM coaching_program_events WHERE session_id = ");
    _stringBuilder.append("?");
    _stringBuilder.append(" AND program_id = ");
    _stringBuilder.append("?");
    _stringBuilder.append(" AND event_type IN(");
    // goodTypes must not be null, since its size is read before anything is bound.
    final int _inputSize = goodTypes.size();
    // Appends one comma-separated placeholder per type. With three types the query ends in
    // IN(?,?,?); with an empty list it ends in IN(), which SQLite accepts and which matches no
    // rows.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // Two fixed arguments plus one per type: three types give five arguments, with sessionId at 1,
    // programId at 2 and the types at 3, 4 and 5.
    final int _argCount = 2 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    if (sessionId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, sessionId);
    }
    _argIndex = 2;
    if (programId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, programId);
    }
    _argIndex = 3;
    // Binds each type in list order starting at position 3; a null type binds NULL and matches no
    // event, since event_type IN (NULL) is never true.
    for (String _item : goodTypes) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    this.db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(db, _statement, false, null);
    try {
      final List<Integer> _result = new ArrayList<Integer>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Integer _item_1;
        if (_cursor.isNull(0)) {
          _item_1 = null;
        } else {
          _item_1 = _cursor.getInt(0);
        }
        // The list has one id per matching event, in no guaranteed order; a NULL id would appear
        // as a null element.
        _result.add(_item_1);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns an empty list: every column here is bound and read as a plain string, integer or
  // double, so this DAO needs no type converters.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
