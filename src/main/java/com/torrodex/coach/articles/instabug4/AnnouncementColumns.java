package com.torrodex.coach.articles.instabug4;

import android.provider.BaseColumns;

/**
 * Rows that exist before the ALTER get shown_at 0 from the DEFAULT clause.
 */
public class AnnouncementColumns implements BaseColumns {


    /**
     * SQL statement to add shown_at to the announcement table.
     */
    static final String ADD_SHOWN_AT_COLUMN = String.format("ALTER TABLE %s ADD COLUMN %s %s DEFAULT %s",
            "announcement_table",
            "shown_at",
            " INTEGER",
            "0");
}
