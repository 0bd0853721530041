/*
 * Carries a tag and a message text as an exportable item.
 */
package com.torrodex.coach.articles.export

class LogMessage(val tag : String, val message : String) : ExportItem
