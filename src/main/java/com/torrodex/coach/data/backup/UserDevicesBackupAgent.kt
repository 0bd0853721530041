/*
 * Registers the USER_DEVICES shared preferences with Android's key/value backup and lets callers
 * flag them as changed.
 */
package com.torrodex.coach.data.backup

import android.app.backup.BackupAgentHelper
import android.app.backup.BackupManager
import android.app.backup.SharedPreferencesBackupHelper
import android.content.Context

const val USER_DEVICES_DATA_KEY = "USER_DEVICES_BACKUP_KEY"

class UserDevicesBackupAgent : BackupAgentHelper() {

    override fun onCreate() {
        val helper = SharedPreferencesBackupHelper(this, "USER_DEVICES")
        this.addHelper(USER_DEVICES_DATA_KEY, helper)
    }

    companion object {

        /**
         * dataChanged only asks the backup manager to schedule a backup; the system decides when
         * it runs.
         */
        fun requestBackup(context: Context) {
            val backupManager = BackupManager(context)
            backupManager.dataChanged()
        }
    }

}
