package com.torrodex.coach.articles.export

/**
 * Marker interface for items that can be exported.
 * Implemented by different export types like logs and session data.
 */
interface ExportItem
