/*
 * Immutable value pairing a type code and DateTime with an id string.
 */
package com.torrodex.coach.articles.ku

import org.joda.time.DateTime

data class HeaderItem(val type:Int ,val date: DateTime ,val id:String)
