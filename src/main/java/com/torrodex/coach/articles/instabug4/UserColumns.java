/*
 * Holds SQL that adds an INTEGER last_seen column, defaulting to 0, to the user table.
 */
package com.torrodex.coach.articles.instabug4;

import android.provider.BaseColumns;

public class UserColumns implements BaseColumns {

    public static final String ADD_LAST_SEEN_COLUMN = String.format("ALTER TABLE %s ADD COLUMN %s %s DEFAULT %s",
            "user",
            "last_seen",
            " INTEGER",
            "0");
}
