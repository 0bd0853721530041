/*
 * Names the four profile inputs that validation errors can point at.
 */
package com.torrodex.coach.articles.profile3

enum class ProfileField {
    FIRSTNAME,
    LASTNAME,
    GENDER,
    BIRTHDATE
}
