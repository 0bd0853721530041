/*
 * Four outcome values for a focus transition: none, cancelled, redirected or redirect cancelled.
 */
package com.torrodex.coach.articles.focus

enum class FocusTransitionResult {
    None,
    Cancelled,
    Redirected,
    RedirectCancelled
}
