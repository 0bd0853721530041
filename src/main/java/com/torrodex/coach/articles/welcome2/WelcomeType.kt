/*
 * Three welcome variants; their declaration order fixes each constant's ordinal.
 */
package com.torrodex.coach.articles.welcome2

enum class WelcomeType {
    GENERAL_WELCOME, AUTHENTICATION_WELCOME, LOGIN
}
