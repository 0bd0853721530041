/*
 * Holds the Room schema migrations for the app's local SQLite database, one step per version from
 * 1 up to LATEST_VERSION. Each step is an object of the sealed DCMigration class. It passes its
 * start and end version to Room's Migration and supplies a lambda with the SQL for that step.
 * DCMigration.migrate wraps every lambda in the same start/finish/failure logging and rethrows any
 * exception. Several steps change a table's shape the SQLite way: rename or rebuild the table,
 * create the new definition, copy the kept columns across, then drop the old copy.
 */
package com.torrodex.coach.data.local

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import com.torrodex.coach.articles.converters.rebuildTable
import com.torrodex.coach.articles.converters.typedColumn
import com.torrodex.coach.articles.converters.untypedColumn
import com.torrodex.coach.domain.extensions.lazyLogger

object AppDatabaseConfig {
    /**
     * The last migration below, _18_19, ends at 19, so this constant and the chain of steps agree;
     * adding a version means adding a new step object and raising this value together.
     */
    const val LATEST_VERSION = 19

    /**
     * One shared logger serves every migration object; it is created on first use through the
     * lazyLogger delegate.
     */
    private val log by lazyLogger("AppDatabaseMigrations")

    /**
     * Being sealed, all subclasses are the nested step objects in this file. Each object's body
     * receives the open database and runs raw SQL against it.
     */
    sealed class DCMigration(
        startVersion: Int,
        endVersion: Int,
        private val body: (db: SupportSQLiteDatabase) -> Unit
    ) : Migration(startVersion, endVersion) {
        // Built lazily, so the label string is only formatted when migrate first logs. For _3_4 it
        // reads "DCMigration(3 --> 4)".
        private val tag: String by lazy { "DCMigration($startVersion --> $endVersion)" }

        // Room calls this for each step on the path from the stored version to the target. Logging
        // happens around the body, so a failed step is recorded with its version pair before the
        // error propagates.
        override fun migrate(database: SupportSQLiteDatabase) {
            try {
                log.info("{}: started", tag)
                body(database)
                log.info("{}: finished", tag)
            } catch (e: Exception) {
                // Rethrowing after the warning keeps the failure visible to Room rather than
                // letting a half-applied step look successful.
                log.warn("$tag: failed", e)
                throw e
            }
        }

        // Both new columns need defaults so the ALTER works on a table that already has rows.
        // SQLite rejects adding a NOT NULL column without a non-null default, hence to_delete gets
        // 0, while token may stay NULL.
        @Suppress("ClassName")
        object _1_2 : DCMigration(1, 2, { database ->
            database.execSQL(
                "ALTER TABLE coaching_plan ADD COLUMN token     TEXT             DEFAULT NULL"
            )
            database.execSQL(
                "ALTER TABLE coaching_plan ADD COLUMN to_delete INTEGER NOT NULL DEFAULT 0"
            )
        })

        // Creates three body-measurement tables keyed by the date text, so each table holds at
        // most one value per date string.
        @Suppress("ClassName")
        object _2_3 : DCMigration(2, 3, { database ->
            database.execSQL("CREATE TABLE IF NOT EXISTS `user_weight` (`date` TEXT NOT NULL, `weight` REAL NOT NULL, PRIMARY KEY(`date`))")
            database.execSQL("CREATE TABLE IF NOT EXISTS `user_muscle_mass` (`date` TEXT NOT NULL, `muscle_mass` REAL NOT NULL, PRIMARY KEY(`date`))")
            database.execSQL("CREATE TABLE IF NOT EXISTS `user_fat_mass` (`date` TEXT NOT NULL, `fat_mass` REAL NOT NULL, PRIMARY KEY(`date`))")
        })

        // Existing processing_activity rows receive zone_time 0 through the default.
        @Suppress("ClassName")
        object _3_4 : DCMigration(3, 4, { database ->
            database.execSQL("ALTER TABLE processing_activity ADD COLUMN  zone_time INTEGER NOT NULL DEFAULT 0")
        })

        // The empty-string default lets the NOT NULL message column be added to a table with
        // existing rows.
        @Suppress("ClassName")
        object _4_5 : DCMigration(4, 5, { database ->
            database.execSQL("ALTER TABLE processing_coached_session ADD COLUMN  message TEXT NOT NULL DEFAULT ''")
        })

        // Every existing activity first gets has_server_id 1 from the default, then the UPDATE
        // narrows that.
        @Suppress("ClassName")
        object _5_6 : DCMigration(5, 6, { database ->
            database.execSQL("ALTER TABLE processing_activity ADD COLUMN has_server_id INTEGER NOT NULL DEFAULT 1")
            // INSTR returns the 1-based position of the substring, or 0 when absent, so a non-zero
            // result counts as true. An id such as "xActivityInteractor" gives 2 and is reset to
            // 0, while an id containing neither substring keeps 1.
            database.execSQL("UPDATE processing_activity SET has_server_id = 0 WHERE INSTR(id, 'SportDataConverter') or INSTR(id, 'ActivityInteractor')")
        })

        // The empty body changes no schema, but the object still lets a version-6 database step to
        // 7, and migrate still logs start and finish.
        @Suppress("ClassName")
        object _6_7 : DCMigration(6, 7, { db: SupportSQLiteDatabase -> })

        // Same as _6_7: a version step with no SQL, kept so the chain from 7 to 8 is unbroken.
        @Suppress("ClassName")
        object _7_8 : DCMigration(7, 8, { db: SupportSQLiteDatabase -> })

        // Drops two tables outright and moves dashboard settings from sports_dashboard into the
        // new user_dashboard_values.
        @Suppress("ClassName")
        object _8_9 : DCMigration(8, 9, { database ->
            database.execSQL("DROP TABLE sports")
            database.execSQL("DROP TABLE sports_met")
            database.execSQL(
                "CREATE TABLE IF NOT EXISTS `user_dashboard_values`(\n" +
                    "`sport_id` INTEGER NOT NULL,\n" +
                    "`dashboard_main` TEXT NOT NULL,\n" +
                    "`dashboard_top_left` TEXT NOT NULL,\n" +
                    "`dashboard_top_right` TEXT NOT NULL,\n" +
                    "`dashboard_bottom_left` TEXT NOT NULL,\n" +
                    "`dashboard_bottom_right` TEXT NOT NULL,\n" +
                    "`is_active` INTEGER NOT NULL DEFAULT 0,\n" +
                    "PRIMARY KEY(`sport_id`));"
            )
            // Only rows with is_auto = 0 are copied; rows with any other is_auto value are left
            // behind and vanish when sports_dashboard is dropped below.
            database.execSQL(
                "INSERT INTO `user_dashboard_values` (\n" +
                    "`sport_id`, `dashboard_main`, `dashboard_top_left`, `dashboard_top_right`, " +
                    "`dashboard_bottom_left`, `dashboard_bottom_right`, `is_active` \n ) " +
                    "SELECT `sport_id`, `dashboard_main`, `dashboard_top_left`, `dashboard_top_right`,\n" +
                    "`dashboard_bottom_left`, `dashboard_bottom_right`, `is_active` FROM `sports_dashboard` " +
                    "WHERE `is_auto` = 0;"
            )
            // Must come after the INSERT…SELECT, since that statement reads from this table.
            database.execSQL("DROP TABLE `sports_dashboard`")
        })

        // Rebuilds user through a rename-create-copy-drop sequence. Only the seven listed columns
        // survive; any other column present in the old table is discarded with user_old.
        @Suppress("ClassName")
        object _9_10 : DCMigration(9, 10, { database ->
            database.execSQL("ALTER TABLE `user` RENAME TO `user_old`")

            // The old name is free again after the rename, so IF NOT EXISTS does not skip this
            // creation.
            database.execSQL(
                "CREATE TABLE IF NOT EXISTS `user` (" +
                    "`id` INTEGER NOT NULL, " +
                    "`firstName` TEXT NOT NULL, " +
                    "`lastName` TEXT NOT NULL, " +
                    "`email` TEXT NOT NULL, " +
                    "`isMale` INTEGER NOT NULL, " +
                    "`birthDate` INTEGER NOT NULL, " +
                    "`isGuest` INTEGER NOT NULL, " +
                    "PRIMARY KEY(`id`))"
            )

            // A row in user_old holding NULL in one of these columns would violate the new NOT
            // NULL constraints. The insert would then fail, and migrate rethrows it.
            database.execSQL(
                "INSERT INTO `user` (" +
                    "`id`, `firstName`, `lastName`, `email`, `isMale`, `birthDate`, `isGuest`) SELECT " +
                    "`id`, `firstName`, `lastName`, `email`, `isMale`, `birthDate`, `isGuest`" +
                    " FROM `user_old`"
            )

            database.execSQL("DROP TABLE `user_old`")
        })

        // Delegates the rebuild of processing_activity to rebuildTable with the full column list
        // and id as primary key. The map keys are the column definitions, built by typedColumn or
        // untypedColumn per column.
        @Suppress("ClassName")
        object _10_11 : DCMigration(10, 11, { database ->
            database.rebuildTable(
                tableName = "processing_activity",
                columns =
                    mapOf(
                        "id TEXT NOT NULL".typedColumn(),
                        "sport_id INTEGER NOT NULL".typedColumn(),
                        "name TEXT NOT NULL".typedColumn(),
                        "creation_date TEXT".typedColumn(),
                        "start_date TEXT".typedColumn(),
                        "status TEXT NOT NULL".typedColumn(),
                        "summary TEXT".typedColumn(),
                        "has_locations INTEGER NOT NULL".typedColumn(),
                        "has_product_laps INTEGER NOT NULL".typedColumn(),
                        "has_measures INTEGER NOT NULL".typedColumn(),
                        "has_hr_values INTEGER NOT NULL".typedColumn(),
                        "comment TEXT".typedColumn(),
                        "IMAGE TEXT".typedColumn(),
                        "tags TEXT".typedColumn(),
                        "program__model_id TEXT".typedColumn(),
                        "program__session_model_id TEXT".typedColumn(),
                        "simple_session__model_id TEXT".typedColumn(),
                        "manual INTEGER NOT NULL".typedColumn(),
                        "has_server_id INTEGER NOT NULL".typedColumn(),
                        "user_session_id TEXT".untypedColumn()
                    ),
                primaryKeys = listOf("id")
            )
        })

        // Repeats the _10_11 rebuild of processing_activity with one more entry, IMAGES, added to
        // the column map.
        @Suppress("ClassName")
        object _11_12 : DCMigration(11, 12, { database ->
            database.rebuildTable(
                tableName = "processing_activity",
                columns = mapOf(
                    "id TEXT NOT NULL".typedColumn(),
                    "sport_id INTEGER NOT NULL".typedColumn(),
                    "name TEXT NOT NULL".typedColumn(),
                    "creation_date TEXT".typedColumn(),
                    "start_date TEXT".typedColumn(),
                    "status TEXT NOT NULL".typedColumn(),
                    "summary TEXT".typedColumn(),
                    "has_locations INTEGER NOT NULL".typedColumn(),
                    "has_product_laps INTEGER NOT NULL".typedColumn(),
                    "has_measures INTEGER NOT NULL".typedColumn(),
                    "has_hr_values INTEGER NOT NULL".typedColumn(),
                    "comment TEXT".typedColumn(),
                    "IMAGE TEXT".typedColumn(),
                    "tags TEXT".typedColumn(),
                    "program__model_id TEXT".typedColumn(),
                    "program__session_model_id TEXT".typedColumn(),
                    "simple_session__model_id TEXT".typedColumn(),
                    "manual INTEGER NOT NULL".typedColumn(),
                    "has_server_id INTEGER NOT NULL".typedColumn(),
                    "user_session_id TEXT".untypedColumn(),
                    "IMAGES TEXT".untypedColumn(),
                ),
                primaryKeys = listOf("id"))
        })

        /**
         * Migration 12 -> 13: Removes "user_weight", "user_muscle_mass" and "user_fat_mass"
         * tables and inserts new tables ("user_weight_measures", "user_muscle_measures",
         * "user_fat_measures")
         */
        @Suppress("ClassName")
        object _12_13 : DCMigration(12, 13, { database ->
            database.execSQL("DROP TABLE user_weight")
            // Together with the surrounding drops, this discards the rows of the three per-date
            // tables. Nothing is copied into the new measure tables, which start empty.
            database.execSQL("DROP TABLE user_fat_mass")
            database.execSQL("DROP TABLE user_muscle_mass")

            // Unlike the dropped tables, the new ones are keyed by an integer id and store value
            // as INTEGER, so several measures can share one date.
            database.execSQL(
                "CREATE TABLE IF NOT EXISTS `user_weight_measures` (" +
                    "`id` INTEGER NOT NULL, " +
                    "`value` INTEGER NOT NULL, " +
                    "`date` TEXT NOT NULL, " +
                    "`time` TEXT NOT NULL, " +
                    "`created_at` INTEGER NOT NULL, " +
                    "`updated_at` INTEGER, " +
                    "PRIMARY KEY(`id`))"
            )

            database.execSQL(
                "CREATE TABLE IF NOT EXISTS `user_muscle_measures` (" +
                    "`id` INTEGER NOT NULL, " +
                    "`value` INTEGER NOT NULL, " +
                    "`date` TEXT NOT NULL, " +
                    "`time` TEXT NOT NULL, " +
                    "`created_at` INTEGER NOT NULL, " +
                    "`updated_at` INTEGER, " +
                    "PRIMARY KEY(`id`))"
            )

            database.execSQL(
                "CREATE TABLE IF NOT EXISTS `user_fat_measures` (" +
                    "`id` INTEGER NOT NULL, " +
                    "`value` INTEGER NOT NULL, " +
                    "`date` TEXT NOT NULL, " +
                    "`time` TEXT NOT NULL, " +
                    "`created_at` INTEGER NOT NULL, " +
                    "`updated_at` INTEGER, " +
                    "PRIMARY KEY(`id`))"
            )
        })

        /**
         * Migration 13 -> 14: Adds modification date to personalized exercise table,
         * initialized with the existing date.
         */
        @Suppress("ClassName")
        object _13_14 : DCMigration(13, 14, { database ->
            database.execSQL("ALTER TABLE personalized_exercise " +
                "ADD COLUMN modification_date INTEGER NOT NULL DEFAULT 0")
            // The ALTER above must run first, with DEFAULT 0 so NOT NULL holds. This UPDATE then
            // overwrites the 0 in every existing row with that row's date value.
            database.execSQL("UPDATE personalized_exercise SET modification_date = date")
        })

        /**
         * Migration 14 -> 15: Create new table to store simple goal list
         */
        @Suppress("ClassName")
        object _14_15 : DCMigration(14, 15, { database ->
            database.execSQL("CREATE TABLE IF NOT EXISTS "
                    + "`personalized_content_simple_goal` "
                    // First column
                    + "(`id` INTEGER NOT NULL, "
                    // Second column
                    + "`brand` INTEGER NOT NULL, "
                    // Third column
                    + "`title` TEXT NOT NULL, "
                    // Fourth column
                    + "`count` TEXT NOT NULL, "
                    // Fifth column
                    + "`sub_goals` TEXT NOT NULL, "
                    // Declare primary key
                    + "PRIMARY KEY(`id`))")
        })

        /**
         * Migration 15 -> 16: Update column in UserMeasure entity (add nullable)
         * Create UserAgreement entity
         */
        @Suppress("ClassName")
        object _15_16 : DCMigration(15, 16, { database ->
            database.execSQL("ALTER TABLE `user_measures` RENAME TO `user_measures_temp`")

            // The new weightId, heightId, minHRId and maxHRId columns are nullable and absent from
            // the copy below. Every migrated row therefore gets NULL in them.
            database.execSQL(
                "CREATE TABLE IF NOT EXISTS `user_measures` " +
                    "(`userId` INTEGER NOT NULL, `weight` REAL NOT NULL, " +
                    "`weightUpdate` INTEGER NOT NULL, `weightId` INTEGER, " +
                    "`height` INTEGER NOT NULL, " +
                    "`heightUpdate` INTEGER NOT NULL, `heightId` INTEGER, " +
                    "`minHR` INTEGER NOT NULL, " +
                    "`minHRUpdate` INTEGER NOT NULL, `minHRId` INTEGER, " +
                    "`maxHR` INTEGER NOT NULL, " +
                    "`maxHRUpdate` INTEGER NOT NULL, `maxHRId` INTEGER, " +
                    "PRIMARY KEY(`userId`))"
            )

            // Copying data into new table
            database.execSQL(
                "INSERT INTO `user_measures` " +
                    "(`userId`, `weight`, `weightUpdate`," +
                    "`height`, `heightUpdate`, `minHR`, `minHRUpdate`, " +
                    "`maxHR`, `maxHRUpdate`) " +
                    "SELECT `userId`, `weight`, `weightUpdate`," +
                    "`height`, `heightUpdate`, `minHR`, `minHRUpdate`, " +
                    "`maxHR`, `maxHRUpdate` from user_measures_temp")

            // Dropping temporary table
            database.execSQL("DROP TABLE `user_measures_temp`")

            // Creating UserAgreement table
            database.execSQL(
                "CREATE TABLE IF NOT EXISTS `user_agreements` (" +
                    "`userId` INTEGER NOT NULL, " +
                    "`tosAccepted` INTEGER NOT NULL, " +
                    "`tosDate` INTEGER, " +
                    "`userAgreement` INTEGER NOT NULL, " +
                    "`userAgreementText` TEXT, " +
                    "`userAgreementDate` INTEGER, " +
                    "`accessToRoute` INTEGER, " +
                    "`friendsPrivacy` INTEGER, " +
                    "`photo` TEXT, " +
                    "`communityPrivacy` INTEGER, " +
                    "`notificationCheckedAt` INTEGER, " +
                    "`mcCommercial` INTEGER NOT NULL, " +
                    "`mcSyncAt` INTEGER, " +
                    "`mcEuid` TEXT, " +
                    "PRIMARY KEY(`userId`))"
            )
        })

        /**
         * Migration 16 -> 17: No schema changes
         */
        @Suppress("ClassName")
        object _16_17 : DCMigration(16, 17, { db: SupportSQLiteDatabase -> })

        /**
         * Migration 17 -> 18: Create user_agreements table if missing
         *
         * Recreate processing_measures table with (activity_id, timestamp) as primary key
         */
        @Suppress("ClassName")
        object _17_18 : DCMigration(17, 18, { database ->
            database.execSQL(
                "CREATE TABLE IF NOT EXISTS `user_agreements` (" +
                        "`userId` INTEGER NOT NULL, " +
                        "`tosAccepted` INTEGER NOT NULL, " +
                        "`tosDate` INTEGER, " +
                        "`userAgreement` INTEGER NOT NULL, " +
                        "`userAgreementText` TEXT, " +
                        "`userAgreementDate` INTEGER, " +
                        "`accessToRoute` INTEGER, " +
                        "`friendsPrivacy` INTEGER, " +
                        "`photo` TEXT, " +
                        "`communityPrivacy` INTEGER, " +
                        "`notificationCheckedAt` INTEGER, " +
                        "`mcCommercial` INTEGER NOT NULL, " +
                        "`mcSyncAt` INTEGER, " +
                        "`mcEuid` TEXT, " +
                        "PRIMARY KEY(`userId`))"
            )

            // Alter table processing_measures
            // replace columns 1. activity_id, 2. timestamp, 3. measures
            // referencing 1: processing_activity(id)
            // primary key: 1. activity_id, 2. timestamp
            database.execSQL("ALTER TABLE `processing_measures` RENAME TO `processing_measures_temp`")
            // The composite primary key allows one measures row per activity and timestamp. ON
            // DELETE CASCADE removes an activity's measures when the activity row is deleted,
            // provided SQLite foreign-key enforcement is on for the connection.
            database.execSQL(
                "CREATE TABLE IF NOT EXISTS `processing_measures` (" +
                        "`activity_id` TEXT NOT NULL, " +
                        "`timestamp` INTEGER NOT NULL, " +
                        "`measures` TEXT, " +
                        "PRIMARY KEY(`activity_id`,`timestamp`), " +
                        "FOREIGN KEY(`activity_id`) " +
                        "REFERENCES `processing_activity` (`id`) " +
                        "ON DELETE CASCADE ON UPDATE NO ACTION)"
            )
            // If processing_measures_temp holds two rows with the same activity_id and timestamp,
            // the second breaks the new primary key. The step then fails and migrate rethrows.
            database.execSQL("INSERT INTO `processing_measures` (`activity_id`, `timestamp`, `measures`) " +
                    "SELECT `activity_id`, `timestamp`, `measures` FROM `processing_measures_temp`")
            // Dropped only after the copy succeeds, since the INSERT…SELECT reads from it.
            database.execSQL("DROP TABLE `processing_measures_temp`")
            // Created after the data copy, so the index is built over the copied rows in one pass.
            database.execSQL("CREATE INDEX IF NOT EXISTS `index_processing_measures_activity_id` ON `processing_measures` (`activity_id`)")
        })

        /**
         * Migration 18 -> 19: Adds user_favorites table and session token / completion date
         * columns to coaching_plan_entry
         */
        @Suppress("ClassName")
        object _18_19 : DCMigration(18, 19, { database ->
            database.execSQL("CREATE TABLE IF NOT EXISTS `user_favorites` (`favorite_id` TEXT NOT NULL, `favorite_type` INTEGER NOT NULL, `favorite_model_id` TEXT NOT NULL, `favorite_creation_date` INTEGER NOT NULL, PRIMARY KEY(`favorite_id`))")
            // Nullable with DEFAULT NULL, so existing coaching_plan_entry rows get NULL here and
            // in completion_date below.
            database.execSQL("ALTER TABLE coaching_plan_entry ADD COLUMN session_token TEXT DEFAULT NULL")
            database.execSQL("ALTER TABLE coaching_plan_entry ADD COLUMN completion_date INTEGER DEFAULT NULL")
        })
    }
}
