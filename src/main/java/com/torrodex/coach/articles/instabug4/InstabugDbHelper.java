/*
 * Process-wide SQLiteOpenHelper for the instabug.db file at schema version 41. Creation goes
 * through SchemaCreator. On any version change, upgrade or downgrade, resetDatabase first runs the
 * older stepwise migration, then drops a fixed set of log, event, attachment and trace tables and
 * rebuilds the schema. After that SchemaHelperV2 adjusts the schema for the given versions and
 * onCreate runs once more. Foreign key enforcement is turned on for every connection before any of
 * these callbacks run.
 */
package com.torrodex.coach.articles.instabug4;

import android.annotation.SuppressLint;
import android.content.Context;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.torrodex.coach.articles.migrations2.SchemaCreator;
import com.torrodex.coach.articles.networklogs.Logger2;

public class InstabugDbHelper extends SQLiteOpenHelper {
    /**
     * getInstance is synchronized so concurrent first calls build only one helper; the context
     * passed on later calls is ignored.
     */
    private static InstabugDbHelper instance;

    @SuppressLint("ERADICATE_PARAMETER_NOT_NULLABLE")
    private InstabugDbHelper(Context context) {
        // The framework compares 41 with the stored version to choose onCreate, onUpgrade or
        // onDowngrade.
        super(context, "instabug.db", null, 41);
    }

    public static synchronized SQLiteOpenHelper getInstance(Context context) {
        InstabugDbHelper helper;
        if (instance == null) {
            helper = new InstabugDbHelper(context);
            instance = helper;
        } else {
            helper = instance;
        }

        return helper;
    }

    private void dropAnnouncementTables(SQLiteDatabase db) {
        db.execSQL("DROP TABLE IF EXISTS announcement_table");
        db.execSQL("DROP TABLE IF EXISTS announcement_assets_table");
    }

    @Deprecated
    private void migrateFrom(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Only upgrades take these steps; from onDowngrade newVersion is below oldVersion and this
        // method does nothing.
        if (newVersion > oldVersion) {
            // Applies when the change crosses version 16; if the ALTER fails, the announcement
            // tables are dropped instead of being left partly migrated.
            if (newVersion > 16 && oldVersion <= 16) {
                try {
                    db.execSQL(AnnouncementColumns.ADD_SHOWN_AT_COLUMN);
                } catch (SQLException exception) {
                    dropAnnouncementTables(db);
                    Logger2.e("Migration of schema v. 16 failed with the error: " + exception.getMessage());
                }
            }

            // Example: upgrading 12 to 41 adds the shown-at column, then the last-seen and type
            // columns; from 13 no branch below matches, and anything below 12 drops the user and
            // announcement tables outright.
            if (newVersion >= 15) {
                if (oldVersion < 12) {
                    dropLegacyTables(db);
                    dropAnnouncementTables(db);
                } else if (oldVersion == 12) {
                    try {
                        db.execSQL(UserColumns.ADD_LAST_SEEN_COLUMN);
                        db.execSQL(UserAttributesColumns.ADD_TYPE_COLUMN);
                    } catch (SQLException exception) {
                        dropLegacyTables(db);
                        dropAnnouncementTables(db);
                        Logger2.e("Migration of schema v. 12 failed with the error: " + exception.getMessage());
                    }
                } else if (oldVersion == 14) {
                    try {
                        db.execSQL(UserAttributesColumns.ADD_TYPE_COLUMN);
                    } catch (SQLException exception) {
                        dropLegacyTables(db);
                        dropAnnouncementTables(db);
                        Logger2.e("Migration of schema v. 14 failed with the error: " + exception.getMessage());
                    }
                }
            }

        }
    }

    private void dropLegacyTables(SQLiteDatabase db) {
        db.execSQL("DROP TABLE IF EXISTS surveys_table");
        db.execSQL("DROP TABLE IF EXISTS user_interaction");
        db.execSQL("DROP TABLE IF EXISTS user_attributes_table");
        db.execSQL("DROP TABLE IF EXISTS user");
    }

    @Deprecated
    private void resetDatabase(SQLiteDatabase db, int oldVersion, int newVersion) {
        this.migrateFrom(db, oldVersion, newVersion);
        // Runs after migrateFrom, so these tables are discarded on every version change whatever
        // the migration did.
        db.execSQL("DROP TABLE IF EXISTS instabug_logs");
        db.execSQL("DROP TABLE IF EXISTS user_events_logs");
        db.execSQL("DROP TABLE IF EXISTS sdk_event");
        db.execSQL("DROP TABLE IF EXISTS sdk_api");
        db.execSQL("DROP TABLE IF EXISTS attachments");
        db.execSQL("DROP TABLE IF EXISTS feature_requests_table");
        db.execSQL("DROP TABLE IF EXISTS execution_traces");
        db.execSQL("DROP TABLE IF EXISTS execution_traces_attributes");
        db.execSQL("DROP TABLE IF EXISTS app_launch");
        db.execSQL("DROP TABLE IF EXISTS app_launch_attributes");
        // Rebuilds the schema straight after the drops; both version callbacks call onCreate again
        // after SchemaHelperV2 has run.
        this.onCreate(db);
    }

    @Override
    public void onConfigure(SQLiteDatabase db) {
        super.onConfigure(db);
        // Set in onConfigure so the constraint applies before onCreate or the version callbacks
        // touch the schema.
        db.setForeignKeyConstraintsEnabled(true);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        (new SchemaCreator()).create(db);
    }

    @Override
    @SuppressLint("STRICT_MODE_VIOLATION")
    public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        resetDatabase(db, oldVersion, newVersion);
        // Runs on the schema resetDatabase has just rebuilt.
        SchemaHelperV2.downgrade(db, oldVersion, newVersion);
        this.onCreate(db);
    }

    @Override
    public void onOpen(SQLiteDatabase db) {
        super.onOpen(db);
    }

    @Override
    @SuppressLint("STRICT_MODE_VIOLATION")
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        resetDatabase(db, oldVersion, newVersion);
        SchemaHelperV2.upgrade(db, oldVersion, newVersion);
        this.onCreate(db);
    }
}
