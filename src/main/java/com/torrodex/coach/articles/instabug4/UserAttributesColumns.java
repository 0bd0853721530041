/*
 * Holds SQL that adds an INTEGER type column, defaulting to 0, to user_attributes_table.
 */
package com.torrodex.coach.articles.instabug4;

import android.provider.BaseColumns;

public class UserAttributesColumns implements BaseColumns {

    public static final String ADD_TYPE_COLUMN = String.format("ALTER TABLE %s ADD COLUMN %s %s DEFAULT %s",
            "user_attributes_table",
            "type",
            " INTEGER",
            "0");
}
