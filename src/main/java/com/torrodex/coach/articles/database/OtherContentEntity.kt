/*
 * Stores a pre-session and a post-session message string in DBOtherContent, with a Long id that
 * Room generates. Room ignores the attached articles list, so it must be filled after loading and
 * plays no part in equals, hashCode or toString. Two contents with the same messages but different
 * articles therefore compare equal.
 */
package com.torrodex.coach.articles.database

import androidx.annotation.Nullable
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.PrimaryKey

@Entity(tableName = "DBOtherContent")
class OtherContentEntity {

    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "_id")
    @Nullable
    var databaseId: Long? = null

    @ColumnInfo(name = "pre_session_message")
    var preSessionMessage: String

    @ColumnInfo(name = "post_session_message")
    var postSessionMessage: String

    @Ignore
    var articles: List<ArticleEntity> = emptyList()

    constructor(preSessionMessage: String, postSessionMessage: String) {
        this.preSessionMessage = preSessionMessage
        this.postSessionMessage = postSessionMessage
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is OtherContentEntity) return false

        if (preSessionMessage != other.preSessionMessage) return false
        return postSessionMessage == other.postSessionMessage
    }

    override fun hashCode(): Int {
        var result = preSessionMessage.hashCode()
        result = 31 * result + postSessionMessage.hashCode()
        return result
    }

    override fun toString(): String {
        return "DBOtherContent(preSessionMessage=" + this.preSessionMessage + ", postSessionMessage=" + this.postSessionMessage + ')'.toChar()
    }

    companion object

}
