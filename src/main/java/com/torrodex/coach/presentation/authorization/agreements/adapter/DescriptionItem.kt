/*
 * Plain-text row shown in the agreements list as a description.
 */
package com.torrodex.coach.presentation.authorization.agreements.adapter

data class DescriptionItem(
    val label: String
) : AgreementAdapterItem(Type.DESCRIPTION)
