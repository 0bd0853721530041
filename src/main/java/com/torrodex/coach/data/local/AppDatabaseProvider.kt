/*
 * Builds the Room database for dependency injection: each get() call creates a new AppDatabase
 * with the schema migrations from version 1 through 19 registered and main-thread queries allowed.
 */
package com.torrodex.coach.data.local

import android.content.Context
import androidx.room.Room
import com.torrodex.coach.data.local.AppDatabaseConfig.DCMigration
import javax.inject.Inject
import javax.inject.Provider

class AppDatabaseProvider @Inject constructor(
    private val context: Context
) : Provider<AppDatabase> {

    /**
     * Room runs the registered migrations in sequence, so a database installed at any version from
     * 1 to 18 is upgraded one step at a time to 19.
     */
    override fun get(): AppDatabase =
        Room.databaseBuilder(context, AppDatabase::class.java, databaseName)
            .addMigrations(
                DCMigration._1_2,
                DCMigration._2_3,
                DCMigration._3_4,
                DCMigration._4_5,
                DCMigration._5_6,
                DCMigration._6_7,
                DCMigration._7_8,
                DCMigration._8_9,
                DCMigration._9_10,
                DCMigration._10_11,
                DCMigration._11_12,
                DCMigration._12_13,
                DCMigration._13_14,
                DCMigration._14_15,
                DCMigration._15_16,
                DCMigration._16_17,
                DCMigration._17_18,
                DCMigration._18_19
            )
            .allowMainThreadQueries()
            .build()

    companion object {
        // Room opens the database file under this name, so changing it would open a new empty
        // database instead of the existing one.
        const val databaseName = "decathlon-coach.db"
    }
}
