/*
 * Records when one kind of personalized data was last updated. create stamps the current time.
 * createEpoch stamps the fixed time 1970-01-01 00:00 in the default zone. Equality needs the same
 * name and an equal timestamp.
 */
package com.torrodex.coach.articles.highlights

import org.joda.time.DateTime

class PersonalizedMeta(val name: MetaName, val updated: DateTime) {

    companion object {
        private val EPOCH = DateTime(1970, 1, 1, 0, 0)

        fun create(name: MetaName): PersonalizedMeta {
            return PersonalizedMeta(name, DateTime.now())
        }

        fun createEpoch(name: MetaName): PersonalizedMeta {
            return PersonalizedMeta(
                name,
                EPOCH
            )
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === (other))
            return true
        if (other !is PersonalizedMeta)
            return false
        // Enum constants are singletons, so a reference check is enough here.
        if (name !== other.name)
            return false
        // Joda DateTime equality also compares chronology and zone, so the same instant in two
        // zones is not equal.
        return if (updated == other.updated) true else false
    }

    override fun hashCode(): Int {
        return name.hashCode() * 31 + updated.hashCode()
    }

    override fun toString(): String {
        return "DCPersonalizedMeta(name=" + name + ", updated=" + updated + ")"
    }

}
