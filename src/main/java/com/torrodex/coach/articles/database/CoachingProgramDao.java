/*
 * Stores a coaching program and the rows that hang off it in Room-backed SQLite tables and reads
 * them back as entity objects for the ProgramDataSource base class. Those rows are weeks,
 * sessions, sections with estimates, activity states with events, and articles. The constructor
 * builds one insertion adapter per table plus the shared delete and update statements once, and
 * the methods reuse these final fields together with the RoomDatabase in __db. Each save and
 * delete method runs in its own transaction, while saveProgramTree and clearProgram wrap the base
 * class's multi-step logic in one outer transaction so those steps commit or roll back together.
 * Reads bind arguments by position, map cursor columns to entity fields, and two LEFT JOIN queries
 * group child rows under their parent row.
 */
package com.torrodex.coach.articles.database;

import android.database.Cursor;

import com.torrodex.coach.data.local.Converters;
import androidx.room.AmbiguousColumnResolver;
import com.torrodex.coach.articles.j5.EmptyResultSetException;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.StringUtil;
import com.torrodex.coach.coaching.output.coaching.program.Program;
import androidx.sqlite.db.SupportSQLiteStatement;
import io.reactivex.Completable;
import io.reactivex.Single;
import com.torrodex.coach.articles.availability.SportType;
import com.torrodex.coach.articles.content2.ItemStatus;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

/** DAO class for the coaching program tree: program -> sessions -> sections -> ... <br/> */
public final class CoachingProgramDao extends ProgramDataSource {

    /**
     * Builds every adapter and shared statement up front and keeps them for the DAO's lifetime.
     * Creating them does not yet compile any SQL; each adapter's createQuery supplies its text
     * when Room first needs the statement. The database passed in is the one every later call runs
     * against.
     */
    public CoachingProgramDao(RoomDatabase database) {
        this.__db = database;
        // Writes one ProgramEntity row into coaching_program. Its embedded coach, author,
        // commercial, other-content and calendar objects are flattened into prefixed columns of
        // the same row, not stored in separate tables.
        this.__insertionAdapterOfProgramEntity = new EntityInsertionAdapter<ProgramEntity>(database) {
            @Override
            public String createQuery() {
                // The 29 backticked columns and the 29 placeholders line up one to one, so bind
                // index n fills the n-th listed column. Adding a column means changing this list,
                // the placeholder count and every later bind index. The same order must also hold
                // in the update adapter and in loadProgram. OR REPLACE makes a row that collides
                // on a key replace the stored one instead of failing.
                return "INSERT OR REPLACE INTO `coaching_program` (`model_id`,`title`,`frequency`,`coaching_brand`,`language`,`level`,`sport_id`,`state`,`coach_coach_id`,`coach_first_name`,`coach_second_name`,`coach_photo`,`coach_description`,`coach_brand_id`,`coach_id`,`author_name`,`author_url`,`author_id`,`commercial_photo`,`commercial_description`,`commercial_coach_description`,`commercial_image_description`,`commercial_id`,`other_content_pre_session`,`other_content_post_session`,`other_content_id`,`calendar_frequency`,`calendar_weeks`,`calendar_id`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, ProgramEntity entity) {
                // A null program id is bound as SQL NULL because bindString does not accept null.
                // The same null-or-value pattern repeats for every reference field below.
                if (entity.getProgramId() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, entity.getProgramId());
                }
                if (entity.getTitle() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, entity.getTitle());
                }
                // Primitive int fields such as frequency and level cannot be null, so they are
                // bound directly as longs; a frequency of 3 is stored as the integer 3.
                stmt.bindLong(3, entity.getFrequency());
                // The brand is stored as the integer code from Converters.brandToCode. loadProgram
                // turns it back with Converters.intToBrand, so these two conversions must stay
                // inverse for a round trip to give back the same brand.
                stmt.bindLong(4, Converters.brandToCode(entity.getCoachingBrand()));
                if (entity.getLanguage() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, entity.getLanguage());
                }
                stmt.bindLong(6, entity.getLevel());
                // sport id is a nullable Integer, unlike level, so it gets a null check before
                // bindLong.
                if (entity.getSportId() == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindLong(7, entity.getSportId());
                }
                Integer _tmp;
                // The state goes through Converters.statusToInteger into a nullable Integer. When
                // the converter yields null, column 8 becomes NULL, and loadProgram later passes
                // that null back into Converters.intToStatus.
                _tmp = Converters.statusToInteger(entity.getState());
                if (_tmp == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindLong(8, _tmp);
                }
                // The coach object fills columns 9 to 15 (coach_coach_id through coach_id). Its
                // string id goes to column 9 and its numeric database id to column 15.
                final CoachEntity _tmpCoach = entity.getCoach();
                if (_tmpCoach != null) {
                    if (_tmpCoach.getCoachId() == null) {
                        stmt.bindNull(9);
                    } else {
                        stmt.bindString(9, _tmpCoach.getCoachId());
                    }
                    if (_tmpCoach.getFirstName() == null) {
                        stmt.bindNull(10);
                    } else {
                        stmt.bindString(10, _tmpCoach.getFirstName());
                    }
                    if (_tmpCoach.getSecondName() == null) {
                        stmt.bindNull(11);
                    } else {
                        stmt.bindString(11, _tmpCoach.getSecondName());
                    }
                    if (_tmpCoach.getPhoto() == null) {
                        stmt.bindNull(12);
                    } else {
                        stmt.bindString(12, _tmpCoach.getPhoto());
                    }
                    if (_tmpCoach.getDescription() == null) {
                        stmt.bindNull(13);
                    } else {
                        stmt.bindString(13, _tmpCoach.getDescription());
                    }
                    // The coach brand uses the same integer code as the program brand in column 4.
                    // It is bound without a null check, so what the converter returns for its
                    // input decides the stored value.
                    stmt.bindLong(14, Converters.brandToCode(_tmpCoach.getBrand()));
                    if (_tmpCoach.getDatabaseId() == null) {
                        stmt.bindNull(15);
                    } else {
                        stmt.bindLong(15, _tmpCoach.getDatabaseId());
                    }
                } else {
                    // With no coach, all seven coach columns are bound as NULL, so the row still
                    // supplies every placeholder. Note that loadProgram rebuilds a CoachEntity
                    // even from an all-NULL set of coach columns.
                    stmt.bindNull(9);
                    stmt.bindNull(10);
                    stmt.bindNull(11);
                    stmt.bindNull(12);
                    stmt.bindNull(13);
                    stmt.bindNull(14);
                    stmt.bindNull(15);
                }
                // Author fields take columns 16 to 18: name, url and the author's database id.
                final Author _tmpAuthor = entity.getAuthor();
                if (_tmpAuthor != null) {
                    if (_tmpAuthor.getName() == null) {
                        stmt.bindNull(16);
                    } else {
                        stmt.bindString(16, _tmpAuthor.getName());
                    }
                    if (_tmpAuthor.getUrl() == null) {
                        stmt.bindNull(17);
                    } else {
                        stmt.bindString(17, _tmpAuthor.getUrl());
                    }
                    if (_tmpAuthor.getDatabaseId() == null) {
                        stmt.bindNull(18);
                    } else {
                        stmt.bindLong(18, _tmpAuthor.getDatabaseId());
                    }
                } else {
                    // A missing author stores NULL in its three columns; reads still construct an
                    // Author object from them.
                    stmt.bindNull(16);
                    stmt.bindNull(17);
                    stmt.bindNull(18);
                }
                // Commercial content occupies columns 19 to 23; the fifth value is its database id
                // in commercial_id.
                final CommercialEntity _tmpCommercial = entity.getCommercial();
                if (_tmpCommercial != null) {
                    if (_tmpCommercial.getPhoto() == null) {
                        stmt.bindNull(19);
                    } else {
                        stmt.bindString(19, _tmpCommercial.getPhoto());
                    }
                    if (_tmpCommercial.getDescription() == null) {
                        stmt.bindNull(20);
                    } else {
                        stmt.bindString(20, _tmpCommercial.getDescription());
                    }
                    if (_tmpCommercial.getCoachDescription() == null) {
                        stmt.bindNull(21);
                    } else {
                        stmt.bindString(21, _tmpCommercial.getCoachDescription());
                    }
                    if (_tmpCommercial.getImageDescription() == null) {
                        stmt.bindNull(22);
                    } else {
                        stmt.bindString(22, _tmpCommercial.getImageDescription());
                    }
                    if (_tmpCommercial.getDatabaseId() == null) {
                        stmt.bindNull(23);
                    } else {
                        stmt.bindLong(23, _tmpCommercial.getDatabaseId());
                    }
                } else {
                    stmt.bindNull(19);
                    stmt.bindNull(20);
                    stmt.bindNull(21);
                    stmt.bindNull(22);
                    stmt.bindNull(23);
                }
                // Other-content messages shown before and after a session take columns 24 and 25,
                // with the id in 26.
                final OtherContentEntity _tmpOtherContent = entity.getOtherContent();
                if (_tmpOtherContent != null) {
                    if (_tmpOtherContent.getPreSessionMessage() == null) {
                        stmt.bindNull(24);
                    } else {
                        stmt.bindString(24, _tmpOtherContent.getPreSessionMessage());
                    }
                    if (_tmpOtherContent.getPostSessionMessage() == null) {
                        stmt.bindNull(25);
                    } else {
                        stmt.bindString(25, _tmpOtherContent.getPostSessionMessage());
                    }
                    if (_tmpOtherContent.getDatabaseId() == null) {
                        stmt.bindNull(26);
                    } else {
                        stmt.bindLong(26, _tmpOtherContent.getDatabaseId());
                    }
                } else {
                    stmt.bindNull(24);
                    stmt.bindNull(25);
                    stmt.bindNull(26);
                }
                // Calendar frequency and number of weeks are ints and go to columns 27 and 28
                // unchecked; only the calendar's database id is nullable.
                final ProgramCalendarEntity _tmpCalendar = entity.getCalendar();
                if (_tmpCalendar != null) {
                    stmt.bindLong(27, _tmpCalendar.getFrequency());
                    stmt.bindLong(28, _tmpCalendar.getNumberOfWeeks());
                    if (_tmpCalendar.getDatabaseId() == null) {
                        stmt.bindNull(29);
                    } else {
                        stmt.bindLong(29, _tmpCalendar.getDatabaseId());
                    }
                } else {
                    // A program without a calendar stores NULL in all three calendar columns. On
                    // read, loadProgram still builds a ProgramCalendarEntity from those columns.
                    stmt.bindNull(27);
                    stmt.bindNull(28);
                    stmt.bindNull(29);
                }
            }
        };
        // Inserts article rows keyed by program and session. The article's own database id is
        // bound last, in column 7, matching the position of `id` in the column list.
        this.__insertionAdapterOfArticleEntity = new EntityInsertionAdapter<ArticleEntity>(database) {
            @Override
            public String createQuery() {
                return "INSERT OR REPLACE INTO `coaching_program_session_articles` (`program_id`,`session_id`,`token`,`title`,`url`,`photo`,`id`) VALUES (?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, ArticleEntity entity) {
                if (entity.getProgramId() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, entity.getProgramId());
                }
                if (entity.getSessionId() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, entity.getSessionId());
                }
                if (entity.getToken() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, entity.getToken());
                }
                if (entity.getTitle() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, entity.getTitle());
                }
                if (entity.getUrl() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, entity.getUrl());
                }
                if (entity.getPhoto() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, entity.getPhoto());
                }
                if (entity.getDatabaseId() == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindLong(7, entity.getDatabaseId());
                }
            }
        };
        // Inserts one row per program week. The session ids of a week travel as a single string in
        // the sessions column, not as child rows, so any splitting of that string happens outside
        // this DAO.
        this.__insertionAdapterOfProgramWeek = new EntityInsertionAdapter<ProgramWeek>(database) {
            @Override
            public String createQuery() {
                return "INSERT OR REPLACE INTO `coaching_program_weeks` (`program_id`,`week_index`,`title`,`description`,`sessions`) VALUES (?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, ProgramWeek entity) {
                if (entity.getProgramId() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, entity.getProgramId());
                }
                // The week index is a primitive int and is always bound, so two weeks of one
                // program are told apart by this value.
                stmt.bindLong(2, entity.getWeekIndex());
                if (entity.getTitle() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, entity.getTitle());
                }
                if (entity.getDescription() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, entity.getDescription());
                }
                if (entity.getSessionIds() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, entity.getSessionIds());
                }
            }
        };
        // Inserts a session row whose first column is its index within the program. getSessions
        // later orders by that index, so the index decides the order sessions are read back in.
        this.__insertionAdapterOfProgramSession = new EntityInsertionAdapter<ProgramSession>(database) {
            @Override
            public String createQuery() {
                return "INSERT OR REPLACE INTO `coaching_program_sessions` (`session_index`,`program_id`,`session_id`,`title`,`description`,`image_description`,`language`,`brand_id`,`sport_id`,`level`,`author_name`,`author_url`,`author_id`,`other_content_pre_session`,`other_content_post_session`,`other_content_id`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, ProgramSession entity) {
                stmt.bindLong(1, entity.getIndex());
                if (entity.getProgramId() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, entity.getProgramId());
                }
                if (entity.getSessionId() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, entity.getSessionId());
                }
                if (entity.getTitle() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, entity.getTitle());
                }
                if (entity.getDescription() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, entity.getDescription());
                }
                if (entity.getImageDescription() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, entity.getImageDescription());
                }
                if (entity.getLanguage() == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, entity.getLanguage());
                }
                // The session brand is stored with the same integer code scheme as the program
                // brand.
                stmt.bindLong(8, Converters.brandToCode(entity.getBrand()));
                if (entity.getSportId() == null) {
                    stmt.bindNull(9);
                } else {
                    stmt.bindLong(9, entity.getSportId());
                }
                stmt.bindLong(10, entity.getLevel());
                // The session's author uses columns 11 to 13, the same three fields the program
                // row uses at 16 to 18.
                final Author _tmpAuthor = entity.getAuthor();
                if (_tmpAuthor != null) {
                    if (_tmpAuthor.getName() == null) {
                        stmt.bindNull(11);
                    } else {
                        stmt.bindString(11, _tmpAuthor.getName());
                    }
                    if (_tmpAuthor.getUrl() == null) {
                        stmt.bindNull(12);
                    } else {
                        stmt.bindString(12, _tmpAuthor.getUrl());
                    }
                    if (_tmpAuthor.getDatabaseId() == null) {
                        stmt.bindNull(13);
                    } else {
                        stmt.bindLong(13, _tmpAuthor.getDatabaseId());
                    }
                } else {
                    stmt.bindNull(11);
                    stmt.bindNull(12);
                    stmt.bindNull(13);
                }
                // The session's other-content messages fill columns 14 to 16, and getSessionEntity
                // and getSessions read them back by column name.
                final OtherContentEntity _tmpOtherContent = entity.getOtherContent();
                if (_tmpOtherContent != null) {
                    if (_tmpOtherContent.getPreSessionMessage() == null) {
                        stmt.bindNull(14);
                    } else {
                        stmt.bindString(14, _tmpOtherContent.getPreSessionMessage());
                    }
                    if (_tmpOtherContent.getPostSessionMessage() == null) {
                        stmt.bindNull(15);
                    } else {
                        stmt.bindString(15, _tmpOtherContent.getPostSessionMessage());
                    }
                    if (_tmpOtherContent.getDatabaseId() == null) {
                        stmt.bindNull(16);
                    } else {
                        stmt.bindLong(16, _tmpOtherContent.getDatabaseId());
                    }
                } else {
                    stmt.bindNull(14);
                    stmt.bindNull(15);
                    stmt.bindNull(16);
                }
            }
        };
        // Inserts estimate rows. The section_position column links each estimate to a section by
        // program, session and position, which is how getSectionsWithEstimates joins them.
        this.__insertionAdapterOfEstimateEntity = new EntityInsertionAdapter<EstimateEntity>(database) {
            @Override
            public String createQuery() {
                return "INSERT OR REPLACE INTO `coaching_program_session_estimates` (`program_id`,`session_id`,`section_position`,`metric`,`value`,`id`) VALUES (?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, EstimateEntity entity) {
                if (entity.getProgramId() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, entity.getProgramId());
                }
                if (entity.getSessionId() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, entity.getSessionId());
                }
                // Section position and value are primitive ints and are bound as longs without
                // null handling.
                stmt.bindLong(3, entity.getSectionPosition());
                if (entity.getMetric() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, entity.getMetric());
                }
                stmt.bindLong(5, entity.getValue());
                if (entity.getDatabaseId() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindLong(6, entity.getDatabaseId());
                }
            }
        };
        // Inserts section rows. This table names its keys program_model_id and session_model_id,
        // while the estimate and article tables use program_id and session_id. Joins and deletes
        // must use the right name per table.
        this.__insertionAdapterOfSection = new EntityInsertionAdapter<Section>(database) {
            @Override
            public String createQuery() {
                return "INSERT OR REPLACE INTO `coaching_program_session_sections` (`program_model_id`,`session_model_id`,`position`,`section_id`,`title`,`description`,`image`,`video`) VALUES (?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, Section entity) {
                if (entity.getProgramId() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, entity.getProgramId());
                }
                if (entity.getSessionId() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, entity.getSessionId());
                }
                // Position is the join key estimates use. The numeric section id is stored
                // separately in section_id.
                stmt.bindLong(3, entity.getPosition());
                stmt.bindLong(4, entity.getId());
                if (entity.getTitle() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, entity.getTitle());
                }
                if (entity.getDescription() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, entity.getDescription());
                }
                if (entity.getImage() == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, entity.getImage());
                }
                if (entity.getVideo() == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindString(8, entity.getVideo());
                }
            }
        };
        // Inserts an activity-state row. The entity's database id is stored in state_id, column
        // 10, not in a column named id.
        this.__insertionAdapterOfCoachedActivityStateEntity = new EntityInsertionAdapter<CoachedActivityStateEntity>(database) {
            @Override
            public String createQuery() {
                return "INSERT OR REPLACE INTO `coaching_program_activity_state` (`position`,`program_model_id`,`session_model_id`,`title`,`metric`,`length`,`section_id`,`phase_id`,`sport_id`,`state_id`,`target_zone_type`,`target_value_range_min`,`target_value_range_max`,`target_display_range_min`,`target_display_range_max`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, CoachedActivityStateEntity entity) {
                stmt.bindLong(1, entity.getPosition());
                if (entity.getProgramId() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, entity.getProgramId());
                }
                if (entity.getSessionId() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, entity.getSessionId());
                }
                if (entity.getTitle() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, entity.getTitle());
                }
                if (entity.getMetric() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, entity.getMetric());
                }
                // length, section id, phase id and sport id are ints bound as longs with no null
                // case.
                stmt.bindLong(6, entity.getLength());
                stmt.bindLong(7, entity.getSectionId());
                stmt.bindLong(8, entity.getPhaseId());
                stmt.bindLong(9, entity.getSportId());
                // A null database id becomes NULL in state_id; getExercisesWithValues reads it
                // back and sets it on the entity.
                if (entity.getDatabaseId() == null) {
                    stmt.bindNull(10);
                } else {
                    stmt.bindLong(10, entity.getDatabaseId());
                }
                // The target zone is flattened into columns 11 to 15. The four range bounds are
                // doubles bound with bindDouble. A missing zone sets all five to NULL, the exact
                // case getExercisesWithValues reads back as a null zone.
                final TargetZone _tmpTargetZone = entity.getTargetZone();
                if (_tmpTargetZone != null) {
                    if (_tmpTargetZone.getZoneType() == null) {
                        stmt.bindNull(11);
                    } else {
                        stmt.bindString(11, _tmpTargetZone.getZoneType());
                    }
                    stmt.bindDouble(12, _tmpTargetZone.getValueRangeMin());
                    stmt.bindDouble(13, _tmpTargetZone.getValueRangeMax());
                    stmt.bindDouble(14, _tmpTargetZone.getDisplayRangeMin());
                    stmt.bindDouble(15, _tmpTargetZone.getDisplayRangeMax());
                } else {
                    stmt.bindNull(11);
                    stmt.bindNull(12);
                    stmt.bindNull(13);
                    stmt.bindNull(14);
                    stmt.bindNull(15);
                }
            }
        };
        // Inserts event rows. Each event points to its activity state through state_position,
        // which getExercisesWithValues matches against the state's position.
        this.__insertionAdapterOfCoachingProgramEventEntity = new EntityInsertionAdapter<CoachingProgramEventEntity>(database) {
            @Override
            public String createQuery() {
                return "INSERT OR REPLACE INTO `coaching_program_events` (`state_position`,`program_id`,`session_id`,`milestone`,`event_type`,`value`,`section_id`,`id`) VALUES (?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, CoachingProgramEventEntity entity) {
                stmt.bindLong(1, entity.getStatePosition());
                if (entity.getProgramId() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, entity.getProgramId());
                }
                if (entity.getSessionId() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, entity.getSessionId());
                }
                // The milestone is a double, so it keeps fractional values such as 0.5 instead of
                // being truncated to an integer.
                stmt.bindDouble(4, entity.getMilestone());
                if (entity.getEventType() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, entity.getEventType());
                }
                if (entity.getValue() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, entity.getValue());
                }
                stmt.bindLong(7, entity.getSectionId());
                if (entity.getDatabaseId() == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindLong(8, entity.getDatabaseId());
                }
            }
        };
        // Rewrites every column of the coaching_program row matching the entity's program id. It
        // binds 30 values: the 29 columns in the same order as the insert adapter, plus the key
        // for the WHERE clause.
        this.__updateAdapterOfProgramEntity = new EntityDeletionOrUpdateAdapter<ProgramEntity>(database) {
            @Override
            public String createQuery() {
                // OR REPLACE lets the update overwrite another row whose key collides with the new
                // values instead of aborting. The WHERE placeholder is the 30th argument.
                return "UPDATE OR REPLACE `coaching_program` SET `model_id` = ?,`title` = ?,`frequency` = ?,`coaching_brand` = ?,`language` = ?,`level` = ?,`sport_id` = ?,`state` = ?,`coach_coach_id` = ?,`coach_first_name` = ?,`coach_second_name` = ?,`coach_photo` = ?,`coach_description` = ?,`coach_brand_id` = ?,`coach_id` = ?,`author_name` = ?,`author_url` = ?,`author_id` = ?,`commercial_photo` = ?,`commercial_description` = ?,`commercial_coach_description` = ?,`commercial_image_description` = ?,`commercial_id` = ?,`other_content_pre_session` = ?,`other_content_post_session` = ?,`other_content_id` = ?,`calendar_frequency` = ?,`calendar_weeks` = ?,`calendar_id` = ? WHERE `model_id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, ProgramEntity entity) {
                if (entity.getProgramId() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, entity.getProgramId());
                }
                if (entity.getTitle() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, entity.getTitle());
                }
                stmt.bindLong(3, entity.getFrequency());
                stmt.bindLong(4, Converters.brandToCode(entity.getCoachingBrand()));
                if (entity.getLanguage() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, entity.getLanguage());
                }
                stmt.bindLong(6, entity.getLevel());
                if (entity.getSportId() == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindLong(7, entity.getSportId());
                }
                Integer _tmp;
                _tmp = Converters.statusToInteger(entity.getState());
                if (_tmp == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindLong(8, _tmp);
                }
                final CoachEntity _tmpCoach = entity.getCoach();
                if (_tmpCoach != null) {
                    if (_tmpCoach.getCoachId() == null) {
                        stmt.bindNull(9);
                    } else {
                        stmt.bindString(9, _tmpCoach.getCoachId());
                    }
                    if (_tmpCoach.getFirstName() == null) {
                        stmt.bindNull(10);
                    } else {
                        stmt.bindString(10, _tmpCoach.getFirstName());
                    }
                    if (_tmpCoach.getSecondName() == null) {
                        stmt.bindNull(11);
                    } else {
                        stmt.bindString(11, _tmpCoach.getSecondName());
                    }
                    if (_tmpCoach.getPhoto() == null) {
                        stmt.bindNull(12);
                    } else {
                        stmt.bindString(12, _tmpCoach.getPhoto());
                    }
                    if (_tmpCoach.getDescription() == null) {
                        stmt.bindNull(13);
                    } else {
                        stmt.bindString(13, _tmpCoach.getDescription());
                    }
                    stmt.bindLong(14, Converters.brandToCode(_tmpCoach.getBrand()));
                    if (_tmpCoach.getDatabaseId() == null) {
                        stmt.bindNull(15);
                    } else {
                        stmt.bindLong(15, _tmpCoach.getDatabaseId());
                    }
                } else {
                    stmt.bindNull(9);
                    stmt.bindNull(10);
                    stmt.bindNull(11);
                    stmt.bindNull(12);
                    stmt.bindNull(13);
                    stmt.bindNull(14);
                    stmt.bindNull(15);
                }
                final Author _tmpAuthor = entity.getAuthor();
                if (_tmpAuthor != null) {
                    if (_tmpAuthor.getName() == null) {
                        stmt.bindNull(16);
                    } else {
                        stmt.bindString(16, _tmpAuthor.getName());
                    }
                    if (_tmpAuthor.getUrl() == null) {
                        stmt.bindNull(17);
                    } else {
                        stmt.bindString(17, _tmpAuthor.getUrl());
                    }
                    if (_tmpAuthor.getDatabaseId() == null) {
                        stmt.bindNull(18);
                    } else {
                        stmt.bindLong(18, _tmpAuthor.getDatabaseId());
                    }
                } else {
                    stmt.bindNull(16);
                    stmt.bindNull(17);
                    stmt.bindNull(18);
                }
                final CommercialEntity _tmpCommercial = entity.getCommercial();
                if (_tmpCommercial != null) {
                    if (_tmpCommercial.getPhoto() == null) {
                        stmt.bindNull(19);
                    } else {
                        stmt.bindString(19, _tmpCommercial.getPhoto());
                    }
                    if (_tmpCommercial.getDescription() == null) {
                        stmt.bindNull(20);
                    } else {
                        stmt.bindString(20, _tmpCommercial.getDescription());
                    }
                    if (_tmpCommercial.getCoachDescription() == null) {
                        stmt.bindNull(21);
                    } else {
                        stmt.bindString(21, _tmpCommercial.getCoachDescription());
                    }
                    if (_tmpCommercial.getImageDescription() == null) {
                        stmt.bindNull(22);
                    } else {
                        stmt.bindString(22, _tmpCommercial.getImageDescription());
                    }
                    if (_tmpCommercial.getDatabaseId() == null) {
                        stmt.bindNull(23);
                    } else {
                        stmt.bindLong(23, _tmpCommercial.getDatabaseId());
                    }
                } else {
                    stmt.bindNull(19);
                    stmt.bindNull(20);
                    stmt.bindNull(21);
                    stmt.bindNull(22);
                    stmt.bindNull(23);
                }
                final OtherContentEntity _tmpOtherContent = entity.getOtherContent();
                if (_tmpOtherContent != null) {
                    if (_tmpOtherContent.getPreSessionMessage() == null) {
                        stmt.bindNull(24);
                    } else {
                        stmt.bindString(24, _tmpOtherContent.getPreSessionMessage());
                    }
                    if (_tmpOtherContent.getPostSessionMessage() == null) {
                        stmt.bindNull(25);
                    } else {
                        stmt.bindString(25, _tmpOtherContent.getPostSessionMessage());
                    }
                    if (_tmpOtherContent.getDatabaseId() == null) {
                        stmt.bindNull(26);
                    } else {
                        stmt.bindLong(26, _tmpOtherContent.getDatabaseId());
                    }
                } else {
                    stmt.bindNull(24);
                    stmt.bindNull(25);
                    stmt.bindNull(26);
                }
                final ProgramCalendarEntity _tmpCalendar = entity.getCalendar();
                if (_tmpCalendar != null) {
                    stmt.bindLong(27, _tmpCalendar.getFrequency());
                    stmt.bindLong(28, _tmpCalendar.getNumberOfWeeks());
                    if (_tmpCalendar.getDatabaseId() == null) {
                        stmt.bindNull(29);
                    } else {
                        stmt.bindLong(29, _tmpCalendar.getDatabaseId());
                    }
                } else {
                    stmt.bindNull(27);
                    stmt.bindNull(28);
                    stmt.bindNull(29);
                }
                // Parameter 30 feeds WHERE model_id = ?, so the program id is bound twice. For
                // program id "p1", columns 1 and 30 both receive "p1", so the row matched is the
                // one whose key is being rewritten.
                if (entity.getProgramId() == null) {
                    stmt.bindNull(30);
                } else {
                    stmt.bindString(30, entity.getProgramId());
                }
            }
        };
        // Deletes every coaching_program row with no arguments; clearAll is its only user here.
        this.__preparedStmtOfDeleteAllPrograms = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                final String _query = "DELETE FROM coaching_program";
                return _query;
            }
        };
        // Deletes the coaching_program row for one model id; deleteArticles runs this statement.
        this.__preparedStmtOfDeleteProgram = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                final String _query = "DELETE FROM coaching_program WHERE model_id = ?";
                return _query;
            }
        };
        // Removes the weeks of one program; deleteEstimates runs this statement.
        this.__preparedStmtOfDeleteWeeks = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                final String _query = "DELETE FROM coaching_program_weeks WHERE program_id = ?";
                return _query;
            }
        };
        // Removes the sessions of one program; deleteValues runs this statement.
        this.__preparedStmtOfDeleteSessions = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                final String _query = "DELETE FROM coaching_program_sessions WHERE program_id = ?";
                return _query;
            }
        };
        // Removes the estimates of one program across all sessions; deleteSessions runs this
        // statement.
        this.__preparedStmtOfDeleteEstimates = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                final String _query = "DELETE FROM coaching_program_session_estimates WHERE program_id = ?";
                return _query;
            }
        };
        // Removes the sections of one program. It filters on program_model_id, this table's name
        // for the program key, and deleteSections runs it.
        this.__preparedStmtOfDeleteSections = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                final String _query = "DELETE FROM coaching_program_session_sections WHERE program_model_id = ?";
                return _query;
            }
        };
        // Removes activity states by program_model_id; deleteSchedule runs this statement.
        this.__preparedStmtOfDeleteActivityStates = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                final String _query = "DELETE FROM coaching_program_activity_state WHERE program_model_id = ?";
                return _query;
            }
        };
        // Removes the events of one program; deleteExercises runs this statement.
        this.__preparedStmtOfDeleteEvents = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                final String _query = "DELETE FROM coaching_program_events WHERE program_id = ?";
                return _query;
            }
        };
        // Removes the articles of one program; deleteOtherContent runs this statement.
        this.__preparedStmtOfDeleteArticles = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                final String _query = "DELETE FROM coaching_program_session_articles WHERE program_id = ?";
                return _query;
            }
        };
        // Sets only the state column of one program row; createProgramFlow binds the converted
        // status first and the model id second.
        this.__preparedStmtOfUpdateProgramState = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                final String _query = "UPDATE coaching_program SET state = ? WHERE model_id = ?";
                return _query;
            }
        };
    }

    /**
     * Reports an empty list of extra type converters, even though the methods below call
     * Converters directly.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    /**
     * Inserts a batch of articles in one transaction. If any row fails, the exception skips
     * setTransactionSuccessful and endTransaction rolls the whole batch back. For five articles
     * where the fourth fails, none of the five stay stored.
     */
    @Override
    protected void saveArticles(List<ArticleEntity> articles) {
        // Room's guard against running this blocking call from inside a suspending coroutine
        // transaction; it throws instead of letting the call proceed.
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // The adapter reuses its compiled INSERT OR REPLACE statement for each list element,
            // so an empty list writes nothing and still commits.
            __insertionAdapterOfArticleEntity.insert(articles);
            __db.setTransactionSuccessful();
        } finally {
            // endTransaction in finally commits only if setTransactionSuccessful ran, and it
            // always ends the transaction so the database is not left inside one.
            __db.endTransaction();
        }
    }

    /**
     * Inserts estimates with the same all-or-nothing transaction as saveArticles.
     */
    @Override
    protected void saveEstimates(List<EstimateEntity> estimates) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __insertionAdapterOfEstimateEntity.insert(estimates);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * Writes the given CoachingProgramEventEntity list into coaching_program_events, all in one
     * transaction.
     */
    @Override
    protected void saveValues(List<CoachingProgramEventEntity> values) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __insertionAdapterOfCoachingProgramEventEntity.insert(values);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * Wraps the base class's whole save sequence in one transaction. The save methods it calls
     * open their own transactions, and Android nests these inside the outer one. If any step
     * throws, the outer transaction is never marked successful and everything written during the
     * call is rolled back.
     */
    @Override
    public void saveProgramTree(Program program) {
        __db.beginTransaction();
        try {
            // The actual order of the individual saves is decided by
            // ProgramDataSource.saveProgramTree; this override adds only the transaction boundary.
            super.saveProgramTree(program);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * Inserts or replaces a single program row. The whole embedded coach, author, commercial,
     * other-content and calendar data goes in the same statement.
     */
    @Override
    protected void saveProgramEntity(ProgramEntity entity) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __insertionAdapterOfProgramEntity.insert(entity);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * Inserts the session rows in one transaction. A session colliding on an existing key replaces
     * it through INSERT OR REPLACE.
     */
    @Override
    protected void saveSessions(List<ProgramSession> sessions) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __insertionAdapterOfProgramSession.insert(sessions);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * Inserts the week rows of a schedule, each holding its session ids as a string, within one
     * transaction.
     */
    @Override
    protected void saveSchedule(List<ProgramWeek> schedule) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __insertionAdapterOfProgramWeek.insert(schedule);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * Inserts section rows in one transaction; estimates for them are stored separately by
     * saveEstimates.
     */
    @Override
    protected void saveSections(List<Section> sections) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __insertionAdapterOfSection.insert(sections);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * Writes CoachedActivityStateEntity rows into coaching_program_activity_state in one
     * transaction; their events are saved separately by saveValues.
     */
    @Override
    protected void saveExercises(List<CoachedActivityStateEntity> exercises) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __insertionAdapterOfCoachedActivityStateEntity.insert(exercises);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * Returns a Completable that, on each subscription, sets the state column of one program row
     * to the converted status. Nothing touches the database when the method is called, only when
     * the Completable is subscribed. The update runs on whatever thread subscribes, since no
     * scheduler is applied here.
     */
    @Override
    public Completable createProgramFlow(final String programId,
            final ItemStatus status) {
        return Completable.fromCallable(new Callable<Void>() {
            @Override
            public Void call() throws Exception {
                // The shared statement is acquired inside call, not when the Completable is built,
                // so every subscription gets its own acquire and release pair.
                final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateProgramState.acquire();
                final Integer _tmp;
                // The status goes through the Kotlin object instance of Converters. A null result
                // binds NULL, leaving the state column empty.
                _tmp = com.torrodex.coach.data.local.Converters.INSTANCE.statusToInteger(status);
                if (_tmp == null) {
                    _stmt.bindNull(1);
                } else {
                    _stmt.bindLong(1, _tmp);
                }
                // A null program id binds NULL, and since `model_id = NULL` matches no row in SQL,
                // the update then changes nothing.
                if (programId == null) {
                    _stmt.bindNull(2);
                } else {
                    _stmt.bindString(2, programId);
                }
                // The update runs inside its own transaction so a failure leaves the row
                // unchanged.
                __db.beginTransaction();
                try {
                    _stmt.executeUpdateDelete();
                    __db.setTransactionSuccessful();
                } finally {
                    __db.endTransaction();
                    // The statement goes back to the shared pool even when the update throws,
                    // because release sits in the same finally block as endTransaction.
                    __preparedStmtOfUpdateProgramState.release(_stmt);
                }
                // Completable.fromCallable ignores the returned value, so null only satisfies the
                // Callable<Void> signature.
                return null;
            }
        });
    }

    /**
     * Deletes every row of coaching_program in one transaction. Only the program table is cleared
     * here; the child tables are not named by this statement.
     */
    @Override
    public void clearAll() {
        __db.assertNotSuspendingTransaction();
        // The statement is acquired before the transaction starts and released in finally after
        // the transaction has ended.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllPrograms.acquire();
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfDeleteAllPrograms.release(_stmt);
        }
    }

    /**
     * Deletes rows of coaching_program_session_articles whose program_id equals the argument, in
     * one transaction.
     */
    @Override
    protected void deleteOtherContent(String programId) {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteArticles.acquire();
        // A null id binds NULL, which no equality test matches, so the delete removes nothing.
        if (programId == null) {
            _stmt.bindNull(1);
        } else {
            _stmt.bindString(1, programId);
        }
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfDeleteArticles.release(_stmt);
        }
    }

    /**
     * Deletes rows of coaching_program_session_estimates for the given program id, across every
     * session of that program.
     */
    @Override
    protected void deleteSessions(String programId) {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteEstimates.acquire();
        if (programId == null) {
            _stmt.bindNull(1);
        } else {
            _stmt.bindString(1, programId);
        }
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfDeleteEstimates.release(_stmt);
        }
    }

    /**
     * Deletes rows of coaching_program_events for the given program id.
     */
    @Override
    protected void deleteExercises(String programId) {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteEvents.acquire();
        if (programId == null) {
            _stmt.bindNull(1);
        } else {
            _stmt.bindString(1, programId);
        }
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfDeleteEvents.release(_stmt);
        }
    }

    /**
     * Deletes the coaching_program row whose model_id equals the argument, using the
     * single-program delete statement.
     */
    @Override
    protected void deleteArticles(String programId) {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteProgram.acquire();
        if (programId == null) {
            _stmt.bindNull(1);
        } else {
            _stmt.bindString(1, programId);
        }
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfDeleteProgram.release(_stmt);
        }
    }

    /**
     * Deletes rows of coaching_program_sessions for the given program id.
     */
    @Override
    protected void deleteValues(String programId) {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteSessions.acquire();
        if (programId == null) {
            _stmt.bindNull(1);
        } else {
            _stmt.bindString(1, programId);
        }
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfDeleteSessions.release(_stmt);
        }
    }

    /**
     * Deletes rows of coaching_program_weeks for the given program id.
     */
    @Override
    protected void deleteEstimates(String programId) {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteWeeks.acquire();
        if (programId == null) {
            _stmt.bindNull(1);
        } else {
            _stmt.bindString(1, programId);
        }
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfDeleteWeeks.release(_stmt);
        }
    }

    /**
     * Deletes rows of coaching_program_activity_state whose program_model_id equals the argument.
     */
    @Override
    protected void deleteSchedule(String programId) {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteActivityStates.acquire();
        if (programId == null) {
            _stmt.bindNull(1);
        } else {
            _stmt.bindString(1, programId);
        }
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfDeleteActivityStates.release(_stmt);
        }
    }

    /**
     * Deletes rows of coaching_program_session_sections whose program_model_id equals the
     * argument.
     */
    @Override
    protected void deleteSections(String programId) {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteSections.acquire();
        if (programId == null) {
            _stmt.bindNull(1);
        } else {
            _stmt.bindString(1, programId);
        }
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfDeleteSections.release(_stmt);
        }
    }

    /**
     * Lists the model id of every stored program. With no ORDER BY the row order is whatever
     * SQLite returns, and an empty table yields an empty list, not null.
     */
    @Override
    public List<String> getModelIds() {
        final String _sql = "SELECT model_id FROM coaching_program";
        // A pooled query object sized for zero arguments; it must be released exactly once, which
        // the finally block does.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        __db.assertNotSuspendingTransaction();
        // Runs the query on __db; false asks for no copied cursor and null passes no cancellation
        // signal.
        final Cursor _cursor = androidx.room.util.DBUtil.query(__db, _statement, false, null);
        try {
            // The list is presized to the row count, so building it needs no regrowth.
            final List<String> _result = new ArrayList<String>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final String _item;
                // A NULL model_id becomes a null list element rather than being skipped, so
                // callers can get nulls in the result.
                if (_cursor.isNull(0)) {
                    _item = null;
                } else {
                    _item = _cursor.getString(0);
                }
                _result.add(_item);
            }
            return _result;
        } finally {
            // The cursor is closed before the query object goes back to the pool, and both happen
            // even if reading a row throws.
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Returns the event ids of one session whose event_type is in the given list. The SQL is built
     * at call time because the IN clause needs one placeholder per event type. eventTypes must not
     * be null, since its size is read unconditionally.
     */
    @Override
    protected List<Integer> getGoodTypeIdList(String programId, String sessionId,
            List<String> eventTypes) {
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        // session_id comes first in the SQL, so the session id is bound at index 1 and the program
        // id at index 2, the reverse of the parameter order.
        _stringBuilder.append("SELECT id  FROM coaching_program_events WHERE session_id = ");
        _stringBuilder.append("?");
        _stringBuilder.append(" AND program_id = ");
        _stringBuilder.append("?");
        _stringBuilder.append(" AND event_type IN(");
        final int _inputSize = eventTypes.size();
        // Appends one comma-separated placeholder per event type. For three types the clause
        // becomes `IN(?,?,?)`; for an empty list it becomes `IN()` and only the two id arguments
        // are bound.
        androidx.room.util.StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        // The argument count covers the two ids plus every event type. Three types give 5
        // arguments, bound at indices 1 to 5.
        final int _argCount = 2 + _inputSize;
        final String _sql = _stringBuilder.toString();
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
        // Event types bind from index 3 in list order, so ["a","b"] fills 3 and 4. A null element
        // binds NULL, which matches no row.
        for (String _item : eventTypes) {
            if (_item == null) {
                _statement.bindNull(_argIndex);
            } else {
                _statement.bindString(_argIndex, _item);
            }
            _argIndex++;
        }
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = androidx.room.util.DBUtil.query(__db, _statement, false, null);
        try {
            final List<Integer> _result = new ArrayList<Integer>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final Integer _item_1;
                if (_cursor.isNull(0)) {
                    _item_1 = null;
                } else {
                    // The id column is read as an int; a NULL id appears as a null element in the
                    // result.
                    _item_1 = _cursor.getInt(0);
                }
                _result.add(_item_1);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Loads the articles of one program session, matching both ids. It returns an empty list when
     * none match.
     */
    @Override
    protected List<ArticleEntity> getArticles(String programId, String sessionId) {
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
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = androidx.room.util.DBUtil.query(__db, _statement, false, null);
        try {
            // Column positions are looked up by name once, before the loop. A renamed or missing
            // column throws here instead of reading the wrong data.
            final int _cursorIndexOfProgramId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "program_id");
            final int _cursorIndexOfSessionId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "session_id");
            final int _cursorIndexOfToken = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "token");
            final int _cursorIndexOfTitle = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "title");
            final int _cursorIndexOfUrl = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "url");
            final int _cursorIndexOfPhoto = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "photo");
            final int _cursorIndexOfDatabaseId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final List<ArticleEntity> _result = new ArrayList<ArticleEntity>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final ArticleEntity _item;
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
                // The constructor takes the six content columns but not the database id, so the id
                // is read separately and set afterwards.
                _item = new ArticleEntity(_tmpProgramId,_tmpSessionId,_tmpToken,_tmpTitle,_tmpUrl,_tmpPhoto);
                final Integer _tmpDatabaseId;
                if (_cursor.isNull(_cursorIndexOfDatabaseId)) {
                    _tmpDatabaseId = null;
                } else {
                    _tmpDatabaseId = _cursor.getInt(_cursorIndexOfDatabaseId);
                }
                // The id may be null when the row's id column is NULL.
                _item.setDatabaseId(_tmpDatabaseId);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Loads the estimates stored for one section, identified by program id, session id and section
     * position together.
     */
    @Override
    protected List<EstimateEntity> getEstimates(int sectionPosition, String programId,
            String sessionId) {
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
        // The int position is bound as a long at the third placeholder; a position of 2 matches
        // rows with section_position = 2.
        _statement.bindLong(_argIndex, sectionPosition);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = androidx.room.util.DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfProgramId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "program_id");
            final int _cursorIndexOfSessionId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "session_id");
            final int _cursorIndexOfSectionPosition = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "section_position");
            final int _cursorIndexOfMetric = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "metric");
            final int _cursorIndexOfValue = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "value");
            final int _cursorIndexOfDatabaseId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final List<EstimateEntity> _result = new ArrayList<EstimateEntity>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final EstimateEntity _item;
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
                // section_position and value are read as primitive ints, so no null check is made
                // for them.
                _tmpSectionPosition = _cursor.getInt(_cursorIndexOfSectionPosition);
                final String _tmpMetric;
                if (_cursor.isNull(_cursorIndexOfMetric)) {
                    _tmpMetric = null;
                } else {
                    _tmpMetric = _cursor.getString(_cursorIndexOfMetric);
                }
                final int _tmpValue;
                _tmpValue = _cursor.getInt(_cursorIndexOfValue);
                _item = new EstimateEntity(_tmpProgramId,_tmpSessionId,_tmpSectionPosition,_tmpMetric,_tmpValue);
                final Integer _tmpDatabaseId;
                if (_cursor.isNull(_cursorIndexOfDatabaseId)) {
                    _tmpDatabaseId = null;
                } else {
                    _tmpDatabaseId = _cursor.getInt(_cursorIndexOfDatabaseId);
                }
                _item.setDatabaseId(_tmpDatabaseId);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Loads one program row with its embedded objects, or returns null when no row has this model
     * id.
     */
    @Override
    public ProgramEntity loadProgram(String programId) {
        final String _sql = "SELECT * FROM coaching_program WHERE model_id = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        if (programId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, programId);
        }
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = androidx.room.util.DBUtil.query(__db, _statement, false, null);
        try {
            // Each flattened embedded field is located by its prefixed column name; these names
            // must match the ones written by the insert and update adapters.
            final int _cursorIndexOfProgramId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "model_id");
            final int _cursorIndexOfTitle = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "title");
            final int _cursorIndexOfFrequency = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "frequency");
            final int _cursorIndexOfCoachingBrand = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "coaching_brand");
            final int _cursorIndexOfLanguage = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "language");
            final int _cursorIndexOfLevel = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "level");
            final int _cursorIndexOfSportId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "sport_id");
            final int _cursorIndexOfState = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "state");
            final int _cursorIndexOfCoachCoachId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "coach_coach_id");
            final int _cursorIndexOfCoachFirstName = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "coach_first_name");
            final int _cursorIndexOfCoachSecondName = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "coach_second_name");
            final int _cursorIndexOfCoachPhoto = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "coach_photo");
            final int _cursorIndexOfCoachDescription = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "coach_description");
            final int _cursorIndexOfCoachBrand = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "coach_brand_id");
            final int _cursorIndexOfCoachDatabaseId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "coach_id");
            final int _cursorIndexOfName = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "author_name");
            final int _cursorIndexOfUrl = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "author_url");
            final int _cursorIndexOfDatabaseId_1 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "author_id");
            final int _cursorIndexOfPhoto = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "commercial_photo");
            final int _cursorIndexOfDescription = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "commercial_description");
            final int _cursorIndexOfCoachDescription_1 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "commercial_coach_description");
            final int _cursorIndexOfImageDescription = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "commercial_image_description");
            final int _cursorIndexOfDatabaseId_2 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "commercial_id");
            final int _cursorIndexOfPreSessionMessage = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "other_content_pre_session");
            final int _cursorIndexOfPostSessionMessage = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "other_content_post_session");
            final int _cursorIndexOfDatabaseId_3 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "other_content_id");
            final int _cursorIndexOfFrequency_1 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "calendar_frequency");
            final int _cursorIndexOfNumberOfWeeks = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "calendar_weeks");
            final int _cursorIndexOfDatabaseId_4 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "calendar_id");
            final ProgramEntity _result;
            // Only the first row is read. model_id is used as the lookup key, so at most one row
            // is expected.
            if (_cursor.moveToFirst()) {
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
                final SportType _tmpCoachingBrand;
                // The brand is read as an int and turned into a SportType through
                // Converters.intToBrand, the reverse of brandToCode in the insert.
                _tmpCoachingBrand = Converters.intToBrand(_cursor.getInt(_cursorIndexOfCoachingBrand));
                final String _tmpLanguage;
                if (_cursor.isNull(_cursorIndexOfLanguage)) {
                    _tmpLanguage = null;
                } else {
                    _tmpLanguage = _cursor.getString(_cursorIndexOfLanguage);
                }
                final int _tmpLevel;
                _tmpLevel = _cursor.getInt(_cursorIndexOfLevel);
                final Integer _tmpSportId;
                if (_cursor.isNull(_cursorIndexOfSportId)) {
                    _tmpSportId = null;
                } else {
                    _tmpSportId = _cursor.getInt(_cursorIndexOfSportId);
                }
                final ItemStatus _tmpState;
                final Integer _tmp;
                if (_cursor.isNull(_cursorIndexOfState)) {
                    _tmp = null;
                } else {
                    _tmp = _cursor.getInt(_cursorIndexOfState);
                }
                // A NULL state column passes null to intToStatus, so whether the program gets a
                // null status is decided by that converter.
                _tmpState = Converters.intToStatus(_tmp);
                final CoachEntity _tmpCoach;
                final String _tmpCoachId;
                if (_cursor.isNull(_cursorIndexOfCoachCoachId)) {
                    _tmpCoachId = null;
                } else {
                    _tmpCoachId = _cursor.getString(_cursorIndexOfCoachCoachId);
                }
                final String _tmpFirstName;
                if (_cursor.isNull(_cursorIndexOfCoachFirstName)) {
                    _tmpFirstName = null;
                } else {
                    _tmpFirstName = _cursor.getString(_cursorIndexOfCoachFirstName);
                }
                final String _tmpSecondName;
                if (_cursor.isNull(_cursorIndexOfCoachSecondName)) {
                    _tmpSecondName = null;
                } else {
                    _tmpSecondName = _cursor.getString(_cursorIndexOfCoachSecondName);
                }
                final String _tmpPhoto;
                if (_cursor.isNull(_cursorIndexOfCoachPhoto)) {
                    _tmpPhoto = null;
                } else {
                    _tmpPhoto = _cursor.getString(_cursorIndexOfCoachPhoto);
                }
                final String _tmpDescription;
                if (_cursor.isNull(_cursorIndexOfCoachDescription)) {
                    _tmpDescription = null;
                } else {
                    _tmpDescription = _cursor.getString(_cursorIndexOfCoachDescription);
                }
                final SportType _tmpBrand;
                _tmpBrand = Converters.intToBrand(_cursor.getInt(_cursorIndexOfCoachBrand));
                // The coach is built unconditionally, so a program saved without a coach comes
                // back with a CoachEntity whose fields are null rather than a null coach.
                _tmpCoach = new CoachEntity(_tmpCoachId,_tmpFirstName,_tmpSecondName,_tmpPhoto,_tmpDescription,_tmpBrand);
                final Integer _tmpDatabaseId;
                if (_cursor.isNull(_cursorIndexOfCoachDatabaseId)) {
                    _tmpDatabaseId = null;
                } else {
                    _tmpDatabaseId = _cursor.getInt(_cursorIndexOfCoachDatabaseId);
                }
                _tmpCoach.setDatabaseId(_tmpDatabaseId);
                final Author _tmpAuthor;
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
                // Author, commercial and other content follow the same pattern: a constructor with
                // the content fields, then setDatabaseId from the prefixed id column.
                _tmpAuthor = new Author(_tmpName, _tmpUrl);
                final Integer _tmpDatabaseId_1;
                if (_cursor.isNull(_cursorIndexOfDatabaseId_1)) {
                    _tmpDatabaseId_1 = null;
                } else {
                    _tmpDatabaseId_1 = _cursor.getInt(_cursorIndexOfDatabaseId_1);
                }
                _tmpAuthor.setDatabaseId(_tmpDatabaseId_1);
                final CommercialEntity _tmpCommercial;
                final String _tmpPhoto_1;
                if (_cursor.isNull(_cursorIndexOfPhoto)) {
                    _tmpPhoto_1 = null;
                } else {
                    _tmpPhoto_1 = _cursor.getString(_cursorIndexOfPhoto);
                }
                final String _tmpDescription_1;
                if (_cursor.isNull(_cursorIndexOfDescription)) {
                    _tmpDescription_1 = null;
                } else {
                    _tmpDescription_1 = _cursor.getString(_cursorIndexOfDescription);
                }
                final String _tmpCoachDescription;
                if (_cursor.isNull(_cursorIndexOfCoachDescription_1)) {
                    _tmpCoachDescription = null;
                } else {
                    _tmpCoachDescription = _cursor.getString(_cursorIndexOfCoachDescription_1);
                }
                final String _tmpImageDescription;
                if (_cursor.isNull(_cursorIndexOfImageDescription)) {
                    _tmpImageDescription = null;
                } else {
                    _tmpImageDescription = _cursor.getString(_cursorIndexOfImageDescription);
                }
                _tmpCommercial = new CommercialEntity(_tmpPhoto_1,_tmpDescription_1,_tmpCoachDescription,_tmpImageDescription);
                final Integer _tmpDatabaseId_2;
                if (_cursor.isNull(_cursorIndexOfDatabaseId_2)) {
                    _tmpDatabaseId_2 = null;
                } else {
                    _tmpDatabaseId_2 = _cursor.getInt(_cursorIndexOfDatabaseId_2);
                }
                _tmpCommercial.setDatabaseId(_tmpDatabaseId_2);
                final OtherContentEntity _tmpOtherContent;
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
                _tmpOtherContent = new OtherContentEntity(_tmpPreSessionMessage,_tmpPostSessionMessage);
                // The other-content id is read as a Long, unlike the Integer ids of the coach,
                // author, commercial and calendar, so the types must match what setDatabaseId
                // expects.
                final Long _tmpDatabaseId_3;
                if (_cursor.isNull(_cursorIndexOfDatabaseId_3)) {
                    _tmpDatabaseId_3 = null;
                } else {
                    _tmpDatabaseId_3 = _cursor.getLong(_cursorIndexOfDatabaseId_3);
                }
                _tmpOtherContent.setDatabaseId(_tmpDatabaseId_3);
                final ProgramCalendarEntity _tmpCalendar;
                final int _tmpFrequency_1;
                _tmpFrequency_1 = _cursor.getInt(_cursorIndexOfFrequency_1);
                final int _tmpNumberOfWeeks;
                _tmpNumberOfWeeks = _cursor.getInt(_cursorIndexOfNumberOfWeeks);
                // Calendar frequency and week count are read as primitive ints and passed straight
                // to the constructor.
                _tmpCalendar = new ProgramCalendarEntity(_tmpFrequency_1,_tmpNumberOfWeeks);
                final Integer _tmpDatabaseId_4;
                if (_cursor.isNull(_cursorIndexOfDatabaseId_4)) {
                    _tmpDatabaseId_4 = null;
                } else {
                    _tmpDatabaseId_4 = _cursor.getInt(_cursorIndexOfDatabaseId_4);
                }
                _tmpCalendar.setDatabaseId(_tmpDatabaseId_4);
                // The ProgramEntity constructor takes the embedded objects before language, level,
                // sport id and state. This differs from the column order and must follow the
                // constructor's parameter list.
                _result = new ProgramEntity(_tmpProgramId,_tmpTitle,_tmpFrequency,_tmpCoachingBrand,_tmpCoach,_tmpAuthor,_tmpCommercial,_tmpOtherContent,_tmpCalendar,_tmpLanguage,_tmpLevel,_tmpSportId,_tmpState);
            } else {
                // No matching row gives null, not an exception, so callers must handle an absent
                // program.
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Loads a single session by its session id within a program, or returns null when none
     * matches.
     */
    @Override
    protected ProgramSession getSessionEntity(String programId, String sessionId) {
        final String _sql = "SELECT * FROM coaching_program_sessions WHERE session_id = ? AND program_id = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        int _argIndex = 1;
        // session_id is the first placeholder in this SQL, so the session id binds at index 1 and
        // the program id at index 2.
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
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = androidx.room.util.DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "session_index");
            final int _cursorIndexOfProgramId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "program_id");
            final int _cursorIndexOfSessionId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "session_id");
            final int _cursorIndexOfTitle = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "title");
            final int _cursorIndexOfDescription = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "description");
            final int _cursorIndexOfImageDescription = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "image_description");
            final int _cursorIndexOfLanguage = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "language");
            final int _cursorIndexOfBrand = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "brand_id");
            final int _cursorIndexOfSportId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "sport_id");
            final int _cursorIndexOfLevel = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "level");
            final int _cursorIndexOfName = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "author_name");
            final int _cursorIndexOfUrl = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "author_url");
            final int _cursorIndexOfDatabaseId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "author_id");
            final int _cursorIndexOfPreSessionMessage = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "other_content_pre_session");
            final int _cursorIndexOfPostSessionMessage = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "other_content_post_session");
            final int _cursorIndexOfDatabaseId_1 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "other_content_id");
            final ProgramSession _result;
            // Only the first matching row is turned into a ProgramSession; any further rows are
            // ignored.
            if (_cursor.moveToFirst()) {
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
                final SportType _tmpBrand;
                _tmpBrand = Converters.intToBrand(_cursor.getInt(_cursorIndexOfBrand));
                final Integer _tmpSportId;
                if (_cursor.isNull(_cursorIndexOfSportId)) {
                    _tmpSportId = null;
                } else {
                    _tmpSportId = _cursor.getInt(_cursorIndexOfSportId);
                }
                final int _tmpLevel;
                _tmpLevel = _cursor.getInt(_cursorIndexOfLevel);
                final Author _tmpAuthor;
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
                // Author and other content are always constructed from their columns, so a session
                // stored without them reads back with objects holding null fields.
                _tmpAuthor = new Author(_tmpName, _tmpUrl);
                final Integer _tmpDatabaseId;
                if (_cursor.isNull(_cursorIndexOfDatabaseId)) {
                    _tmpDatabaseId = null;
                } else {
                    _tmpDatabaseId = _cursor.getInt(_cursorIndexOfDatabaseId);
                }
                _tmpAuthor.setDatabaseId(_tmpDatabaseId);
                final OtherContentEntity _tmpOtherContent;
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
                _tmpOtherContent = new OtherContentEntity(_tmpPreSessionMessage,_tmpPostSessionMessage);
                final Long _tmpDatabaseId_1;
                if (_cursor.isNull(_cursorIndexOfDatabaseId_1)) {
                    _tmpDatabaseId_1 = null;
                } else {
                    _tmpDatabaseId_1 = _cursor.getLong(_cursorIndexOfDatabaseId_1);
                }
                _tmpOtherContent.setDatabaseId(_tmpDatabaseId_1);
                // The constructor order puts the index first, matching the entity's fields rather
                // than the cursor.
                _result = new ProgramSession(_tmpIndex,_tmpProgramId,_tmpSessionId,_tmpTitle,_tmpDescription,_tmpImageDescription,_tmpLanguage,_tmpBrand,_tmpSportId,_tmpLevel,_tmpAuthor,_tmpOtherContent);
            } else {
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Returns the session_index of every session in one program. It has no ORDER BY, so the order
     * is not guaranteed.
     */
    @Override
    protected List<Integer> getSessionPositions(String programId) {
        final String _sql = "SELECT session_index FROM coaching_program_sessions WHERE program_id = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        if (programId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, programId);
        }
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = androidx.room.util.DBUtil.query(__db, _statement, false, null);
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
            _statement.release();
        }
    }

    /**
     * Loads all sessions of one program, sorted ascending by session_index.
     */
    @Override
    protected List<ProgramSession> getSessions(String programId) {
        // The ORDER BY is what gives callers sessions in program order; sessions with indices 2,
        // 0, 1 come back as 0, 1, 2.
        final String _sql = "SELECT * FROM coaching_program_sessions WHERE program_id = ? ORDER BY session_index";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        if (programId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, programId);
        }
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = androidx.room.util.DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "session_index");
            final int _cursorIndexOfProgramId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "program_id");
            final int _cursorIndexOfSessionId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "session_id");
            final int _cursorIndexOfTitle = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "title");
            final int _cursorIndexOfDescription = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "description");
            final int _cursorIndexOfImageDescription = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "image_description");
            final int _cursorIndexOfLanguage = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "language");
            final int _cursorIndexOfBrand = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "brand_id");
            final int _cursorIndexOfSportId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "sport_id");
            final int _cursorIndexOfLevel = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "level");
            final int _cursorIndexOfName = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "author_name");
            final int _cursorIndexOfUrl = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "author_url");
            final int _cursorIndexOfDatabaseId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "author_id");
            final int _cursorIndexOfPreSessionMessage = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "other_content_pre_session");
            final int _cursorIndexOfPostSessionMessage = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "other_content_post_session");
            final int _cursorIndexOfDatabaseId_1 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "other_content_id");
            // Each row becomes a full ProgramSession, built exactly as in getSessionEntity.
            final List<ProgramSession> _result = new ArrayList<ProgramSession>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final ProgramSession _item;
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
                final SportType _tmpBrand;
                _tmpBrand = Converters.intToBrand(_cursor.getInt(_cursorIndexOfBrand));
                final Integer _tmpSportId;
                if (_cursor.isNull(_cursorIndexOfSportId)) {
                    _tmpSportId = null;
                } else {
                    _tmpSportId = _cursor.getInt(_cursorIndexOfSportId);
                }
                final int _tmpLevel;
                _tmpLevel = _cursor.getInt(_cursorIndexOfLevel);
                final Author _tmpAuthor;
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
                _tmpAuthor = new Author(_tmpName, _tmpUrl);
                final Integer _tmpDatabaseId;
                if (_cursor.isNull(_cursorIndexOfDatabaseId)) {
                    _tmpDatabaseId = null;
                } else {
                    _tmpDatabaseId = _cursor.getInt(_cursorIndexOfDatabaseId);
                }
                _tmpAuthor.setDatabaseId(_tmpDatabaseId);
                final OtherContentEntity _tmpOtherContent;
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
                _tmpOtherContent = new OtherContentEntity(_tmpPreSessionMessage,_tmpPostSessionMessage);
                final Long _tmpDatabaseId_1;
                if (_cursor.isNull(_cursorIndexOfDatabaseId_1)) {
                    _tmpDatabaseId_1 = null;
                } else {
                    _tmpDatabaseId_1 = _cursor.getLong(_cursorIndexOfDatabaseId_1);
                }
                _tmpOtherContent.setDatabaseId(_tmpDatabaseId_1);
                _item = new ProgramSession(_tmpIndex,_tmpProgramId,_tmpSessionId,_tmpTitle,_tmpDescription,_tmpImageDescription,_tmpLanguage,_tmpBrand,_tmpSportId,_tmpLevel,_tmpAuthor,_tmpOtherContent);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Returns each section of a session mapped to the estimates that share its program, session
     * and position. A section with no estimates is still present, with an empty list.
     */
    @Override
    protected Map<Section, List<EstimateEntity>> getSectionsWithEstimates(String programId,
            String sessionId) {
        // LEFT JOIN keeps every matching section row even without an estimate, filling the
        // estimate columns with NULL. A section with three estimates yields three rows, one per
        // estimate.
        final String _sql = "\n"
                + "            SELECT * FROM coaching_program_session_sections section\n"
                + "            LEFT JOIN coaching_program_session_estimates estimate ON section.program_model_id = estimate.program_id AND \n"
                + "            section.session_model_id = estimate.session_id AND section.position = estimate.section_position \n"
                + "            WHERE (section.program_model_id = ? AND section.session_model_id = ?)\n"
                + "        ";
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
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = androidx.room.util.DBUtil.query(__db, _statement, false, null);
        try {
            // The section and estimate tables use different names for their key columns, so each
            // is found by name without ambiguity.
            final int _cursorIndexOfProgramId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "program_model_id");
            final int _cursorIndexOfSessionId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "session_model_id");
            final int _cursorIndexOfPosition = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "position");
            final int _cursorIndexOfId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "section_id");
            final int _cursorIndexOfTitle = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "title");
            final int _cursorIndexOfDescription = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "description");
            final int _cursorIndexOfImage = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "image");
            final int _cursorIndexOfVideo = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "video");
            final int _cursorIndexOfProgramId_1 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "program_id");
            final int _cursorIndexOfSessionId_1 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "session_id");
            final int _cursorIndexOfPosition_1 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "section_position");
            final int _cursorIndexOfMetric = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "metric");
            final int _cursorIndexOfValue = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "value");
            final int _cursorIndexOfDatabaseId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            // LinkedHashMap keeps sections in the order their first row arrives; there is no ORDER
            // BY, so that order comes from SQLite.
            final Map<Section, List<EstimateEntity>> _result = new LinkedHashMap<Section, List<EstimateEntity>>();
            while (_cursor.moveToNext()) {
                final Section _key;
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
                // A Section is rebuilt from every row, including the repeated rows of one section.
                _key = new Section(_tmpProgramId,_tmpSessionId,_tmpPosition,_tmpId,_tmpTitle,_tmpDescription,_tmpImage,_tmpVideo);
                // Rows of the same section fall under one map entry only if Section compares equal
                // by value; otherwise each row would start its own entry.
                List<EstimateEntity> _collectionEstimates = _result.get(_key);
                if (_collectionEstimates == null) {
                    _collectionEstimates = new ArrayList<EstimateEntity>();
                    _result.put(_key, _collectionEstimates);
                }
                // A row whose six estimate columns are all NULL is the LEFT JOIN's filler for a
                // section without estimates, so no estimate is added. The section keeps its empty
                // list.
                if (! (_cursor.isNull(_cursorIndexOfProgramId_1) && _cursor.isNull(_cursorIndexOfSessionId_1) && _cursor.isNull(_cursorIndexOfPosition_1) && _cursor.isNull(_cursorIndexOfMetric) && _cursor.isNull(_cursorIndexOfValue) && _cursor.isNull(_cursorIndexOfDatabaseId))) {
                    final EstimateEntity _item;
                    final String _tmpProgramId_1;
                    if (_cursor.isNull(_cursorIndexOfProgramId_1)) {
                        _tmpProgramId_1 = null;
                    } else {
                        _tmpProgramId_1 = _cursor.getString(_cursorIndexOfProgramId_1);
                    }
                    final String _tmpSessionId_1;
                    if (_cursor.isNull(_cursorIndexOfSessionId_1)) {
                        _tmpSessionId_1 = null;
                    } else {
                        _tmpSessionId_1 = _cursor.getString(_cursorIndexOfSessionId_1);
                    }
                    final int _tmpSectionPosition;
                    // section_position and value are read as primitive ints inside the branch,
                    // after the all-NULL test has ruled out the filler row.
                    _tmpSectionPosition = _cursor.getInt(_cursorIndexOfPosition_1);
                    final String _tmpMetric;
                    if (_cursor.isNull(_cursorIndexOfMetric)) {
                        _tmpMetric = null;
                    } else {
                        _tmpMetric = _cursor.getString(_cursorIndexOfMetric);
                    }
                    final int _tmpValue;
                    _tmpValue = _cursor.getInt(_cursorIndexOfValue);
                    _item = new EstimateEntity(_tmpProgramId_1,_tmpSessionId_1,_tmpSectionPosition,_tmpMetric,_tmpValue);
                    final Integer _tmpDatabaseId;
                    if (_cursor.isNull(_cursorIndexOfDatabaseId)) {
                        _tmpDatabaseId = null;
                    } else {
                        _tmpDatabaseId = _cursor.getInt(_cursorIndexOfDatabaseId);
                    }
                    _item.setDatabaseId(_tmpDatabaseId);
                    _collectionEstimates.add(_item);
                }
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Returns each activity state of a session mapped to its events, matched on program, session
     * and state_position. A state with no events maps to an empty list.
     */
    @Override
    protected Map<CoachedActivityStateEntity, List<CoachingProgramEventEntity>> getExercisesWithValues(
            String programId, String sessionId) {
        final String _sql = "\n"
                + "            SELECT * FROM coaching_program_activity_state state\n"
                + "            LEFT JOIN coaching_program_events event ON state.program_model_id = event.program_id AND \n"
                + "            state.session_model_id = event.session_id AND state.position = event.state_position\n"
                + "            WHERE (state.program_model_id = ? AND state.session_model_id = ?)\n"
                + "        ";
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
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = androidx.room.util.DBUtil.query(__db, _statement, false, null);
        try {
            // Both tables share column names, so indices are resolved per table
            final int[][] _columnIndicesArray = AmbiguousColumnResolver.resolve(_cursor.getColumnNames(), new String[][]{{"position", "program_model_id", "session_model_id", "title", "metric", "length", "section_id", "phase_id", "sport_id", "state_id", "target_zone_type", "target_value_range_min", "target_value_range_max", "target_display_range_min", "target_display_range_max"}, {"section_id", "state_position", "program_id", "session_id", "milestone", "event_type", "value", "id"}});
            // Row i of the resolved index array lists cursor positions for the i-th table in the
            // order of the names given. Row 0 covers the 15 activity-state columns and row 1 the 8
            // event columns, so [1][0] is the event's section_id.
            final Map<CoachedActivityStateEntity, List<CoachingProgramEventEntity>> _result = new LinkedHashMap<CoachedActivityStateEntity, List<CoachingProgramEventEntity>>();
            while (_cursor.moveToNext()) {
                final CoachedActivityStateEntity _key;
                final int _tmpPosition;
                // [0][0] is the state's position, the value events join on through state_position.
                _tmpPosition = _cursor.getInt(_columnIndicesArray[0][0]);
                final String _tmpProgramId;
                if (_cursor.isNull(_columnIndicesArray[0][1])) {
                    _tmpProgramId = null;
                } else {
                    _tmpProgramId = _cursor.getString(_columnIndicesArray[0][1]);
                }
                final String _tmpSessionId;
                if (_cursor.isNull(_columnIndicesArray[0][2])) {
                    _tmpSessionId = null;
                } else {
                    _tmpSessionId = _cursor.getString(_columnIndicesArray[0][2]);
                }
                final String _tmpTitle;
                if (_cursor.isNull(_columnIndicesArray[0][3])) {
                    _tmpTitle = null;
                } else {
                    _tmpTitle = _cursor.getString(_columnIndicesArray[0][3]);
                }
                final String _tmpMetric;
                if (_cursor.isNull(_columnIndicesArray[0][4])) {
                    _tmpMetric = null;
                } else {
                    _tmpMetric = _cursor.getString(_columnIndicesArray[0][4]);
                }
                final int _tmpLength;
                _tmpLength = _cursor.getInt(_columnIndicesArray[0][5]);
                final int _tmpSectionId;
                _tmpSectionId = _cursor.getInt(_columnIndicesArray[0][6]);
                final int _tmpPhaseId;
                _tmpPhaseId = _cursor.getInt(_columnIndicesArray[0][7]);
                final int _tmpSportId;
                _tmpSportId = _cursor.getInt(_columnIndicesArray[0][8]);
                final TargetZone _tmpTargetZone;
                // The target zone is null only when all five zone columns (type and four bounds)
                // are NULL; any one non-NULL column yields a TargetZone. state_id at [0][9] is
                // left out of this test.
                if (_cursor.isNull(_columnIndicesArray[0][10])
                        && _cursor.isNull(_columnIndicesArray[0][11])
                        && _cursor.isNull(_columnIndicesArray[0][12])
                        && _cursor.isNull(_columnIndicesArray[0][13])
                        && _cursor.isNull(_columnIndicesArray[0][14])) {
                    _tmpTargetZone = null;
                } else {
                    final String _tmpZoneType;
                    if (_cursor.isNull(_columnIndicesArray[0][10])) {
                        _tmpZoneType = null;
                    } else {
                        _tmpZoneType = _cursor.getString(_columnIndicesArray[0][10]);
                    }
                    final double _tmpValueRangeMin;
                    // Range bounds are read with getDouble once the zone is known to exist, so a
                    // NULL bound in an otherwise filled zone is read through getDouble rather than
                    // kept as null.
                    _tmpValueRangeMin = _cursor.getDouble(_columnIndicesArray[0][11]);
                    final double _tmpValueRangeMax;
                    _tmpValueRangeMax = _cursor.getDouble(_columnIndicesArray[0][12]);
                    final double _tmpDisplayRangeMin;
                    _tmpDisplayRangeMin = _cursor.getDouble(_columnIndicesArray[0][13]);
                    final double _tmpDisplayRangeMax;
                    _tmpDisplayRangeMax = _cursor.getDouble(_columnIndicesArray[0][14]);
                    _tmpTargetZone = new TargetZone(_tmpZoneType,_tmpValueRangeMin,_tmpValueRangeMax,_tmpDisplayRangeMin,_tmpDisplayRangeMax);
                }
                _key = new CoachedActivityStateEntity(_tmpPosition,_tmpProgramId,_tmpSessionId,_tmpTitle,_tmpMetric,_tmpLength,_tmpSectionId,_tmpPhaseId,_tmpSportId,_tmpTargetZone);
                final Integer _tmpDatabaseId;
                // [0][9] is state_id, which the insert filled from the entity's database id.
                if (_cursor.isNull(_columnIndicesArray[0][9])) {
                    _tmpDatabaseId = null;
                } else {
                    _tmpDatabaseId = _cursor.getInt(_columnIndicesArray[0][9]);
                }
                _key.setDatabaseId(_tmpDatabaseId);
                // As in getSectionsWithEstimates, rows of one state share a map entry only when
                // the rebuilt keys compare equal.
                List<CoachingProgramEventEntity> _collectionValues = _result.get(_key);
                if (_collectionValues == null) {
                    _collectionValues = new ArrayList<CoachingProgramEventEntity>();
                    _result.put(_key, _collectionValues);
                }
                // All eight event columns being NULL marks a LEFT JOIN row with no event, so
                // nothing is added for it.
                if (! (_cursor.isNull(_columnIndicesArray[1][0]) && _cursor.isNull(_columnIndicesArray[1][1]) && _cursor.isNull(_columnIndicesArray[1][2]) && _cursor.isNull(_columnIndicesArray[1][3]) && _cursor.isNull(_columnIndicesArray[1][4]) && _cursor.isNull(_columnIndicesArray[1][5]) && _cursor.isNull(_columnIndicesArray[1][6]) && _cursor.isNull(_columnIndicesArray[1][7]))) {
                    final CoachingProgramEventEntity _item;
                    final int _tmpStatePosition;
                    // [1][1] is state_position; the constructor takes it first, although
                    // section_id is listed first in the resolver's names.
                    _tmpStatePosition = _cursor.getInt(_columnIndicesArray[1][1]);
                    final String _tmpProgramId_1;
                    if (_cursor.isNull(_columnIndicesArray[1][2])) {
                        _tmpProgramId_1 = null;
                    } else {
                        _tmpProgramId_1 = _cursor.getString(_columnIndicesArray[1][2]);
                    }
                    final String _tmpSessionId_1;
                    if (_cursor.isNull(_columnIndicesArray[1][3])) {
                        _tmpSessionId_1 = null;
                    } else {
                        _tmpSessionId_1 = _cursor.getString(_columnIndicesArray[1][3]);
                    }
                    final double _tmpMilestone;
                    _tmpMilestone = _cursor.getDouble(_columnIndicesArray[1][4]);
                    final String _tmpEventType;
                    if (_cursor.isNull(_columnIndicesArray[1][5])) {
                        _tmpEventType = null;
                    } else {
                        _tmpEventType = _cursor.getString(_columnIndicesArray[1][5]);
                    }
                    final String _tmpValue;
                    if (_cursor.isNull(_columnIndicesArray[1][6])) {
                        _tmpValue = null;
                    } else {
                        _tmpValue = _cursor.getString(_columnIndicesArray[1][6]);
                    }
                    final int _tmpSectionId_1;
                    // [1][0] is the event table's section_id, which the resolver separates from
                    // the activity state's column of the same name.
                    _tmpSectionId_1 = _cursor.getInt(_columnIndicesArray[1][0]);
                    _item = new CoachingProgramEventEntity(_tmpStatePosition,_tmpProgramId_1,_tmpSessionId_1,_tmpMilestone,_tmpEventType,_tmpValue,_tmpSectionId_1);
                    final Integer _tmpDatabaseId_1;
                    if (_cursor.isNull(_columnIndicesArray[1][7])) {
                        _tmpDatabaseId_1 = null;
                    } else {
                        _tmpDatabaseId_1 = _cursor.getInt(_columnIndicesArray[1][7]);
                    }
                    _item.setDatabaseId(_tmpDatabaseId_1);
                    _collectionValues.add(_item);
                }
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Loads all weeks of one program, each with its sessions string. It has no ORDER BY, so
     * callers needing week order must sort by index.
     */
    @Override
    protected List<ProgramWeek> getSchedule(String programId) {
        final String _sql = "SELECT * FROM coaching_program_weeks WHERE program_id = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        if (programId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, programId);
        }
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = androidx.room.util.DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfProgramId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "program_id");
            final int _cursorIndexOfIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "week_index");
            final int _cursorIndexOfTitle = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "title");
            final int _cursorIndexOfDescription = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "description");
            final int _cursorIndexOfSessionIds = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "sessions");
            final List<ProgramWeek> _result = new ArrayList<ProgramWeek>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final ProgramWeek _item;
                final String _tmpProgramId;
                if (_cursor.isNull(_cursorIndexOfProgramId)) {
                    _tmpProgramId = null;
                } else {
                    _tmpProgramId = _cursor.getString(_cursorIndexOfProgramId);
                }
                final int _tmpIndex;
                _tmpIndex = _cursor.getInt(_cursorIndexOfIndex);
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
                    _tmpSessionIds = _cursor.getString(_cursorIndexOfSessionIds);
                }
                // The week's session ids string is passed through unchanged, as stored by the week
                // adapter.
                _item = new ProgramWeek(_tmpProgramId,_tmpIndex,_tmpTitle,_tmpDescription,_tmpSessionIds);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Returns a Single that emits whether a program with the given model id is stored. It reads
     * once per subscription and does not watch the table for later changes.
     */
    @Override
    public Single<Boolean> observeProgram(String programModelId) {
        // SELECT EXISTS yields one row holding 0 or 1, and LIMIT 1 stops the inner scan at the
        // first match.
        final String _sql = "SELECT EXISTS (SELECT 1 FROM "
                + "coaching_program WHERE model_id = ? LIMIT 1)";
        // The query object is acquired and bound when the method is called, not on subscription,
        // and is shared by every subscription of the returned Single.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        if (programModelId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, programModelId);
        }
        return RxRoom.createSingle(new Callable<Boolean>() {
            @Override
            public Boolean call() throws Exception {
                // The query runs on the subscribing thread; no scheduler is chosen here.
                final Cursor _cursor = androidx.room.util.DBUtil.query(__db, _statement, false, null);
                try {
                    final Boolean _result;
                    if (_cursor.moveToFirst()) {
                        final Integer _tmp;
                        if (_cursor.isNull(0)) {
                            _tmp = null;
                        } else {
                            _tmp = _cursor.getInt(0);
                        }
                        if (_tmp == null) {
                            _result = null;
                        } else {
                            // Any nonzero value means true, so the EXISTS result 1 becomes true
                            // and 0 becomes false.
                            _result = _tmp != 0;
                        }
                    } else {
                        _result = null;
                    }
                    // A null result, from no row or a NULL value, fails the Single with
                    // EmptyResultSetException instead of emitting null, which a Single cannot
                    // carry.
                    if (_result == null) {
                        throw new EmptyResultSetException("Query returned empty result set: " + _statement.getSql());
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            @Override
            protected void finalize() {
                // The pooled query object goes back to the pool only when the callable is
                // garbage-collected, because it must outlive every subscription of the Single.
                _statement.release();
            }
        });
    }

    /**
     * Runs the base class's multi-step clearing of one program inside one outer transaction. The
     * delete methods it calls nest their own transactions inside it, and a failure in any step
     * rolls back every delete made during the call.
     */
    @Override
    public void clearProgram(String programId) {
        __db.beginTransaction();
        try {
            super.clearProgram(programId);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * The Room database every statement, query and transaction in this DAO goes through.
     */
    private final androidx.room.RoomDatabase __db;

    /**
     * Shared by saveProgramEntity; its statement writes all 29 coaching_program columns.
     */
    private final androidx.room.EntityInsertionAdapter<ProgramEntity> __insertionAdapterOfProgramEntity;

    private final androidx.room.EntityInsertionAdapter<ArticleEntity> __insertionAdapterOfArticleEntity;

    /**
     * Writes coaching_program_weeks rows for saveSchedule.
     */
    private final EntityInsertionAdapter<ProgramWeek> __insertionAdapterOfProgramWeek;

    private final EntityInsertionAdapter<ProgramSession> __insertionAdapterOfProgramSession;

    private final EntityInsertionAdapter<EstimateEntity> __insertionAdapterOfEstimateEntity;

    private final EntityInsertionAdapter<Section> __insertionAdapterOfSection;

    /**
     * Writes coaching_program_activity_state rows for saveExercises, storing the database id in
     * state_id.
     */
    private final EntityInsertionAdapter<CoachedActivityStateEntity> __insertionAdapterOfCoachedActivityStateEntity;

    /**
     * Writes coaching_program_events rows for saveValues.
     */
    private final EntityInsertionAdapter<CoachingProgramEventEntity> __insertionAdapterOfCoachingProgramEventEntity;

    /**
     * Holds the full-row UPDATE OR REPLACE statement keyed by model_id. None of the methods shown
     * here call it.
     */
    private final androidx.room.EntityDeletionOrUpdateAdapter<ProgramEntity> __updateAdapterOfProgramEntity;

    /**
     * Reused statement for clearAll; acquire hands out the compiled statement and release returns
     * it, done in finally by each user.
     */
    private final androidx.room.SharedSQLiteStatement __preparedStmtOfDeleteAllPrograms;

    /**
     * Single-program delete, reached through deleteArticles.
     */
    private final androidx.room.SharedSQLiteStatement __preparedStmtOfDeleteProgram;

    private final androidx.room.SharedSQLiteStatement __preparedStmtOfDeleteWeeks;

    private final androidx.room.SharedSQLiteStatement __preparedStmtOfDeleteSessions;

    /**
     * Program-wide estimate delete, reached through deleteSessions.
     */
    private final androidx.room.SharedSQLiteStatement __preparedStmtOfDeleteEstimates;

    private final androidx.room.SharedSQLiteStatement __preparedStmtOfDeleteSections;

    /**
     * Program-wide activity-state delete, reached through deleteSchedule.
     */
    private final androidx.room.SharedSQLiteStatement __preparedStmtOfDeleteActivityStates;

    private final androidx.room.SharedSQLiteStatement __preparedStmtOfDeleteEvents;

    private final androidx.room.SharedSQLiteStatement __preparedStmtOfDeleteArticles;

    /**
     * State-only update used by createProgramFlow, with status at parameter 1 and model id at
     * parameter 2.
     */
    private final androidx.room.SharedSQLiteStatement __preparedStmtOfUpdateProgramState;
}
