/*
 * Builds the text deleteDataStorageContent(key) from the key given at construction.
 */
package com.torrodex.coach.linkdata

private class LinkDataManagerDeleteDataStorageContent1(
    private val key: String
) : () -> String {
    override fun invoke(): String {
        return "deleteDataStorageContent($key)"
    }
}
