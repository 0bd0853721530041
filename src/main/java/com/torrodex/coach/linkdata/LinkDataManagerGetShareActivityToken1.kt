/*
 * Builds the text getShareActivityToken(id) from the id given at construction.
 */
package com.torrodex.coach.linkdata

private class LinkDataManagerGetShareActivityToken1(private val id: String) : () -> String {
    override fun invoke(): String {
        return "getShareActivityToken($id)"
    }
}
