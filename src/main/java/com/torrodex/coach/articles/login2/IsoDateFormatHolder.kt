package com.torrodex.coach.articles.login2

import java.text.SimpleDateFormat
import java.util.Locale

/**
 * Shared SimpleDateFormat instance for parsing and formatting dates
 * in ISO format ("yyyy-MM-dd").
 */
val isoDateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.FRANCE)
