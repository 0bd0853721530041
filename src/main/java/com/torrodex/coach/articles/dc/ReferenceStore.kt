/*
 * Saves a LocalReference and loads one back, with load allowed to return null.
 */
package com.torrodex.coach.articles.dc

interface ReferenceStore {
    fun save(reference: LocalReference)
    fun load(): LocalReference?
}
