/*
 * Holds a user id and a language for a batch, and either may be null.
 */
package com.torrodex.coach.articles.batch

data class BatchProperties(val userId: String?, val language: String?)
