/*
 * Checkbox row pairing a domain agreement with its checked state and an HTML label string.
 */
package com.torrodex.coach.presentation.authorization.agreements.adapter

import com.torrodex.coach.domain.onboarding.model.AgreementsState

data class AgreementItem(
    val agreement: AgreementsState.Agreement,
    val checked: Boolean,
    val label: String
) : AgreementAdapterItem(Type.AGREEMENT)
