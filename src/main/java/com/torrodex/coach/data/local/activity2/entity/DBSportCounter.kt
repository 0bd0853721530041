/*
 * Holds one sport id with its count, mapped from the sport_id and count columns.
 */
package com.torrodex.coach.data.local.activity2.entity

import androidx.room.ColumnInfo

class DBSportCounter {
    @ColumnInfo(name = "sport_id")
    var sport_id: Int = 0

    @ColumnInfo(name = "count")
    var count: Int = 0
}
