/*
 * Declares an empty interface that gives its implementing types no members.
 */
package com.torrodex.coach.articles.navigation

interface NavDirections
