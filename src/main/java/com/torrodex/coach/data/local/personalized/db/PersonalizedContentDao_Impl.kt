/*
 * Stores personalized content, goals, simple goals, ratings and cache-entry timestamps in separate
 * tables, using raw SQL on Room's database. Writes go through execute(), and each list insert runs
 * in one outer transaction through each(). Reads go through query(), which binds arguments, maps
 * each cursor row and closes the cursor. Lookups by several ids build an IN list with marks() and
 * spread the ids as bind arguments in the same order. Enum-like columns pass through Converters on
 * the way in and out.
 */
package com.torrodex.coach.data.local.personalized.db

import android.database.Cursor
import androidx.room.RoomDatabase
import androidx.sqlite.db.SimpleSQLiteQuery
import com.torrodex.coach.data.local.Converters
import com.torrodex.coach.domain.entities.personalized.DC24CacheEntry

/**
 * PersonalizedContentDao over the personalized_content tables, in the form of Room's generated
 * implementation: inserts replace the row with the same key, and a list of ids becomes one
 * placeholder per id.
 */
class PersonalizedContentDao_Impl(private val db: RoomDatabase) : PersonalizedContentDao {

    /**
     * Stores the cache entry and type as converter codes; content() reverses them on read.
     */
    override fun insertContent(contents: List<DBPersonalizedContent>) = each(contents) {
        execute("INSERT OR REPLACE INTO `${DBPersonalizedContent.TABLE}` (`id`,`brand`,`title`,`image`,`priority`,`cache_entry`,`type`) VALUES (?,?,?,?,?,?,?)",
            it.id, it.brandId, it.title, it.image, it.priority, Converters.from24CacheEntry(it.cacheName), Converters.fromPersonalizedContentType(it.type))
    }

    /**
     * Stores the sub-goal ids as one converted text value, which longs() turns back into a list.
     */
    override fun insertGoal(goals: List<DBPersonalizedContentGoal>) = each(goals) {
        execute("INSERT OR REPLACE INTO `${DBPersonalizedContentGoal.TABLE}` (`id`,`brand`,`title`,`count`,`sub_goals`) VALUES (?,?,?,?,?)",
            it.id, it.brand, it.title, it.image, Converters.fromListOfLongs(it.subGoalIds))
    }

    override fun insertSimpleGoal(goals: List<DBPersonalizedContentSimpleGoal>) = each(goals) {
        execute("INSERT OR REPLACE INTO `${DBPersonalizedContentSimpleGoal.TABLE}` (`id`,`brand`,`title`,`count`,`sub_goals`) VALUES (?,?,?,?,?)",
            it.id, it.brand, it.title, it.image, Converters.fromListOfLongs(it.subGoalIds))
    }

    override fun insertRating(ratings: List<DBPersonalizedContentRating>) = each(ratings) {
        execute("INSERT OR REPLACE INTO `${DBPersonalizedContentRating.TABLE}` (`id`,`resource_id`,`rating`,`count`) VALUES (?,?,?,?)",
            it.id, it.resourceId, it.rating, it.count)
    }

    /**
     * Copies the vararg to a list so it can use each(). The converted cache entry becomes the
     * row's name.
     */
    override fun insertMeta(vararg contents: DBPersonalizedMeta) = each(contents.toList()) {
        execute("INSERT OR REPLACE INTO `${DBPersonalizedMeta.TABLE}` (`name`,`updated`) VALUES (?,?)",
            Converters.from24CacheEntry(it.id), Converters.dateTimeToLong(it.updated))
    }

    override fun findAll() = query("SELECT * FROM `${DBPersonalizedContent.TABLE}`") { it.content() }

    /**
     * For example, ids [3, 7] give IN (?,?) bound to 3 and 7. An empty list gives IN (), which
     * SQLite accepts and which matches no row.
     */
    override fun findGoalByIds(ids: List<Long>) =
        query("SELECT * FROM `${DBPersonalizedContentGoal.TABLE}` WHERE id IN (${marks(ids)})", *ids.toTypedArray()) {
            DBPersonalizedContentGoal(it.long("id"), it.long("brand"), it.text("title"), it.text("count"), it.longs("sub_goals"))
        }

    override fun findSimpleGoalByIds(ids: List<Long>) =
        query("SELECT * FROM `${DBPersonalizedContentSimpleGoal.TABLE}` WHERE id IN (${marks(ids)})", *ids.toTypedArray()) {
            DBPersonalizedContentSimpleGoal(it.long("id"), it.long("brand"), it.text("title"), it.text("count"), it.longs("sub_goals"))
        }

    /**
     * Matches on resource_id, not on the rating's own id. The rating is read as a double.
     */
    override fun findRatingByIds(ids: List<String>) =
        query("SELECT * FROM `${DBPersonalizedContentRating.TABLE}` WHERE resource_id IN (${marks(ids)})", *ids.toTypedArray()) {
            DBPersonalizedContentRating(it.text("id"), it.text("resource_id"), it.getDouble(it.getColumnIndexOrThrow("rating")), it.long("count"))
        }

    override fun findAllByIds(ids: List<String>) =
        query("SELECT * FROM `${DBPersonalizedContent.TABLE}` WHERE id IN (${marks(ids)})", *ids.toTypedArray()) { it.content() }

    override fun findByCacheEntry(name: DC24CacheEntry) =
        query("SELECT * FROM `${DBPersonalizedContent.TABLE}` WHERE cache_entry = ?", Converters.from24CacheEntry(name)) { it.content() }

    /**
     * Like Room's generated code for a non-null return type, a missing row throws.
     */
    override fun findById(id: String) =
        query("SELECT * FROM `${DBPersonalizedContent.TABLE}` WHERE id = ?", id) { it.content() }.firstOrNull()
            ?: throw IllegalStateException("No personalized content $id")

    /**
     * Returns the single meta row for that cache entry. It throws when the row is missing or when
     * either converter returns null.
     */
    override fun findCacheEntry(name: DC24CacheEntry) =
        query("SELECT * FROM `${DBPersonalizedMeta.TABLE}` WHERE name = ?", Converters.from24CacheEntry(name)) {
            DBPersonalizedMeta(Converters.to24CacheEntry(it.long("name").toInt())!!, Converters.dateTimeFromLong(it.long("updated"))!!)
        }.firstOrNull() ?: throw IllegalStateException("No personalized cache entry $name")

    override fun removeById(id: String) = execute("DELETE FROM `${DBPersonalizedContent.TABLE}` WHERE id = ?", id)

    override fun removeByCacheEntry(name: DC24CacheEntry) =
        execute("DELETE FROM `${DBPersonalizedContent.TABLE}` WHERE cache_entry = ?", Converters.from24CacheEntry(name))

    override fun removeAllGoals() = execute("DELETE FROM `${DBPersonalizedContentGoal.TABLE}`")

    override fun removeAllSimpleGoals() = execute("DELETE FROM `${DBPersonalizedContentSimpleGoal.TABLE}`")

    override fun removeAllRatings() = execute("DELETE FROM `${DBPersonalizedContentRating.TABLE}`")

    /**
     * Deletes by id, one item at a time, inside one transaction, so a failure keeps every row.
     */
    override fun remove(vararg content: DBPersonalizedContent) = each(content.toList()) { removeById(it.id) }

    override fun removeAll() = execute("DELETE FROM `${DBPersonalizedContent.TABLE}`")

    /**
     * Runs the writes in order in one transaction. The execute() calls inside nest in it, so a
     * throw from any item rolls them all back.
     */
    private fun <T> each(items: List<T>, write: (T) -> Unit) = db.runInTransaction { items.forEach(write) }

    /**
     * Binds arguments as given, with no Boolean conversion.
     */
    private fun execute(sql: String, vararg args: Any?) = db.runInTransaction {
        db.openHelper.writableDatabase.execSQL(sql, args)
    }

    /**
     * Reads rows in cursor order until moveToNext() fails; use() closes the cursor even if the row
     * lambda throws.
     */
    private fun <T> query(sql: String, vararg args: Any?, row: (Cursor) -> T): List<T> =
        db.query(SimpleSQLiteQuery(sql, args)).use { cursor ->
            generateSequence { if (cursor.moveToNext()) row(cursor) else null }.toList()
        }

    /**
     * Produces one placeholder per id, separated by commas: three ids give ?,?,?.
     */
    private fun marks(ids: List<*>) = ids.joinToString(",") { "?" }

    private fun Cursor.text(column: String): String = getString(getColumnIndexOrThrow(column))
    private fun Cursor.long(column: String) = getLong(getColumnIndexOrThrow(column))
    /**
     * Throws through !! when the converter returns null, and through text() when the column is
     * NULL.
     */
    private fun Cursor.longs(column: String) = Converters.toListOfLongs(text(column))!!

    /**
     * Reads brand, cache_entry and type as longs and narrows them to Int. A null from either
     * converter makes !! throw.
     */
    private fun Cursor.content() = DBPersonalizedContent(
        text("id"), long("brand").toInt(), text("title"), text("image"), long("priority"),
        Converters.to24CacheEntry(long("cache_entry").toInt())!!, Converters.toPersonalizedContentType(long("type").toInt())!!
    )
}
