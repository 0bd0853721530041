/*
 * Room queries that read and write per-sport user dashboard settings in user_dashboard_config.
 */
package com.torrodex.coach.data.local.dashboard_values

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy.Companion.REPLACE
import androidx.room.Query
import io.reactivex.Single

@Dao
interface UserDashboardValuesDao {
    @Query("SELECT custom_active FROM user_dashboard_config WHERE sport_id = :sportId LIMIT 1")
    fun getUserSettingEnabled(sportId: Int): Single<Boolean>

    /**
     * An empty result makes the Single fail with EmptyResultSetException.
     */
    @Query("SELECT * FROM user_dashboard_config WHERE sport_id = :sportId LIMIT 1")
    fun getUserSettingsFor(sportId: Int): Single<DBUserDashboardValue>

    /**
     * REPLACE overwrites an existing row whose key conflicts with the new one.
     */
    @Insert(onConflict = REPLACE)
    fun saveSetting(setting: DBUserDashboardValue)
}
