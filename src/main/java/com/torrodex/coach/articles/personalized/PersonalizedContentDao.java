/*
 * Stores and reads personalized articles, goals, simple goals and per-cache metadata rows in
 * SQLite through Room. Writes go through insertion adapters and shared statements built once in
 * the constructor. Each write runs inside a begin/setTransactionSuccessful/end transaction, so a
 * throw partway through rolls back the rows written so far. Reads bind their arguments into a
 * pooled RoomSQLiteQuery, map cursor columns by name into entities with the Converters helpers,
 * and close the cursor and release the query in a finally block. Brand, cache name and highlight
 * type are stored as integer codes and sub-goal id lists as one string, so readers and writers
 * must use the same converters.
 */
package com.torrodex.coach.articles.personalized;

import android.database.Cursor;

import com.torrodex.coach.articles.availability.SportType;
import com.torrodex.coach.articles.converters.Converters;
import com.torrodex.coach.articles.highlights.HighlightType;
import com.torrodex.coach.articles.highlights.MetaName;
import androidx.room.SharedSQLiteStatement;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.joda.time.DateTime;

/**
 * Keeps no per-call state besides the adapters and statements created in the constructor, so one
 * instance can serve repeated calls against the same database.
 */
public final class PersonalizedContentDao implements PersonalizedContentRepository {
    /**
     * Every query, statement and transaction in this class goes through this one database.
     */
    private final RoomDatabase __db;
    /**
     * Each adapter pairs one INSERT OR REPLACE statement with a bind method that fills its
     * placeholders from one entity; insert runs that statement once per element.
     */
    private final EntityInsertionAdapter<PersonalizedContent> __insertionAdapterOfPersonalizedContent;
    private final EntityInsertionAdapter<PersonalizedMeta> __insertionAdapterOfPersonalizedMeta;
    private final EntityInsertionAdapter<PersonalizedContentGoal> __insertionAdapterOfPersonalizedContentGoal;
    private final EntityInsertionAdapter<PersonalizedContentSimpleGoal> __insertionAdapterOfPersonalizedContentSimpleGoal;
    /**
     * A shared statement is handed out by acquire and must be given back by release, as
     * deleteContent does in its finally block. The three delete-all statements take no arguments
     * and empty their whole table when executed.
     */
    private final SharedSQLiteStatement __preparedStmtOfDeleteMeta;
    private final SharedSQLiteStatement __preparedStmtOfDeleteAllMeta;
    private final SharedSQLiteStatement __preparedStmtOfDeleteAllPersonalizedContentGoal;
    private final SharedSQLiteStatement __preparedStmtOfDeleteAllPersonalizedContentSimpleGoal;

    /**
     * Only builds the adapters and statements; nothing touches the database until a method below
     * runs.
     */
    public PersonalizedContentDao(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfPersonalizedContent = new EntityInsertionAdapter<PersonalizedContent>(__db) {
            @Override
            public String createQuery() {
                // With OR REPLACE, a row that conflicts on a key is deleted and the new one
                // inserted, so saving the same id twice keeps the later values. The nine
                // placeholders match the column list in order.
                return "INSERT OR REPLACE INTO `personalized_content` (`id`,`brand`,`title`,`image`,`priority`,`cache_entry`,`type`,`rating`,`count`) VALUES (?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(androidx.sqlite.db.SupportSQLiteStatement stmt, PersonalizedContent value) {
                // Bind positions 1 to 9 follow the column list in createQuery, so reordering
                // either one means reordering the other.
                if (value.getId() == null) stmt.bindNull(1);
                else stmt.bindString(1, value.getId());
                // Brand is bound with no null branch, so this adapter never writes NULL into the
                // brand column.
                stmt.bindLong(2, Converters.INSTANCE.brandToCode(value.getBrand()));
                if (value.getTitle() == null) stmt.bindNull(3);
                else stmt.bindString(3, value.getTitle());
                if (value.getImage() == null) stmt.bindNull(4);
                else stmt.bindString(4, value.getImage());
                stmt.bindLong(5, value.getPriority());
                // Cache name and type are stored as integer codes; when a converter returns null,
                // the column gets SQL NULL rather than a code.
                final Integer _tmp = Converters.kindToInteger(value.getCacheName());
                if (_tmp == null) stmt.bindNull(6);
                else stmt.bindLong(6, _tmp);
                final Integer _tmp2 = Converters.categoryToInteger(value.getType());
                if (_tmp2 == null) stmt.bindNull(7);
                else stmt.bindLong(7, _tmp2);
                // The nullable rating and review count are written as NULL when absent, and the
                // reader maps NULL back to null.
                if (value.getAverageRating() == null) stmt.bindNull(8);
                else stmt.bindDouble(8, value.getAverageRating());
                if (value.getReviewsCount() == null) stmt.bindNull(9);
                else stmt.bindLong(9, value.getReviewsCount());
            }
        };
        this.__insertionAdapterOfPersonalizedMeta = new EntityInsertionAdapter<PersonalizedMeta>(__db) {
            @Override
            public String createQuery() {
                // Name holds the integer code of a MetaName and updated holds the long produced by
                // dateTimeToLong; a null from either converter writes NULL.
                return "INSERT OR REPLACE INTO `personalized_content_meta` (`name`,`updated`) VALUES (?,?)";
            }

            @Override
            public void bind(androidx.sqlite.db.SupportSQLiteStatement stmt, PersonalizedMeta value) {
                final Integer _tmp = Converters.kindToInteger(value.getId());
                if (_tmp == null) stmt.bindNull(1);
                else stmt.bindLong(1, _tmp);
                final Long _tmp2 = Converters.dateTimeToLong(value.getUpdated());
                if (_tmp2 == null) stmt.bindNull(2);
                else stmt.bindLong(2, _tmp2);
            }
        };
        this.__insertionAdapterOfPersonalizedContentGoal = new EntityInsertionAdapter<PersonalizedContentGoal>(__db) {
            @Override
            public String createQuery() {
                // The fourth column, count, receives the goal's image value, and findGoal and
                // findGoalsByIds read the image field back from count, so both sides must change
                // together.
                return "INSERT OR REPLACE INTO `personalized_content_goal` (`id`,`brand`,`title`,`count`,`sub_goals`) VALUES (?,?,?,?,?)";
            }

            @Override
            public void bind(androidx.sqlite.db.SupportSQLiteStatement stmt, PersonalizedContentGoal value) {
                // The id is a primitive long and is always bound, never NULL.
                stmt.bindLong(1, value.getId());
                stmt.bindLong(2, Converters.INSTANCE.brandToCode(value.getBrand()));
                if (value.getTitle() == null) stmt.bindNull(3);
                else stmt.bindString(3, value.getTitle());
                if (value.getImage() == null) stmt.bindNull(4);
                else stmt.bindString(4, value.getImage());
                // The whole sub-goal id list becomes one string via idsToString, and readers turn
                // it back with stringToIds.
                final String _tmp = Converters.idsToString(value.getSubGoalIds());
                if (_tmp == null) stmt.bindNull(5);
                else stmt.bindString(5, _tmp);
            }
        };
        this.__insertionAdapterOfPersonalizedContentSimpleGoal = new EntityInsertionAdapter<PersonalizedContentSimpleGoal>(__db) {
            @Override
            public String createQuery() {
                // Same column layout as the goal table, including image stored under count, but a
                // separate table that only findSimpleGoal reads.
                return "INSERT OR REPLACE INTO `personalized_content_simple_goal` (`id`,`brand`,`title`,`count`,`sub_goals`) VALUES (?,?,?,?,?)";
            }

            @Override
            public void bind(androidx.sqlite.db.SupportSQLiteStatement stmt, PersonalizedContentSimpleGoal value) {
                stmt.bindLong(1, value.getId());
                stmt.bindLong(2, Converters.INSTANCE.brandToCode(value.getBrand()));
                if (value.getTitle() == null) stmt.bindNull(3);
                else stmt.bindString(3, value.getTitle());
                if (value.getImage() == null) stmt.bindNull(4);
                else stmt.bindString(4, value.getImage());
                final String _tmp = Converters.idsToString(value.getSubGoalIds());
                if (_tmp == null) stmt.bindNull(5);
                else stmt.bindString(5, _tmp);
            }
        };
        // The name placeholder is bound fresh on each deleteContent call before execution.
        this.__preparedStmtOfDeleteMeta = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "delete from personalized_content_meta where name = ?";
                return _query;
            }
        };
        this.__preparedStmtOfDeleteAllMeta = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "delete from personalized_content_meta";
                return _query;
            }
        };
        this.__preparedStmtOfDeleteAllPersonalizedContentGoal = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "delete from personalized_content_goal";
                return _query;
            }
        };
        this.__preparedStmtOfDeleteAllPersonalizedContentSimpleGoal = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "delete from personalized_content_simple_goal";
                return _query;
            }
        };
    }

    /**
     * Empty because every conversion here calls Converters directly through static methods or
     * INSTANCE, so no converter instance has to be supplied to the database.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    /**
     * Looks up one simple goal by id and returns null when no row matches; only the first row of
     * the cursor is read.
     */
    @Override
    public PersonalizedContentSimpleGoal findSimpleGoal(long simpleGoal) {
        final String _sql = "select * from personalized_content_simple_goal where id = ?";
        // The query comes from a pool sized for one argument and goes back to it in the finally
        // block via release.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, simpleGoal);
        // Room's guard that throws if this blocking call is made while a suspending transaction is
        // in progress outside its own context.
        __db.assertNotSuspendingTransaction();
        // The false argument asks for the cursor as returned rather than a copied one, so it stays
        // tied to the database until closed.
        final Cursor _cursor = androidx.room.util.DBUtil.query(__db, _statement, false, null);
        try {
            // Column indexes are resolved by name once, so the column order of select * does not
            // matter; a missing column throws IllegalArgumentException.
            final int _cursorIndexOfId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfBrand = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "brand");
            final int _cursorIndexOfTitle = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "title");
            // The image field is read from the count column, mirroring where the simple-goal
            // adapter writes it.
            final int _cursorIndexOfImage = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "count");
            final int _cursorIndexOfSubGoalIds = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "sub_goals");
            final PersonalizedContentSimpleGoal _result;
            if (_cursor.moveToFirst()) {
                final long _tmpId;
                _tmpId = _cursor.getLong(_cursorIndexOfId);
                final SportType _tmpBrand;
                _tmpBrand = Converters.INSTANCE.intToBrand(_cursor.getInt(_cursorIndexOfBrand));
                final String _tmpTitle;
                if (_cursor.isNull(_cursorIndexOfTitle)) {
                    _tmpTitle = null;
                } else {
                    _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
                }
                final String _tmpImage;
                if (_cursor.isNull(_cursorIndexOfImage)) {
                    _tmpImage = null;
                } else {
                    _tmpImage = _cursor.getString(_cursorIndexOfImage);
                }
                final SubGoals _tmpSubGoalIds;
                final String _tmp;
                if (_cursor.isNull(_cursorIndexOfSubGoalIds)) {
                    _tmp = null;
                } else {
                    _tmp = _cursor.getString(_cursorIndexOfSubGoalIds);
                }
                // A NULL sub_goals column reaches stringToIds as null.
                _tmpSubGoalIds = Converters.INSTANCE.stringToIds(_tmp);
                _result = new PersonalizedContentSimpleGoal(_tmpId, _tmpBrand, _tmpTitle, _tmpImage, _tmpSubGoalIds);
            } else {
                _result = null;
            }
            return _result;
        } finally {
            // The cursor is closed and the query released even when mapping throws, so neither is
            // held after the call.
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Returns every row whose cache_entry code equals the given cache name, highest priority
     * first. For example, priorities 5, 1 and 3 come back as 5, 3, 1. Rows with equal priority
     * come back in no fixed order.
     */
    @Override
    public List<PersonalizedContent> findContentsByCacheName(MetaName cacheName) {
        final String _sql = "select * from personalized_content where cache_entry = ? order by priority desc";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        final Integer _tmp = Converters.kindToInteger(cacheName);
        // If the converter yields null, the query becomes cache_entry = NULL, which SQL never
        // treats as true, so the result is an empty list.
        if (_tmp == null) _statement.bindNull(_argIndex);
        else _statement.bindLong(_argIndex, _tmp);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = androidx.room.util.DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfBrand = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "brand");
            final int _cursorIndexOfTitle = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "title");
            final int _cursorIndexOfImage = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "image");
            final int _cursorIndexOfPriority = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "priority");
            final int _cursorIndexOfCacheName = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "cache_entry");
            final int _cursorIndexOfType = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "type");
            final int _cursorIndexOfAverageRating = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "rating");
            final int _cursorIndexOfReviewsCount = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "count");
            // The list is sized from the row count; a query with no matches returns an empty list,
            // never null.
            final List<PersonalizedContent> _result = new ArrayList<PersonalizedContent>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final PersonalizedContent _item;
                final String _tmpId;
                // The string id may be NULL in storage and is passed on as null.
                if (_cursor.isNull(_cursorIndexOfId)) {
                    _tmpId = null;
                } else {
                    _tmpId = _cursor.getString(_cursorIndexOfId);
                }
                final SportType _tmpBrand;
                _tmpBrand = Converters.INSTANCE.intToBrand(_cursor.getInt(_cursorIndexOfBrand));
                final String _tmpTitle;
                if (_cursor.isNull(_cursorIndexOfTitle)) {
                    _tmpTitle = null;
                } else {
                    _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
                }
                final String _tmpImage;
                if (_cursor.isNull(_cursorIndexOfImage)) {
                    _tmpImage = null;
                } else {
                    _tmpImage = _cursor.getString(_cursorIndexOfImage);
                }
                final long _tmpPriority;
                _tmpPriority = _cursor.getLong(_cursorIndexOfPriority);
                final MetaName _tmpCacheName;
                final Integer _tmp_1;
                if (_cursor.isNull(_cursorIndexOfCacheName)) {
                    _tmp_1 = null;
                } else {
                    _tmp_1 = _cursor.getInt(_cursorIndexOfCacheName);
                }
                // A NULL cache_entry reaches intToKind as null, and a NULL type reaches toCategory
                // as null.
                _tmpCacheName = Converters.INSTANCE.intToKind(_tmp_1);
                final HighlightType _tmpType;
                final Integer _tmp_2;
                if (_cursor.isNull(_cursorIndexOfType)) {
                    _tmp_2 = null;
                } else {
                    _tmp_2 = _cursor.getInt(_cursorIndexOfType);
                }
                _tmpType = Converters.INSTANCE.toCategory(_tmp_2);
                final Double _tmpAverageRating;
                if (_cursor.isNull(_cursorIndexOfAverageRating)) {
                    _tmpAverageRating = null;
                } else {
                    _tmpAverageRating = _cursor.getDouble(_cursorIndexOfAverageRating);
                }
                final Integer _tmpReviewsCount;
                if (_cursor.isNull(_cursorIndexOfReviewsCount)) {
                    _tmpReviewsCount = null;
                } else {
                    _tmpReviewsCount = _cursor.getInt(_cursorIndexOfReviewsCount);
                }
                // Constructor arguments follow the entity's parameter order, not the order of the
                // cursor columns.
                _item = new PersonalizedContent(_tmpId, _tmpBrand, _tmpTitle, _tmpImage, _tmpPriority, _tmpCacheName, _tmpType, _tmpAverageRating, _tmpReviewsCount);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Same lookup as findSimpleGoal, but against personalized_content_goal; returns null when the
     * id is absent.
     */
    @Override
    public PersonalizedContentGoal findGoal(long id) {
        final String _sql = "select * from personalized_content_goal where id = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, id);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = androidx.room.util.DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfBrand = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "brand");
            final int _cursorIndexOfTitle = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "title");
            // The goal's image field is read from count, where the goal adapter writes it.
            final int _cursorIndexOfImage = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "count");
            final int _cursorIndexOfSubGoalIds = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "sub_goals");
            final PersonalizedContentGoal _result;
            if (_cursor.moveToFirst()) {
                final long _tmpId;
                _tmpId = _cursor.getLong(_cursorIndexOfId);
                final SportType _tmpBrand;
                _tmpBrand = Converters.INSTANCE.intToBrand(_cursor.getInt(_cursorIndexOfBrand));
                final String _tmpTitle;
                if (_cursor.isNull(_cursorIndexOfTitle)) {
                    _tmpTitle = null;
                } else {
                    _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
                }
                final String _tmpImage;
                if (_cursor.isNull(_cursorIndexOfImage)) {
                    _tmpImage = null;
                } else {
                    _tmpImage = _cursor.getString(_cursorIndexOfImage);
                }
                final SubGoals _tmpSubGoalIds;
                final String _tmp;
                if (_cursor.isNull(_cursorIndexOfSubGoalIds)) {
                    _tmp = null;
                } else {
                    _tmp = _cursor.getString(_cursorIndexOfSubGoalIds);
                }
                _tmpSubGoalIds = Converters.INSTANCE.stringToIds(_tmp);
                _result = new PersonalizedContentGoal(_tmpId, _tmpBrand, _tmpTitle, _tmpImage, _tmpSubGoalIds);
            } else {
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Deletes only the personalized_content_meta rows whose name equals the cache's code; this
     * statement touches no other table.
     */
    @Override
    public void deleteContent(MetaName cache) {
        __db.assertNotSuspendingTransaction();
        // The statement is acquired before the transaction begins and released only after
        // endTransaction, so it is never returned while still in use.
        final androidx.sqlite.db.SupportSQLiteStatement _stmt = __preparedStmtOfDeleteMeta.acquire();
        int _argIndex = 1;
        final Integer _tmp = Converters.kindToInteger(cache);
        // A null code binds NULL, and name = NULL matches no row, so the delete changes nothing.
        if (_tmp == null) _stmt.bindNull(_argIndex);
        else _stmt.bindLong(_argIndex, _tmp);
        __db.beginTransaction();
        try {
            // The number of deleted rows returned here is discarded; deleting a name with no row
            // is not an error.
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfDeleteMeta.release(_stmt);
        }
    }

    /**
     * Builds an IN list with one placeholder per id. For example, ids [4, 9, 9] give "in (?,?,?)"
     * bound as 4, 9, 9. Each stored row still comes back at most once, and the order is not tied
     * to the input order.
     */
    @Override
    public List<PersonalizedContentGoal> findGoalsByIds(List<Long> ids) {
        final StringBuilder _stringBuilder = androidx.room.util.StringUtil.newStringBuilder();
        _stringBuilder.append("select * from personalized_content_goal where id in (");
        // An empty list yields "in ()", which SQLite accepts and which matches no row. Very long
        // lists can exceed SQLite's limit on bound parameters.
        final int _inputSize = ids.size();
        // one "?" placeholder per id
        androidx.room.util.StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        // Argument count equals the list size, and the binding loop below fills positions 1 to n
        // in list order.
        final int _argCount = 0 + _inputSize;
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
        int _argIndex = 1;
        for (Long _item : ids) {
            // A null element is bound as NULL, which never equals any id, so it adds no row.
            if (_item == null) {
                _statement.bindNull(_argIndex);
            } else {
                _statement.bindLong(_argIndex, _item);
            }
            _argIndex++;
        }
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = androidx.room.util.DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfBrand = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "brand");
            final int _cursorIndexOfTitle = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "title");
            final int _cursorIndexOfImage = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "count");
            // The goal's image field is again taken from count, as in findGoal.
            final int _cursorIndexOfSubGoalIds = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "sub_goals");
            final List<PersonalizedContentGoal> _result = new ArrayList<PersonalizedContentGoal>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final PersonalizedContentGoal _item_1;
                final long _tmpId;
                _tmpId = _cursor.getLong(_cursorIndexOfId);
                final SportType _tmpBrand;
                _tmpBrand = Converters.INSTANCE.intToBrand(_cursor.getInt(_cursorIndexOfBrand));
                final String _tmpTitle;
                if (_cursor.isNull(_cursorIndexOfTitle)) {
                    _tmpTitle = null;
                } else {
                    _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
                }
                final String _tmpImage;
                if (_cursor.isNull(_cursorIndexOfImage)) {
                    _tmpImage = null;
                } else {
                    _tmpImage = _cursor.getString(_cursorIndexOfImage);
                }
                final SubGoals _tmpSubGoalIds;
                final String _tmp;
                if (_cursor.isNull(_cursorIndexOfSubGoalIds)) {
                    _tmp = null;
                } else {
                    _tmp = _cursor.getString(_cursorIndexOfSubGoalIds);
                }
                _tmpSubGoalIds = Converters.INSTANCE.stringToIds(_tmp);
                _item_1 = new PersonalizedContentGoal(_tmpId, _tmpBrand, _tmpTitle, _tmpImage, _tmpSubGoalIds);
                _result.add(_item_1);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Delegates to the interface's default saveGoals with this DAO as the receiver. The delegate
     * runs between the same calls on __db as the single-table saves below, and __db.setTransactionSuccessful() is reached
     * only if the delegate returns without throwing.
     */
    @Override
    public void saveGoals(List<PersonalizedContentSimpleGoal> simpleGoals,
                          List<PersonalizedContentGoal> subGoals) {
        __db.beginTransaction();
        try {
            // If the delegate calls this DAO's save methods, each begins a nested transaction on
            // __db. Nothing commits until the outer endTransaction, and an inner one ending
            // unsuccessfully rolls back the whole outer transaction.
            PersonalizedContentRepository.DefaultImpls.saveGoals(PersonalizedContentDao.this, simpleGoals, subGoals);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * Writes the whole list in one transaction, so either every row lands or none do; an empty
     * list commits an empty transaction.
     */
    @Override
    public void saveSimpleGoals(List<PersonalizedContentSimpleGoal> simpleGoals) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // __db.endTransaction() runs in the finally block whether or not the insert throws, while __db.setTransactionSuccessful()
            // is skipped on a throw.
            __insertionAdapterOfPersonalizedContentSimpleGoal.insert(simpleGoals);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void saveContents(List<PersonalizedContent> items) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // Each item replaces any existing row it conflicts with, so re-saving a list refreshes
            // rows rather than duplicating them.
            __insertionAdapterOfPersonalizedContent.insert(items);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * Despite the parameter name, these rows go into personalized_content_goal through the goal
     * adapter, not into the simple-goal table.
     */
    @Override
    public void saveSubGoals(List<PersonalizedContentGoal> goals) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __insertionAdapterOfPersonalizedContentGoal.insert(goals);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * Returns the metadata row for one cache name, or null when none is stored; a null code again
     * matches nothing.
     */
    @Override
    public PersonalizedMeta findMeta(MetaName cacheName) {
        final String _sql = "select * from personalized_content_meta where name = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        final Integer _tmp = Converters.kindToInteger(cacheName);
        if (_tmp == null) _statement.bindNull(_argIndex);
        else _statement.bindLong(_argIndex, _tmp);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = androidx.room.util.DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfName = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            final int _cursorIndexOfUpdated = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "updated");
            final PersonalizedMeta _result;
            if (_cursor.moveToFirst()) {
                final MetaName _tmpName;
                final Integer _tmp_1;
                if (_cursor.isNull(_cursorIndexOfName)) {
                    _tmp_1 = null;
                } else {
                    _tmp_1 = _cursor.getInt(_cursorIndexOfName);
                }
                _tmpName = Converters.INSTANCE.intToKind(_tmp_1);
                final DateTime _tmpUpdated;
                final Long _tmp_2;
                if (_cursor.isNull(_cursorIndexOfUpdated)) {
                    _tmp_2 = null;
                } else {
                    _tmp_2 = _cursor.getLong(_cursorIndexOfUpdated);
                }
                // A NULL updated column reaches longToDateTime as null.
                _tmpUpdated = Converters.INSTANCE.longToDateTime(_tmp_2);
                _result = new PersonalizedMeta(_tmpName, _tmpUpdated);
            } else {
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Accepts any number of metas; with none, the transaction commits without writing, and rows
     * that conflict on a key are replaced.
     */
    @Override
    public void saveMetas(PersonalizedMeta... metas) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __insertionAdapterOfPersonalizedMeta.insert(metas);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }
}
