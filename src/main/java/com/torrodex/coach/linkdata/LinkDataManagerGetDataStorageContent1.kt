/*
 * Builds the text getDataStorageContent(key) from the key given at construction.
 */
package com.torrodex.coach.linkdata

private class LinkDataManagerGetDataStorageContent1(
    private val key: String
) : () -> String {
    override fun invoke(): String {
        return "getDataStorageContent($key)"
    }
}
