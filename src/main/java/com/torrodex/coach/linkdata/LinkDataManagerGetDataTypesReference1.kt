/*
 * Unwraps the dataTypes list of a DataTypesReference, so an Rx mapping step emits only the list
 * instead of the whole response.
 */
package com.torrodex.coach.linkdata

import com.torrodex.coach.linkdata.parser.DataType
import com.torrodex.coach.linkdata.response.DataTypesReference
import io.reactivex.functions.Function

private object LinkDataManagerGetDataTypesReference1 : Function<DataTypesReference, List<DataType>> {
    override fun apply(it: DataTypesReference): List<DataType> {
        return it.dataTypes
    }
}
