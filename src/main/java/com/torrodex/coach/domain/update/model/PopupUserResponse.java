/*
 * Stored answer to the update popup; NO_RESPONSE reaches the branch that shows the popup.
 */
package com.torrodex.coach.domain.update.model;

public enum PopupUserResponse {
    NO, LATER,
    NO_RESPONSE
}
