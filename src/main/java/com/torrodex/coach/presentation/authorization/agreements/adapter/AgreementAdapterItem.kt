/*
 * Common base that tags each list row with its adapter view Type.
 */
package com.torrodex.coach.presentation.authorization.agreements.adapter

sealed class AgreementAdapterItem(
    val type: Type
) {
    enum class Type { AGREEMENT, DESCRIPTION }
}
