/*
 * Carries a nullable user id and language together as one value.
 */
package com.torrodex.coach.domain.entities.batch

data class BatchProperties(val userId: String?, val language: String?)
