/*
 * Upgrades the app's SQLite schema one version at a time, from 1 to 31, as Room migrations. Each
 * step is a singleton that passes its version pair and a lambda of SQL statements to a shared base
 * class. The base class's migrate logs the start, runs the lambda, logs the finish, and logs and
 * rethrows any exception. Most steps either add columns with defaults or rebuild a table by
 * renaming the old one, creating the new one, copying rows across and dropping the old one. Each
 * step assumes the schema left by the step before it.
 */
package com.torrodex.coach.articles.converters

import android.database.sqlite.SQLiteException
import androidx.sqlite.db.SupportSQLiteDatabase
import com.torrodex.coach.articles.programplan.SessionStatus
import com.torrodex.coach.articles.support.lazyLogger

object AppDatabaseMigrations {

    /**
     * Created on first use and shared by every migration object, including the logging inside the
     * steps' own catch blocks.
     */
    private val logger by lazyLogger("AppDatabaseMigrations")

    /**
     * Because the constructor is private, only the objects nested in this class can extend it, so
     * every step goes through the same logging wrapper. It extends Room's Migration by its full
     * name because this class reuses the simple name.
     */
    abstract class Migration private constructor(
            startVersion: Int,
            endVersion: Int,
            private val body: (SupportSQLiteDatabase) -> Unit
    ) : androidx.room.migration.Migration(startVersion, endVersion) {

        // Room calls this with the open database for each step between the stored version and the
        // target version.
        override fun migrate(database: SupportSQLiteDatabase) {
            try {
                logger.info("{}: started", migrationName)
                body(database)
                logger.info("{}: finished", migrationName)
            } catch (e: Exception) {
                // The exception is logged and then rethrown, so a failing step still fails the
                // upgrade instead of being hidden here. Exceptions that a step catches itself
                // never reach this point.
                logger.warn("$migrationName: failed", e)
                throw e
            }
        }

        // Computed once per object, on the first log call. For example, Migration3To4 yields
        // "DCMigration(3 --> 4)".
        private val migrationName by lazy {
            "DCMigration($startVersion --> $endVersion)"
        }

        // SQLite only lets ALTER TABLE ADD COLUMN add a NOT NULL column if it has a non-null
        // default. That is why to_delete gets DEFAULT 0 and existing plans start at 0, while token
        // may stay NULL.
        object Migration1To2 : Migration(1, 2, {
            it.execSQL("ALTER TABLE coaching_plan ADD COLUMN token     TEXT             DEFAULT NULL")
            it.execSQL("ALTER TABLE coaching_plan ADD COLUMN to_delete INTEGER NOT NULL DEFAULT 0")
        })

        // Each table is keyed on its date text, so it holds at most one value per date. Inserting
        // the same date twice conflicts on the primary key.
        object Migration2To3 : Migration(2, 3, {
            it.execSQL("CREATE TABLE IF NOT EXISTS `user_weight` (`date` TEXT NOT NULL, `weight` REAL NOT NULL, PRIMARY KEY(`date`))")
            it.execSQL("CREATE TABLE IF NOT EXISTS `user_muscle_mass` (`date` TEXT NOT NULL, `muscle_mass` REAL NOT NULL, PRIMARY KEY(`date`))")
            it.execSQL("CREATE TABLE IF NOT EXISTS `user_fat_mass` (`date` TEXT NOT NULL, `fat_mass` REAL NOT NULL, PRIMARY KEY(`date`))")
        })
        // Existing activities get zone_time 0 from the default, which the NOT NULL column needs.
        object Migration3To4 : Migration(3, 4, {
            it.execSQL("ALTER TABLE processing_activity ADD COLUMN  zone_time INTEGER NOT NULL DEFAULT 0")
        })

        // Existing coached sessions receive the column default, as the NOT NULL constraint
        // requires.
        object Migration4To5 : Migration(4, 5, {
            it.execSQL("ALTER TABLE processing_coached_session ADD COLUMN  message TEXT NOT NULL DEFAULT ''")
        })

        // Every existing row first gets has_server_id = 1 from the default. The UPDATE then
        // switches some rows to 0.
        object Migration5To6 : Migration(5, 6, {
            it.execSQL("ALTER TABLE processing_activity ADD COLUMN has_server_id INTEGER NOT NULL DEFAULT 1")
            // INSTR returns the 1-based position of the substring, or 0 when it is absent, so any
            // non-zero result counts as true. An id such as "ActivityInteractor-42" gives 1 and
            // becomes 0, while an id containing neither text keeps 1. INSTR matches anywhere in
            // the id and is case-sensitive.
            it.execSQL("UPDATE processing_activity SET has_server_id = 0 WHERE INSTR(id, 'SportDataConverter') or INSTR(id, 'ActivityInteractor')")
        })

        // No schema change is made in this step. It only gives Room a 6 to 7 step, and migrate
        // just logs the start and finish.
        object Migration6To7 : Migration(6, 7, {
        })

        // This step has an empty body, so the database only moves from version 7 to 8 with
        // logging.
        object Migration7To8 : Migration(7, 8, {
        })

        // The two sports tables are dropped without copying their rows, so their data does not
        // survive the upgrade.
        object Migration8To9 : Migration(8, 9, {
            it.execSQL("DROP TABLE sports")
            it.execSQL("DROP TABLE sports_met")
            it.execSQL(
                    "CREATE TABLE IF NOT EXISTS `user_dashboard_values`(\n"+
                            "`sport_id` INTEGER NOT NULL,\n"+
                            "`dashboard_main` TEXT NOT NULL,\n"+
                            "`dashboard_top_left` TEXT NOT NULL,\n"+
                            "`dashboard_top_right` TEXT NOT NULL,\n"+
                            "`dashboard_bottom_left` TEXT NOT NULL,\n"+
                            "`dashboard_bottom_right` TEXT NOT NULL,\n"+
                            "`is_active` INTEGER NOT NULL DEFAULT 0,\n"+
                            "PRIMARY KEY(`sport_id`));"
            )
            // Only rows with is_auto = 0 are copied. Rows with any other value, or NULL, are left
            // out of user_dashboard_values. The copy has to run before sports_dashboard is dropped
            // on the next line.
            it.execSQL("INSERT INTO `user_dashboard_values` (\n"+
            "`sport_id`, `dashboard_main`, `dashboard_top_left`, `dashboard_top_right`, `dashboard_bottom_left`, `dashboard_bottom_right`, `is_active` \n"+
            " ) SELECT `sport_id`, `dashboard_main`, `dashboard_top_left`, `dashboard_top_right`,\n"+
            "`dashboard_bottom_left`, `dashboard_bottom_right`, `is_active` FROM `sports_dashboard` WHERE `is_auto` = 0;")
            it.execSQL("DROP TABLE `sports_dashboard`")
        })

        // SQLite cannot drop columns or change constraints in place, so the table is rebuilt under
        // the same name.
        object Migration9To10 : Migration(9, 10, {
            // The rename must come first, because the new table reuses the name `user`.
            it.execSQL("ALTER TABLE `user` RENAME TO `user_old`")
            it.execSQL("CREATE TABLE IF NOT EXISTS `user` (`id` INTEGER NOT NULL, `firstName` TEXT NOT NULL, `lastName` TEXT NOT NULL, `email` TEXT NOT NULL, `isMale` INTEGER NOT NULL, `birthDate` INTEGER NOT NULL, `isGuest` INTEGER NOT NULL, PRIMARY KEY(`id`))")
            // Only the seven listed columns survive. Any other column of the old user table is
            // lost when user_old is dropped.
            it.execSQL("INSERT INTO `user` (`id`, `firstName`, `lastName`, `email`, `isMale`, `birthDate`, `isGuest`) SELECT `id`, `firstName`, `lastName`, `email`, `isMale`, `birthDate`, `isGuest` FROM `user_old`")
            it.execSQL("DROP TABLE `user_old`")
        })

        // The column list names the existing columns with column(...) and the added
        // user_session_id with newColumn(...).
        object Migration10To11 : Migration(10, 11, {
            // Rebuild processing_activity with the given columns, keyed on id
            it.recreateTable(
                    "processing_activity",
                    setOf(
                            column("id TEXT NOT NULL"),
                            column("sport_id INTEGER NOT NULL"),
                            column("name TEXT NOT NULL"),
                            column("creation_date TEXT"),
                            column("start_date TEXT"),
                            column("status TEXT NOT NULL"),
                            column("summary TEXT"),
                            column("has_locations INTEGER NOT NULL"),
                            column("has_product_laps INTEGER NOT NULL"),
                            column("has_measures INTEGER NOT NULL"),
                            column("has_hr_values INTEGER NOT NULL"),
                            column("comment TEXT"),
                            column("IMAGE TEXT"),
                            column("tags TEXT"),
                            column("program__model_id TEXT"),
                            column("program__session_model_id TEXT"),
                            column("simple_session__model_id TEXT"),
                            column("manual INTEGER NOT NULL"),
                            column("has_server_id INTEGER NOT NULL"),
                            newColumn("user_session_id TEXT")
                    ),
                    listOf("id")
            )
        })

        // The list matches Migration10To11, plus newColumn("IMAGES TEXT"). user_session_id is
        // still written with newColumn.
        object Migration11To12 : Migration(11, 12, {
            // Rebuild processing_activity with the given columns, keyed on id
            it.recreateTable(
                    "processing_activity",
                    setOf(
                            column("id TEXT NOT NULL"),
                            column("sport_id INTEGER NOT NULL"),
                            column("name TEXT NOT NULL"),
                            column("creation_date TEXT"),
                            column("start_date TEXT"),
                            column("status TEXT NOT NULL"),
                            column("summary TEXT"),
                            column("has_locations INTEGER NOT NULL"),
                            column("has_product_laps INTEGER NOT NULL"),
                            column("has_measures INTEGER NOT NULL"),
                            column("has_hr_values INTEGER NOT NULL"),
                            column("comment TEXT"),
                            column("IMAGE TEXT"),
                            column("tags TEXT"),
                            column("program__model_id TEXT"),
                            column("program__session_model_id TEXT"),
                            column("simple_session__model_id TEXT"),
                            column("manual INTEGER NOT NULL"),
                            column("has_server_id INTEGER NOT NULL"),
                            newColumn("user_session_id TEXT"),
                            newColumn("IMAGES TEXT")
                    ),
                    listOf("id")
            )
        })
        // These DROP TABLE statements have no IF EXISTS, so the step throws if any of the three
        // tables is missing. The rows they hold are not copied into the new measure tables.
        object Migration12To13 : Migration(12, 13, {
            it.execSQL("DROP TABLE user_weight")
            it.execSQL("DROP TABLE user_fat_mass")
            it.execSQL("DROP TABLE user_muscle_mass")

            // The new tables are keyed on an integer id with a separate date and time, so one day
            // can hold several measures, unlike the date-keyed tables from Migration2To3.
            it.execSQL("CREATE TABLE IF NOT EXISTS `user_weight_measures` (`id` INTEGER NOT NULL, `value` INTEGER NOT NULL, `date` TEXT NOT NULL, `time` TEXT NOT NULL, `created_at` INTEGER NOT NULL, `updated_at` INTEGER, PRIMARY KEY(`id`))")
            it.execSQL("CREATE TABLE IF NOT EXISTS `user_muscle_measures` (`id` INTEGER NOT NULL, `value` INTEGER NOT NULL, `date` TEXT NOT NULL, `time` TEXT NOT NULL, `created_at` INTEGER NOT NULL, `updated_at` INTEGER, PRIMARY KEY(`id`))")
            it.execSQL("CREATE TABLE IF NOT EXISTS `user_fat_measures` (`id` INTEGER NOT NULL, `value` INTEGER NOT NULL, `date` TEXT NOT NULL, `time` TEXT NOT NULL, `created_at` INTEGER NOT NULL, `updated_at` INTEGER, PRIMARY KEY(`id`))")

        })

        // The ADD COLUMN must run before the UPDATE that fills it. Between the two statements,
        // every row briefly holds the default 0.
        object Migration13To14 : Migration(13, 14, {
            it.execSQL("ALTER TABLE personalized_exercise ADD COLUMN modification_date INTEGER NOT NULL DEFAULT 0")
            // Each existing row copies its own date value into modification_date, so both columns
            // start out equal.
            it.execSQL("UPDATE personalized_exercise SET modification_date = date")
        })

        // A plain table creation. IF NOT EXISTS makes it a no-op if the table is already there.
        object Migration14To15 : Migration(14, 15, {
            it.execSQL("CREATE TABLE IF NOT EXISTS `personalized_content_simple_goal` (`id` INTEGER NOT NULL, `brand` INTEGER NOT NULL, `title` TEXT NOT NULL, `count` TEXT NOT NULL, `sub_goals` TEXT NOT NULL, PRIMARY KEY(`id`))")
        })

        // The rebuild adds the nullable weightId, heightId, minHRId and maxHRId columns. They are
        // not in the INSERT column list, so every copied row starts with NULL in them.
        object Migration15To16 : Migration(15, 16, {
            it.execSQL("ALTER TABLE `user_measures` RENAME TO `user_measures_temp`")
            it.execSQL("CREATE TABLE IF NOT EXISTS `user_measures` (`userId` INTEGER NOT NULL, `weight` REAL NOT NULL, `weightUpdate` INTEGER NOT NULL, `weightId` INTEGER, `height` INTEGER NOT NULL, `heightUpdate` INTEGER NOT NULL, `heightId` INTEGER, `minHR` INTEGER NOT NULL, `minHRUpdate` INTEGER NOT NULL, `minHRId` INTEGER, `maxHR` INTEGER NOT NULL, `maxHRUpdate` INTEGER NOT NULL, `maxHRId` INTEGER, PRIMARY KEY(`userId`))")
            it.execSQL("INSERT INTO `user_measures` (`userId`, `weight`, `weightUpdate`,`height`, `heightUpdate`, `minHR`, `minHRUpdate`, `maxHR`, `maxHRUpdate`) SELECT `userId`, `weight`, `weightUpdate`,`height`, `heightUpdate`, `minHR`, `minHRUpdate`, `maxHR`, `maxHRUpdate` from user_measures_temp")
            it.execSQL("DROP TABLE `user_measures_temp`")
        // The numbered markers give the position of each column in the declared order, from 0 to
        // 13.
        it.execSQL(
                "CREATE TABLE IF NOT EXISTS `user_agreements` (" +
                        /* 0 */ "`userId` INTEGER NOT NULL, " +
                        /* 1 */ "`tosAccepted` INTEGER NOT NULL, " +
                        /* 2 */ "`tosDate` INTEGER, " +
                        /* 3 */ "`userAgreement` INTEGER NOT NULL, " +
                        /* 4 */ "`userAgreementText` TEXT, " +
                        /* 5 */ "`userAgreementDate` INTEGER, " +
                        /* 6 */ "`accessToRoute` INTEGER, " +
                        /* 7 */ "`friendsPrivacy` INTEGER, " +
                        /* 8 */ "`photo` TEXT, " +
                        /* 9 */ "`communityPrivacy` INTEGER, " +
                        /* 10 */ "`notificationCheckedAt` INTEGER, " +
                        /* 11 */ "`mcCommercial` INTEGER NOT NULL, " +
                        /* 12 */ "`mcSyncAt` INTEGER, " +
                        /* 13 */ "`mcEuid` TEXT, " +
                        "PRIMARY KEY(`userId`))")
        })

        // This step makes no schema change. Only the start and finish are logged.
        object Migration16To17 : Migration(16, 17, {
        })

        // The user_agreements statement is the same as the one in Migration15To16. Because of IF
        // NOT EXISTS, it only creates the table where it is absent and leaves an existing one
        // untouched.
        object Migration17To18 : Migration(17, 18, {

            it.execSQL(
                    "CREATE TABLE IF NOT EXISTS `user_agreements` (" +
                            /* 0 */ "`userId` INTEGER NOT NULL, " +
                            /* 1 */ "`tosAccepted` INTEGER NOT NULL, " +
                            /* 2 */ "`tosDate` INTEGER, " +
                            /* 3 */ "`userAgreement` INTEGER NOT NULL, " +
                            /* 4 */ "`userAgreementText` TEXT, " +
                            /* 5 */ "`userAgreementDate` INTEGER, " +
                            /* 6 */ "`accessToRoute` INTEGER, " +
                            /* 7 */ "`friendsPrivacy` INTEGER, " +
                            /* 8 */ "`photo` TEXT, " +
                            /* 9 */ "`communityPrivacy` INTEGER, " +
                            /* 10 */ "`notificationCheckedAt` INTEGER, " +
                            /* 11 */ "`mcCommercial` INTEGER NOT NULL, " +
                            /* 12 */ "`mcSyncAt` INTEGER, " +
                            /* 13 */ "`mcEuid` TEXT, " +
                            "PRIMARY KEY(`userId`))")

            // Migration CASCADE DELETE PROCESSING_ACTIVITY
            it.execSQL("ALTER TABLE `processing_measures` RENAME TO `processing_measures_temp`")
            it.execSQL("CREATE TABLE IF NOT EXISTS `processing_measures` (`activity_id` TEXT NOT NULL, `timestamp` INTEGER NOT NULL, `measures` TEXT, PRIMARY KEY(`activity_id`,`timestamp`), FOREIGN KEY(`activity_id`) REFERENCES `processing_activity` (`id`) ON DELETE CASCADE ON UPDATE NO ACTION)")
            // The columns are copied one to one. The temp table is dropped only after this copy
            // has finished.
            it.execSQL("INSERT INTO `processing_measures` (`activity_id`, `timestamp`, `measures`) SELECT `activity_id`, `timestamp`, `measures` FROM `processing_measures_temp`")
            it.execSQL("DROP TABLE `processing_measures_temp`")
            // The index is created after the rebuild, because dropping the old table also drops
            // any index on it.
            it.execSQL("CREATE INDEX IF NOT EXISTS `index_processing_measures_activity_id` ON `processing_measures` (`activity_id`)")
        })

        // The two new coaching_plan_entry columns default to NULL, so existing entries have no
        // session token or completion date.
        object Migration18To19 : Migration(18, 19, {
            it.execSQL("CREATE TABLE IF NOT EXISTS `user_favorites` (`favorite_id` TEXT NOT NULL, `favorite_type` INTEGER NOT NULL, `favorite_model_id` TEXT NOT NULL, `favorite_creation_date` INTEGER NOT NULL, PRIMARY KEY(`favorite_id`))")
            it.execSQL("ALTER TABLE coaching_plan_entry ADD COLUMN session_token TEXT DEFAULT NULL")
            it.execSQL("ALTER TABLE coaching_plan_entry ADD COLUMN completion_date INTEGER DEFAULT NULL")
        })

        // Both sport_id columns are nullable with a NULL default, so existing sessions carry no
        // sport until something writes one.
        object Migration19To20 : Migration(19, 20, {
            // TABLE_PROGRAM_SESSIONS.COLUMN_SPORT_ID
            it.execSQL("ALTER TABLE coaching_program_sessions ADD COLUMN sport_id INTEGER DEFAULT NULL")

            // TABLE_COACHED_SESSION.COLUMN_SPORT_ID
            it.execSQL("ALTER TABLE processing_coached_session ADD COLUMN sport_id INTEGER DEFAULT NULL")
        })

        // Existing content rows get rating 0.0 and count 0 from the defaults, which SQLite needs
        // to add NOT NULL columns.
        object Migration20To21 : Migration(20, 21, {

            // TABLE_PERSONALIZED_CONTENT.COLUMN_RATING
            it.execSQL("ALTER TABLE personalized_content ADD COLUMN rating REAL NOT NULL DEFAULT 0.0")
            // Migration28To29 later rebuilds this table with rating and count as nullable columns.
            it.execSQL("ALTER TABLE personalized_content ADD COLUMN count INTEGER NOT NULL DEFAULT 0")
        })

        // Existing programs and program sessions all receive level 2 from the default.
        object Migration21To22 : Migration(21, 22, {
            // TABLE_COACHING_PROGRAMS TABLE_PROGRAMS_COLUMN_LEVEL
            it.execSQL("ALTER TABLE coaching_program ADD COLUMN level INTEGER NOT NULL DEFAULT 2")
            // TABLE_PROGRAM_SESSIONS COLUMN_LEVEL
            it.execSQL("ALTER TABLE coaching_program_sessions ADD COLUMN level INTEGER NOT NULL DEFAULT 2")
        })

        // Existing programs get NULL for sport_id.
        object Migration22To23 : Migration(22, 23, {
            // COACHING_PROGRAM_TABLES PROGRAMS_COLUMN_SPORT_ID
            it.execSQL("ALTER TABLE coaching_program ADD COLUMN sport_id INTEGER DEFAULT NULL")
        })

        // A row is deleted if its id starts with either prefix and some other row with a different
        // id has the same start_date and sport_id. If two such prefixed rows match each other,
        // both are deleted. Rows with a NULL start_date never match, because = against NULL is not
        // true. LIKE ignores case for ASCII letters.
        object Migration23To24 : Migration(23, 24, {
            //Remove duplicate activities
            it.execSQL("DELETE FROM processing_activity\n"
                    +"WHERE id IN (\n"
                    +"    SELECT DISTINCT ac1.id FROM processing_activity ac1, processing_activity ac2\n"
                    +"    WHERE ac1.start_date = ac2.start_date \n"
                    +"    AND ac1.sport_id = ac2.sport_id\n"
                    +"    AND ac1.id != ac2.id\n"
                    +"    AND (ac1.id LIKE 'ActivityInteractor%' OR ac1.id LIKE 'SportDataConverter%')\n"
                    +")"
            )

        })

        // This step and the three after it have empty bodies. Each only moves the version by one,
        // with logging.
        object Migration24To25 : Migration(24, 25, {
        })

        object Migration25To26 : Migration(25, 26, {
        })

        object Migration26To27 : Migration(26, 27, {
        })

        object Migration27To28 : Migration(27, 28, {
        })

        // The body is split into four independent try blocks, each catching only SQLiteException.
        // A failure is logged, the remaining statements of that block are skipped, and the next
        // block still runs. Room then sees the step as successful. Any other exception type still
        // reaches migrate and is rethrown.
        object Migration28To29 : Migration(28, 29, {
           // If the first ALTER fails, for example because state already exists, the
           // personalized_content rebuild and both drops in this block are skipped too.
           try{
                it.execSQL("ALTER TABLE coaching_program ADD COLUMN state INTEGER NOT NULL DEFAULT 0")
                it.execSQL("ALTER TABLE personalized_content RENAME TO personalized_content_temp")
                it.execSQL("CREATE TABLE IF NOT EXISTS personalized_content ( "+
                           "id TEXT NOT NULL, brand INTEGER NOT NULL, title TEXT NOT NULL, image TEXT NOT NULL, priority INTEGER NOT NULL, "+
                                   "cache_entry INTEGER NOT NULL, type INTEGER NOT NULL, rating REAL, count INTEGER, "+
                            "PRIMARY KEY(id), FOREIGN KEY(cache_entry) REFERENCES personalized_content_meta (name) ON DELETE CASCADE ON UPDATE NO ACTION)")

                it.execSQL("INSERT INTO personalized_content (id, brand, title, image, priority, cache_entry, type, rating, count) SELECT id, brand, title, image, priority, cache_entry, type, rating, count FROM personalized_content_temp")
                it.execSQL("DROP TABLE " + "personalized_content_temp")
                it.execSQL("DROP TABLE " + "personalized_content_rating")
            } catch (e: SQLiteException){
                logger.error("_24_25 migration failed due to $e")
            }

            // If connector_id already exists, the ALTER throws, the error is logged, and the step
            // carries on with the next block.
            try{
            //TABLE_PROCESSING_ACTIVITY COLUMN_ACTIVITY_CONNECTOR_ID
                it.execSQL("ALTER TABLE processing_activity ADD COLUMN connector_id INTEGER DEFAULT NULL")
            } catch (e: SQLiteException){
                logger.error("_25_26 migration failed due to $e")
            }

            // The UPDATE relies on the column added just before it, so it runs inside the same try
            // block and is skipped if the ALTER fails.
            try {
                it.execSQL("ALTER TABLE coaching_plan ADD COLUMN has_been_started INTEGER NOT NULL DEFAULT 0")
                // A plan gets 1 if at least one coaching_plan_entry with a matching
                // program_model_id has the DONE status, and 0 otherwise. The status number is
                // SessionStatus.DONE.ordinal, read from the enum when the migration runs, so
                // reordering SessionStatus changes which stored value is matched.
                it.execSQL("""
                    UPDATE coaching_plan SET has_been_started = CASE
                    WHEN (SELECT EXISTS (SELECT 1 from coaching_plan_entry WHERE program_model_id = modelId AND status = ${SessionStatus.DONE.ordinal} LIMIT 1)) THEN 1
                    ELSE 0
                    END
                    """.trimIndent()
                )
            } catch (e: SQLiteException){
                logger.error("_26_27 migration failed due to $e")
            }

            // Everything after the probe query depends on it succeeding.
            try {
                // The query succeeds only while the table still has an id column. If that column
                // has already been replaced, SQLite throws, and the catch skips both table
                // rebuilds in this block. The cursor is closed at once, because only the check
                // matters.
                it.query("SELECT id FROM coaching_program_session_sections LIMIT 1").close()
                it.execSQL("ALTER TABLE coaching_program_session_sections RENAME TO coaching_program_session_sections_temp")
                it.execSQL("CREATE TABLE IF NOT EXISTS coaching_program_session_sections (" +
                                "section_id INTEGER NOT NULL, " +
                                "program_model_id TEXT NOT NULL, " +
                                "session_model_id TEXT NOT NULL, " +
                                "position INTEGER NOT NULL, " +
                                "title TEXT NOT NULL, " +
                                "description TEXT NOT NULL, " +
                                "image TEXT NOT NULL, " +
                                "video TEXT NOT NULL, " +
                                "PRIMARY KEY(program_model_id,session_model_id,position))")
                it.execSQL("INSERT INTO coaching_program_session_sections (section_id, program_model_id, session_model_id, position, title, description, image, video) " +
                                    "SELECT id, program_model_id, session_model_id, position, title, description, image, video FROM coaching_program_session_sections_temp")
                it.execSQL("DROP TABLE coaching_program_session_sections_temp")

                // This follows the same rename, create, copy and drop order as the sections table.
                // The new table's state_id is AUTOINCREMENT, and the old ids are copied into it.
                it.execSQL("ALTER TABLE coaching_program_activity_state RENAME TO coaching_program_activity_state_temp")
                it.execSQL("CREATE TABLE IF NOT EXISTS coaching_program_activity_state (" +
                                "state_id INTEGER PRIMARY KEY AUTOINCREMENT, " +
                                "program_model_id TEXT NOT NULL, " +
                                "session_model_id TEXT NOT NULL, " +
                                "position INTEGER NOT NULL, " +
                                "title TEXT NOT NULL, " +
                                "metric TEXT NOT NULL, " +
                                "length INTEGER NOT NULL, " +
                                "section_id INTEGER NOT NULL, " +
                                "phase_id INTEGER NOT NULL, " +
                                "sport_id INTEGER NOT NULL, " +
                                "target_zone_type TEXT, " +
                                "target_value_range_min REAL, " +
                                "target_value_range_max REAL, " +
                                "target_display_range_min REAL, " +
                                "target_display_range_max REAL)"
                )
                // Old columns map to new names by position: id to state_id, program_id to
                // program_model_id, session_id to session_model_id, and index to position. The
                // name index is in backticks because INDEX is an SQL keyword.
                it.execSQL("INSERT INTO coaching_program_activity_state (state_id, program_model_id, session_model_id, position, title, metric, length, section_id, phase_id, sport_id, target_zone_type, target_value_range_min, target_value_range_max, target_display_range_min, target_display_range_max) " +
                                    "SELECT id, program_id, session_id, `index`, title, metric, length, section_id, phase_id, sport_id, target_zone_type, target_value_range_min, target_value_range_max, target_display_range_min, target_display_range_max FROM coaching_program_activity_state_temp")
                it.execSQL("DROP TABLE coaching_program_activity_state_temp")
            } catch (e: SQLiteException){
                logger.error("_27_28 migration failed due to $e")
            }
        })

        // The UPDATE has no WHERE clause, so every row is rewritten. For a stored value "abcdef",
        // LENGTH is 6, SUBSTR(x, 1, 4) gives "abcd" and SUBSTR(x, -2) gives "ef", so the result is
        // "abcd:ef". A NULL date stays NULL, because concatenating NULL gives NULL.
        object Migration29To30 : Migration(29, 30, {
            /** Insert a ':' before the last two characters of the stored dates **/
            it.execSQL("""
                UPDATE processing_activity
                SET creation_date = SUBSTR(creation_date, 1, LENGTH(creation_date) -2) || ':' || SUBSTR(creation_date, -2),
                start_date = SUBSTR(start_date, 1, LENGTH(start_date) -2) || ':' || SUBSTR(start_date, -2);
            """.trimIndent())
        })

        // Unlike the earlier rebuilds, this one creates the new table under a temporary name
        // first. It then copies the rows, drops the old table and renames the new one into place.
        object Migration30To31 : Migration(30, 31, {
            /** Rebuild processing_location with the new schema **/
            try {
                // segment_id is nullable and now cascades deletes from processing_segment. The id
                // keeps its old values through the copy, with AUTOINCREMENT applying to new rows.
                it.execSQL("CREATE TABLE IF NOT EXISTS `_new_processing_location` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `segment_id` TEXT, `latitude` REAL NOT NULL, `longitude` REAL NOT NULL, `elevation` INTEGER, `timestamp` INTEGER NOT NULL, FOREIGN KEY(`segment_id`) REFERENCES `processing_segment`(`segment_id`) ON UPDATE NO ACTION ON DELETE CASCADE )")
                it.execSQL("INSERT INTO `_new_processing_location` (`id`,`segment_id`,`latitude`,`longitude`,`elevation`,`timestamp`) SELECT `id`,`segment_id`,`latitude`,`longitude`,`elevation`,`timestamp` FROM `processing_location`")
                // Dropping processing_location before the rename is needed, because the rename
                // target must not already exist.
                it.execSQL("DROP TABLE `processing_location`")
                // The index has to be created after the rename, so it is attached to the final
                // table name.
                it.execSQL("ALTER TABLE `_new_processing_location` RENAME TO `processing_location`")
                it.execSQL("CREATE INDEX IF NOT EXISTS `index_processing_location_segment_id` ON `processing_location` (`segment_id`)")
            } catch (e: SQLiteException){
                // A SQLiteException anywhere in the rebuild is logged and not rethrown. The
                // statements before the failure stay applied, and Room still treats the step as
                // complete.
                logger.error("_30_31 migration failed due to $e")
            }
        })

    }
}
