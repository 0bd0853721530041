/*
 * Narrows Tag into a member-less subtype, so any SubTag also fits a Set<Tag>.
 */
package com.torrodex.coach.articles.tags

interface SubTag : Tag
