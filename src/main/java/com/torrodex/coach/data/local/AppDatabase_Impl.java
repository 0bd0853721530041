/*
 * Builds and runs the app's local SQLite database through Room. createOpenHelper gives Room a
 * delegate that can create, drop, open and check the whole schema at version 31; the getters at
 * the end hand out the data-access objects that read and write it. On a new file the delegate runs
 * createAllTables, which also records the schema hash. On each open it turns on foreign keys and
 * starts the invalidation tracker, and when Room asks, onValidateSchema compares each table on
 * disk with the expected shape. clearAllTables empties the data in one transaction and then
 * compacts the file. Each DAO is built once, on first request, against this database instance.
 */
package com.torrodex.coach.data.local;

import com.torrodex.coach.data.local.activity2.ActivityDao;
import com.torrodex.coach.data.local.activity2.ActivityDao_Impl;
import com.torrodex.coach.data.local.activity2.ActivitySaverDao;
import com.torrodex.coach.data.local.activity2.ActivitySaverDao_Impl;
import com.torrodex.coach.data.local.coaching.coachingActivity.content.CoachedActivityDao;
import com.torrodex.coach.data.local.coaching.history.CoachingHistoryDao;
import com.torrodex.coach.data.local.coaching.history.CoachingHistoryDao_Impl;
import com.torrodex.coach.data.local.coaching.plan.ProgramPlanDao;
import com.torrodex.coach.data.local.coaching.plan.ProgramPlanDao_Impl;
import com.torrodex.coach.data.local.personalized.db.PersonalizedContentDao;
import com.torrodex.coach.data.local.personalized.db.PersonalizedContentDao_Impl;
import com.torrodex.coach.data.local.coaching.coachingActivity.content.CoachedActivityDao_Impl;
import com.torrodex.coach.data.local.coaching.personalized.PersonalizedSessionDao;
import com.torrodex.coach.data.local.coaching.program.ProgramDao;
import com.torrodex.coach.data.local.coaching.program.ProgramDao_Impl;
import com.torrodex.coach.data.local.coaching.personalized.PersonalizedSessionDao_Impl;
import com.torrodex.coach.data.local.dashboard_values.UserDashboardValuesDao;
import com.torrodex.coach.data.local.dashboard_values.UserDashboardValuesDao_Impl;
import com.torrodex.coach.data.local.favorite_sport.FavoriteSportDao;
import com.torrodex.coach.data.local.favorite_sport.FavoriteSportDao_Impl;
import com.torrodex.coach.data.local.user.UserDao;
import com.torrodex.coach.data.local.user.UserDao_Impl;
import com.torrodex.coach.data.local.user.agreements.UserAgreementsDao;
import com.torrodex.coach.data.local.user.agreements.UserAgreementsDao_Impl;
import com.torrodex.coach.data.local.user.measures.UserMeasuresDao;
import com.torrodex.coach.data.local.user.measures.UserMeasuresDao_Impl;
import com.torrodex.coach.data.local.user.weight_log.fat.FatMassDao;
import com.torrodex.coach.data.local.user.weight_log.fat.FatMassDao_Impl;
import com.torrodex.coach.data.local.user.weight_log.muscle.MuscleMassDao;
import com.torrodex.coach.data.local.user.weight_log.muscle.MuscleMassDao_Impl;
import com.torrodex.coach.data.local.user.weight_log.weight.WeightDao;
import com.torrodex.coach.data.local.user.weight_log.weight.WeightDao_Impl;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Concrete AppDatabase that supplies the open helper, invalidation tracker, table clearing and DAO
 * instances the abstract base declares. The annotation silences unchecked and deprecation warnings
 * for the whole class rather than line by line.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class AppDatabase_Impl extends com.torrodex.coach.data.local.AppDatabase {
  // Each volatile DAO field below is null until its getter first runs and then holds the one
  // instance that getter returns from then on. Volatile means a thread reading the field without
  // the lock sees either null or a fully constructed object, never a partly built one. Nothing
  // depends on the order in which the fields are declared.
  private volatile ProgramDao _programDao;

  private volatile UserDao _userDao;

  private volatile ActivityDao _activityDao;

  private volatile ActivitySaverDao _activitySaverDao;

  private volatile PersonalizedSessionDao _personalizedSessionDao;

  private volatile CoachedActivityDao _coachedActivityDao;

  private volatile CoachingHistoryDao _coachingHistoryDao;

  private volatile ProgramPlanDao _programPlanDao;

  private volatile PersonalizedContentDao _personalizedContentDao;

  private volatile UserDashboardValuesDao _userDashboardValuesDao;

  private volatile UserMeasuresDao _userMeasuresDao;

  private volatile FavoriteSportDao _favoriteSportDao;

  private volatile WeightDao _weightDao;

  private volatile FatMassDao _fatMassDao;

  private volatile MuscleMassDao _muscleMassDao;

  private volatile UserAgreementsDao _userAgreementsDao;

  // Called by the base class during initialisation with the builder's configuration. It wraps the
  // schema delegate below in a RoomOpenHelper, and that wrapper becomes the callback of the SQLite
  // helper returned at the end. Create, upgrade, open and validation therefore all pass through
  // the delegate's methods. The helper itself opens the file lazily, when a readable or writable
  // database is first requested, not here.
  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // 31 is the schema version. An existing file at another version is upgraded through migrations
    // from the configuration; if no path matches, Room either throws or, when destructive fallback
    // is allowed, calls dropAllTables and then createAllTables. Of the two strings passed after
    // the delegate, the first must equal the hash createAllTables writes into room_master_table,
    // because RoomOpenHelper checks the stored value against it on open. The second is a further
    // value that check also accepts, so neither string may be edited on its own.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(31) {
      // Runs for a new database file, and again after dropAllTables during a destructive
      // migration. Every statement uses IF NOT EXISTS, so a table that already exists is kept as
      // it is even if its columns differ; such a difference only shows up later in
      // onValidateSchema. Column types, NOT NULL flags, primary-key order, foreign keys and index
      // names here must match the TableInfo values built in onValidateSchema, or a database this
      // method just built would fail validation.
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // The id is an INTEGER PRIMARY KEY without AUTOINCREMENT, unlike the many tables further
        // down whose id is AUTOINCREMENT. isMale and isGuest are flags stored as INTEGER, and
        // birthDate is an INTEGER too. Every column is NOT NULL, so an insert that leaves any of
        // them out fails.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `user` (`id` INTEGER NOT NULL, `firstName` TEXT NOT NULL, `lastName` TEXT NOT NULL, `email` TEXT NOT NULL, `isMale` INTEGER NOT NULL, `birthDate` INTEGER NOT NULL, `isGuest` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        // One row per userId. Only tosAccepted, userAgreement and mcCommercial are NOT NULL. The
        // dates, privacy settings, photo, notification and sync fields may all be NULL, so code
        // reading a row must cope with missing values.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `user_agreements` (`userId` INTEGER NOT NULL, `tosAccepted` INTEGER NOT NULL, `tosDate` INTEGER, `userAgreement` INTEGER NOT NULL, `userAgreementText` TEXT, `userAgreementDate` INTEGER, `accessToRoute` INTEGER, `friendsPrivacy` INTEGER, `photo` TEXT, `communityPrivacy` INTEGER, `notificationCheckedAt` INTEGER, `mcCommercial` INTEGER NOT NULL, `mcSyncAt` INTEGER, `mcEuid` TEXT, PRIMARY KEY(`userId`))");
        // One row per userId holding four measurements, each stored as a triple: a value, a NOT
        // NULL update field and a nullable id. For example, weight goes with weightUpdate and
        // weightId, and maxHR with maxHRUpdate and maxHRId. weight is REAL while height, minHR and
        // maxHR are INTEGER. A row cannot be stored unless all four values and their update fields
        // are set.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `user_measures` (`userId` INTEGER NOT NULL, `weight` REAL NOT NULL, `weightUpdate` INTEGER NOT NULL, `weightId` INTEGER, `height` INTEGER NOT NULL, `heightUpdate` INTEGER NOT NULL, `heightId` INTEGER, `minHR` INTEGER NOT NULL, `minHRUpdate` INTEGER NOT NULL, `minHRId` INTEGER, `maxHR` INTEGER NOT NULL, `maxHRUpdate` INTEGER NOT NULL, `maxHRId` INTEGER, PRIMARY KEY(`userId`))");
        // The muscle and fat tables that follow have exactly this layout: an INTEGER id key
        // without AUTOINCREMENT, an INTEGER value, date and time as TEXT, a required created_at
        // and an optional updated_at. Keeping three tables gives each kind of measurement its own
        // key space, so the same id value can exist in all three.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `user_weight_measures` (`id` INTEGER NOT NULL, `value` INTEGER NOT NULL, `date` TEXT NOT NULL, `time` TEXT NOT NULL, `created_at` INTEGER NOT NULL, `updated_at` INTEGER, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `user_muscle_measures` (`id` INTEGER NOT NULL, `value` INTEGER NOT NULL, `date` TEXT NOT NULL, `time` TEXT NOT NULL, `created_at` INTEGER NOT NULL, `updated_at` INTEGER, PRIMARY KEY(`id`))");
        // The third table of the weight, muscle and fat set. A change to one of the three CREATE
        // statements must be mirrored in that table's own block in onValidateSchema, since each
        // table is checked separately.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `user_fat_measures` (`id` INTEGER NOT NULL, `value` INTEGER NOT NULL, `date` TEXT NOT NULL, `time` TEXT NOT NULL, `created_at` INTEGER NOT NULL, `updated_at` INTEGER, PRIMARY KEY(`id`))");
        // Parent of the processing_measures and processing_segment rows, whose activity_id columns
        // reference this table's TEXT id. The has_* flags, manual and has_server_id are NOT NULL
        // INTEGER. The dates, summary, comment, tags, images and the program__ and
        // simple_session__ model ids are nullable TEXT. The double underscores and the upper-case
        // IMAGE and IMAGES are part of the column names and must be spelled exactly so in queries
        // and in onValidateSchema.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `processing_activity` (`id` TEXT NOT NULL, `sport_id` INTEGER NOT NULL, `name` TEXT NOT NULL, `creation_date` TEXT, `start_date` TEXT, `status` TEXT NOT NULL, `has_locations` INTEGER NOT NULL, `has_hr_values` INTEGER NOT NULL, `has_measures` INTEGER NOT NULL, `has_product_laps` INTEGER NOT NULL, `summary` TEXT, `comment` TEXT, `tags` TEXT, `IMAGE` TEXT, `IMAGES` TEXT, `program__model_id` TEXT, `program__session_model_id` TEXT, `simple_session__model_id` TEXT, `manual` INTEGER NOT NULL, `has_server_id` INTEGER NOT NULL, `user_session_id` TEXT, `connector_id` INTEGER, PRIMARY KEY(`id`))");
        // The composite key (activity_id, timestamp) allows one measures value per activity per
        // timestamp; a second insert for the same pair conflicts. ON DELETE CASCADE removes these
        // rows when their processing_activity row is deleted, but only while foreign keys are
        // enforced, which onOpen switches on.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `processing_measures` (`activity_id` TEXT NOT NULL, `timestamp` INTEGER NOT NULL, `measures` TEXT, PRIMARY KEY(`activity_id`, `timestamp`), FOREIGN KEY(`activity_id`) REFERENCES `processing_activity`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        // Index on the foreign-key column, used when cascading from processing_activity and for
        // lookups by activity_id. The name is checked by onValidateSchema, so renaming it here
        // alone breaks validation.
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_processing_measures_activity_id` ON `processing_measures` (`activity_id`)");
        // Each segment belongs to one activity, since activity_id is NOT NULL, and is itself the
        // parent of processing_location rows. Deletes therefore cascade in two steps: deleting an
        // activity removes its segments, and each removed segment removes its locations.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `processing_segment` (`segment_id` TEXT NOT NULL, `activity_id` TEXT NOT NULL, PRIMARY KEY(`segment_id`), FOREIGN KEY(`activity_id`) REFERENCES `processing_activity`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        // Same role as the measures index: serves the cascade from processing_activity and lookups
        // of an activity's segments, under a name that onValidateSchema repeats.
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_processing_segment_activity_id` ON `processing_segment` (`activity_id`)");
        // With AUTOINCREMENT, SQLite never reuses an id, even after rows are deleted. segment_id
        // is nullable, and under SQLite's rules a location whose segment_id is NULL is not checked
        // against processing_segment and is not reached by its cascade.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `processing_location` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `segment_id` TEXT, `latitude` REAL NOT NULL, `longitude` REAL NOT NULL, `elevation` INTEGER, `timestamp` INTEGER NOT NULL, FOREIGN KEY(`segment_id`) REFERENCES `processing_segment`(`segment_id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        // Index on the child side of the segment-to-location foreign key, so a segment delete can
        // find its locations without scanning the whole table.
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_processing_location_segment_id` ON `processing_location` (`segment_id`)");
        // A stand-alone table with no foreign key and an AUTOINCREMENT id. milestone is REAL and
        // event_type is TEXT here, while processing_coached_state below stores milestone as TEXT
        // and event_type as INTEGER. Code that moves values between the two tables has to convert
        // them.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `processing_coached_state_event` (`milestone` REAL NOT NULL, `value` TEXT NOT NULL, `section_id` INTEGER NOT NULL, `phase_id` INTEGER NOT NULL, `event_type` TEXT NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT)");
        // The primary key (phase_id, event_type) allows one row per phase and event type; a second
        // insert for the same pair conflicts. The target_target_* columns and target_id copy the
        // columns of processing_coached_state_target under a target_ prefix, so target_min becomes
        // target_target_min. All of them are nullable, so a state can be stored without a target.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `processing_coached_state` (`milestone` TEXT NOT NULL, `value` TEXT NOT NULL, `section_id` INTEGER NOT NULL, `phase_id` INTEGER NOT NULL, `event_type` INTEGER NOT NULL, `sport` INTEGER NOT NULL, `target_target_min` REAL, `target_target_max` REAL, `target_target_display_min` REAL, `target_target_display_max` REAL, `target_target_type` TEXT, `target_id` INTEGER, PRIMARY KEY(`phase_id`, `event_type`))");
        // One plan per modelId. token is the only nullable column. start_date and timestamp are
        // INTEGER, initial_days is required TEXT, and to_delete and has_been_started are NOT NULL
        // flags kept on the plan row itself.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `coaching_plan` (`modelId` TEXT NOT NULL, `token` TEXT, `frequency` INTEGER NOT NULL, `start_date` INTEGER NOT NULL, `notifications_before` INTEGER NOT NULL, `notification` INTEGER NOT NULL, `schedule` INTEGER NOT NULL, `initial_days` TEXT NOT NULL, `timestamp` INTEGER NOT NULL, `language` TEXT NOT NULL, `to_delete` INTEGER NOT NULL, `has_been_started` INTEGER NOT NULL, PRIMARY KEY(`modelId`))");
        // Keyed by (program_model_id, session_model_id), so a program's plan holds each session
        // once. `index` is backquoted because INDEX is an SQL keyword. No foreign key links this
        // table to coaching_plan, so deleting a plan row leaves its entry rows in place until they
        // are deleted separately.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `coaching_plan_entry` (`program_model_id` TEXT NOT NULL, `session_model_id` TEXT NOT NULL, `session_token` TEXT, `index` INTEGER NOT NULL, `date` INTEGER NOT NULL, `status` INTEGER NOT NULL, `completion_date` INTEGER, PRIMARY KEY(`program_model_id`, `session_model_id`))");
        // The key (program_model_id, index) gives one row per week index of a plan. firstWeekDay
        // is INTEGER, and weekdays and sessions are required TEXT columns.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `coaching_plan_week` (`program_model_id` TEXT NOT NULL, `index` INTEGER NOT NULL, `firstWeekDay` INTEGER NOT NULL, `weekdays` TEXT NOT NULL, `sessions` TEXT NOT NULL, PRIMARY KEY(`program_model_id`, `index`))");
        // One row per model_id. Five groups of prefixed columns repeat the fields of separate
        // tables: coach_* matches coaching_coach, author_* coaching_author, commercial_*
        // coaching_commercial, other_content_* coaching_other and calendar_*
        // coaching_program_calendar, each with a nullable *_id. The text and count columns of
        // every group are NOT NULL, so a program row needs all of them filled even when the
        // group's id is NULL. sport_id is nullable.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `coaching_program` (`model_id` TEXT NOT NULL, `title` TEXT NOT NULL, `frequency` INTEGER NOT NULL, `coaching_brand` INTEGER NOT NULL, `language` TEXT NOT NULL, `sport_id` INTEGER, `coach_coach_id` TEXT NOT NULL, `coach_first_name` TEXT NOT NULL, `coach_second_name` TEXT NOT NULL, `coach_photo` TEXT NOT NULL, `coach_description` TEXT NOT NULL, `coach_brand_id` INTEGER NOT NULL, `coach_id` INTEGER, `author_name` TEXT NOT NULL, `author_url` TEXT NOT NULL, `author_id` INTEGER, `commercial_photo` TEXT NOT NULL, `commercial_description` TEXT NOT NULL, `commercial_coach_description` TEXT NOT NULL, `commercial_image_description` TEXT NOT NULL, `commercial_id` INTEGER, `other_content_pre_session` TEXT NOT NULL, `other_content_post_session` TEXT NOT NULL, `other_content_id` INTEGER, `calendar_frequency` INTEGER NOT NULL, `calendar_weeks` INTEGER NOT NULL, `calendar_id` INTEGER, PRIMARY KEY(`model_id`))");
        // The AUTOINCREMENT id is the only key, so the same program_id, session_id and token
        // combination can be stored more than once. No foreign key ties these rows to the program
        // or session tables.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `coaching_program_session_articles` (`program_id` TEXT NOT NULL, `session_id` TEXT NOT NULL, `token` TEXT NOT NULL, `title` TEXT NOT NULL, `url` TEXT NOT NULL, `photo` TEXT NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT)");
        // Has the same name and url columns as the author_* group in coaching_program, plus its
        // own AUTOINCREMENT id.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `coaching_author` (`name` TEXT NOT NULL, `url` TEXT NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT)");
        // coach_id here is a required TEXT value, separate from the AUTOINCREMENT id that serves
        // as the key; coaching_program repeats both as coach_coach_id and coach_id.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `coaching_coach` (`coach_id` TEXT NOT NULL, `first_name` TEXT NOT NULL, `second_name` TEXT NOT NULL, `photo` TEXT NOT NULL, `description` TEXT NOT NULL, `brand_id` INTEGER NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT)");
        // Matches the commercial_* group in coaching_program column for column; all four text
        // fields are required.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `coaching_commercial` (`photo` TEXT NOT NULL, `description` TEXT NOT NULL, `coach_description` TEXT NOT NULL, `image_description` TEXT NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT)");
        // Matches the other_content_* group used by coaching_program and
        // coaching_program_sessions: pre_session and post_session text with an AUTOINCREMENT id.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `coaching_other` (`pre_session` TEXT NOT NULL, `post_session` TEXT NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT)");
        // Matches the calendar_* group in coaching_program: frequency and weeks as required
        // INTEGER values with an AUTOINCREMENT id.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `coaching_program_calendar` (`frequency` INTEGER NOT NULL, `weeks` INTEGER NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT)");
        // The key (program_id, week_index) gives one row per week of a program. The columns differ
        // from coaching_plan_week, which is keyed by program_model_id and `index` and has no title
        // or description.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `coaching_program_weeks` (`program_id` TEXT NOT NULL, `week_index` INTEGER NOT NULL, `title` TEXT NOT NULL, `description` TEXT NOT NULL, `sessions` TEXT NOT NULL, PRIMARY KEY(`program_id`, `week_index`))");
        // Keyed by (program_id, session_id). session_index is an ordinary NOT NULL column, so two
        // sessions of one program may share an index value without a key conflict. The author_*
        // and other_content_* groups repeat coaching_author and coaching_other, with nullable ids
        // and required text.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `coaching_program_sessions` (`session_index` INTEGER NOT NULL, `program_id` TEXT NOT NULL, `session_id` TEXT NOT NULL, `title` TEXT NOT NULL, `description` TEXT NOT NULL, `image_description` TEXT NOT NULL, `language` TEXT NOT NULL, `brand_id` INTEGER NOT NULL, `sport_id` INTEGER, `author_name` TEXT NOT NULL, `author_url` TEXT NOT NULL, `author_id` INTEGER, `other_content_pre_session` TEXT NOT NULL, `other_content_post_session` TEXT NOT NULL, `other_content_id` INTEGER, PRIMARY KEY(`program_id`, `session_id`))");
        // Only the AUTOINCREMENT id is unique. Rows name their session and section by program_id,
        // session_id and section_position values, with no foreign key behind them.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `coaching_program_session_estimates` (`program_id` TEXT NOT NULL, `session_id` TEXT NOT NULL, `section_position` INTEGER NOT NULL, `metric` TEXT NOT NULL, `value` INTEGER NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT)");
        // The three-column key (program_model_id, session_model_id, position) allows one section
        // per position within a session. `id` is a plain NOT NULL INTEGER here, not part of the
        // key.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `coaching_program_session_sections` (`program_model_id` TEXT NOT NULL, `session_model_id` TEXT NOT NULL, `position` INTEGER NOT NULL, `id` INTEGER NOT NULL, `title` TEXT NOT NULL, `description` TEXT NOT NULL, `image` TEXT NOT NULL, `video` TEXT NOT NULL, PRIMARY KEY(`program_model_id`, `session_model_id`, `position`))");
        // The AUTOINCREMENT id is the first column here. `index` and `length` are NOT NULL, while
        // target_id, target_zone_type and the four range bounds are nullable, so a state may carry
        // no target.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `coaching_program_activity_state` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `index` INTEGER NOT NULL, `program_id` TEXT NOT NULL, `session_id` TEXT NOT NULL, `title` TEXT NOT NULL, `metric` TEXT NOT NULL, `length` INTEGER NOT NULL, `section_id` INTEGER NOT NULL, `phase_id` INTEGER NOT NULL, `sport_id` INTEGER NOT NULL, `target_id` INTEGER, `target_zone_type` TEXT, `target_value_range_min` REAL, `target_value_range_max` REAL, `target_display_range_min` REAL, `target_display_range_max` REAL)");
        // Events refer to their state through state_position together with program_id and
        // session_id values. There is no foreign key to coaching_program_activity_state, so
        // keeping them consistent is left to the code that writes both tables.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `coaching_program_events` (`state_position` INTEGER NOT NULL, `program_id` TEXT NOT NULL, `session_id` TEXT NOT NULL, `milestone` REAL NOT NULL, `event_type` TEXT NOT NULL, `value` TEXT NOT NULL, `section_id` INTEGER NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT)");
        // Rows are unique only by their AUTOINCREMENT id, so the same program session can appear
        // many times. progress is REAL, and activity_id is TEXT like processing_activity.id, but
        // no foreign key links the two.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `history_program_sessions` (`program_model_id` TEXT NOT NULL, `session_model_id` TEXT NOT NULL, `date` INTEGER NOT NULL, `progress` REAL NOT NULL, `activity_id` TEXT NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT)");
        // Same columns and types as personalized_exercise_history, keyed by an AUTOINCREMENT id
        // with no uniqueness on the session model id.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `history_simple_sessions` (`simple_session_model_id` TEXT NOT NULL, `date` INTEGER NOT NULL, `progress` REAL NOT NULL, `activity_id` TEXT NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT)");
        // One row per session_id. program_id and sport_id are nullable. The coach_name, coach_job
        // and coach_photo columns match processing_coach's name, job and photo and, with coach_id,
        // are all nullable here, although NOT NULL in processing_coach.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `processing_coached_session` (`session_id` TEXT NOT NULL, `program_id` TEXT, `type` INTEGER NOT NULL, `brand` INTEGER NOT NULL, `sport_id` INTEGER, `message` TEXT NOT NULL, `advice` TEXT, `coach_name` TEXT, `coach_job` TEXT, `coach_photo` TEXT, `coach_id` INTEGER, PRIMARY KEY(`session_id`))");
        // Same fields as the coach_* group of processing_coached_session, but all required, under
        // an AUTOINCREMENT id.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `processing_coach` (`name` TEXT NOT NULL, `job` TEXT NOT NULL, `photo` TEXT NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT)");
        // The target bounds and type are NOT NULL here, whereas their prefixed copies in
        // processing_coached_state are nullable.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `processing_coached_state_target` (`target_min` REAL NOT NULL, `target_max` REAL NOT NULL, `target_display_min` REAL NOT NULL, `target_display_max` REAL NOT NULL, `target_type` TEXT NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT)");
        // Keyed by date alone, so storing a second session with the same date value conflicts with
        // the first. Four prefixed groups repeat the four tables that follow. Only the exercise_*
        // values are NOT NULL, apart from exercise_id, so the exercise part is required while
        // warm-up, repetition and recovery may be absent.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `personalized_exercise` (`date` INTEGER NOT NULL, `modification_date` INTEGER NOT NULL, `sport` INTEGER NOT NULL, `type` TEXT NOT NULL, `warmup_metric` TEXT, `warmup_value` INTEGER, `warmup_id` INTEGER, `exercise_metric` TEXT NOT NULL, `exercise_action` INTEGER NOT NULL, `exercise_rest` INTEGER NOT NULL, `exercise_repetition` INTEGER NOT NULL, `exercise_id` INTEGER, `repetition_metric` TEXT, `repetition_repetitionsCount` INTEGER, `repetition_rest` INTEGER, `repetition_id` INTEGER, `recovery_metric` TEXT, `recovery_value` INTEGER, `recovery_id` INTEGER, PRIMARY KEY(`date`))");
        // Matches the warmup_* group of personalized_exercise, but with metric and value required.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `personalized_exercise_warmup` (`metric` TEXT NOT NULL, `value` INTEGER NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT)");
        // Matches the exercise_* group: metric, action, rest and repetition, all required.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `personalized_exercise_session` (`metric` TEXT NOT NULL, `action` INTEGER NOT NULL, `rest` INTEGER NOT NULL, `repetition` INTEGER NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT)");
        // Matches the repetition_* group: metric, repetitionsCount and rest, all required here
        // although nullable in personalized_exercise.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `personalized_exercise_repetition` (`metric` TEXT NOT NULL, `repetitionsCount` INTEGER NOT NULL, `rest` INTEGER NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT)");
        // Matches the recovery_* group: metric and value, required here.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `personalized_exercise_recovery` (`metric` TEXT NOT NULL, `value` INTEGER NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT)");
        // Same columns and types as history_simple_sessions; only the table name differs, so a
        // query must name the right one.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `personalized_exercise_history` (`simple_session_model_id` TEXT NOT NULL, `date` INTEGER NOT NULL, `progress` REAL NOT NULL, `activity_id` TEXT NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT)");
        // Keyed by an INTEGER name. Each row is the parent of the personalized_content rows whose
        // cache_entry equals that name.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `personalized_content_meta` (`name` INTEGER NOT NULL, `updated` INTEGER NOT NULL, PRIMARY KEY(`name`))");
        // Deleting a meta row cascades to every content row whose cache_entry matches it, as long
        // as foreign keys are on. cache_entry is NOT NULL, so every content row must point at an
        // existing meta row when the foreign key is checked. rating and count are the only
        // nullable columns.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `personalized_content` (`id` TEXT NOT NULL, `brand` INTEGER NOT NULL, `title` TEXT NOT NULL, `image` TEXT NOT NULL, `priority` INTEGER NOT NULL, `cache_entry` INTEGER NOT NULL, `type` INTEGER NOT NULL, `rating` REAL, `count` INTEGER, PRIMARY KEY(`id`), FOREIGN KEY(`cache_entry`) REFERENCES `personalized_content_meta`(`name`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        // The goal and simple-goal tables have identical columns. Here count is TEXT, whereas
        // count in personalized_content is INTEGER.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `personalized_content_goal` (`id` INTEGER NOT NULL, `brand` INTEGER NOT NULL, `title` TEXT NOT NULL, `count` TEXT NOT NULL, `sub_goals` TEXT NOT NULL, PRIMARY KEY(`id`))");
        // Same shape as personalized_content_goal; the two are kept apart so each has its own id
        // key space.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `personalized_content_simple_goal` (`id` INTEGER NOT NULL, `brand` INTEGER NOT NULL, `title` TEXT NOT NULL, `count` TEXT NOT NULL, `sub_goals` TEXT NOT NULL, PRIMARY KEY(`id`))");
        // The ratings that PersonalizedContentDao keeps beside the contents, by resource id.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `personalized_content_rating` (`id` TEXT NOT NULL, `resource_id` TEXT NOT NULL, `rating` REAL NOT NULL, `count` INTEGER NOT NULL, PRIMARY KEY(`resource_id`))");
        // The key (user_id, sport_id) lets a sport be a favourite of a given user at most once;
        // inserting the same pair again conflicts.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `user_favorite_sports` (`user_id` INTEGER NOT NULL, `sport_id` INTEGER NOT NULL, PRIMARY KEY(`user_id`, `sport_id`))");
        // One row per sport_id, with five required TEXT slots and an is_active flag.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `user_dashboard_values` (`sport_id` INTEGER NOT NULL, `dashboard_main` TEXT NOT NULL, `dashboard_top_left` TEXT NOT NULL, `dashboard_top_right` TEXT NOT NULL, `dashboard_bottom_left` TEXT NOT NULL, `dashboard_bottom_right` TEXT NOT NULL, `is_active` INTEGER NOT NULL, PRIMARY KEY(`sport_id`))");
        // Keyed by a TEXT favorite_id. The type, model id and creation date are all required.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `user_favorites` (`favorite_id` TEXT NOT NULL, `favorite_type` INTEGER NOT NULL, `favorite_model_id` TEXT NOT NULL, `favorite_creation_date` INTEGER NOT NULL, PRIMARY KEY(`favorite_id`))");
        // Bookkeeping table that RoomOpenHelper reads on open to confirm the file matches this
        // schema. It is not an entity: it does not appear in onValidateSchema, the drop list or
        // the tracker list.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // With the fixed row id and INSERT OR REPLACE, the table keeps a single row that is
        // overwritten on each write rather than duplicated. The hash text equals the first string
        // passed to RoomOpenHelper when this delegate is constructed, and the two must always
        // change together.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '423c9c45f21a6c5fc17f98c5bca6ef3e')");
      }

      // Used by destructive migration to remove every entity table before createAllTables rebuilds
      // them. room_master_table is not dropped; createAllTables replaces its single row
      // afterwards.
      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // IF EXISTS lets these drops run on a file that lacks some of the tables without failing
        // partway.
        _db.execSQL("DROP TABLE IF EXISTS `user`");
        _db.execSQL("DROP TABLE IF EXISTS `user_agreements`");
        _db.execSQL("DROP TABLE IF EXISTS `user_measures`");
        _db.execSQL("DROP TABLE IF EXISTS `user_weight_measures`");
        _db.execSQL("DROP TABLE IF EXISTS `user_muscle_measures`");
        _db.execSQL("DROP TABLE IF EXISTS `user_fat_measures`");
        _db.execSQL("DROP TABLE IF EXISTS `processing_activity`");
        _db.execSQL("DROP TABLE IF EXISTS `processing_measures`");
        _db.execSQL("DROP TABLE IF EXISTS `processing_segment`");
        _db.execSQL("DROP TABLE IF EXISTS `processing_location`");
        _db.execSQL("DROP TABLE IF EXISTS `processing_coached_state_event`");
        _db.execSQL("DROP TABLE IF EXISTS `processing_coached_state`");
        _db.execSQL("DROP TABLE IF EXISTS `coaching_plan`");
        _db.execSQL("DROP TABLE IF EXISTS `coaching_plan_entry`");
        _db.execSQL("DROP TABLE IF EXISTS `coaching_plan_week`");
        _db.execSQL("DROP TABLE IF EXISTS `coaching_program`");
        _db.execSQL("DROP TABLE IF EXISTS `coaching_program_session_articles`");
        _db.execSQL("DROP TABLE IF EXISTS `coaching_author`");
        _db.execSQL("DROP TABLE IF EXISTS `coaching_coach`");
        _db.execSQL("DROP TABLE IF EXISTS `coaching_commercial`");
        _db.execSQL("DROP TABLE IF EXISTS `coaching_other`");
        _db.execSQL("DROP TABLE IF EXISTS `coaching_program_calendar`");
        _db.execSQL("DROP TABLE IF EXISTS `coaching_program_weeks`");
        _db.execSQL("DROP TABLE IF EXISTS `coaching_program_sessions`");
        _db.execSQL("DROP TABLE IF EXISTS `coaching_program_session_estimates`");
        _db.execSQL("DROP TABLE IF EXISTS `coaching_program_session_sections`");
        _db.execSQL("DROP TABLE IF EXISTS `coaching_program_activity_state`");
        _db.execSQL("DROP TABLE IF EXISTS `coaching_program_events`");
        _db.execSQL("DROP TABLE IF EXISTS `history_program_sessions`");
        _db.execSQL("DROP TABLE IF EXISTS `history_simple_sessions`");
        _db.execSQL("DROP TABLE IF EXISTS `processing_coached_session`");
        _db.execSQL("DROP TABLE IF EXISTS `processing_coach`");
        _db.execSQL("DROP TABLE IF EXISTS `processing_coached_state_target`");
        _db.execSQL("DROP TABLE IF EXISTS `personalized_exercise`");
        _db.execSQL("DROP TABLE IF EXISTS `personalized_exercise_warmup`");
        _db.execSQL("DROP TABLE IF EXISTS `personalized_exercise_session`");
        _db.execSQL("DROP TABLE IF EXISTS `personalized_exercise_repetition`");
        _db.execSQL("DROP TABLE IF EXISTS `personalized_exercise_recovery`");
        _db.execSQL("DROP TABLE IF EXISTS `personalized_exercise_history`");
        _db.execSQL("DROP TABLE IF EXISTS `personalized_content_meta`");
        _db.execSQL("DROP TABLE IF EXISTS `personalized_content`");
        _db.execSQL("DROP TABLE IF EXISTS `personalized_content_rating`");
        _db.execSQL("DROP TABLE IF EXISTS `personalized_content_goal`");
        _db.execSQL("DROP TABLE IF EXISTS `personalized_content_simple_goal`");
        _db.execSQL("DROP TABLE IF EXISTS `user_favorite_sports`");
        _db.execSQL("DROP TABLE IF EXISTS `user_dashboard_values`");
        _db.execSQL("DROP TABLE IF EXISTS `user_favorites`");
        // mCallbacks holds the RoomDatabase.Callback objects given to the builder and is null when
        // none were added. Each callback is told after the tables are gone and before
        // createAllTables recreates them.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      // Runs after createAllTables on a new file and only forwards to the builder's callbacks,
      // which therefore find every table already in place.
      @Override
      public void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      // Runs each time the helper opens the file, after any creation or migration has finished, so
      // the schema is final when the steps below run.
      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // Stores the open handle in the base class before the tracker and callbacks run.
        mDatabase = _db;
        _db.execSQL("PRAGMA foreign_keys = ON");
        // Sets up the change tracking for the tables named in createInvalidationTracker, so DAO
        // observers are notified of writes. It runs before the callbacks, so writes a callback
        // makes are already tracked.
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      // Before any migration runs, drops Room's FTS content-sync triggers so they cannot fire
      // while a migration reshapes tables. This schema declares no FTS tables, as the empty
      // shadow-table map in createInvalidationTracker shows.
      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        DBUtil.dropFtsSyncTriggers(_db);
      }

      // Left empty: with no FTS tables, there are no sync triggers to restore after migration.
      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      // Checks, table by table in a fixed order, that the file's actual schema equals the one this
      // class expects. For each table it builds an expected TableInfo from columns, foreign keys
      // and indices, and compares it with what TableInfo.read finds. It returns at the first
      // difference, so a report names one table even when several differ, and Room then refuses
      // the database with that text.
      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // Each TableInfo.Column takes the name, SQL type, NOT NULL flag, position in the primary
        // key (0 when not in it), default value and origin. The map's initial capacity is the
        // table's column count, 7 here.
        final HashMap<String, TableInfo.Column> _columnsUser = new HashMap<String, TableInfo.Column>(7);
        _columnsUser.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUser.put("firstName", new TableInfo.Column("firstName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUser.put("lastName", new TableInfo.Column("lastName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUser.put("email", new TableInfo.Column("email", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUser.put("isMale", new TableInfo.Column("isMale", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUser.put("birthDate", new TableInfo.Column("birthDate", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUser.put("isGuest", new TableInfo.Column("isGuest", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // Empty sets: the user table is expected to have no foreign keys and no indices.
        final HashSet<TableInfo.ForeignKey> _foreignKeysUser = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesUser = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoUser = new TableInfo("user", _columnsUser, _foreignKeysUser, _indicesUser);
        final TableInfo _existingUser = TableInfo.read(_db, "user");
        if (!_infoUser.equals(_existingUser)) {
          // The message is the table name, the entity class in parentheses, then both
          // descriptions, e.g. "user(com.torrodex.coach.data.local.user.DBUser).\n Expected:\n…\n
          // Found:\n…".
          return new RoomOpenHelper.ValidationResult(false, "user(com.torrodex.coach.data.local.user.DBUser).\n"
                  + " Expected:\n" + _infoUser + "\n"
                  + " Found:\n" + _existingUser);
        }
        // userId alone has key position 1. Only userId, tosAccepted, userAgreement and
        // mcCommercial are marked true for NOT NULL, matching the four NOT NULL columns in the
        // CREATE statement.
        final HashMap<String, TableInfo.Column> _columnsUserAgreements = new HashMap<String, TableInfo.Column>(14);
        _columnsUserAgreements.put("userId", new TableInfo.Column("userId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserAgreements.put("tosAccepted", new TableInfo.Column("tosAccepted", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserAgreements.put("tosDate", new TableInfo.Column("tosDate", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserAgreements.put("userAgreement", new TableInfo.Column("userAgreement", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserAgreements.put("userAgreementText", new TableInfo.Column("userAgreementText", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserAgreements.put("userAgreementDate", new TableInfo.Column("userAgreementDate", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserAgreements.put("accessToRoute", new TableInfo.Column("accessToRoute", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserAgreements.put("friendsPrivacy", new TableInfo.Column("friendsPrivacy", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserAgreements.put("photo", new TableInfo.Column("photo", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserAgreements.put("communityPrivacy", new TableInfo.Column("communityPrivacy", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserAgreements.put("notificationCheckedAt", new TableInfo.Column("notificationCheckedAt", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserAgreements.put("mcCommercial", new TableInfo.Column("mcCommercial", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserAgreements.put("mcSyncAt", new TableInfo.Column("mcSyncAt", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserAgreements.put("mcEuid", new TableInfo.Column("mcEuid", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysUserAgreements = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesUserAgreements = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoUserAgreements = new TableInfo("user_agreements", _columnsUserAgreements, _foreignKeysUserAgreements, _indicesUserAgreements);
        final TableInfo _existingUserAgreements = TableInfo.read(_db, "user_agreements");
        if (!_infoUserAgreements.equals(_existingUserAgreements)) {
          return new RoomOpenHelper.ValidationResult(false, "user_agreements(com.torrodex.coach.data.local.user.agreements.DBUserAgreements).\n"
                  + " Expected:\n" + _infoUserAgreements + "\n"
                  + " Found:\n" + _existingUserAgreements);
        }
        // Thirteen entries: userId plus the value, Update and Id columns for weight, height, minHR
        // and maxHR. The four *Id columns are the ones marked false for NOT NULL.
        final HashMap<String, TableInfo.Column> _columnsUserMeasures = new HashMap<String, TableInfo.Column>(13);
        _columnsUserMeasures.put("userId", new TableInfo.Column("userId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserMeasures.put("weight", new TableInfo.Column("weight", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserMeasures.put("weightUpdate", new TableInfo.Column("weightUpdate", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserMeasures.put("weightId", new TableInfo.Column("weightId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserMeasures.put("height", new TableInfo.Column("height", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserMeasures.put("heightUpdate", new TableInfo.Column("heightUpdate", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserMeasures.put("heightId", new TableInfo.Column("heightId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserMeasures.put("minHR", new TableInfo.Column("minHR", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserMeasures.put("minHRUpdate", new TableInfo.Column("minHRUpdate", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserMeasures.put("minHRId", new TableInfo.Column("minHRId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserMeasures.put("maxHR", new TableInfo.Column("maxHR", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserMeasures.put("maxHRUpdate", new TableInfo.Column("maxHRUpdate", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserMeasures.put("maxHRId", new TableInfo.Column("maxHRId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysUserMeasures = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesUserMeasures = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoUserMeasures = new TableInfo("user_measures", _columnsUserMeasures, _foreignKeysUserMeasures, _indicesUserMeasures);
        final TableInfo _existingUserMeasures = TableInfo.read(_db, "user_measures");
        if (!_infoUserMeasures.equals(_existingUserMeasures)) {
          return new RoomOpenHelper.ValidationResult(false, "user_measures(com.torrodex.coach.data.local.user.measures.DBUserMeasures).\n"
                  + " Expected:\n" + _infoUserMeasures + "\n"
                  + " Found:\n" + _existingUserMeasures);
        }
        // Six columns, with only updated_at allowed to be NULL and id at key position 1. The
        // muscle and fat blocks below build the same column map for their own table names.
        final HashMap<String, TableInfo.Column> _columnsUserWeightMeasures = new HashMap<String, TableInfo.Column>(6);
        _columnsUserWeightMeasures.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserWeightMeasures.put("value", new TableInfo.Column("value", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserWeightMeasures.put("date", new TableInfo.Column("date", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserWeightMeasures.put("time", new TableInfo.Column("time", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserWeightMeasures.put("created_at", new TableInfo.Column("created_at", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserWeightMeasures.put("updated_at", new TableInfo.Column("updated_at", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysUserWeightMeasures = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesUserWeightMeasures = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoUserWeightMeasures = new TableInfo("user_weight_measures", _columnsUserWeightMeasures, _foreignKeysUserWeightMeasures, _indicesUserWeightMeasures);
        final TableInfo _existingUserWeightMeasures = TableInfo.read(_db, "user_weight_measures");
        if (!_infoUserWeightMeasures.equals(_existingUserWeightMeasures)) {
          return new RoomOpenHelper.ValidationResult(false, "user_weight_measures(com.torrodex.coach.data.local.user.weightlog.weight.DBWeight).\n"
                  + " Expected:\n" + _infoUserWeightMeasures + "\n"
                  + " Found:\n" + _existingUserWeightMeasures);
        }
        // A difference in the muscle table is reported under its own table name, even though its
        // expected layout is the weight table's, because each table is read separately.
        final HashMap<String, TableInfo.Column> _columnsUserMuscleMeasures = new HashMap<String, TableInfo.Column>(6);
        _columnsUserMuscleMeasures.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserMuscleMeasures.put("value", new TableInfo.Column("value", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserMuscleMeasures.put("date", new TableInfo.Column("date", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserMuscleMeasures.put("time", new TableInfo.Column("time", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserMuscleMeasures.put("created_at", new TableInfo.Column("created_at", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserMuscleMeasures.put("updated_at", new TableInfo.Column("updated_at", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysUserMuscleMeasures = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesUserMuscleMeasures = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoUserMuscleMeasures = new TableInfo("user_muscle_measures", _columnsUserMuscleMeasures, _foreignKeysUserMuscleMeasures, _indicesUserMuscleMeasures);
        final TableInfo _existingUserMuscleMeasures = TableInfo.read(_db, "user_muscle_measures");
        if (!_infoUserMuscleMeasures.equals(_existingUserMuscleMeasures)) {
          return new RoomOpenHelper.ValidationResult(false, "user_muscle_measures(com.torrodex.coach.data.local.user.weightlog.muscle.DBMuscleMass).\n"
                  + " Expected:\n" + _infoUserMuscleMeasures + "\n"
                  + " Found:\n" + _existingUserMuscleMeasures);
        }
        // The last of the three measurement checks. A change to the shared layout needs editing in
        // all three blocks and all three CREATE statements.
        final HashMap<String, TableInfo.Column> _columnsUserFatMeasures = new HashMap<String, TableInfo.Column>(6);
        _columnsUserFatMeasures.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserFatMeasures.put("value", new TableInfo.Column("value", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserFatMeasures.put("date", new TableInfo.Column("date", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserFatMeasures.put("time", new TableInfo.Column("time", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserFatMeasures.put("created_at", new TableInfo.Column("created_at", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserFatMeasures.put("updated_at", new TableInfo.Column("updated_at", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysUserFatMeasures = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesUserFatMeasures = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoUserFatMeasures = new TableInfo("user_fat_measures", _columnsUserFatMeasures, _foreignKeysUserFatMeasures, _indicesUserFatMeasures);
        final TableInfo _existingUserFatMeasures = TableInfo.read(_db, "user_fat_measures");
        if (!_infoUserFatMeasures.equals(_existingUserFatMeasures)) {
          return new RoomOpenHelper.ValidationResult(false, "user_fat_measures(com.torrodex.coach.data.local.user.weightlog.fat.DBFatMass).\n"
                  + " Expected:\n" + _infoUserFatMeasures + "\n"
                  + " Found:\n" + _existingUserFatMeasures);
        }
        // Twenty-two columns, with key position 1 only on id. The column names, including IMAGE,
        // IMAGES and the double-underscore ones, are map keys and must equal the names in the file
        // exactly.
        final HashMap<String, TableInfo.Column> _columnsProcessingActivity = new HashMap<String, TableInfo.Column>(22);
        _columnsProcessingActivity.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProcessingActivity.put("sport_id", new TableInfo.Column("sport_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProcessingActivity.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProcessingActivity.put("creation_date", new TableInfo.Column("creation_date", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProcessingActivity.put("start_date", new TableInfo.Column("start_date", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProcessingActivity.put("status", new TableInfo.Column("status", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProcessingActivity.put("has_locations", new TableInfo.Column("has_locations", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProcessingActivity.put("has_hr_values", new TableInfo.Column("has_hr_values", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProcessingActivity.put("has_measures", new TableInfo.Column("has_measures", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProcessingActivity.put("has_product_laps", new TableInfo.Column("has_product_laps", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProcessingActivity.put("summary", new TableInfo.Column("summary", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProcessingActivity.put("comment", new TableInfo.Column("comment", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProcessingActivity.put("tags", new TableInfo.Column("tags", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProcessingActivity.put("IMAGE", new TableInfo.Column("IMAGE", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProcessingActivity.put("IMAGES", new TableInfo.Column("IMAGES", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProcessingActivity.put("program__model_id", new TableInfo.Column("program__model_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProcessingActivity.put("program__session_model_id", new TableInfo.Column("program__session_model_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProcessingActivity.put("simple_session__model_id", new TableInfo.Column("simple_session__model_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProcessingActivity.put("manual", new TableInfo.Column("manual", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProcessingActivity.put("has_server_id", new TableInfo.Column("has_server_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProcessingActivity.put("user_session_id", new TableInfo.Column("user_session_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProcessingActivity.put("connector_id", new TableInfo.Column("connector_id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysProcessingActivity = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesProcessingActivity = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoProcessingActivity = new TableInfo("processing_activity", _columnsProcessingActivity, _foreignKeysProcessingActivity, _indicesProcessingActivity);
        final TableInfo _existingProcessingActivity = TableInfo.read(_db, "processing_activity");
        if (!_infoProcessingActivity.equals(_existingProcessingActivity)) {
          return new RoomOpenHelper.ValidationResult(false, "processing_activity(com.torrodex.coach.data.local.activity2.entity.DBActivity).\n"
                  + " Expected:\n" + _infoProcessingActivity + "\n"
                  + " Found:\n" + _existingProcessingActivity);
        }
        // Key positions 1 and 2 record the composite key order: activity_id first and timestamp
        // second, as in PRIMARY KEY(`activity_id`, `timestamp`). measures is the only nullable
        // column.
        final HashMap<String, TableInfo.Column> _columnsProcessingMeasures = new HashMap<String, TableInfo.Column>(3);
        _columnsProcessingMeasures.put("activity_id", new TableInfo.Column("activity_id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProcessingMeasures.put("timestamp", new TableInfo.Column("timestamp", "INTEGER", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProcessingMeasures.put("measures", new TableInfo.Column("measures", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysProcessingMeasures = new HashSet<TableInfo.ForeignKey>(1);
        // A ForeignKey lists the referenced table, the ON DELETE action, the ON UPDATE action, the
        // local columns and the referenced columns. Here activity_id points at
        // processing_activity.id with CASCADE on delete and NO ACTION on update, as written in the
        // CREATE statement.
        _foreignKeysProcessingMeasures.add(new TableInfo.ForeignKey("processing_activity", "CASCADE", "NO ACTION",Arrays.asList("activity_id"),Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesProcessingMeasures = new HashSet<TableInfo.Index>(1);
        // An Index lists its name, whether it is unique, its columns and their sort orders. Here
        // it is a non-unique index on activity_id in ascending order, named exactly as in CREATE
        // INDEX.
        _indicesProcessingMeasures.add(new TableInfo.Index("index_processing_measures_activity_id", false, Arrays.asList("activity_id"), Arrays.asList("ASC")));
        final TableInfo _infoProcessingMeasures = new TableInfo("processing_measures", _columnsProcessingMeasures, _foreignKeysProcessingMeasures, _indicesProcessingMeasures);
        final TableInfo _existingProcessingMeasures = TableInfo.read(_db, "processing_measures");
        if (!_infoProcessingMeasures.equals(_existingProcessingMeasures)) {
          return new RoomOpenHelper.ValidationResult(false, "processing_measures(com.torrodex.coach.data.local.activity2.entity.DBMeasureBundle).\n"
                  + " Expected:\n" + _infoProcessingMeasures + "\n"
                  + " Found:\n" + _existingProcessingMeasures);
        }
        // segment_id is the only key column, at position 1. activity_id is a plain NOT NULL column
        // that carries the foreign key.
        final HashMap<String, TableInfo.Column> _columnsProcessingSegment = new HashMap<String, TableInfo.Column>(2);
        _columnsProcessingSegment.put("segment_id", new TableInfo.Column("segment_id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProcessingSegment.put("activity_id", new TableInfo.Column("activity_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysProcessingSegment = new HashSet<TableInfo.ForeignKey>(1);
        _foreignKeysProcessingSegment.add(new TableInfo.ForeignKey("processing_activity", "CASCADE", "NO ACTION",Arrays.asList("activity_id"),Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesProcessingSegment = new HashSet<TableInfo.Index>(1);
        _indicesProcessingSegment.add(new TableInfo.Index("index_processing_segment_activity_id", false, Arrays.asList("activity_id"), Arrays.asList("ASC")));
        final TableInfo _infoProcessingSegment = new TableInfo("processing_segment", _columnsProcessingSegment, _foreignKeysProcessingSegment, _indicesProcessingSegment);
        final TableInfo _existingProcessingSegment = TableInfo.read(_db, "processing_segment");
        if (!_infoProcessingSegment.equals(_existingProcessingSegment)) {
          return new RoomOpenHelper.ValidationResult(false, "processing_segment(com.torrodex.coach.data.local.activity2.entity.DBSegment).\n"
                  + " Expected:\n" + _infoProcessingSegment + "\n"
                  + " Found:\n" + _existingProcessingSegment);
        }
        // id has key position 1 but NOT NULL false. An INTEGER PRIMARY KEY AUTOINCREMENT declared
        // without NOT NULL is read back that way, so marking it true would not match the file. The
        // same pattern appears for every AUTOINCREMENT id below.
        final HashMap<String, TableInfo.Column> _columnsProcessingLocation = new HashMap<String, TableInfo.Column>(6);
        _columnsProcessingLocation.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProcessingLocation.put("segment_id", new TableInfo.Column("segment_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProcessingLocation.put("latitude", new TableInfo.Column("latitude", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProcessingLocation.put("longitude", new TableInfo.Column("longitude", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProcessingLocation.put("elevation", new TableInfo.Column("elevation", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProcessingLocation.put("timestamp", new TableInfo.Column("timestamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysProcessingLocation = new HashSet<TableInfo.ForeignKey>(1);
        // This foreign key links segment_id to segment_id in processing_segment, unlike the two
        // above, which point at processing_activity.id.
        _foreignKeysProcessingLocation.add(new TableInfo.ForeignKey("processing_segment", "CASCADE", "NO ACTION",Arrays.asList("segment_id"),Arrays.asList("segment_id")));
        final HashSet<TableInfo.Index> _indicesProcessingLocation = new HashSet<TableInfo.Index>(1);
        _indicesProcessingLocation.add(new TableInfo.Index("index_processing_location_segment_id", false, Arrays.asList("segment_id"), Arrays.asList("ASC")));
        final TableInfo _infoProcessingLocation = new TableInfo("processing_location", _columnsProcessingLocation, _foreignKeysProcessingLocation, _indicesProcessingLocation);
        final TableInfo _existingProcessingLocation = TableInfo.read(_db, "processing_location");
        if (!_infoProcessingLocation.equals(_existingProcessingLocation)) {
          return new RoomOpenHelper.ValidationResult(false, "processing_location(com.torrodex.coach.data.local.activity2.entity.DBLocation).\n"
                  + " Expected:\n" + _infoProcessingLocation + "\n"
                  + " Found:\n" + _existingProcessingLocation);
        }
        // The check covers processing_coached_state_event. milestone is expected as REAL and
        // event_type as TEXT, the reverse of the next table, and id is last, at key position 1
        // with the AUTOINCREMENT pattern.
        final HashMap<String, TableInfo.Column> _columnsProcessingCodedEvent = new HashMap<String, TableInfo.Column>(6);
        _columnsProcessingCodedEvent.put("milestone", new TableInfo.Column("milestone", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProcessingCodedEvent.put("value", new TableInfo.Column("value", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProcessingCodedEvent.put("section_id", new TableInfo.Column("section_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProcessingCodedEvent.put("phase_id", new TableInfo.Column("phase_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProcessingCodedEvent.put("event_type", new TableInfo.Column("event_type", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProcessingCodedEvent.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysProcessingCodedEvent = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesProcessingCodedEvent = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoProcessingCodedEvent = new TableInfo("processing_coached_state_event", _columnsProcessingCodedEvent, _foreignKeysProcessingCodedEvent, _indicesProcessingCodedEvent);
        final TableInfo _existingProcessingCodedEvent = TableInfo.read(_db, "processing_coached_state_event");
        if (!_infoProcessingCodedEvent.equals(_existingProcessingCodedEvent)) {
          return new RoomOpenHelper.ValidationResult(false, "processing_coached_state_event(com.torrodex.coach.data.local.coaching.coachingActivity.content.DBCoachedSessionEvent).\n"
                  + " Expected:\n" + _infoProcessingCodedEvent + "\n"
                  + " Found:\n" + _existingProcessingCodedEvent);
        }
        // phase_id and event_type take key positions 1 and 2, matching PRIMARY KEY(`phase_id`,
        // `event_type`). All six target columns are expected to be nullable.
        final HashMap<String, TableInfo.Column> _columnsProcessingCodedState = new HashMap<String, TableInfo.Column>(12);
        _columnsProcessingCodedState.put("milestone", new TableInfo.Column("milestone", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProcessingCodedState.put("value", new TableInfo.Column("value", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProcessingCodedState.put("section_id", new TableInfo.Column("section_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProcessingCodedState.put("phase_id", new TableInfo.Column("phase_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProcessingCodedState.put("event_type", new TableInfo.Column("event_type", "INTEGER", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProcessingCodedState.put("sport", new TableInfo.Column("sport", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProcessingCodedState.put("target_target_min", new TableInfo.Column("target_target_min", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProcessingCodedState.put("target_target_max", new TableInfo.Column("target_target_max", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProcessingCodedState.put("target_target_display_min", new TableInfo.Column("target_target_display_min", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProcessingCodedState.put("target_target_display_max", new TableInfo.Column("target_target_display_max", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProcessingCodedState.put("target_target_type", new TableInfo.Column("target_target_type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProcessingCodedState.put("target_id", new TableInfo.Column("target_id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysProcessingCodedState = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesProcessingCodedState = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoProcessingCodedState = new TableInfo("processing_coached_state", _columnsProcessingCodedState, _foreignKeysProcessingCodedState, _indicesProcessingCodedState);
        final TableInfo _existingProcessingCodedState = TableInfo.read(_db, "processing_coached_state");
        if (!_infoProcessingCodedState.equals(_existingProcessingCodedState)) {
          return new RoomOpenHelper.ValidationResult(false, "processing_coached_state(com.torrodex.coach.data.local.coaching.coachingActivity.content.DBCoachedState).\n"
                  + " Expected:\n" + _infoProcessingCodedState + "\n"
                  + " Found:\n" + _existingProcessingCodedState);
        }
        // Of the twelve columns, only token is marked false for NOT NULL; modelId is the single
        // key column.
        final HashMap<String, TableInfo.Column> _columnsCoachingPlan = new HashMap<String, TableInfo.Column>(12);
        _columnsCoachingPlan.put("modelId", new TableInfo.Column("modelId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCoachingPlan.put("token", new TableInfo.Column("token", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCoachingPlan.put("frequency", new TableInfo.Column("frequency", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCoachingPlan.put("start_date", new TableInfo.Column("start_date", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCoachingPlan.put("notifications_before", new TableInfo.Column("notifications_before", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCoachingPlan.put("notification", new TableInfo.Column("notification", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCoachingPlan.put("schedule", new TableInfo.Column("schedule", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCoachingPlan.put("initial_days", new TableInfo.Column("initial_days", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCoachingPlan.put("timestamp", new TableInfo.Column("timestamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCoachingPlan.put("language", new TableInfo.Column("language", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCoachingPlan.put("to_delete", new TableInfo.Column("to_delete", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCoachingPlan.put("has_been_started", new TableInfo.Column("has_been_started", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCoachingPlan = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCoachingPlan = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoCoachingPlan = new TableInfo("coaching_plan", _columnsCoachingPlan, _foreignKeysCoachingPlan, _indicesCoachingPlan);
        final TableInfo _existingCoachingPlan = TableInfo.read(_db, "coaching_plan");
        if (!_infoCoachingPlan.equals(_existingCoachingPlan)) {
          return new RoomOpenHelper.ValidationResult(false, "coaching_plan(com.torrodex.coach.data.local.coaching.plan.DBProgramPlan).\n"
                  + " Expected:\n" + _infoCoachingPlan + "\n"
                  + " Found:\n" + _existingCoachingPlan);
        }
        // program_model_id and session_model_id are key positions 1 and 2. session_token and
        // completion_date are the nullable ones. The map key "index" needs no quoting because it
        // is a Java string, not SQL.
        final HashMap<String, TableInfo.Column> _columnsCoachingPlanEntry = new HashMap<String, TableInfo.Column>(7);
        _columnsCoachingPlanEntry.put("program_model_id", new TableInfo.Column("program_model_id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCoachingPlanEntry.put("session_model_id", new TableInfo.Column("session_model_id", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCoachingPlanEntry.put("session_token", new TableInfo.Column("session_token", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCoachingPlanEntry.put("index", new TableInfo.Column("index", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCoachingPlanEntry.put("date", new TableInfo.Column("date", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCoachingPlanEntry.put("status", new TableInfo.Column("status", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCoachingPlanEntry.put("completion_date", new TableInfo.Column("completion_date", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCoachingPlanEntry = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCoachingPlanEntry = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoCoachingPlanEntry = new TableInfo("coaching_plan_entry", _columnsCoachingPlanEntry, _foreignKeysCoachingPlanEntry, _indicesCoachingPlanEntry);
        final TableInfo _existingCoachingPlanEntry = TableInfo.read(_db, "coaching_plan_entry");
        if (!_infoCoachingPlanEntry.equals(_existingCoachingPlanEntry)) {
          return new RoomOpenHelper.ValidationResult(false, "coaching_plan_entry(com.torrodex.coach.data.local.coaching.plan.DBProgramPlanEntry).\n"
                  + " Expected:\n" + _infoCoachingPlanEntry + "\n"
                  + " Found:\n" + _existingCoachingPlanEntry);
        }
        // program_model_id and index take key positions 1 and 2, and the other three columns are
        // all required.
        final HashMap<String, TableInfo.Column> _columnsCoachingPlanWeek = new HashMap<String, TableInfo.Column>(5);
        _columnsCoachingPlanWeek.put("program_model_id", new TableInfo.Column("program_model_id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCoachingPlanWeek.put("index", new TableInfo.Column("index", "INTEGER", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCoachingPlanWeek.put("firstWeekDay", new TableInfo.Column("firstWeekDay", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCoachingPlanWeek.put("weekdays", new TableInfo.Column("weekdays", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCoachingPlanWeek.put("sessions", new TableInfo.Column("sessions", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCoachingPlanWeek = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCoachingPlanWeek = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoCoachingPlanWeek = new TableInfo("coaching_plan_week", _columnsCoachingPlanWeek, _foreignKeysCoachingPlanWeek, _indicesCoachingPlanWeek);
        final TableInfo _existingCoachingPlanWeek = TableInfo.read(_db, "coaching_plan_week");
        if (!_infoCoachingPlanWeek.equals(_existingCoachingPlanWeek)) {
          return new RoomOpenHelper.ValidationResult(false, "coaching_plan_week(com.torrodex.coach.data.local.coaching.plan.DBProgramPlanWeek).\n"
                  + " Expected:\n" + _infoCoachingPlanWeek + "\n"
                  + " Found:\n" + _existingCoachingPlanWeek);
        }
        // The capacity, 27, matches the column count. sport_id and the five group ids (coach_id,
        // author_id, commercial_id, other_content_id and calendar_id) are the nullable columns;
        // everything else is NOT NULL.
        final HashMap<String, TableInfo.Column> _columnsCoachingProgram = new HashMap<String, TableInfo.Column>(27);
        _columnsCoachingProgram.put("model_id", new TableInfo.Column("model_id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCoachingProgram.put("title", new TableInfo.Column("title", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCoachingProgram.put("frequency", new TableInfo.Column("frequency", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCoachingProgram.put("coaching_brand", new TableInfo.Column("coaching_brand", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCoachingProgram.put("language", new TableInfo.Column("language", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCoachingProgram.put("sport_id", new TableInfo.Column("sport_id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCoachingProgram.put("coach_coach_id", new TableInfo.Column("coach_coach_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCoachingProgram.put("coach_first_name", new TableInfo.Column("coach_first_name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCoachingProgram.put("coach_second_name", new TableInfo.Column("coach_second_name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCoachingProgram.put("coach_photo", new TableInfo.Column("coach_photo", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCoachingProgram.put("coach_description", new TableInfo.Column("coach_description", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCoachingProgram.put("coach_brand_id", new TableInfo.Column("coach_brand_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCoachingProgram.put("coach_id", new TableInfo.Column("coach_id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCoachingProgram.put("author_name", new TableInfo.Column("author_name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCoachingProgram.put("author_url", new TableInfo.Column("author_url", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCoachingProgram.put("author_id", new TableInfo.Column("author_id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCoachingProgram.put("commercial_photo", new TableInfo.Column("commercial_photo", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCoachingProgram.put("commercial_description", new TableInfo.Column("commercial_description", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCoachingProgram.put("commercial_coach_description", new TableInfo.Column("commercial_coach_description", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCoachingProgram.put("commercial_image_description", new TableInfo.Column("commercial_image_description", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCoachingProgram.put("commercial_id", new TableInfo.Column("commercial_id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCoachingProgram.put("other_content_pre_session", new TableInfo.Column("other_content_pre_session", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCoachingProgram.put("other_content_post_session", new TableInfo.Column("other_content_post_session", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCoachingProgram.put("other_content_id", new TableInfo.Column("other_content_id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCoachingProgram.put("calendar_frequency", new TableInfo.Column("calendar_frequency", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCoachingProgram.put("calendar_weeks", new TableInfo.Column("calendar_weeks", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCoachingProgram.put("calendar_id", new TableInfo.Column("calendar_id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCoachingProgram = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCoachingProgram = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoCoachingProgram = new TableInfo("coaching_program", _columnsCoachingProgram, _foreignKeysCoachingProgram, _indicesCoachingProgram);
        final TableInfo _existingCoachingProgram = TableInfo.read(_db, "coaching_program");
        if (!_infoCoachingProgram.equals(_existingCoachingProgram)) {
          return new RoomOpenHelper.ValidationResult(false, "coaching_program(com.torrodex.coach.data.local.coaching.program.DBProgram).\n"
                  + " Expected:\n" + _infoCoachingProgram + "\n"
                  + " Found:\n" + _existingCoachingProgram);
        }
        // id has key position 1 with NOT NULL false, the AUTOINCREMENT pattern. program_id and
        // session_id are ordinary required columns at position 0.
        final HashMap<String, TableInfo.Column> _columnsCoachingProgramSessionArticles = new HashMap<String, TableInfo.Column>(7);
        _columnsCoachingProgramSessionArticles.put("program_id", new TableInfo.Column("program_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCoachingProgramSessionArticles.put("session_id", new TableInfo.Column("session_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCoachingProgramSessionArticles.put("token", new TableInfo.Column("token", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCoachingProgramSessionArticles.put("title", new TableInfo.Column("title", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCoachingProgramSessionArticles.put("url", new TableInfo.Column("url", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCoachingProgramSessionArticles.put("photo", new TableInfo.Column("photo", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCoachingProgramSessionArticles.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCoachingProgramSessionArticles = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCoachingProgramSessionArticles = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoCoachingProgramSessionArticles = new TableInfo("coaching_program_session_articles", _columnsCoachingProgramSessionArticles, _foreignKeysCoachingProgramSessionArticles, _indicesCoachingProgramSessionArticles);
        final TableInfo _existingCoachingProgramSessionArticles = TableInfo.read(_db, "coaching_program_session_articles");
        if (!_infoCoachingProgramSessionArticles.equals(_existingCoachingProgramSessionArticles)) {
          return new RoomOpenHelper.ValidationResult(false, "coaching_program_session_articles(com.torrodex.coach.data.local.coaching.program.DBArticle).\n"
                  + " Expected:\n" + _infoCoachingProgramSessionArticles + "\n"
                  + " Found:\n" + _existingCoachingProgramSessionArticles);
        }
        // Two required text columns and the AUTOINCREMENT id at key position 1.
        final HashMap<String, TableInfo.Column> _columnsCoachingAuthor = new HashMap<String, TableInfo.Column>(3);
        _columnsCoachingAuthor.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCoachingAuthor.put("url", new TableInfo.Column("url", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCoachingAuthor.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCoachingAuthor = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCoachingAuthor = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoCoachingAuthor = new TableInfo("coaching_author", _columnsCoachingAuthor, _foreignKeysCoachingAuthor, _indicesCoachingAuthor);
        final TableInfo _existingCoachingAuthor = TableInfo.read(_db, "coaching_author");
        if (!_infoCoachingAuthor.equals(_existingCoachingAuthor)) {
          return new RoomOpenHelper.ValidationResult(false, "coaching_author(com.torrodex.coach.data.local.coaching.program.DBAuthor).\n"
                  + " Expected:\n" + _infoCoachingAuthor + "\n"
                  + " Found:\n" + _existingCoachingAuthor);
        }
        // coach_id is a required TEXT column at position 0, separate from the INTEGER id that
        // holds key position 1.
        final HashMap<String, TableInfo.Column> _columnsCoachingCoach = new HashMap<String, TableInfo.Column>(7);
        _columnsCoachingCoach.put("coach_id", new TableInfo.Column("coach_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCoachingCoach.put("first_name", new TableInfo.Column("first_name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCoachingCoach.put("second_name", new TableInfo.Column("second_name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCoachingCoach.put("photo", new TableInfo.Column("photo", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCoachingCoach.put("description", new TableInfo.Column("description", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCoachingCoach.put("brand_id", new TableInfo.Column("brand_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCoachingCoach.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCoachingCoach = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCoachingCoach = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoCoachingCoach = new TableInfo("coaching_coach", _columnsCoachingCoach, _foreignKeysCoachingCoach, _indicesCoachingCoach);
        final TableInfo _existingCoachingCoach = TableInfo.read(_db, "coaching_coach");
        if (!_infoCoachingCoach.equals(_existingCoachingCoach)) {
          return new RoomOpenHelper.ValidationResult(false, "coaching_coach(com.torrodex.coach.data.local.coaching.program.DBCoach).\n"
                  + " Expected:\n" + _infoCoachingCoach + "\n"
                  + " Found:\n" + _existingCoachingCoach);
        }
        // Four required text columns; only the AUTOINCREMENT id is nullable.
        final HashMap<String, TableInfo.Column> _columnsCoachingCommercial = new HashMap<String, TableInfo.Column>(5);
        _columnsCoachingCommercial.put("photo", new TableInfo.Column("photo", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCoachingCommercial.put("description", new TableInfo.Column("description", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCoachingCommercial.put("coach_description", new TableInfo.Column("coach_description", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCoachingCommercial.put("image_description", new TableInfo.Column("image_description", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCoachingCommercial.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCoachingCommercial = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCoachingCommercial = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoCoachingCommercial = new TableInfo("coaching_commercial", _columnsCoachingCommercial, _foreignKeysCoachingCommercial, _indicesCoachingCommercial);
        final TableInfo _existingCoachingCommercial = TableInfo.read(_db, "coaching_commercial");
        if (!_infoCoachingCommercial.equals(_existingCoachingCommercial)) {
          return new RoomOpenHelper.ValidationResult(false, "coaching_commercial(com.torrodex.coach.data.local.coaching.program.DBCommercial).\n"
                  + " Expected:\n" + _infoCoachingCommercial + "\n"
                  + " Found:\n" + _existingCoachingCommercial);
        }
        // pre_session and post_session are required; id is the AUTOINCREMENT key.
        final HashMap<String, TableInfo.Column> _columnsCoachingOther = new HashMap<String, TableInfo.Column>(3);
        _columnsCoachingOther.put("pre_session", new TableInfo.Column("pre_session", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCoachingOther.put("post_session", new TableInfo.Column("post_session", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCoachingOther.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCoachingOther = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCoachingOther = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoCoachingOther = new TableInfo("coaching_other", _columnsCoachingOther, _foreignKeysCoachingOther, _indicesCoachingOther);
        final TableInfo _existingCoachingOther = TableInfo.read(_db, "coaching_other");
        if (!_infoCoachingOther.equals(_existingCoachingOther)) {
          return new RoomOpenHelper.ValidationResult(false, "coaching_other(com.torrodex.coach.data.local.coaching.program.DBOtherContent).\n"
                  + " Expected:\n" + _infoCoachingOther + "\n"
                  + " Found:\n" + _existingCoachingOther);
        }
        // frequency and weeks are required INTEGER values; id is the AUTOINCREMENT key.
        final HashMap<String, TableInfo.Column> _columnsCoachingProgramCalendar = new HashMap<String, TableInfo.Column>(3);
        _columnsCoachingProgramCalendar.put("frequency", new TableInfo.Column("frequency", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCoachingProgramCalendar.put("weeks", new TableInfo.Column("weeks", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCoachingProgramCalendar.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCoachingProgramCalendar = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCoachingProgramCalendar = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoCoachingProgramCalendar = new TableInfo("coaching_program_calendar", _columnsCoachingProgramCalendar, _foreignKeysCoachingProgramCalendar, _indicesCoachingProgramCalendar);
        final TableInfo _existingCoachingProgramCalendar = TableInfo.read(_db, "coaching_program_calendar");
        if (!_infoCoachingProgramCalendar.equals(_existingCoachingProgramCalendar)) {
          return new RoomOpenHelper.ValidationResult(false, "coaching_program_calendar(com.torrodex.coach.data.local.coaching.program.DBProgramCalendar).\n"
                  + " Expected:\n" + _infoCoachingProgramCalendar + "\n"
                  + " Found:\n" + _existingCoachingProgramCalendar);
        }
        // program_id and week_index take key positions 1 and 2. The three text columns, including
        // sessions, are required.
        final HashMap<String, TableInfo.Column> _columnsCoachingProgramWeeks = new HashMap<String, TableInfo.Column>(5);
        _columnsCoachingProgramWeeks.put("program_id", new TableInfo.Column("program_id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCoachingProgramWeeks.put("week_index", new TableInfo.Column("week_index", "INTEGER", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCoachingProgramWeeks.put("title", new TableInfo.Column("title", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCoachingProgramWeeks.put("description", new TableInfo.Column("description", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCoachingProgramWeeks.put("sessions", new TableInfo.Column("sessions", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCoachingProgramWeeks = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCoachingProgramWeeks = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoCoachingProgramWeeks = new TableInfo("coaching_program_weeks", _columnsCoachingProgramWeeks, _foreignKeysCoachingProgramWeeks, _indicesCoachingProgramWeeks);
        final TableInfo _existingCoachingProgramWeeks = TableInfo.read(_db, "coaching_program_weeks");
        if (!_infoCoachingProgramWeeks.equals(_existingCoachingProgramWeeks)) {
          return new RoomOpenHelper.ValidationResult(false, "coaching_program_weeks(com.torrodex.coach.data.local.coaching.program.DBProgramWeek).\n"
                  + " Expected:\n" + _infoCoachingProgramWeeks + "\n"
                  + " Found:\n" + _existingCoachingProgramWeeks);
        }
        // session_index is listed first but has position 0. The key is program_id at position 1
        // and session_id at position 2.
        final HashMap<String, TableInfo.Column> _columnsCoachingProgramSessions = new HashMap<String, TableInfo.Column>(16);
        _columnsCoachingProgramSessions.put("session_index", new TableInfo.Column("session_index", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCoachingProgramSessions.put("program_id", new TableInfo.Column("program_id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCoachingProgramSessions.put("session_id", new TableInfo.Column("session_id", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCoachingProgramSessions.put("title", new TableInfo.Column("title", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCoachingProgramSessions.put("description", new TableInfo.Column("description", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCoachingProgramSessions.put("image_description", new TableInfo.Column("image_description", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCoachingProgramSessions.put("language", new TableInfo.Column("language", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCoachingProgramSessions.put("brand_id", new TableInfo.Column("brand_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCoachingProgramSessions.put("sport_id", new TableInfo.Column("sport_id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCoachingProgramSessions.put("author_name", new TableInfo.Column("author_name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCoachingProgramSessions.put("author_url", new TableInfo.Column("author_url", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCoachingProgramSessions.put("author_id", new TableInfo.Column("author_id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCoachingProgramSessions.put("other_content_pre_session", new TableInfo.Column("other_content_pre_session", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCoachingProgramSessions.put("other_content_post_session", new TableInfo.Column("other_content_post_session", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCoachingProgramSessions.put("other_content_id", new TableInfo.Column("other_content_id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCoachingProgramSessions = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCoachingProgramSessions = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoCoachingProgramSessions = new TableInfo("coaching_program_sessions", _columnsCoachingProgramSessions, _foreignKeysCoachingProgramSessions, _indicesCoachingProgramSessions);
        final TableInfo _existingCoachingProgramSessions = TableInfo.read(_db, "coaching_program_sessions");
        if (!_infoCoachingProgramSessions.equals(_existingCoachingProgramSessions)) {
          return new RoomOpenHelper.ValidationResult(false, "coaching_program_sessions(com.torrodex.coach.data.local.coaching.program.DBProgramSession).\n"
                  + " Expected:\n" + _infoCoachingProgramSessions + "\n"
                  + " Found:\n" + _existingCoachingProgramSessions);
        }
        // Every column except the AUTOINCREMENT id is required, and none besides id is part of the
        // key.
        final HashMap<String, TableInfo.Column> _columnsCoachingProgramSessionEstimates = new HashMap<String, TableInfo.Column>(6);
        _columnsCoachingProgramSessionEstimates.put("program_id", new TableInfo.Column("program_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCoachingProgramSessionEstimates.put("session_id", new TableInfo.Column("session_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCoachingProgramSessionEstimates.put("section_position", new TableInfo.Column("section_position", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCoachingProgramSessionEstimates.put("metric", new TableInfo.Column("metric", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCoachingProgramSessionEstimates.put("value", new TableInfo.Column("value", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCoachingProgramSessionEstimates.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCoachingProgramSessionEstimates = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCoachingProgramSessionEstimates = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoCoachingProgramSessionEstimates = new TableInfo("coaching_program_session_estimates", _columnsCoachingProgramSessionEstimates, _foreignKeysCoachingProgramSessionEstimates, _indicesCoachingProgramSessionEstimates);
        final TableInfo _existingCoachingProgramSessionEstimates = TableInfo.read(_db, "coaching_program_session_estimates");
        if (!_infoCoachingProgramSessionEstimates.equals(_existingCoachingProgramSessionEstimates)) {
          return new RoomOpenHelper.ValidationResult(false, "coaching_program_session_estimates(com.torrodex.coach.data.local.coaching.program.DBEstimate).\n"
                  + " Expected:\n" + _infoCoachingProgramSessionEstimates + "\n"
                  + " Found:\n" + _existingCoachingProgramSessionEstimates);
        }
        // Three key positions, 1 to 3, for program_model_id, session_model_id and position. id is
        // NOT NULL with position 0, so it is not part of the key.
        final HashMap<String, TableInfo.Column> _columnsCoachingProgramSessionSections = new HashMap<String, TableInfo.Column>(8);
        _columnsCoachingProgramSessionSections.put("program_model_id", new TableInfo.Column("program_model_id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCoachingProgramSessionSections.put("session_model_id", new TableInfo.Column("session_model_id", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCoachingProgramSessionSections.put("position", new TableInfo.Column("position", "INTEGER", true, 3, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCoachingProgramSessionSections.put("id", new TableInfo.Column("id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCoachingProgramSessionSections.put("title", new TableInfo.Column("title", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCoachingProgramSessionSections.put("description", new TableInfo.Column("description", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCoachingProgramSessionSections.put("image", new TableInfo.Column("image", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCoachingProgramSessionSections.put("video", new TableInfo.Column("video", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCoachingProgramSessionSections = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCoachingProgramSessionSections = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoCoachingProgramSessionSections = new TableInfo("coaching_program_session_sections", _columnsCoachingProgramSessionSections, _foreignKeysCoachingProgramSessionSections, _indicesCoachingProgramSessionSections);
        final TableInfo _existingCoachingProgramSessionSections = TableInfo.read(_db, "coaching_program_session_sections");
        if (!_infoCoachingProgramSessionSections.equals(_existingCoachingProgramSessionSections)) {
          return new RoomOpenHelper.ValidationResult(false, "coaching_program_session_sections(com.torrodex.coach.data.local.coaching.program.DBSection).\n"
                  + " Expected:\n" + _infoCoachingProgramSessionSections + "\n"
                  + " Found:\n" + _existingCoachingProgramSessionSections);
        }
        // id comes first with the AUTOINCREMENT pattern: nullable, at position 1. target_id,
        // target_zone_type and the four range bounds are the nullable columns that follow.
        final HashMap<String, TableInfo.Column> _columnsCoachingProgramActivityState = new HashMap<String, TableInfo.Column>(15);
        _columnsCoachingProgramActivityState.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCoachingProgramActivityState.put("index", new TableInfo.Column("index", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCoachingProgramActivityState.put("program_id", new TableInfo.Column("program_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCoachingProgramActivityState.put("session_id", new TableInfo.Column("session_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCoachingProgramActivityState.put("title", new TableInfo.Column("title", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCoachingProgramActivityState.put("metric", new TableInfo.Column("metric", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCoachingProgramActivityState.put("length", new TableInfo.Column("length", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCoachingProgramActivityState.put("section_id", new TableInfo.Column("section_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCoachingProgramActivityState.put("phase_id", new TableInfo.Column("phase_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCoachingProgramActivityState.put("sport_id", new TableInfo.Column("sport_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCoachingProgramActivityState.put("target_id", new TableInfo.Column("target_id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCoachingProgramActivityState.put("target_zone_type", new TableInfo.Column("target_zone_type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCoachingProgramActivityState.put("target_value_range_min", new TableInfo.Column("target_value_range_min", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCoachingProgramActivityState.put("target_value_range_max", new TableInfo.Column("target_value_range_max", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCoachingProgramActivityState.put("target_display_range_min", new TableInfo.Column("target_display_range_min", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCoachingProgramActivityState.put("target_display_range_max", new TableInfo.Column("target_display_range_max", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCoachingProgramActivityState = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCoachingProgramActivityState = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoCoachingProgramActivityState = new TableInfo("coaching_program_activity_state", _columnsCoachingProgramActivityState, _foreignKeysCoachingProgramActivityState, _indicesCoachingProgramActivityState);
        final TableInfo _existingCoachingProgramActivityState = TableInfo.read(_db, "coaching_program_activity_state");
        if (!_infoCoachingProgramActivityState.equals(_existingCoachingProgramActivityState)) {
          return new RoomOpenHelper.ValidationResult(false, "coaching_program_activity_state(com.torrodex.coach.data.local.coaching.program.DBCoachedActivityState).\n"
                  + " Expected:\n" + _infoCoachingProgramActivityState + "\n"
                  + " Found:\n" + _existingCoachingProgramActivityState);
        }
        // state_position, program_id and session_id are ordinary required columns, and there are
        // no foreign keys or indices. The only key is the AUTOINCREMENT id.
        final HashMap<String, TableInfo.Column> _columnsCoachingProgramEvents = new HashMap<String, TableInfo.Column>(8);
        _columnsCoachingProgramEvents.put("state_position", new TableInfo.Column("state_position", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCoachingProgramEvents.put("program_id", new TableInfo.Column("program_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCoachingProgramEvents.put("session_id", new TableInfo.Column("session_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCoachingProgramEvents.put("milestone", new TableInfo.Column("milestone", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCoachingProgramEvents.put("event_type", new TableInfo.Column("event_type", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCoachingProgramEvents.put("value", new TableInfo.Column("value", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCoachingProgramEvents.put("section_id", new TableInfo.Column("section_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCoachingProgramEvents.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCoachingProgramEvents = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCoachingProgramEvents = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoCoachingProgramEvents = new TableInfo("coaching_program_events", _columnsCoachingProgramEvents, _foreignKeysCoachingProgramEvents, _indicesCoachingProgramEvents);
        final TableInfo _existingCoachingProgramEvents = TableInfo.read(_db, "coaching_program_events");
        if (!_infoCoachingProgramEvents.equals(_existingCoachingProgramEvents)) {
          return new RoomOpenHelper.ValidationResult(false, "coaching_program_events(com.torrodex.coach.data.local.coaching.program.DBCoachingProgramEvent).\n"
                  + " Expected:\n" + _infoCoachingProgramEvents + "\n"
                  + " Found:\n" + _existingCoachingProgramEvents);
        }
        // Five required columns and the AUTOINCREMENT id; the empty sets record that no foreign
        // key ties activity_id to processing_activity.
        final HashMap<String, TableInfo.Column> _columnsHistoryProgramSessions = new HashMap<String, TableInfo.Column>(6);
        _columnsHistoryProgramSessions.put("program_model_id", new TableInfo.Column("program_model_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHistoryProgramSessions.put("session_model_id", new TableInfo.Column("session_model_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHistoryProgramSessions.put("date", new TableInfo.Column("date", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHistoryProgramSessions.put("progress", new TableInfo.Column("progress", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHistoryProgramSessions.put("activity_id", new TableInfo.Column("activity_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHistoryProgramSessions.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysHistoryProgramSessions = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesHistoryProgramSessions = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoHistoryProgramSessions = new TableInfo("history_program_sessions", _columnsHistoryProgramSessions, _foreignKeysHistoryProgramSessions, _indicesHistoryProgramSessions);
        final TableInfo _existingHistoryProgramSessions = TableInfo.read(_db, "history_program_sessions");
        if (!_infoHistoryProgramSessions.equals(_existingHistoryProgramSessions)) {
          return new RoomOpenHelper.ValidationResult(false, "history_program_sessions(com.torrodex.coach.data.local.coaching.history.DBProgramActivityHistoryItem).\n"
                  + " Expected:\n" + _infoHistoryProgramSessions + "\n"
                  + " Found:\n" + _existingHistoryProgramSessions);
        }
        // Same expected columns as the personalized_exercise_history block further down, checked
        // here under the history_simple_sessions name.
        final HashMap<String, TableInfo.Column> _columnsHistorySimpleSessions = new HashMap<String, TableInfo.Column>(5);
        _columnsHistorySimpleSessions.put("simple_session_model_id", new TableInfo.Column("simple_session_model_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHistorySimpleSessions.put("date", new TableInfo.Column("date", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHistorySimpleSessions.put("progress", new TableInfo.Column("progress", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHistorySimpleSessions.put("activity_id", new TableInfo.Column("activity_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHistorySimpleSessions.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysHistorySimpleSessions = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesHistorySimpleSessions = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoHistorySimpleSessions = new TableInfo("history_simple_sessions", _columnsHistorySimpleSessions, _foreignKeysHistorySimpleSessions, _indicesHistorySimpleSessions);
        final TableInfo _existingHistorySimpleSessions = TableInfo.read(_db, "history_simple_sessions");
        if (!_infoHistorySimpleSessions.equals(_existingHistorySimpleSessions)) {
          return new RoomOpenHelper.ValidationResult(false, "history_simple_sessions(com.torrodex.coach.data.local.coaching.history.DBSimpleSessionActivityHistoryItem).\n"
                  + " Expected:\n" + _infoHistorySimpleSessions + "\n"
                  + " Found:\n" + _existingHistorySimpleSessions);
        }
        // session_id alone has key position 1. program_id, sport_id, advice and every coach_*
        // column are expected to be nullable.
        final HashMap<String, TableInfo.Column> _columnsProcessingCodedSession = new HashMap<String, TableInfo.Column>(11);
        _columnsProcessingCodedSession.put("session_id", new TableInfo.Column("session_id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProcessingCodedSession.put("program_id", new TableInfo.Column("program_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProcessingCodedSession.put("type", new TableInfo.Column("type", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProcessingCodedSession.put("brand", new TableInfo.Column("brand", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProcessingCodedSession.put("sport_id", new TableInfo.Column("sport_id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProcessingCodedSession.put("message", new TableInfo.Column("message", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProcessingCodedSession.put("advice", new TableInfo.Column("advice", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProcessingCodedSession.put("coach_name", new TableInfo.Column("coach_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProcessingCodedSession.put("coach_job", new TableInfo.Column("coach_job", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProcessingCodedSession.put("coach_photo", new TableInfo.Column("coach_photo", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProcessingCodedSession.put("coach_id", new TableInfo.Column("coach_id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysProcessingCodedSession = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesProcessingCodedSession = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoProcessingCodedSession = new TableInfo("processing_coached_session", _columnsProcessingCodedSession, _foreignKeysProcessingCodedSession, _indicesProcessingCodedSession);
        final TableInfo _existingProcessingCodedSession = TableInfo.read(_db, "processing_coached_session");
        if (!_infoProcessingCodedSession.equals(_existingProcessingCodedSession)) {
          return new RoomOpenHelper.ValidationResult(false, "processing_coached_session(com.torrodex.coach.data.local.coaching.coachingActivity.content.DBCoachedSession).\n"
                  + " Expected:\n" + _infoProcessingCodedSession + "\n"
                  + " Found:\n" + _existingProcessingCodedSession);
        }
        // name, job and photo are required here, although their copies in
        // processing_coached_session are nullable.
        final HashMap<String, TableInfo.Column> _columnsProcessingCoach = new HashMap<String, TableInfo.Column>(4);
        _columnsProcessingCoach.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProcessingCoach.put("job", new TableInfo.Column("job", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProcessingCoach.put("photo", new TableInfo.Column("photo", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProcessingCoach.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysProcessingCoach = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesProcessingCoach = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoProcessingCoach = new TableInfo("processing_coach", _columnsProcessingCoach, _foreignKeysProcessingCoach, _indicesProcessingCoach);
        final TableInfo _existingProcessingCoach = TableInfo.read(_db, "processing_coach");
        if (!_infoProcessingCoach.equals(_existingProcessingCoach)) {
          return new RoomOpenHelper.ValidationResult(false, "processing_coach(com.torrodex.coach.data.local.coaching.coachingActivity.content.DBCoachShort).\n"
                  + " Expected:\n" + _infoProcessingCoach + "\n"
                  + " Found:\n" + _existingProcessingCoach);
        }
        // The four bounds and target_type are marked true for NOT NULL, unlike the target_target_*
        // copies checked for processing_coached_state.
        final HashMap<String, TableInfo.Column> _columnsProcessingCodedTarget = new HashMap<String, TableInfo.Column>(6);
        _columnsProcessingCodedTarget.put("target_min", new TableInfo.Column("target_min", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProcessingCodedTarget.put("target_max", new TableInfo.Column("target_max", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProcessingCodedTarget.put("target_display_min", new TableInfo.Column("target_display_min", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProcessingCodedTarget.put("target_display_max", new TableInfo.Column("target_display_max", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProcessingCodedTarget.put("target_type", new TableInfo.Column("target_type", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProcessingCodedTarget.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysProcessingCodedTarget = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesProcessingCodedTarget = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoProcessingCodedTarget = new TableInfo("processing_coached_state_target", _columnsProcessingCodedTarget, _foreignKeysProcessingCodedTarget, _indicesProcessingCodedTarget);
        final TableInfo _existingProcessingCodedTarget = TableInfo.read(_db, "processing_coached_state_target");
        if (!_infoProcessingCodedTarget.equals(_existingProcessingCodedTarget)) {
          return new RoomOpenHelper.ValidationResult(false, "processing_coached_state_target(com.torrodex.coach.data.local.coaching.coachingActivity.content.DBTargetZoneShort).\n"
                  + " Expected:\n" + _infoProcessingCodedTarget + "\n"
                  + " Found:\n" + _existingProcessingCodedTarget);
        }
        // date alone holds key position 1. exercise_metric, exercise_action, exercise_rest and
        // exercise_repetition are true for NOT NULL; exercise_id and every warmup_, repetition_
        // and recovery_ column are false.
        final HashMap<String, TableInfo.Column> _columnsPersonalizedExercise = new HashMap<String, TableInfo.Column>(19);
        _columnsPersonalizedExercise.put("date", new TableInfo.Column("date", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPersonalizedExercise.put("modification_date", new TableInfo.Column("modification_date", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPersonalizedExercise.put("sport", new TableInfo.Column("sport", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPersonalizedExercise.put("type", new TableInfo.Column("type", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPersonalizedExercise.put("warmup_metric", new TableInfo.Column("warmup_metric", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPersonalizedExercise.put("warmup_value", new TableInfo.Column("warmup_value", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPersonalizedExercise.put("warmup_id", new TableInfo.Column("warmup_id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPersonalizedExercise.put("exercise_metric", new TableInfo.Column("exercise_metric", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPersonalizedExercise.put("exercise_action", new TableInfo.Column("exercise_action", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPersonalizedExercise.put("exercise_rest", new TableInfo.Column("exercise_rest", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPersonalizedExercise.put("exercise_repetition", new TableInfo.Column("exercise_repetition", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPersonalizedExercise.put("exercise_id", new TableInfo.Column("exercise_id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPersonalizedExercise.put("repetition_metric", new TableInfo.Column("repetition_metric", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPersonalizedExercise.put("repetition_repetitionsCount", new TableInfo.Column("repetition_repetitionsCount", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPersonalizedExercise.put("repetition_rest", new TableInfo.Column("repetition_rest", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPersonalizedExercise.put("repetition_id", new TableInfo.Column("repetition_id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPersonalizedExercise.put("recovery_metric", new TableInfo.Column("recovery_metric", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPersonalizedExercise.put("recovery_value", new TableInfo.Column("recovery_value", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPersonalizedExercise.put("recovery_id", new TableInfo.Column("recovery_id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPersonalizedExercise = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPersonalizedExercise = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoPersonalizedExercise = new TableInfo("personalized_exercise", _columnsPersonalizedExercise, _foreignKeysPersonalizedExercise, _indicesPersonalizedExercise);
        final TableInfo _existingPersonalizedExercise = TableInfo.read(_db, "personalized_exercise");
        if (!_infoPersonalizedExercise.equals(_existingPersonalizedExercise)) {
          return new RoomOpenHelper.ValidationResult(false, "personalized_exercise(com.torrodex.coach.data.local.coaching.personalized.DBPersonalizedSession).\n"
                  + " Expected:\n" + _infoPersonalizedExercise + "\n"
                  + " Found:\n" + _existingPersonalizedExercise);
        }
        // metric and value are required; id is the AUTOINCREMENT key.
        final HashMap<String, TableInfo.Column> _columnsPersonalizedExerciseWarmup = new HashMap<String, TableInfo.Column>(3);
        _columnsPersonalizedExerciseWarmup.put("metric", new TableInfo.Column("metric", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPersonalizedExerciseWarmup.put("value", new TableInfo.Column("value", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPersonalizedExerciseWarmup.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPersonalizedExerciseWarmup = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPersonalizedExerciseWarmup = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoPersonalizedExerciseWarmup = new TableInfo("personalized_exercise_warmup", _columnsPersonalizedExerciseWarmup, _foreignKeysPersonalizedExerciseWarmup, _indicesPersonalizedExerciseWarmup);
        final TableInfo _existingPersonalizedExerciseWarmup = TableInfo.read(_db, "personalized_exercise_warmup");
        if (!_infoPersonalizedExerciseWarmup.equals(_existingPersonalizedExerciseWarmup)) {
          return new RoomOpenHelper.ValidationResult(false, "personalized_exercise_warmup(com.torrodex.coach.data.local.coaching.personalized.DBPersonalizedSessionWarmup).\n"
                  + " Expected:\n" + _infoPersonalizedExerciseWarmup + "\n"
                  + " Found:\n" + _existingPersonalizedExerciseWarmup);
        }
        // The four exercise fields are required; id is the AUTOINCREMENT key.
        final HashMap<String, TableInfo.Column> _columnsPersonalizedExerciseSession = new HashMap<String, TableInfo.Column>(5);
        _columnsPersonalizedExerciseSession.put("metric", new TableInfo.Column("metric", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPersonalizedExerciseSession.put("action", new TableInfo.Column("action", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPersonalizedExerciseSession.put("rest", new TableInfo.Column("rest", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPersonalizedExerciseSession.put("repetition", new TableInfo.Column("repetition", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPersonalizedExerciseSession.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPersonalizedExerciseSession = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPersonalizedExerciseSession = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoPersonalizedExerciseSession = new TableInfo("personalized_exercise_session", _columnsPersonalizedExerciseSession, _foreignKeysPersonalizedExerciseSession, _indicesPersonalizedExerciseSession);
        final TableInfo _existingPersonalizedExerciseSession = TableInfo.read(_db, "personalized_exercise_session");
        if (!_infoPersonalizedExerciseSession.equals(_existingPersonalizedExerciseSession)) {
          return new RoomOpenHelper.ValidationResult(false, "personalized_exercise_session(com.torrodex.coach.data.local.coaching.personalized.DBPersonalizedSessionExercise).\n"
                  + " Expected:\n" + _infoPersonalizedExerciseSession + "\n"
                  + " Found:\n" + _existingPersonalizedExerciseSession);
        }
        // metric, repetitionsCount and rest are required; id is the AUTOINCREMENT key.
        final HashMap<String, TableInfo.Column> _columnsPersonalizedExerciseRepetition = new HashMap<String, TableInfo.Column>(4);
        _columnsPersonalizedExerciseRepetition.put("metric", new TableInfo.Column("metric", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPersonalizedExerciseRepetition.put("repetitionsCount", new TableInfo.Column("repetitionsCount", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPersonalizedExerciseRepetition.put("rest", new TableInfo.Column("rest", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPersonalizedExerciseRepetition.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPersonalizedExerciseRepetition = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPersonalizedExerciseRepetition = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoPersonalizedExerciseRepetition = new TableInfo("personalized_exercise_repetition", _columnsPersonalizedExerciseRepetition, _foreignKeysPersonalizedExerciseRepetition, _indicesPersonalizedExerciseRepetition);
        final TableInfo _existingPersonalizedExerciseRepetition = TableInfo.read(_db, "personalized_exercise_repetition");
        if (!_infoPersonalizedExerciseRepetition.equals(_existingPersonalizedExerciseRepetition)) {
          return new RoomOpenHelper.ValidationResult(false, "personalized_exercise_repetition(com.torrodex.coach.data.local.coaching.personalized.DBPersonalizedSessionRepetition).\n"
                  + " Expected:\n" + _infoPersonalizedExerciseRepetition + "\n"
                  + " Found:\n" + _existingPersonalizedExerciseRepetition);
        }
        // metric and value are required; id is the AUTOINCREMENT key.
        final HashMap<String, TableInfo.Column> _columnsPersonalizedExerciseRecovery = new HashMap<String, TableInfo.Column>(3);
        _columnsPersonalizedExerciseRecovery.put("metric", new TableInfo.Column("metric", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPersonalizedExerciseRecovery.put("value", new TableInfo.Column("value", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPersonalizedExerciseRecovery.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPersonalizedExerciseRecovery = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPersonalizedExerciseRecovery = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoPersonalizedExerciseRecovery = new TableInfo("personalized_exercise_recovery", _columnsPersonalizedExerciseRecovery, _foreignKeysPersonalizedExerciseRecovery, _indicesPersonalizedExerciseRecovery);
        final TableInfo _existingPersonalizedExerciseRecovery = TableInfo.read(_db, "personalized_exercise_recovery");
        if (!_infoPersonalizedExerciseRecovery.equals(_existingPersonalizedExerciseRecovery)) {
          return new RoomOpenHelper.ValidationResult(false, "personalized_exercise_recovery(com.torrodex.coach.data.local.coaching.personalized.DBPersonalizedSessionRecovery).\n"
                  + " Expected:\n" + _infoPersonalizedExerciseRecovery + "\n"
                  + " Found:\n" + _existingPersonalizedExerciseRecovery);
        }
        // Same expected layout as history_simple_sessions. A change to either table needs its own
        // block updated.
        final HashMap<String, TableInfo.Column> _columnsPersonalizedExerciseHistory = new HashMap<String, TableInfo.Column>(5);
        _columnsPersonalizedExerciseHistory.put("simple_session_model_id", new TableInfo.Column("simple_session_model_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPersonalizedExerciseHistory.put("date", new TableInfo.Column("date", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPersonalizedExerciseHistory.put("progress", new TableInfo.Column("progress", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPersonalizedExerciseHistory.put("activity_id", new TableInfo.Column("activity_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPersonalizedExerciseHistory.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPersonalizedExerciseHistory = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPersonalizedExerciseHistory = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoPersonalizedExerciseHistory = new TableInfo("personalized_exercise_history", _columnsPersonalizedExerciseHistory, _foreignKeysPersonalizedExerciseHistory, _indicesPersonalizedExerciseHistory);
        final TableInfo _existingPersonalizedExerciseHistory = TableInfo.read(_db, "personalized_exercise_history");
        if (!_infoPersonalizedExerciseHistory.equals(_existingPersonalizedExerciseHistory)) {
          return new RoomOpenHelper.ValidationResult(false, "personalized_exercise_history(com.torrodex.coach.data.local.coaching.history.DBPersonalizedSessionHistoryItem).\n"
                  + " Expected:\n" + _infoPersonalizedExerciseHistory + "\n"
                  + " Found:\n" + _existingPersonalizedExerciseHistory);
        }
        // name is the INTEGER key at position 1, and updated is required. Content rows depend on
        // these rows through their foreign key.
        final HashMap<String, TableInfo.Column> _columnsPersonalizedContentMeta = new HashMap<String, TableInfo.Column>(2);
        _columnsPersonalizedContentMeta.put("name", new TableInfo.Column("name", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPersonalizedContentMeta.put("updated", new TableInfo.Column("updated", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPersonalizedContentMeta = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPersonalizedContentMeta = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoPersonalizedContentMeta = new TableInfo("personalized_content_meta", _columnsPersonalizedContentMeta, _foreignKeysPersonalizedContentMeta, _indicesPersonalizedContentMeta);
        final TableInfo _existingPersonalizedContentMeta = TableInfo.read(_db, "personalized_content_meta");
        if (!_infoPersonalizedContentMeta.equals(_existingPersonalizedContentMeta)) {
          return new RoomOpenHelper.ValidationResult(false, "personalized_content_meta(com.torrodex.coach.data.local.personalized.db.DBPersonalizedMeta).\n"
                  + " Expected:\n" + _infoPersonalizedContentMeta + "\n"
                  + " Found:\n" + _existingPersonalizedContentMeta);
        }
        // One foreign key is expected, cache_entry to personalized_content_meta.name with CASCADE
        // on delete, and no index. rating and count are the nullable columns.
        final HashMap<String, TableInfo.Column> _columnsPersonalizedContent = new HashMap<String, TableInfo.Column>(9);
        _columnsPersonalizedContent.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPersonalizedContent.put("brand", new TableInfo.Column("brand", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPersonalizedContent.put("title", new TableInfo.Column("title", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPersonalizedContent.put("image", new TableInfo.Column("image", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPersonalizedContent.put("priority", new TableInfo.Column("priority", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPersonalizedContent.put("cache_entry", new TableInfo.Column("cache_entry", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPersonalizedContent.put("type", new TableInfo.Column("type", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPersonalizedContent.put("rating", new TableInfo.Column("rating", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPersonalizedContent.put("count", new TableInfo.Column("count", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPersonalizedContent = new HashSet<TableInfo.ForeignKey>(1);
        _foreignKeysPersonalizedContent.add(new TableInfo.ForeignKey("personalized_content_meta", "CASCADE", "NO ACTION",Arrays.asList("cache_entry"),Arrays.asList("name")));
        final HashSet<TableInfo.Index> _indicesPersonalizedContent = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoPersonalizedContent = new TableInfo("personalized_content", _columnsPersonalizedContent, _foreignKeysPersonalizedContent, _indicesPersonalizedContent);
        final TableInfo _existingPersonalizedContent = TableInfo.read(_db, "personalized_content");
        if (!_infoPersonalizedContent.equals(_existingPersonalizedContent)) {
          return new RoomOpenHelper.ValidationResult(false, "personalized_content(com.torrodex.coach.data.local.personalized.db.DBPersonalizedContent).\n"
                  + " Expected:\n" + _infoPersonalizedContent + "\n"
                  + " Found:\n" + _existingPersonalizedContent);
        }
        // id is the INTEGER key. count and sub_goals are required TEXT.
        final HashMap<String, TableInfo.Column> _columnsPersonalizedContentGoal = new HashMap<String, TableInfo.Column>(5);
        _columnsPersonalizedContentGoal.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPersonalizedContentGoal.put("brand", new TableInfo.Column("brand", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPersonalizedContentGoal.put("title", new TableInfo.Column("title", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPersonalizedContentGoal.put("count", new TableInfo.Column("count", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPersonalizedContentGoal.put("sub_goals", new TableInfo.Column("sub_goals", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPersonalizedContentGoal = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPersonalizedContentGoal = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoPersonalizedContentGoal = new TableInfo("personalized_content_goal", _columnsPersonalizedContentGoal, _foreignKeysPersonalizedContentGoal, _indicesPersonalizedContentGoal);
        final TableInfo _existingPersonalizedContentGoal = TableInfo.read(_db, "personalized_content_goal");
        if (!_infoPersonalizedContentGoal.equals(_existingPersonalizedContentGoal)) {
          return new RoomOpenHelper.ValidationResult(false, "personalized_content_goal(com.torrodex.coach.data.local.personalized.db.DBPersonalizedContentGoal).\n"
                  + " Expected:\n" + _infoPersonalizedContentGoal + "\n"
                  + " Found:\n" + _existingPersonalizedContentGoal);
        }
        // Same expected columns as the goal table, checked under personalized_content_simple_goal.
        final HashMap<String, TableInfo.Column> _columnsPersonalizedContentSimpleGoal = new HashMap<String, TableInfo.Column>(5);
        _columnsPersonalizedContentSimpleGoal.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPersonalizedContentSimpleGoal.put("brand", new TableInfo.Column("brand", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPersonalizedContentSimpleGoal.put("title", new TableInfo.Column("title", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPersonalizedContentSimpleGoal.put("count", new TableInfo.Column("count", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPersonalizedContentSimpleGoal.put("sub_goals", new TableInfo.Column("sub_goals", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPersonalizedContentSimpleGoal = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPersonalizedContentSimpleGoal = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoPersonalizedContentSimpleGoal = new TableInfo("personalized_content_simple_goal", _columnsPersonalizedContentSimpleGoal, _foreignKeysPersonalizedContentSimpleGoal, _indicesPersonalizedContentSimpleGoal);
        final TableInfo _existingPersonalizedContentSimpleGoal = TableInfo.read(_db, "personalized_content_simple_goal");
        if (!_infoPersonalizedContentSimpleGoal.equals(_existingPersonalizedContentSimpleGoal)) {
          return new RoomOpenHelper.ValidationResult(false, "personalized_content_simple_goal(com.torrodex.coach.data.local.personalized.db.DBPersonalizedContentSimpleGoal).\n"
                  + " Expected:\n" + _infoPersonalizedContentSimpleGoal + "\n"
                  + " Found:\n" + _existingPersonalizedContentSimpleGoal);
        }
        // user_id and sport_id take key positions 1 and 2, and there are no other columns.
        final HashMap<String, TableInfo.Column> _columnsUserFavoriteSports = new HashMap<String, TableInfo.Column>(2);
        _columnsUserFavoriteSports.put("user_id", new TableInfo.Column("user_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserFavoriteSports.put("sport_id", new TableInfo.Column("sport_id", "INTEGER", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysUserFavoriteSports = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesUserFavoriteSports = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoUserFavoriteSports = new TableInfo("user_favorite_sports", _columnsUserFavoriteSports, _foreignKeysUserFavoriteSports, _indicesUserFavoriteSports);
        final TableInfo _existingUserFavoriteSports = TableInfo.read(_db, "user_favorite_sports");
        if (!_infoUserFavoriteSports.equals(_existingUserFavoriteSports)) {
          return new RoomOpenHelper.ValidationResult(false, "user_favorite_sports(com.torrodex.coach.data.local.favoritesport.DBFavoriteSport).\n"
                  + " Expected:\n" + _infoUserFavoriteSports + "\n"
                  + " Found:\n" + _existingUserFavoriteSports);
        }
        // sport_id is the key at position 1. The five dashboard slots and is_active are required.
        final HashMap<String, TableInfo.Column> _columnsUserDashboardValues = new HashMap<String, TableInfo.Column>(7);
        _columnsUserDashboardValues.put("sport_id", new TableInfo.Column("sport_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserDashboardValues.put("dashboard_main", new TableInfo.Column("dashboard_main", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserDashboardValues.put("dashboard_top_left", new TableInfo.Column("dashboard_top_left", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserDashboardValues.put("dashboard_top_right", new TableInfo.Column("dashboard_top_right", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserDashboardValues.put("dashboard_bottom_left", new TableInfo.Column("dashboard_bottom_left", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserDashboardValues.put("dashboard_bottom_right", new TableInfo.Column("dashboard_bottom_right", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserDashboardValues.put("is_active", new TableInfo.Column("is_active", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysUserDashboardValues = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesUserDashboardValues = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoUserDashboardValues = new TableInfo("user_dashboard_values", _columnsUserDashboardValues, _foreignKeysUserDashboardValues, _indicesUserDashboardValues);
        final TableInfo _existingUserDashboardValues = TableInfo.read(_db, "user_dashboard_values");
        if (!_infoUserDashboardValues.equals(_existingUserDashboardValues)) {
          return new RoomOpenHelper.ValidationResult(false, "user_dashboard_values(com.torrodex.coach.data.local.dashboardvalues.DBUserDashboardValue).\n"
                  + " Expected:\n" + _infoUserDashboardValues + "\n"
                  + " Found:\n" + _existingUserDashboardValues);
        }
        // favorite_id is the TEXT key. The last table checked; getting past this block means every
        // listed table matched.
        final HashMap<String, TableInfo.Column> _columnsUserFavorites = new HashMap<String, TableInfo.Column>(4);
        _columnsUserFavorites.put("favorite_id", new TableInfo.Column("favorite_id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserFavorites.put("favorite_type", new TableInfo.Column("favorite_type", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserFavorites.put("favorite_model_id", new TableInfo.Column("favorite_model_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserFavorites.put("favorite_creation_date", new TableInfo.Column("favorite_creation_date", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysUserFavorites = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesUserFavorites = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoUserFavorites = new TableInfo("user_favorites", _columnsUserFavorites, _foreignKeysUserFavorites, _indicesUserFavorites);
        final TableInfo _existingUserFavorites = TableInfo.read(_db, "user_favorites");
        if (!_infoUserFavorites.equals(_existingUserFavorites)) {
          return new RoomOpenHelper.ValidationResult(false, "user_favorites(com.torrodex.coach.data.local.favorites.DBFavorite).\n"
                  + " Expected:\n" + _infoUserFavorites + "\n"
                  + " Found:\n" + _existingUserFavorites);
        }
        // Reached only when no comparison above failed; the null message is not needed for a valid
        // result.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "423c9c45f21a6c5fc17f98c5bca6ef3e", "5af9bdda91a9dbdc7fef4189e113af4a");
    // The configuration's name selects the database file, and with the platform's SQLite helper a
    // null name gives an in-memory database. Setting _openCallback makes every open of the
    // resulting helper pass through the delegate's create, migrate, open and validate steps.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    // The factory comes from the builder configuration, so a different SQLite helper
    // implementation can be plugged in. The helper is returned unopened.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  // The tracker records writes to the named tables and, after a change commits, notifies observers
  // such as observable DAO queries.
  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // Empty map: no FTS table here has shadow tables to map onto a parent table.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    // Empty map: the schema has no database views, so no view needs expanding into the tables it
    // reads.
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // Only tables named here raise change notifications. An entity table added to createAllTables,
    // dropAllTables, clearAllTables and onValidateSchema also needs its name here for observers to
    // see its writes.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "user","user_agreements","user_measures","user_weight_measures","user_muscle_measures","user_fat_measures","processing_activity","processing_measures","processing_segment","processing_location","processing_coached_state_event","processing_coached_state","coaching_plan","coaching_plan_entry","coaching_plan_week","coaching_program","coaching_program_session_articles","coaching_author","coaching_coach","coaching_commercial","coaching_other","coaching_program_calendar","coaching_program_weeks","coaching_program_sessions","coaching_program_session_estimates","coaching_program_session_sections","coaching_program_activity_state","coaching_program_events","history_program_sessions","history_simple_sessions","processing_coached_session","processing_coach","processing_coached_state_target","personalized_exercise","personalized_exercise_warmup","personalized_exercise_session","personalized_exercise_repetition","personalized_exercise_recovery","personalized_exercise_history","personalized_content_meta","personalized_content","personalized_content_goal","personalized_content_simple_goal","user_favorite_sports","user_dashboard_values","user_favorites");
  }

  // Removes every row but keeps the tables and room_master_table, so the file stays a valid
  // version-31 database afterwards.
  @Override
  public void clearAllTables() {
    // Empties every table in one transaction; foreign keys are checked only at its end.
    super.assertNotMainThread();
    // assertNotMainThread throws on the main thread unless the builder allowed main-thread
    // queries. The writable handle is taken before the try, so a failure to open it skips the
    // finally block entirely.
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // The transaction is begun through the base class, matching the super.endTransaction call in
      // the finally block.
      super.beginTransaction();
      _db.execSQL("PRAGMA defer_foreign_keys = TRUE");
      _db.execSQL("DELETE FROM `user`");
      _db.execSQL("DELETE FROM `user_agreements`");
      _db.execSQL("DELETE FROM `user_measures`");
      _db.execSQL("DELETE FROM `user_weight_measures`");
      _db.execSQL("DELETE FROM `user_muscle_measures`");
      _db.execSQL("DELETE FROM `user_fat_measures`");
      // With foreign keys on, deleting every activity cascades into processing_measures and
      // processing_segment, and through the segments into processing_location. The DELETEs of
      // those tables that follow therefore only find rows not linked to a deleted parent, such as
      // locations whose segment_id is NULL.
      _db.execSQL("DELETE FROM `processing_activity`");
      _db.execSQL("DELETE FROM `processing_measures`");
      _db.execSQL("DELETE FROM `processing_segment`");
      _db.execSQL("DELETE FROM `processing_location`");
      _db.execSQL("DELETE FROM `processing_coached_state_event`");
      _db.execSQL("DELETE FROM `processing_coached_state`");
      _db.execSQL("DELETE FROM `coaching_plan`");
      _db.execSQL("DELETE FROM `coaching_plan_entry`");
      _db.execSQL("DELETE FROM `coaching_plan_week`");
      _db.execSQL("DELETE FROM `coaching_program`");
      _db.execSQL("DELETE FROM `coaching_program_session_articles`");
      _db.execSQL("DELETE FROM `coaching_author`");
      _db.execSQL("DELETE FROM `coaching_coach`");
      _db.execSQL("DELETE FROM `coaching_commercial`");
      _db.execSQL("DELETE FROM `coaching_other`");
      _db.execSQL("DELETE FROM `coaching_program_calendar`");
      _db.execSQL("DELETE FROM `coaching_program_weeks`");
      _db.execSQL("DELETE FROM `coaching_program_sessions`");
      _db.execSQL("DELETE FROM `coaching_program_session_estimates`");
      _db.execSQL("DELETE FROM `coaching_program_session_sections`");
      _db.execSQL("DELETE FROM `coaching_program_activity_state`");
      _db.execSQL("DELETE FROM `coaching_program_events`");
      _db.execSQL("DELETE FROM `history_program_sessions`");
      _db.execSQL("DELETE FROM `history_simple_sessions`");
      _db.execSQL("DELETE FROM `processing_coached_session`");
      _db.execSQL("DELETE FROM `processing_coach`");
      _db.execSQL("DELETE FROM `processing_coached_state_target`");
      _db.execSQL("DELETE FROM `personalized_exercise`");
      _db.execSQL("DELETE FROM `personalized_exercise_warmup`");
      _db.execSQL("DELETE FROM `personalized_exercise_session`");
      _db.execSQL("DELETE FROM `personalized_exercise_repetition`");
      _db.execSQL("DELETE FROM `personalized_exercise_recovery`");
      _db.execSQL("DELETE FROM `personalized_exercise_history`");
      // Same cascade pattern: clearing personalized_content_meta also clears the matching
      // personalized_content rows before that table's own DELETE runs.
      _db.execSQL("DELETE FROM `personalized_content_meta`");
      _db.execSQL("DELETE FROM `personalized_content`");
      _db.execSQL("DELETE FROM `personalized_content_rating`");
      _db.execSQL("DELETE FROM `personalized_content_goal`");
      _db.execSQL("DELETE FROM `personalized_content_simple_goal`");
      _db.execSQL("DELETE FROM `user_favorite_sports`");
      _db.execSQL("DELETE FROM `user_dashboard_values`");
      _db.execSQL("DELETE FROM `user_favorites`");
      // The transaction is marked to commit only after every DELETE has succeeded. An exception
      // skips this step, and endTransaction then rolls back all the deletes.
      super.setTransactionSuccessful();
    } finally {
      // Runs whether the deletes succeeded or not, committing or rolling back the transaction
      // begun above.
      super.endTransaction();
      // A FULL checkpoint copies write-ahead-log pages back into the main file, and it runs even
      // after a rollback. The returned cursor is closed at once because only the checkpoint's side
      // effect is needed.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // SQLite rejects VACUUM inside a transaction. If the caller had its own transaction open
      // around this call, endTransaction leaves that one open, and the check skips VACUUM instead
      // of letting it throw.
      if (!_db.inTransaction()) {
        // Rebuilds the database file so the space freed by the deleted rows is returned to the
        // file system.
        _db.execSQL("VACUUM");
      }
    }
  }

  // Maps each DAO interface to the converter classes its implementation reports needing, taken
  // from that implementation's getRequiredConverters, or an empty list where it needs none. The
  // base class reads this map when the database initialises.
  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(ActivityDao.class, ActivityDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(ActivitySaverDao.class, ActivitySaverDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(PersonalizedSessionDao.class, PersonalizedSessionDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(CoachedActivityDao.class, CoachedActivityDao_Impl.getRequiredConverters());
    // An empty list declares that CoachingHistoryDao needs no converter instance supplied from
    // outside, so none has to be registered with the builder for it.
    _typeConvertersMap.put(CoachingHistoryDao.class, Collections.<Class<?>>emptyList());
    _typeConvertersMap.put(ProgramPlanDao.class, Collections.<Class<?>>emptyList());
    _typeConvertersMap.put(PersonalizedContentDao.class, Collections.<Class<?>>emptyList());
    _typeConvertersMap.put(UserDashboardValuesDao.class, UserDashboardValuesDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(UserMeasuresDao.class, UserMeasuresDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(FavoriteSportDao.class, Collections.<Class<?>>emptyList());
    _typeConvertersMap.put(WeightDao.class, Collections.<Class<?>>emptyList());
    _typeConvertersMap.put(FatMassDao.class, Collections.<Class<?>>emptyList());
    _typeConvertersMap.put(MuscleMassDao.class, Collections.<Class<?>>emptyList());
    _typeConvertersMap.put(UserAgreementsDao.class, Collections.<Class<?>>emptyList());
    return _typeConvertersMap;
  }

  // Empty set: no auto-migration specs are required, so the builder needs none supplied.
  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  // With no auto-migrations declared, moving an older file to version 31 depends on migrations
  // given to the builder or on destructive fallback through dropAllTables.
  @Override
  public List<Migration> getAutoMigrations(Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    // Arrays.asList with no arguments yields an empty fixed-size list.
    return Arrays.asList();
  }

  // Double-checked lazy creation, used the same way by every getter below. The unlocked read
  // serves every call after the first; the second null check inside the lock stops two threads
  // that both saw null from each building an instance.
  @Override
  public ActivityDao activityDao() {
    if (_activityDao != null) {
      return _activityDao;
    } else {
      // The lock is the database object itself, the same monitor every DAO getter here uses. A
      // thread building one DAO for the first time therefore also briefly holds up the first
      // creation of any other DAO.
      synchronized(this) {
        if(_activityDao == null) {
          // ActivityDao_Impl receives this database and runs its statements through it. Its
          // converter list in getRequiredTypeConverters comes from
          // ActivityDao_Impl.getRequiredConverters.
          _activityDao = new ActivityDao_Impl(this);
        }
        // The return sits inside the lock, so the caller gets either the instance just stored or
        // the one another thread stored first; both callers end up with the same object.
        return _activityDao;
      }
    }
  }

  @Override
  public ActivitySaverDao activitySaverDao() {
    // Kept separate from ActivityDao, with its own cached field and its own converter entry from
    // ActivitySaverDao_Impl.
    if (_activitySaverDao != null) {
      return _activitySaverDao;
    } else {
      synchronized(this) {
        if(_activitySaverDao == null) {
          _activitySaverDao = new ActivitySaverDao_Impl(this);
        }
        return _activitySaverDao;
      }
    }
  }

  @Override
  public PersonalizedSessionDao getPersonalizedSessionDao() {
    // The getter name carries a get prefix while the field does not; callers use the name declared
    // in AppDatabase.
    if (_personalizedSessionDao != null) {
      return _personalizedSessionDao;
    } else {
      synchronized(this) {
        if(_personalizedSessionDao == null) {
          _personalizedSessionDao = new PersonalizedSessionDao_Impl(this);
        }
        return _personalizedSessionDao;
      }
    }
  }

  @Override
  public CoachedActivityDao getCoachingActivityDao() {
    // Returns a CoachedActivityDao under the name getCoachingActivityDao. The field and the
    // implementation class follow the interface name.
    if (_coachedActivityDao != null) {
      return _coachedActivityDao;
    } else {
      synchronized(this) {
        if(_coachedActivityDao == null) {
          _coachedActivityDao = new CoachedActivityDao_Impl(this);
        }
        return _coachedActivityDao;
      }
    }
  }

  @Override
  public CoachingHistoryDao getCoachingHistoryDao() {
    // Its entry in getRequiredTypeConverters is an empty list, so building it needs no converter
    // supplied through the builder.
    if (_coachingHistoryDao != null) {
      return _coachingHistoryDao;
    } else {
      synchronized(this) {
        if(_coachingHistoryDao == null) {
          _coachingHistoryDao = new CoachingHistoryDao_Impl(this);
        }
        return _coachingHistoryDao;
      }
    }
  }

  @Override
  public PersonalizedContentDao personalizedContentDao() {
    // Like the history DAO, it has an empty converter list. The DAO instance is shared by every
    // caller once built.
    if (_personalizedContentDao != null) {
      return _personalizedContentDao;
    } else {
      synchronized(this) {
        if(_personalizedContentDao == null) {
          _personalizedContentDao = new PersonalizedContentDao_Impl(this);
        }
        return _personalizedContentDao;
      }
    }
  }

  @Override
  public ProgramPlanDao getProgramPlanDao() {
    // Built with this database as its only argument, like every DAO here. It has an empty
    // converter entry.
    if (_programPlanDao != null) {
      return _programPlanDao;
    } else {
      synchronized(this) {
        if(_programPlanDao == null) {
          _programPlanDao = new ProgramPlanDao_Impl(this);
        }
        return _programPlanDao;
      }
    }
  }

  @Override
  public UserDashboardValuesDao userDashboardValuesDao() {
    // One of the DAOs whose converter list is taken from its implementation,
    // UserDashboardValuesDao_Impl, rather than set to an empty list.
    if (_userDashboardValuesDao != null) {
      return _userDashboardValuesDao;
    } else {
      synchronized(this) {
        if(_userDashboardValuesDao == null) {
          _userDashboardValuesDao = new UserDashboardValuesDao_Impl(this);
        }
        return _userDashboardValuesDao;
      }
    }
  }

  @Override
  public ProgramDao getProgramDao() {
    // _programDao is declared first among the fields, but it is filled only when this getter is
    // first called, independently of the other DAOs.
    if (_programDao != null) {
      return _programDao;
    } else {
      synchronized(this) {
        if(_programDao == null) {
          _programDao = new ProgramDao_Impl(this);
        }
        return _programDao;
      }
    }
  }

  @Override
  public UserDao userDao() {
    // The same lazy creation applies: UserDao_Impl is created on the first call and reused
    // afterwards.
    if (_userDao != null) {
      return _userDao;
    } else {
      synchronized(this) {
        if(_userDao == null) {
          _userDao = new UserDao_Impl(this);
        }
        return _userDao;
      }
    }
  }

  @Override
  public UserMeasuresDao userMeasuresDao() {
    // Its converter list comes from UserMeasuresDao_Impl.getRequiredConverters, as listed in
    // getRequiredTypeConverters.
    if (_userMeasuresDao != null) {
      return _userMeasuresDao;
    } else {
      synchronized(this) {
        if(_userMeasuresDao == null) {
          _userMeasuresDao = new UserMeasuresDao_Impl(this);
        }
        return _userMeasuresDao;
      }
    }
  }

  @Override
  public FavoriteSportDao favoriteSportsDao() {
    // The getter name is plural while the interface, field and implementation use
    // FavoriteSportDao; callers go by the getter name.
    if (_favoriteSportDao != null) {
      return _favoriteSportDao;
    } else {
      synchronized(this) {
        if(_favoriteSportDao == null) {
          _favoriteSportDao = new FavoriteSportDao_Impl(this);
        }
        return _favoriteSportDao;
      }
    }
  }

  @Override
  public WeightDao weightDao() {
    // Built on first use. Its empty converter entry means no outside converter is needed.
    if (_weightDao != null) {
      return _weightDao;
    } else {
      synchronized(this) {
        if(_weightDao == null) {
          _weightDao = new WeightDao_Impl(this);
        }
        return _weightDao;
      }
    }
  }

  @Override
  public FatMassDao fatMassDao() {
    // Same lazy pattern as the weight DAO, with its own field, so one DAO being built does not
    // build the other.
    if (_fatMassDao != null) {
      return _fatMassDao;
    } else {
      synchronized(this) {
        if(_fatMassDao == null) {
          _fatMassDao = new FatMassDao_Impl(this);
        }
        return _fatMassDao;
      }
    }
  }

  @Override
  public MuscleMassDao muscleMassDao() {
    // The third of the measurement DAOs. Each keeps its own cached field and implementation.
    if (_muscleMassDao != null) {
      return _muscleMassDao;
    } else {
      synchronized(this) {
        if(_muscleMassDao == null) {
          _muscleMassDao = new MuscleMassDao_Impl(this);
        }
        return _muscleMassDao;
      }
    }
  }

  @Override
  public UserAgreementsDao userAgreementsDao() {
    // Once the field is set it is never reset or replaced, so every later call returns the same
    // non-null instance.
    if (_userAgreementsDao != null) {
      return _userAgreementsDao;
    } else {
      synchronized(this) {
        if(_userAgreementsDao == null) {
          _userAgreementsDao = new UserAgreementsDao_Impl(this);
        }
        return _userAgreementsDao;
      }
    }
  }

}
