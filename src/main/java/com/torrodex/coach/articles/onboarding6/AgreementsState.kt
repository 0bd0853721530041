/*
 * Tracks which onboarding agreements the user has accepted, keyed by agreement type. Only
 * agreements explicitly set are stored, so unset entries read as not accepted but are skipped by
 * the mandatory check.
 */
package com.torrodex.coach.articles.onboarding6

class AgreementsState {
    /**
     * Each constant fixes whether acceptance is required; NEWSLETTER is the only optional one.
     */
    enum class Agreement(private val mandatory: Boolean) {
        TERMS_OF_SERVICE(true),
        PERSONAL_DATA(true),
        NEWSLETTER(false);

        fun isMandatory() = mandatory
    }

    /**
     * mutableMapOf keeps insertion order, so getAgreements lists pairs in the order they were
     * first set.
     */
    private val state = mutableMapOf<Agreement, Boolean>()

    fun isAccepted(agreement: Agreement) = state[agreement] ?: false

    fun getAgreements() = state.map { it.key to it.value }

    /**
     * Only stored entries are checked, so an empty map returns true; e.g. {NEWSLETTER=false} also
     * passes because NEWSLETTER is optional.
     */
    fun areMandatoryAccepted() = state.all { (agreement, accepted) ->
        !agreement.isMandatory() || accepted
    }

    fun setAccepted(agreement: Agreement, accepted: Boolean) {
        state[agreement] = accepted
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // The exact runtime class must match, so subclasses never equal this.
        if (javaClass != other?.javaClass) return false
        other as AgreementsState
        return state == other.state
    }

    override fun hashCode() = state.hashCode()

    override fun toString() = "AgreementsState(state=$state)"
}
