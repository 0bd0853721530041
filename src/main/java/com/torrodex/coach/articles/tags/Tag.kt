/*
 * Declares a member-less marker interface; the tags composition local holds a set of its
 * implementations.
 */
package com.torrodex.coach.articles.tags

interface Tag
