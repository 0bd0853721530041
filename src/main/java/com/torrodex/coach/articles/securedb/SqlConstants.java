/*
 * Declares no members; nothing here holds a constant or runs any code.
 */
package com.torrodex.coach.articles.securedb;

public final class SqlConstants {
}
