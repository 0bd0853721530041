/*
 * Maps one row of the DBArticle table to a mutable object built from six required strings, with
 * the row id left for Room to fill in on insert. Equality, hashing and the text form all use those
 * six strings and never the id, so a stored article and a fresh copy with the same content compare
 * equal.
 */
package com.torrodex.coach.articles.database

import androidx.annotation.Nullable
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "DBArticle")
class ArticleEntity {

    /**
     * This key is autoGenerate, like DBCoach or DBCommercial. The null default is
     * treated as a request for a generated id here.
     */
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "_id")
    @Nullable
    var databaseId: Int? = null

    @ColumnInfo(name = "program_id")
    var programId: String

    @ColumnInfo(name = "session_id")
    var sessionId: String

    @ColumnInfo(name = "token")
    var token: String

    @ColumnInfo(name = "title")
    var title: String

    @ColumnInfo(name = "url")
    var url: String

    @ColumnInfo(name = "photo")
    var photo: String

    constructor(programId: String,
                sessionId: String,
                token: String,
                title: String,
                url: String,
                photo: String) {
        this.programId = programId
        this.sessionId = sessionId
        this.token = token
        this.title = title
        this.url = url
        this.photo = photo
    }

    /**
     * Compares the content field by field and skips databaseId, so two rows that differ only in
     * their generated id count as the same article.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ArticleEntity) return false

        if (programId != other.programId) return false
        if (sessionId != other.sessionId) return false
        if (token != other.token) return false
        if (title != other.title) return false
        if (url != other.url) return false
        return photo == other.photo
    }

    /**
     * Folds the same six fields as equals, in the same order, with the factor 31, so equal
     * articles always hash alike. The id is left out to match equals.
     */
    override fun hashCode(): Int {
        var result = programId.hashCode()
        result = 31 * result + sessionId.hashCode()
        result = 31 * result + token.hashCode()
        result = 31 * result + title.hashCode()
        result = 31 * result + url.hashCode()
        result = 31 * result + photo.hashCode()
        return result
    }

    /**
     * Labels the output with the table name rather than the class name, and leaves out databaseId.
     */
    override fun toString(): String {
        return "DBArticle(programId=" + this.programId + ", sessionId=" + this.sessionId + ", token=" + this.token + ", title=" + this.title + ", url=" + this.url + ", photo=" + this.photo + ')'.toChar()
    }

    companion object

}
