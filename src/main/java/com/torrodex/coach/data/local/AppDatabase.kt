/*
 * Declares the Room database's data access points, with one abstract accessor per DAO. They cover
 * activities, coaching programs, plans, sessions and history, dashboard values, personalized
 * content, the user, measures, favorite sports, weight, fat and muscle mass, and agreements. No
 * accessor has a body, so a concrete subclass must supply each DAO.
 */
package com.torrodex.coach.data.local

import androidx.room.RoomDatabase
import com.torrodex.coach.data.local.activity2.ActivityDao
import com.torrodex.coach.data.local.activity2.ActivitySaverDao
import com.torrodex.coach.data.local.coaching.coachingActivity.content.CoachedActivityDao
import com.torrodex.coach.data.local.coaching.history.CoachingHistoryDao
import com.torrodex.coach.data.local.coaching.personalized.PersonalizedSessionDao
import com.torrodex.coach.data.local.coaching.plan.ProgramPlanDao
import com.torrodex.coach.data.local.coaching.program.ProgramDao
import com.torrodex.coach.data.local.dashboard_values.UserDashboardValuesDao
import com.torrodex.coach.data.local.personalized.db.PersonalizedContentDao
import com.torrodex.coach.data.local.favorite_sport.FavoriteSportDao
import com.torrodex.coach.data.local.user.UserDao
import com.torrodex.coach.data.local.user.agreements.UserAgreementsDao
import com.torrodex.coach.data.local.user.measures.UserMeasuresDao
import com.torrodex.coach.data.local.user.weight_log.fat.FatMassDao
import com.torrodex.coach.data.local.user.weight_log.muscle.MuscleMassDao
import com.torrodex.coach.data.local.user.weight_log.weight.WeightDao

abstract class AppDatabase : RoomDatabase() {

    abstract fun activityDao(): ActivityDao

    abstract fun activitySaverDao(): ActivitySaverDao

    /**
     * Like getPersonalizedSessionDao, this accessor keeps a get prefix, unlike the other function
     * accessors.
     */
    abstract fun getProgramDao(): ProgramDao

    /**
     * Declared as a property rather than a function, so callers read programPlanDao without
     * parentheses; coachingActivityDao and coachingHistoryDao below take the same form.
     */
    abstract val programPlanDao: ProgramPlanDao

    abstract fun getPersonalizedSessionDao(): PersonalizedSessionDao

    abstract val coachingActivityDao: CoachedActivityDao

    abstract val coachingHistoryDao: CoachingHistoryDao

    abstract fun userDashboardValuesDao(): UserDashboardValuesDao

    abstract fun personalizedContentDao(): PersonalizedContentDao

    abstract fun userDao(): UserDao

    abstract fun userMeasuresDao(): UserMeasuresDao

    abstract fun favoriteSportsDao(): FavoriteSportDao

    abstract fun weightDao(): WeightDao

    abstract fun fatMassDao(): FatMassDao

    abstract fun muscleMassDao(): MuscleMassDao

    abstract fun userAgreementsDao(): UserAgreementsDao

}
