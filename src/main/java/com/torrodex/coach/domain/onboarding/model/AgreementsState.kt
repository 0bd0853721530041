/*
 * Stores a checked flag per agreement in a map; an agreement that was never set reads as
 * unchecked.
 */
package com.torrodex.coach.domain.onboarding.model

class AgreementsState {

    enum class Agreement(val mandatory: Boolean) {
        TERMS_OF_SERVICE(true),
        PERSONAL_DATA(true),
        NEWSLETTER(false)
    }

    private val state: MutableMap<Agreement, Boolean> = mutableMapOf()

    fun getAgreementChecked(agreement: Agreement) = state[agreement] ?: false

    fun setAgreementChecked(agreement: Agreement, checked: Boolean) {
        state[agreement] = checked
    }

    /**
     * Returns only the agreements that were set, in the order they were first set.
     */
    fun getValues() = state.map { (agreement, checked) ->
        agreement to checked
    }

    /**
     * Only stored entries are tested, so an empty state or an unset mandatory agreement still
     * yields true.
     */
    fun isMandatoryFilled() = state.all { (agreement, checked) ->
        !agreement.mandatory || checked
    }

    override fun toString(): String {
        return "AgreementsState(state=$state)"
    }

    /**
     * Compares the stored maps, so an explicit false entry differs from an absent one, although
     * both read as unchecked.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as AgreementsState

        if (state != other.state) return false

        return true
    }

    override fun hashCode(): Int {
        return state.hashCode()
    }
}
