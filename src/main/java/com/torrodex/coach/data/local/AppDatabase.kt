package com.torrodex.coach.data.local

import androidx.room.RoomDatabase
import com.torrodex.coach.articles.activitystore.ActivityDao
import com.torrodex.coach.articles.activitystore.ActivityWriter
import com.torrodex.coach.articles.agreement.UserProfileRepository
import com.torrodex.coach.articles.user2.UserRepository
import com.torrodex.coach.articles.coaching4.CoachingSessionTemplate
import com.torrodex.coach.articles.coaching7.ProgramPlanStore
import com.torrodex.coach.articles.database.ProgramDataSource
import com.torrodex.coach.articles.dashboard7.UserDashboardRepository
import com.torrodex.coach.articles.favorites4.FavoriteStore
import com.torrodex.coach.articles.favorites5.UserSportRepository
import com.torrodex.coach.articles.history2.HistoryStore
import com.torrodex.coach.articles.measures.UserMeasuresDao
import com.torrodex.coach.articles.historydb.HistoryDao
import com.torrodex.coach.articles.personalized.PersonalizedContentRepository
import com.torrodex.coach.articles.personalizedsession2.PersonalizedSessionDao
import com.torrodex.coach.articles.schedule.EntryDao
import com.torrodex.coach.articles.weightmeasures.LogEntryDao

/**
 * Concrete subclasses must implement every accessor below, so adding one here obliges each of them
 * to provide it.
 */
abstract class AppDatabase : RoomDatabase() {

    abstract fun userRepository(): UserRepository

    abstract fun logEntryDao(): LogEntryDao

    abstract fun userMeasuresDao(): UserMeasuresDao

    abstract fun favoriteStore(): FavoriteStore

    abstract fun historyStore(): HistoryStore

    abstract fun historyDao(): HistoryDao

    abstract fun userSportRepository(): UserSportRepository

    abstract fun activityDao(): ActivityDao

    abstract fun activityWriter(): ActivityWriter

    abstract fun programDataSource(): ProgramDataSource

    abstract fun programPlanStore(): ProgramPlanStore

    abstract fun entryDao(): EntryDao

    abstract fun userDashboardRepository(): UserDashboardRepository

    abstract fun personalizedSessionDao(): PersonalizedSessionDao

    abstract fun coachingSessionTemplate(): CoachingSessionTemplate

    abstract fun userProfileRepository(): UserProfileRepository

    abstract fun personalizedContentRepository(): PersonalizedContentRepository

}
