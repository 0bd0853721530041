package com.torrodex.coach.articles.personalized;

import android.database.Cursor;

import com.torrodex.coach.articles.availability.SportType;
import com.torrodex.coach.articles.converters.Converters;
import com.torrodex.coach.articles.highlights.HighlightType;
import com.torrodex.coach.articles.highlights.MetaName;
import com.torrodex.coach.articles.j5.d0;
import com.torrodex.coach.articles.j5.k;
import com.torrodex.coach.articles.j5.w;
import com.torrodex.coach.articles.j5.z;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.joda.time.DateTime;

/**
 * Reads and writes four tables: personalized_content, personalized_content_meta,
 * personalized_content_goal and personalized_content_simple_goal. Each read looks columns up by
 * name and maps nullable columns back to Java null, so an absent value never turns into 0 or an
 * empty string.
 */
public final class PersonalizedContentDao implements PersonalizedContentRepository {
    private final w __db;
    private final k<PersonalizedContent> __insertionAdapterOfPersonalizedContent;
    private final k<PersonalizedMeta> __insertionAdapterOfPersonalizedMeta;
    private final k<PersonalizedContentGoal> __insertionAdapterOfPersonalizedContentGoal;
    private final k<PersonalizedContentSimpleGoal> __insertionAdapterOfPersonalizedContentSimpleGoal;
    private final d0 __preparedStmtOfDeleteMeta;
    private final d0 __preparedStmtOfDeleteAllMeta;
    private final d0 __preparedStmtOfDeleteAllPersonalizedContentGoal;
    private final d0 __preparedStmtOfDeleteAllPersonalizedContentSimpleGoal;

    public PersonalizedContentDao(w __db) {
        this.__db = __db;
        this.__insertionAdapterOfPersonalizedContent = new k<PersonalizedContent>(__db) {
            @Override
            public String e() {
                // INSERT OR REPLACE means an incoming row that clashes with a stored one on a
                // unique or primary key replaces it rather than failing. Saving the same items
                // twice is therefore not an error.
                return "INSERT OR REPLACE INTO `personalized_content` (`id`,`brand`,`title`,`image`,`priority`,`cache_entry`,`type`,`rating`,`count`) VALUES (?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void i(com.torrodex.coach.articles.o5.k stmt, PersonalizedContent value) {
                // Bind positions 1 to 9 follow the column list in the SQL above, so adding,
                // removing or reordering a column means renumbering every bind below.
                if (value.getId() == null) stmt.n1(1);
                else stmt.Q(1, value.getId());
                stmt.S(2, Converters.INSTANCE.brandToCode(value.getBrand()));
                if (value.getTitle() == null) stmt.n1(3);
                else stmt.Q(3, value.getTitle());
                if (value.getImage() == null) stmt.n1(4);
                else stmt.Q(4, value.getImage());
                stmt.S(5, value.getPriority());
                final Integer _tmp = Converters.kindToInteger(value.getCacheName());
                if (_tmp == null) stmt.n1(6);
                else stmt.S(6, _tmp);
                final Integer _tmp2 = Converters.categoryToInteger(value.getType());
                if (_tmp2 == null) stmt.n1(7);
                else stmt.S(7, _tmp2);
                // Rating and review count are stored as NULL when absent. The read path keeps them
                // as null, so "not rated" stays distinct from a rating or count of 0.
                if (value.getAverageRating() == null) stmt.n1(8);
                else stmt.n(8, value.getAverageRating());
                if (value.getReviewsCount() == null) stmt.n1(9);
                else stmt.S(9, value.getReviewsCount());
            }
        };
        this.__insertionAdapterOfPersonalizedMeta = new k<PersonalizedMeta>(__db) {
            @Override
            public String e() {
                return "INSERT OR REPLACE INTO `personalized_content_meta` (`name`,`updated`) VALUES (?,?)";
            }

            @Override
            public void i(com.torrodex.coach.articles.o5.k stmt, PersonalizedMeta value) {
                final Integer _tmp = Converters.kindToInteger(value.getId());
                if (_tmp == null) stmt.n1(1);
                else stmt.S(1, _tmp);
                final Long _tmp2 = Converters.dateTimeToLong(value.getUpdated());
                if (_tmp2 == null) stmt.n1(2);
                else stmt.S(2, _tmp2);
            }
        };
        this.__insertionAdapterOfPersonalizedContentGoal = new k<PersonalizedContentGoal>(__db) {
            @Override
            public String e() {
                // This table has no image column. The image is written into the `count` column at
                // position 4, and the goal readers look the image up under the name "count", so
                // both sides must change together.
                return "INSERT OR REPLACE INTO `personalized_content_goal` (`id`,`brand`,`title`,`count`,`sub_goals`) VALUES (?,?,?,?,?)";
            }

            @Override
            public void i(com.torrodex.coach.articles.o5.k stmt, PersonalizedContentGoal value) {
                stmt.S(1, value.getId());
                stmt.S(2, Converters.INSTANCE.brandToCode(value.getBrand()));
                if (value.getTitle() == null) stmt.n1(3);
                else stmt.Q(3, value.getTitle());
                if (value.getImage() == null) stmt.n1(4);
                else stmt.Q(4, value.getImage());
                final String _tmp = Converters.idsToString(value.getSubGoalIds());
                if (_tmp == null) stmt.n1(5);
                else stmt.Q(5, _tmp);
            }
        };
        this.__insertionAdapterOfPersonalizedContentSimpleGoal = new k<PersonalizedContentSimpleGoal>(__db) {
            @Override
            public String e() {
                // Same column layout and bind order as the goal table above. The two adapters
                // mirror each other and should be kept in step.
                return "INSERT OR REPLACE INTO `personalized_content_simple_goal` (`id`,`brand`,`title`,`count`,`sub_goals`) VALUES (?,?,?,?,?)";
            }

            @Override
            public void i(com.torrodex.coach.articles.o5.k stmt, PersonalizedContentSimpleGoal value) {
                stmt.S(1, value.getId());
                stmt.S(2, Converters.INSTANCE.brandToCode(value.getBrand()));
                if (value.getTitle() == null) stmt.n1(3);
                else stmt.Q(3, value.getTitle());
                if (value.getImage() == null) stmt.n1(4);
                else stmt.Q(4, value.getImage());
                // Sub-goal ids are kept as a single string in `sub_goals`. A null from the
                // converter is stored as NULL, and the readers pass NULL back through stringToIds.
                final String _tmp = Converters.idsToString(value.getSubGoalIds());
                if (_tmp == null) stmt.n1(5);
                else stmt.Q(5, _tmp);
            }
        };
        this.__preparedStmtOfDeleteMeta = new d0(__db) {
            @Override
            public String e() {
                // If the name converts to null it is bound as NULL, and `name = NULL` matches no
                // row in SQL, so nothing is deleted.
                final String _query = "delete from personalized_content_meta where name = ?";
                return _query;
            }
        };
        this.__preparedStmtOfDeleteAllMeta = new d0(__db) {
            @Override
            public String e() {
                final String _query = "delete from personalized_content_meta";
                return _query;
            }
        };
        this.__preparedStmtOfDeleteAllPersonalizedContentGoal = new d0(__db) {
            @Override
            public String e() {
                final String _query = "delete from personalized_content_goal";
                return _query;
            }
        };
        this.__preparedStmtOfDeleteAllPersonalizedContentSimpleGoal = new d0(__db) {
            @Override
            public String e() {
                final String _query = "delete from personalized_content_simple_goal";
                return _query;
            }
        };
    }

    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    @Override
    public PersonalizedContentSimpleGoal findSimpleGoal(long simpleGoal) {
        // Looks up a single row by id. Only the first row is read, and a missing id returns null
        // rather than throwing.
        final String _sql = "select * from personalized_content_simple_goal where id = ?";
        final z _statement = z.c(_sql, 1);
        int _argIndex = 1;
        _statement.S(_argIndex, simpleGoal);
        __db.d();
        final Cursor _cursor = com.torrodex.coach.articles.l5.b.b(__db, _statement, false, null);
        try {
            // Indices are resolved by column name once, before rows are read, so the column order
            // produced by `select *` does not matter.
            final int _cursorIndexOfId = com.torrodex.coach.articles.l5.a.e(_cursor, "id");
            final int _cursorIndexOfBrand = com.torrodex.coach.articles.l5.a.e(_cursor, "brand");
            final int _cursorIndexOfTitle = com.torrodex.coach.articles.l5.a.e(_cursor, "title");
            // The image is read from the `count` column, matching where the goal inserts put it.
            final int _cursorIndexOfImage = com.torrodex.coach.articles.l5.a.e(_cursor, "count");
            final int _cursorIndexOfSubGoalIds = com.torrodex.coach.articles.l5.a.e(_cursor, "sub_goals");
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
                _tmpSubGoalIds = Converters.INSTANCE.stringToIds(_tmp);
                _result = new PersonalizedContentSimpleGoal(_tmpId, _tmpBrand, _tmpTitle, _tmpImage, _tmpSubGoalIds);
            } else {
                _result = null;
            }
            return _result;
        } finally {
            // The cursor is closed on every exit path, including when a converter throws partway
            // through a row.
            _cursor.close();
            _statement.g();
        }
    }

    @Override
    public List<PersonalizedContent> findContentsByCacheName(MetaName cacheName) {
        // Rows come back highest priority first. Rows with equal priority have no defined order.
        final String _sql = "select * from personalized_content where cache_entry = ? order by priority desc";
        final z _statement = z.c(_sql, 1);
        int _argIndex = 1;
        // A cacheName that converts to null is bound as NULL. Since `cache_entry = NULL` is never
        // true in SQL, the result is then an empty list, not an error.
        final Integer _tmp = Converters.kindToInteger(cacheName);
        if (_tmp == null) _statement.n1(_argIndex);
        else _statement.S(_argIndex, _tmp);
        __db.d();
        final Cursor _cursor = com.torrodex.coach.articles.l5.b.b(__db, _statement, false, null);
        try {
            final int _cursorIndexOfId = com.torrodex.coach.articles.l5.a.e(_cursor, "id");
            final int _cursorIndexOfBrand = com.torrodex.coach.articles.l5.a.e(_cursor, "brand");
            final int _cursorIndexOfTitle = com.torrodex.coach.articles.l5.a.e(_cursor, "title");
            final int _cursorIndexOfImage = com.torrodex.coach.articles.l5.a.e(_cursor, "image");
            final int _cursorIndexOfPriority = com.torrodex.coach.articles.l5.a.e(_cursor, "priority");
            final int _cursorIndexOfCacheName = com.torrodex.coach.articles.l5.a.e(_cursor, "cache_entry");
            final int _cursorIndexOfType = com.torrodex.coach.articles.l5.a.e(_cursor, "type");
            final int _cursorIndexOfAverageRating = com.torrodex.coach.articles.l5.a.e(_cursor, "rating");
            final int _cursorIndexOfReviewsCount = com.torrodex.coach.articles.l5.a.e(_cursor, "count");
            // The list is presized to the row count. It is empty, never null, when nothing
            // matches.
            final List<PersonalizedContent> _result = new ArrayList<PersonalizedContent>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final PersonalizedContent _item;
                final String _tmpId;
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
                // A NULL id, title, image, cache entry, type, rating or count is passed to the
                // constructor as null. Priority and brand are always read as numbers.
                _item = new PersonalizedContent(_tmpId, _tmpBrand, _tmpTitle, _tmpImage, _tmpPriority, _tmpCacheName, _tmpType, _tmpAverageRating, _tmpReviewsCount);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.g();
        }
    }

    @Override
    public PersonalizedContentGoal findGoal(long id) {
        // Same lookup as findSimpleGoal but against the goal table. An unknown id returns null.
        final String _sql = "select * from personalized_content_goal where id = ?";
        final z _statement = z.c(_sql, 1);
        int _argIndex = 1;
        _statement.S(_argIndex, id);
        __db.d();
        final Cursor _cursor = com.torrodex.coach.articles.l5.b.b(__db, _statement, false, null);
        try {
            final int _cursorIndexOfId = com.torrodex.coach.articles.l5.a.e(_cursor, "id");
            final int _cursorIndexOfBrand = com.torrodex.coach.articles.l5.a.e(_cursor, "brand");
            final int _cursorIndexOfTitle = com.torrodex.coach.articles.l5.a.e(_cursor, "title");
            final int _cursorIndexOfImage = com.torrodex.coach.articles.l5.a.e(_cursor, "count");
            final int _cursorIndexOfSubGoalIds = com.torrodex.coach.articles.l5.a.e(_cursor, "sub_goals");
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
            _statement.g();
        }
    }

    /**
     * Removes the personalized_content_meta row whose name matches the converted value of cache.
     * The personalized_content table is not touched here.
     */
    @Override
    public void deleteContent(MetaName cache) {
        __db.d();
        final com.torrodex.coach.articles.o5.k _stmt = __preparedStmtOfDeleteMeta.b();
        int _argIndex = 1;
        final Integer _tmp = Converters.kindToInteger(cache);
        if (_tmp == null) _stmt.n1(_argIndex);
        else _stmt.S(_argIndex, _tmp);
        __db.e();
        try {
            _stmt.Y();
            __db.B();
        } finally {
            __db.i();
            __preparedStmtOfDeleteMeta.h(_stmt);
        }
    }

    @Override
    public List<PersonalizedContentGoal> findGoalsByIds(List<Long> ids) {
        final StringBuilder _stringBuilder = com.torrodex.coach.articles.l5.d.b();
        _stringBuilder.append("select * from personalized_content_goal where id in (");
        // The number of placeholders equals the list size, so a list of 3 ids builds "... where id
        // in (?,?,?)" and binds arguments 1 to 3. An empty list builds "in ()", which SQLite
        // accepts and matches no row. A very long list can exceed SQLite's limit on bound
        // parameters.
        final int _inputSize = ids.size();
        // one "?" placeholder per id
        com.torrodex.coach.articles.l5.d.a(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        final int _argCount = 0 + _inputSize;
        final z _statement = z.c(_sql, _argCount);
        int _argIndex = 1;
        for (Long _item : ids) {
            // A null id is bound as NULL, and NULL never matches inside IN, so it just contributes
            // no row.
            if (_item == null) {
                _statement.n1(_argIndex);
            } else {
                _statement.S(_argIndex, _item);
            }
            _argIndex++;
        }
        __db.d();
        final Cursor _cursor = com.torrodex.coach.articles.l5.b.b(__db, _statement, false, null);
        try {
            // There is no ORDER BY, so results need not follow the order of ids. A duplicated id
            // still yields its row only once, and ids with no row are silently absent.
            final int _cursorIndexOfId = com.torrodex.coach.articles.l5.a.e(_cursor, "id");
            final int _cursorIndexOfBrand = com.torrodex.coach.articles.l5.a.e(_cursor, "brand");
            final int _cursorIndexOfTitle = com.torrodex.coach.articles.l5.a.e(_cursor, "title");
            final int _cursorIndexOfImage = com.torrodex.coach.articles.l5.a.e(_cursor, "count");
            final int _cursorIndexOfSubGoalIds = com.torrodex.coach.articles.l5.a.e(_cursor, "sub_goals");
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
            _statement.g();
        }
    }

    /**
     * Delegates to the interface's default saveGoals with this DAO as the receiver. The delegate
     * runs between the same calls on __db as the single-table saves below, and __db.B() is reached
     * only if the delegate returns without throwing.
     */
    @Override
    public void saveGoals(List<PersonalizedContentSimpleGoal> simpleGoals,
                          List<PersonalizedContentGoal> subGoals) {
        __db.e();
        try {
            // Passing this DAO means the delegate's own calls land back in the save methods below.
            PersonalizedContentRepository.DefaultImpls.saveGoals(PersonalizedContentDao.this, simpleGoals, subGoals);
            __db.B();
        } finally {
            __db.i();
        }
    }

    @Override
    public void saveSimpleGoals(List<PersonalizedContentSimpleGoal> simpleGoals) {
        __db.d();
        __db.e();
        try {
            // __db.i() runs in the finally block whether or not the insert throws, while __db.B()
            // is skipped on a throw.
            __insertionAdapterOfPersonalizedContentSimpleGoal.j(simpleGoals);
            __db.B();
        } finally {
            __db.i();
        }
    }

    @Override
    public void saveContents(List<PersonalizedContent> items) {
        __db.d();
        __db.e();
        try {
            __insertionAdapterOfPersonalizedContent.j(items);
            __db.B();
        } finally {
            __db.i();
        }
    }

    @Override
    public void saveSubGoals(List<PersonalizedContentGoal> goals) {
        __db.d();
        __db.e();
        try {
            __insertionAdapterOfPersonalizedContentGoal.j(goals);
            __db.B();
        } finally {
            __db.i();
        }
    }

    @Override
    public PersonalizedMeta findMeta(MetaName cacheName) {
        // Meta rows are keyed by the converted MetaName. A name that converts to null is bound as
        // NULL and finds no row, so null is returned.
        final String _sql = "select * from personalized_content_meta where name = ?";
        final z _statement = z.c(_sql, 1);
        int _argIndex = 1;
        final Integer _tmp = Converters.kindToInteger(cacheName);
        if (_tmp == null) _statement.n1(_argIndex);
        else _statement.S(_argIndex, _tmp);
        __db.d();
        final Cursor _cursor = com.torrodex.coach.articles.l5.b.b(__db, _statement, false, null);
        try {
            final int _cursorIndexOfName = com.torrodex.coach.articles.l5.a.e(_cursor, "name");
            final int _cursorIndexOfUpdated = com.torrodex.coach.articles.l5.a.e(_cursor, "updated");
            final PersonalizedMeta _result;
            // A missing row returns null. A row whose `updated` is NULL is still returned, with
            // longToDateTime receiving null.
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
                _tmpUpdated = Converters.INSTANCE.longToDateTime(_tmp_2);
                _result = new PersonalizedMeta(_tmpName, _tmpUpdated);
            } else {
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.g();
        }
    }

    /**
     * Varargs, so a call with no arguments passes an empty array. Rows share the INSERT OR REPLACE
     * rule, so a meta with an existing name overwrites that row.
     */
    @Override
    public void saveMetas(PersonalizedMeta... metas) {
        __db.d();
        __db.e();
        try {
            __insertionAdapterOfPersonalizedMeta.l(metas);
            __db.B();
        } finally {
            __db.i();
        }
    }
}
