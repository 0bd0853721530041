/*
 * Four values, where NO_RESPONSE is a constant distinct from NO.
 */
package com.torrodex.coach.articles.updatepopup

enum class UpdatePopupResponse {
    NO,
    LATER,
    UPDATE,
    NO_RESPONSE
}
