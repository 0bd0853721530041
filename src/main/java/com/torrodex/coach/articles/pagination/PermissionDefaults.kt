/*
 * Singleton object that declares no members.
 */
package com.torrodex.coach.articles.pagination

object PermissionDefaults
