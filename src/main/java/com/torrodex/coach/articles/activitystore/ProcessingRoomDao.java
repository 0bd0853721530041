/*
 * Stores the intermediate data of an activity being processed in Room tables named processing_*:
 * location records, timestamped measure rows, segment rows, and the status, summary and start date
 * columns of processing_activity. The constructor builds three insertion adapters and five
 * reusable statements, all bound to the one RoomDatabase. Each writer method then runs one insert
 * batch or one statement inside its own transaction, so a failure rolls back only that call.
 * Status, measure bundles and dates are turned into strings by Converters before binding, and a
 * null from a converter or a null id is written as SQL NULL.
 */
package com.torrodex.coach.articles.activitystore;

import com.torrodex.coach.data.local.Converters;
import com.torrodex.coach.domain.entities.DCActivityStatus;
import com.torrodex.coach.domain.entities.DCMeasureBundle;
import com.torrodex.coach.data.local.activity2.entity.DBLocation;
import com.torrodex.coach.articles.dbactivity.DBMeasures;
import com.torrodex.coach.articles.dbactivity.DBSegmentBase;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.Collections;
import java.util.List;

import org.joda.time.DateTime;

public final class ProcessingRoomDao implements ActivityWriter {

    private final RoomDatabase database;
    private final EntityInsertionAdapter<DBSegmentBase> segmentInsertAdapter;
    private final EntityInsertionAdapter<DBLocation> locationInsertAdapter;
    private final EntityInsertionAdapter<DBMeasures> measuresInsertAdapter;
    private final SharedSQLiteStatement deleteSegmentsStatement;
    private final SharedSQLiteStatement deleteMeasuresStatement;
    private final SharedSQLiteStatement updateStatusStatement;
    private final SharedSQLiteStatement updateSummaryStatement;
    private final SharedSQLiteStatement updateStartDateStatement;

    /**
     * Empty because every conversion in this class goes through static Converters methods rather
     * than converter instances.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    public ProcessingRoomDao(final RoomDatabase database) {
        this.database = database;
        this.segmentInsertAdapter = new EntityInsertionAdapter<DBSegmentBase>(database) {
            @Override
            public String createQuery() {
                // OR FAIL: a conflicting segment row stops the statement with an exception, and
                // because insertSummary then never marks its transaction successful,
                // endTransaction rolls the insert back.
                return "INSERT OR FAIL INTO `processing_segment` (`segment_id`,`activity_id`) VALUES (?,?)";
            }

            @Override
            public void bind(final SupportSQLiteStatement stmt, final DBSegmentBase entity) {
                // Each nullable value is checked first, so a null id or activityId is bound as
                // NULL instead of being passed to bindString; any NOT NULL rule is left to the
                // table.
                if (entity.id == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, entity.id);
                }
                if (entity.activityId == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, entity.activityId);
                }
            }
        };

        this.locationInsertAdapter = new EntityInsertionAdapter<DBLocation>(database) {
            @Override
            public String createQuery() {
                // OR ABORT: one conflicting location raises an exception that leaves insertRecords
                // before setTransactionSuccessful, so the whole list, including rows already
                // inserted, is rolled back.
                return "INSERT OR ABORT INTO `processing_location` (`id`,`segment_id`,`latitude`,`longitude`,`elevation`,`timestamp`) VALUES (?,?,?,?,?,?)";
            }

            @Override
            public void bind(final SupportSQLiteStatement stmt, final DBLocation entity) {
                // A null database id is bound as NULL; a non-null one is written as the row's id.
                if (entity.getDatabaseId() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindLong(1, entity.getDatabaseId());
                }
                if (entity.getSegmentId() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, entity.getSegmentId());
                }
                // Latitude, longitude and timestamp are always bound as plain numbers; only
                // elevation may be stored as NULL.
                stmt.bindDouble(3, entity.getLatitude());
                stmt.bindDouble(4, entity.getLongitude());
                if (entity.getElevation() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindLong(5, entity.getElevation());
                }
                stmt.bindLong(6, entity.getTime());
            }
        };

        this.measuresInsertAdapter = new EntityInsertionAdapter<DBMeasures>(database) {
            @Override
            public String createQuery() {
                return "INSERT OR ABORT INTO `processing_measures` (`activity_id`,`timestamp`,`measures`) VALUES (?,?,?)";
            }

            @Override
            public void bind(final SupportSQLiteStatement stmt, final DBMeasures entity) {
                if (entity.itemId == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, entity.itemId);
                }
                stmt.bindLong(2, entity.getTime());
                // The metrics bundle is serialised into one string column; a null result from the
                // converter stores NULL in measures.
                final String tmp = Converters.bundleToString(entity.getMetrics());
                if (tmp == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, tmp);
                }
            }
        };

        this.deleteSegmentsStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "DELETE FROM processing_segment WHERE activity_id = ?";
            }
        };
        this.deleteMeasuresStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "DELETE from processing_measures WHERE activity_id = ?";
            }
        };
        this.updateStatusStatement = new SharedSQLiteStatement(database) {

            @Override
            public String createQuery() {
                // Parameter 1 is the new value and parameter 2 the activity id; the summary and
                // start date updates below use the same order.
                return "UPDATE processing_activity SET status = ? WHERE id = ?";
            }
        };
        this.updateSummaryStatement = new SharedSQLiteStatement(database) {

            @Override
            public String createQuery() {
                return "UPDATE processing_activity SET summary = ? WHERE id = ?";
            }
        };
        this.updateStartDateStatement = new SharedSQLiteStatement(database) {

            @Override
            public String createQuery() {
                return "UPDATE processing_activity set start_date = ? WHERE id = ?";
            }
        };
    }

    @Override
    public void insertRecords(final List<DBLocation> locations) {
        // Room's guard against running this blocking call from inside a suspending transaction;
        // every writer method starts with it.
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            // Inserts the rows one after another with one compiled statement; an empty list
            // commits an empty transaction and writes nothing.
            locationInsertAdapter.insert(locations);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public void insertItems(final List<DBMeasures> metrics) {
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            measuresInsertAdapter.insert(metrics);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public void updateStatus(final String activityId, final DCActivityStatus status) {
        database.assertNotSuspendingTransaction();
        // The shared compiled statement is acquired here and released in the finally block after
        // endTransaction, so it returns for reuse even when the update throws.
        final SupportSQLiteStatement stmt = updateStatusStatement.acquire();
        // The status is stored in its string form; a null status or a null converter result stores
        // NULL.
        final String tmp = Converters.statusToString(status);
        if (tmp == null) {
            stmt.bindNull(1);
        } else {
            stmt.bindString(1, tmp);
        }
        // A null activityId binds NULL, and id = NULL never matches in SQL, so the update changes
        // zero rows rather than failing.
        if (activityId == null) {
            stmt.bindNull(2);
        } else {
            stmt.bindString(2, activityId);
        }
        database.beginTransaction();
        try {
            // The count of changed rows is discarded, so an id with no matching row completes
            // without error.
            stmt.executeUpdateDelete();
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
            updateStatusStatement.release(stmt);
        }
    }

    @Override
    public void insertSummary(final DBSegmentBase summary) {
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            // Writes a single row into processing_segment through the OR FAIL adapter.
            segmentInsertAdapter.insert(summary);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public void deleteById(final String activityId) {
        database.assertNotSuspendingTransaction();
        // Only processing_measures rows with this activity id are deleted; the query touches no
        // other table.
        final SupportSQLiteStatement stmt = deleteMeasuresStatement.acquire();
        if (activityId == null) {
            stmt.bindNull(1);
        } else {
            stmt.bindString(1, activityId);
        }
        database.beginTransaction();
        try {
            stmt.executeUpdateDelete();
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
            deleteMeasuresStatement.release(stmt);
        }
    }

    @Override
    public void updateDate(final String activityId, final DateTime date) {
        database.assertNotSuspendingTransaction();
        final SupportSQLiteStatement stmt = updateStartDateStatement.acquire();
        // The joda-time date is stored as a string; a null date or null converter result stores
        // NULL.
        final String tmp = Converters.DateTimeConverters.dateTimeToString(date);
        if (tmp == null) {
            stmt.bindNull(1);
        } else {
            stmt.bindString(1, tmp);
        }
        if (activityId == null) {
            stmt.bindNull(2);
        } else {
            stmt.bindString(2, activityId);
        }
        database.beginTransaction();
        try {
            stmt.executeUpdateDelete();
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
            updateStartDateStatement.release(stmt);
        }
    }

    @Override
    public void insertItem(final DBMeasures item) {
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            // Same path as insertItems for one row: a conflict throws and the row is rolled back.
            measuresInsertAdapter.insert(item);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public void updateField(final String activityId, final DCMeasureBundle summary) {
        database.assertNotSuspendingTransaction();
        final SupportSQLiteStatement stmt = updateSummaryStatement.acquire();
        // Writes the bundle into the summary column of processing_activity, not into
        // processing_measures.
        final String tmp = Converters.valuesToString(summary);
        if (tmp == null) {
            stmt.bindNull(1);
        } else {
            stmt.bindString(1, tmp);
        }
        if (activityId == null) {
            stmt.bindNull(2);
        } else {
            stmt.bindString(2, activityId);
        }
        database.beginTransaction();
        try {
            stmt.executeUpdateDelete();
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
            updateSummaryStatement.release(stmt);
        }
    }

}
