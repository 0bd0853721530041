/*
 * Returns an AppDatabase built by passing a context, the AppDatabase class and a fixed file name
 * to j5.v.a, then chaining the result through b, c and d. The b call receives thirty migrations
 * from AppDatabaseMigrations, listed from Migration1To2 up to Migration30To31. Their names run
 * without gaps, so each step starts at the version where the one before it ends, and a later step
 * would go at the end of this list.
 */
package com.torrodex.coach.articles.factories

import android.content.Context
import com.torrodex.coach.data.local.AppDatabase
import com.torrodex.coach.articles.converters.AppDatabaseMigrations

object DatabaseProvider {
    fun createDatabase(context: Context): AppDatabase =
        com.torrodex.coach.articles.j5.v.a(
            context,
            AppDatabase::class.java,
            "decathlon-coach.db"
        )
            .b(
                AppDatabaseMigrations.Migration.Migration1To2,
                AppDatabaseMigrations.Migration.Migration2To3,
                AppDatabaseMigrations.Migration.Migration3To4,
                AppDatabaseMigrations.Migration.Migration4To5,
                AppDatabaseMigrations.Migration.Migration5To6,
                AppDatabaseMigrations.Migration.Migration6To7,
                AppDatabaseMigrations.Migration.Migration7To8,
                AppDatabaseMigrations.Migration.Migration8To9,
                AppDatabaseMigrations.Migration.Migration9To10,
                AppDatabaseMigrations.Migration.Migration10To11,
                AppDatabaseMigrations.Migration.Migration11To12,
                AppDatabaseMigrations.Migration.Migration12To13,
                AppDatabaseMigrations.Migration.Migration13To14,
                AppDatabaseMigrations.Migration.Migration14To15,
                AppDatabaseMigrations.Migration.Migration15To16,
                AppDatabaseMigrations.Migration.Migration16To17,
                AppDatabaseMigrations.Migration.Migration17To18,
                AppDatabaseMigrations.Migration.Migration18To19,
                AppDatabaseMigrations.Migration.Migration19To20,
                AppDatabaseMigrations.Migration.Migration20To21,
                AppDatabaseMigrations.Migration.Migration21To22,
                AppDatabaseMigrations.Migration.Migration22To23,
                AppDatabaseMigrations.Migration.Migration23To24,
                AppDatabaseMigrations.Migration.Migration24To25,
                AppDatabaseMigrations.Migration.Migration25To26,
                AppDatabaseMigrations.Migration.Migration26To27,
                AppDatabaseMigrations.Migration.Migration27To28,
                AppDatabaseMigrations.Migration.Migration28To29,
                AppDatabaseMigrations.Migration.Migration29To30,
                AppDatabaseMigrations.Migration.Migration30To31
            )
            .c()
            .d()
}
