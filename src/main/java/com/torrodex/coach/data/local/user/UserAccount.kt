/*
 * Pairs an account email with its Identity; equality compares both fields.
 */
package com.torrodex.coach.data.local.user

import com.torrodex.decathlonlogin.api.sportsuserlite.model.Identity

data class UserAccount(
    val email: String,
    val identity: Identity,
)
