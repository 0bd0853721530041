/*
 * Says whether the review is shown embedded in another screen or standalone.
 */
package com.torrodex.coach.presentation.main.report.module.review

enum class ReviewMode {
    EMBEDDED,
    STANDALONE
}
