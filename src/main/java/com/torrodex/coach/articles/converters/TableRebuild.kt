package com.torrodex.coach.articles.converters

import androidx.sqlite.db.SupportSQLiteDatabase

/**
 * Each key is a full column definition such as "weight REAL". Its value is what to copy from the
 * old table, or null to leave the column uncopied.
 */
fun SupportSQLiteDatabase.rebuildTable(tableName: String, columns: Map<String, String?>, primaryKeys: List<String>) {
    // create the temp table
    execSQL("CREATE TABLE ${tableName}_temp (${columns.map { it.key }.joinToString()}, PRIMARY KEY(${primaryKeys.joinToString()}))")

    // for each column chosen, get it from the original table
    val from = columns
        .filter {
            it.value != null
        }
    val to = from.map {
        // Keeps only the column name, so "weight REAL" becomes "weight".
        it.key.substringBefore(' ')
    }.joinToString()
    val select = from.map { it.value }.joinToString()
    // Both lists come from the same filtered map, so they line up by position.
    execSQL("INSERT INTO ${tableName}_temp ($to) SELECT $select FROM $tableName")

    // remove the original table
    execSQL("DROP TABLE $tableName")

    // use the temp table
    execSQL("ALTER TABLE ${tableName}_temp RENAME TO $tableName")
}

// type method to provide a pair without the use of "to" keyword
fun String.typedColumn(column: String? = null): Pair<String, String>
        = Pair(this, column ?: this.substringBefore(' '))
fun String.untypedColumn(): Pair<String, String?>
        = Pair(this, null)
