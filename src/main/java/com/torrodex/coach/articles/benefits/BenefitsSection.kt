/*
 * Lists the benefits sections, each paired with a lowercase string tag.
 */
package com.torrodex.coach.articles.benefits

enum class BenefitsSection(val tag : String) {
    STATS("stats"),
    HISTORY("history"),
    PROGRAMS("programs"),
    LOYALTY("loyalty"),
    OVERLAY("overlay"),
}
