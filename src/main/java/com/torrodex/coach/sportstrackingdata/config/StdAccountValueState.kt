/*
 * Models an account value as either valid, holding a string, or invalid.
 */
package com.torrodex.coach.sportstrackingdata.config

sealed class StdAccountValueState {
    data class ValidState(val value: String) : StdAccountValueState()

    object InvalidState : StdAccountValueState()
}
