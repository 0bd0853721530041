/*
 * Fixed set of four values; only their names and order are defined here.
 */
package com.torrodex.coach.articles.chromascreen

enum class ChromaScreen {
    ONBOARDING,
    HOMEVIEW_DEFINE,
    HOMEVIEW_EDIT,
    RECO_EDIT
}
