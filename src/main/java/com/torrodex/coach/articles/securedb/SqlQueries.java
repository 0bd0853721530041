/*
 * Helpers for assembling SQL pieces and calling Database. concatWithAnd joins conditions,
 * toSqlFields wraps names as SqlField, the pair accessors split a key from its fields,
 * joinWithParens builds placeholders, and updateTable and queryTable forward to Database. The
 * $default variants fill omitted arguments from a bit mask before calling the full method.
 */
package com.torrodex.coach.articles.securedb;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Pair;

import java.util.ArrayList;
import java.util.List;

public final class SqlQueries {
    public static final String concatWithAnd(String canBeEmpty, String nonEmpty) {
        Intrinsics.checkNotNullParameter(canBeEmpty, "<this>");
        // No separator precedes "And", so concatWithAnd("a = ? ", "b = ?") gives "a = ? And b = ?"
        // but concatWithAnd("a=1", "b=2") gives "a=1And b=2"; a null second part returns the first
        // unchanged.
        String stringPlus = nonEmpty == null ? null : Intrinsics.stringPlus("And ", nonEmpty);
        if (stringPlus == null) {
            stringPlus = "";
        }
        return Intrinsics.stringPlus(canBeEmpty, stringPlus);
    }

    public static final List<SqlField> toSqlFields(List<String> list, boolean encrypt) {
        Intrinsics.checkNotNullParameter(list, "<this>");
        // For a list, sizeOrDefault gives its size, so the ArrayList is sized exactly; each name
        // gets the same encrypt flag.
        ArrayList<SqlField> fields = new ArrayList<>(CollectionsKt.sizeOrDefault(list, 10));
        for (String name : list) {
            fields.add(new SqlField(name, encrypt));
        }
        return fields;
    }

    public static List toSqlFields$default(List list, boolean encrypt, int mask, Object marker) {
        // Bit value 1 of mask marks encrypt as omitted, making it default to true.
        if ((mask & 1) != 0) {
            encrypt = true;
        }
        return toSqlFields(list, encrypt);
    }

    public static final List<SqlField> getPairFields(Pair<String, ? extends List<? extends SqlField>> pair) {
        Intrinsics.checkNotNullParameter(pair, "<this>");
        return (List<SqlField>) pair.getSecond();
    }

    public static final String getPairKey(Pair<String, ? extends List<? extends SqlField>> pair) {
        Intrinsics.checkNotNullParameter(pair, "<this>");
        return pair.getFirst();
    }

    // Builds "(?, ?, ...)" with one placeholder per element.
    public static final <T> String joinWithParens(List<? extends T> list) {
        Intrinsics.checkNotNullParameter(list, "<this>");
        // An empty list gives "()"; three elements give "(?, ?, ?)".
        return CollectionsKt.joinToString$default(list, null, "(", ")", 0, null, PlaceholderFormatter.INSTANCE, 25, null);
    }

    public static final int updateTable(Database database, String table, String where, List<? extends SqlField> values) {
        Intrinsics.checkNotNullParameter(database, "<this>");
        Intrinsics.checkNotNullParameter(table, "table");
        // Returns whatever Database.update returns; where is not checked and may be null.
        return database.update(table, where, (List) values);
    }

    public static final CursorWrapper queryTable(Database database, String table, String[] columns, String selection, String groupBy, String having, String orderBy, Pair<String, ? extends List<? extends SqlField>> employer) {
        Intrinsics.checkNotNullParameter(database, "<this>");
        Intrinsics.checkNotNullParameter(table, "table");
        Pair<String, ? extends List<? extends SqlField>> pair = employer;
        String pairKey = pair == null ? null : getPairKey(pair);
        Pair<String, ? extends List<? extends SqlField>> pair2 = employer;
        // The pair's key and field list fill query's third and fourth arguments, ahead of
        // selection; with no pair both are null.
        return database.query(table, columns, pairKey, pair2 == null ? null : getPairFields(pair2), selection, groupBy, having, orderBy);
    }

    public static CursorWrapper queryTable$default(Database database, String table, String[] columns, String selection, String groupBy, String having, String orderBy, Pair employer, int mask, Object marker) {
        // Each set bit nulls one optional argument, from 2 for columns up to 64 for employer; e.g.
        // mask 6 nulls columns and selection, while database and table are always kept.
        if ((mask & 2) != 0) {
            columns = null;
        }
        if ((mask & 4) != 0) {
            selection = null;
        }
        if ((mask & 8) != 0) {
            groupBy = null;
        }
        if ((mask & 16) != 0) {
            having = null;
        }
        if ((mask & 32) != 0) {
            orderBy = null;
        }
        if ((mask & 64) != 0) {
            employer = null;
        }
        return queryTable(database, table, columns, selection, groupBy, having, orderBy, employer);
    }
}
